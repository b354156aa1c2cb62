// Stand-in for NeoForge's RegisterGameTestsEvent.
package net.neoforged.neoforge.event;

import java.util.*;

/**
 * Classes are only recorded here; nothing runs them.
 */
public class RegisterGameTestsEvent extends net.neoforged.bus.api.Event {
	public final Set<Class<?>> tests = new LinkedHashSet<>();
	public void register(Class<?> c) { tests.add(c); }
}
