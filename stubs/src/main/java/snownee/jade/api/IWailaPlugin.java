// Stand-in for Jade's IWailaPlugin.
package snownee.jade.api;

public interface IWailaPlugin {
	void register(IWailaCommonRegistration r);
	void registerClient(IWailaClientRegistration r);
}
