/*
 * Checks what /ff answers a player and the console, and what create writes to rides.yml. One
 * server, started with no config.yml of its own, serves every test in the class, so rides.yml is
 * shared and each test uses ride names of its own. A player's answers are expected with the
 * player's name in brackets in front and colour codes kept, while the console's carry a plain
 * [FreeFall] tag.
 */
package me.quaveno.ccFF;

import static me.quaveno.ccFF.Console.PREFIX;
import static me.quaveno.ccFF.Console.file;
import static me.quaveno.ccFF.Console.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * /ff's answers to players and to the console: help, info, create and the refusals that every
 * subcommand shares.
 */
public class CommandsTest {

	@BeforeClass
	public static void startServer() throws IOException {
		// null leaves the data folder empty, so the plugin has to write its default config.yml
		// when it is enabled.
		Console.start(null);
		// This spot, 100.5 64 -20.5, is what the create test expects to read back from rides.yml.
		run("join Op 100.5 64 -20.5");
		run("op Op");
		// Guest is never made an operator, which the no-permission test relies on.
		run("join Guest 0 64 0");
	}

	@Test
	public void enableWritesTheDefaultConfigAndARidesFile() throws Exception {
		byte[] shipped = Files.readAllBytes(Paths.get(CommandsTest.class.getResource("/config.yml").toURI()));
		// The written config.yml must equal the class-path copy character for character.
		assertEquals(new String(shipped, StandardCharsets.UTF_8), file("config.yml"));
		assertTrue(new File(Console.dataFolder, "rides.yml").isFile());
	}

	@Test
	public void helpListsTheSubcommandsForNoWordOrAnUnknownOne() {
		String help = run("as Op ff");
		// The player's help is nine lines, and an unknown word gets the very same text.
		assertEquals(9, help.split("\n").length);
		assertTrue(help.contains("[Op] \u00a7a/ff create <name>\n"));
		assertEquals(help, run("as Op ff nonsense"));

		String consoleHelp = run("ff");
		assertTrue(consoleHelp.contains("/ff spawn <name>\n"));
		// create is left out of the console's help, since only a player can create a ride.
		assertFalse(consoleHelp.contains("create"));
		assertEquals(consoleHelp, run("ff nonsense"));
	}

	@Test
	public void infoNamesThePlugin() {
		assertTrue(run("as Op ff info").contains("[Op] \u00a7aAuthor:\u00a7f jdoe\n"));
		// The console gets the same facts with the colour codes and the coloured prefix gone.
		assertTrue(run("ff info").contains("Name: FreeFall\nAuthor: jdoe\nVersion: 1.0\n"));
	}

	@Test
	public void createStoresTheRideAtThePlayersSpot() throws IOException {
		assertEquals("[Op] " + PREFIX + " \u00a7aThe ride \u00a76c1 \u00a7ahas been created!\n", run("as Op ff create c1"));
		// rides.yml is read from disk, so the ride must be saved by the time the command returns.
		YamlConfiguration rides = YamlConfiguration.loadConfiguration(new File(Console.dataFolder, "rides.yml"));
		assertEquals("world", rides.getString("Rides.c1.World"));
		// The exact coordinates are stored, with no rounding to a block: 100.5, 64 and -20.5.
		assertEquals(100.5, rides.getDouble("Rides.c1.x"), 0);
		assertEquals(64, rides.getDouble("Rides.c1.y"), 0);
		assertEquals(-20.5, rides.getDouble("Rides.c1.z"), 0);

		assertEquals("[Op] " + PREFIX + " \u00a7cThe ride \u00a76c1 \u00a7calready exists!\n", run("as Op ff create c1"));
	}

	@Test
	public void createFromTheConsoleIsRefused() throws IOException {
		assertEquals("[FreeFall] This command can only be executed as a player!\n", run("ff create c2"));
		assertFalse(file("rides.yml").contains("c2"));
	}

	@Test
	public void withoutPermissionEverySubcommandAnswersNoPermission() {
		String noPermission = "[Guest] " + PREFIX + " \u00a7cYou do not have permission to do that!\n";
		// The empty and the unknown subcommand are refused too, so permission is checked before
		// anything else.
		for (String command : new String[] { "", " nonsense", " info", " create p1", " spawn p1", " start p1", " lock p1",
				" unlock p1", " despawn p1", " remove p1" }) {
			assertEquals(command, noPermission, run("as Guest ff" + command));
		}
	}

	@Test
	public void aWrongNumberOfArgumentsGivesTheUsageLine() {
		for (String subcommand : new String[] { "create", "spawn", "start", "lock", "unlock", "despawn", "remove" }) {
			String usage = PREFIX + "\u00a74 Usage: /ff " + subcommand + " <name>\n";
			assertEquals("[Op] " + usage, run("as Op ff " + subcommand));
			assertEquals("[Op] " + usage, run("as Op ff " + subcommand + " a b"));
		}
		for (String subcommand : new String[] { "start", "lock", "unlock", "despawn", "remove" }) {
			// The console list leaves out create, which is player-only, and spawn, whose console
			// answers print nothing.
			assertEquals("[FreeFall] Usage: /ff " + subcommand + " <name>\n", run("ff " + subcommand));
		}
	}

	@Test
	public void anUnknownRideGivesNotExists() {
		for (String subcommand : new String[] { "spawn", "start", "lock", "unlock", "despawn", "remove" }) {
			assertEquals("[Op] " + PREFIX + " \u00a7cThe ride \u00a76nosuch \u00a7cdoes not exist!\n",
					run("as Op ff " + subcommand + " nosuch"));
		}
		for (String subcommand : new String[] { "start", "lock", "unlock", "despawn", "remove" }) {
			assertEquals("[FreeFall] The ride nosuch does not exist!\n", run("ff " + subcommand + " nosuch"));
		}
		// spawn from the console prints nothing at all, even for a ride that does not exist.
		assertEquals("", run("ff spawn nosuch"));
	}

	@Test
	public void aRideThatIsNotSpawnedGivesNotSpawned() {
		run("as Op ff create n1");
		// Each of these needs the ride's stands in the world, and n1 was created but never
		// spawned.
		for (String subcommand : new String[] { "start", "lock", "unlock", "despawn" }) {
			assertEquals("[Op] " + PREFIX + " \u00a7cThe ride \u00a76n1 \u00a7cis not spawned!\n", run("as Op ff " + subcommand + " n1"));
			assertEquals("[FreeFall] The ride n1 is not spawned!\n", run("ff " + subcommand + " n1"));
		}
	}
}
