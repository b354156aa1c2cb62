// Stand-in for NeoForge's FMLCommonSetupEvent.
package net.neoforged.fml.event.lifecycle;

import java.util.*;
import java.util.concurrent.*;

public class FMLCommonSetupEvent extends net.neoforged.bus.api.Event {
	public final List<Runnable> work = new ArrayList<>();
	/**
	 * Runs r only when its queued task in work is run.
	 */
	public CompletableFuture<Void> enqueueWork(Runnable r) { return CompletableFuture.runAsync(r, work::add); }
}
