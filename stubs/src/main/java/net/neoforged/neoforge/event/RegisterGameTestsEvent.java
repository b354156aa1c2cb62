// Stand-in for NeoForge's RegisterGameTestsEvent.
package net.neoforged.neoforge.event;

import java.util.*;
import net.neoforged.bus.api.*;

public class RegisterGameTestsEvent extends Event {
	private final Set<Class<?>> tests;

	public RegisterGameTestsEvent(Set<Class<?>> tests) { this.tests = tests; }
	public void register(Class<?> testClass) { tests.add(testClass); }
}
