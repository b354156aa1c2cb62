// Stand-in for Jade's IServerDataProvider.
package snownee.jade.api;

import net.minecraft.nbt.*;

public interface IServerDataProvider<T> extends IJadeProvider { void appendServerData(CompoundTag data, T accessor); }
