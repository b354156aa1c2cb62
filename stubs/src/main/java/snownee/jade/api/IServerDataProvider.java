// Stand-in for Jade's IServerDataProvider (IJadeProvider's getUid inlined).
package snownee.jade.api;

public interface IServerDataProvider<T> {
	void appendServerData(net.minecraft.nbt.CompoundTag d, T a);
	net.minecraft.resources.ResourceLocation getUid();
}
