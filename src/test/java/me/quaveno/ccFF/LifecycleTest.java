/*
 * Starts a server whose data folder already holds a config.yml. It checks that enabling reads that
 * file instead of replacing it, and that stopping the server takes away a spawned ride's stands.
 */
package me.quaveno.ccFF;

import static me.quaveno.ccFF.Console.PREFIX;
import static me.quaveno.ccFF.Console.entity;
import static me.quaveno.ccFF.Console.file;
import static me.quaveno.ccFF.Console.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A server whose data folder already has a config.yml, and its stop.
 */
public class LifecycleTest {
	/**
	 * Sets the refusal text, with %prefix% and &c to be expanded, and makes the stands' helmet
	 * STONE with damage 7.
	 */
	private static final String CONFIG = "No_Permission: '%prefix% &cNope'\nMaterial: STONE\nDamage: 7\n";

	@BeforeClass
	public static void startServer() throws IOException {
		Console.start(CONFIG);
		run("join Op 0 64 0");
		run("op Op");
		run("join Guest 0 64 0");
	}

	@Test
	public void enableKeepsAnExistingConfig() throws IOException {
		assertEquals(CONFIG, file("config.yml"));
		assertEquals("[Guest] " + PREFIX + " \u00a7cNope\n", run("as Guest ff"));
		run("as Op ff create k1");
		run("as Op ff spawn k1");
		run("tick 10");
		assertEquals("STONE:7", entity("FreeFall_k1_1")[5]);
	}

	@Test
	public void disableRemovesTheStandsOfTheStoredRides() {
		run("as Op ff create x1");
		run("as Op ff spawn x1");
		assertNotNull(entity("FreeFall_x1_16"));
		// Stopping disables the plugin but leaves the world, so the stands can still be looked for
		// afterwards.
		Console.server.stop();
		assertNull(entity("FreeFall_x1_1"));
		assertNull(entity("FreeFall_x1_16"));
	}
}
