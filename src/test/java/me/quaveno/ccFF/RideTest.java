/*
 * Drives rides through the console and checks their armour stands as the world lists them: where
 * spawn puts them, how start moves them over time, how lock and unlock change mounting, and what
 * despawn and remove leave. One server serves the whole class, and Op, an operator at 100.5 64
 * -20.5, creates most rides.
 */
package me.quaveno.ccFF;

import static me.quaveno.ccFF.Console.PREFIX;
import static me.quaveno.ccFF.Console.entity;
import static me.quaveno.ccFF.Console.file;
import static me.quaveno.ccFF.Console.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftArmorStand;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftEntity;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A ride's stands in the world: spawning, the ride program, locking, riding and taking it away.
 * Each test has rides and riders of its own.
 */
public class RideTest {

	@BeforeClass
	public static void startServer() throws IOException {
		Console.start(null);
		run("join Op 100.5 64 -20.5");
		run("op Op");
	}

	private static String message(String ride, String text) {
		return "[Op] " + PREFIX + " \u00a7aThe ride \u00a76" + ride + " \u00a7a" + text + "\n";
	}

	/**
	 * Columns 2 and 4 of the entity's line are its y and yaw, printed to two decimals.
	 */
	private static double y(String name) {
		return Double.parseDouble(entity(name)[2]);
	}

	private static double yaw(String name) {
		return Double.parseDouble(entity(name)[4]);
	}

	/** The name of what the entity rides, or "-". */
	private static String vehicle(String name) {
		return entity(name)[6];
	}

	private static int stands(String ride) {
		int stands = 0;
		for (CraftEntity entity : ((CraftWorld) Bukkit.getServer().getWorld("world")).getEntities()) {
			// The underscore after the ride's name keeps ride s1 from counting the stands of a
			// ride named s10.
			if (entity.getName().startsWith("FreeFall_" + ride + "_")) {
				stands++;
			}
		}
		return stands;
	}

	private static void spawned(String ride) {
		run("as Op ff create " + ride);
		assertEquals(message(ride, "has been spawned!"), run("as Op ff spawn " + ride));
	}

	@Test
	public void spawnPlacesSixteenStandsOnACircleThatFollowsTheRide() {
		spawned("s1");
		CraftWorld world = (CraftWorld) Bukkit.getServer().getWorld("world");
		for (int i = 1; i <= 16; i++) {
			CraftArmorStand stand = (CraftArmorStand) world.getEntity("FreeFall_s1_" + i);
			// Stand i sits at (i - 1) × 22.5 degrees, so the sixteen stands close a circle of
			// radius 3.8; stand 5, at 90 degrees, is at x 100.5, z -16.7.
			double angle = Math.toRadians((i - 1) * 22.5);
			assertEquals(100.5 + 3.8 * Math.cos(angle), stand.getLocation().getX(), 1e-9);
			assertEquals(64, stand.getLocation().getY(), 0);
			assertEquals(-20.5 + 3.8 * Math.sin(angle), stand.getLocation().getZ(), 1e-9);
			assertFalse(stand.isVisible());
			assertFalse(stand.hasGravity());
		}
		assertEquals(16, stands("s1"));

		// One tick later the radius is 4 and each stand faces outward: stand 1, on the +x side,
		// has yaw 270, and stand 5, on the +z side, has yaw 0.
		run("tick 1");
		assertEquals("FreeFall_s1_1 104.50 64.00 -20.50 270.00 - -", String.join(" ", entity("FreeFall_s1_1")));
		assertEquals("FreeFall_s1_5 100.50 64.00 -16.50 0.00 - -", String.join(" ", entity("FreeFall_s1_5")));
		// Column 5 holds the helmet, which is expected after ten ticks in all.
		run("tick 9");
		assertEquals("DIAMOND_HOE:1", entity("FreeFall_s1_16")[5]);

		run("as Op ff create s2");
		// The console's spawn prints nothing, yet all sixteen stands appear.
		assertEquals("", run("ff spawn s2"));
		assertEquals(16, stands("s2"));
	}

	@Test
	public void aSecondSpawnOfARideIsRefused() {
		spawned("a1");
		assertEquals("[Op] " + PREFIX + " \u00a7cThe ride \u00a76a1 \u00a7cis already spawned!\n", run("as Op ff spawn a1"));
		assertEquals("", run("ff spawn a1"));
		assertEquals(16, stands("a1"));
	}

	@Test
	public void startRunsTheRideProgram() {
		spawned("p1");
		assertEquals(message("p1", "has started!"), run("as Op ff start p1"));
		// The program is followed by tick count: 524 ticks in, stand 1 is more than 20 blocks
		// above its start.
		run("tick 524");
		double top = y("FreeFall_p1_1");
		assertTrue(top > 64 + 20);
		double yaw = yaw("FreeFall_p1_1");
		// The next 100 ticks keep its height and turn it by 100 degrees, one a tick, wrapped at
		// 360.
		run("tick 100");
		assertEquals(top, y("FreeFall_p1_1"), 0);
		assertEquals((yaw + 100) % 360, yaw("FreeFall_p1_1"), 0.01);
		run("tick 156");
		yaw = yaw("FreeFall_p1_1");
		// At tick 780 the turning has stopped, 30 ticks later the stand is falling, and by tick
		// 1045 it is back at 64.
		run("tick 10");
		assertEquals(yaw, yaw("FreeFall_p1_1"), 0);
		run("tick 20");
		assertTrue(y("FreeFall_p1_1") < top);
		run("tick 235");
		assertEquals(64, y("FreeFall_p1_1"), 0);
	}

	@Test
	public void theConsoleStartsARideAndASecondStartWhileItRunsDoesNothing() {
		spawned("p2");
		assertEquals("[FreeFall] The ride p2 has started!\n", run("ff start p2"));
		run("tick 100");
		// A start while the ride runs prints nothing and does not restart it, since the ride is
		// still down at 64 after the same 1045 ticks in all.
		assertEquals("", run("as Op ff start p2"));
		run("tick 945");
		assertEquals(64, y("FreeFall_p2_1"), 0);
	}

	@Test
	public void lockKeepsRidersSeatedAndStopsMounting() {
		spawned("l1");
		run("join Rider 0 64 0");
		run("join Late 0 64 0");
		run("click Rider FreeFall_l1_1");
		assertEquals(message("l1", "is locked!"), run("as Op ff lock l1"));
		// Stand 9, which nobody rides, also gets helmet damage 2, so lock changes more than the
		// ridden stand.
		assertEquals("DIAMOND_HOE:2", entity("FreeFall_l1_9")[5]);
		// While the ride is locked, a sneak leaves Rider on its stand and a new click seats no
		// one.
		run("sneak Rider");
		assertEquals("FreeFall_l1_1", vehicle("Rider"));
		run("click Late FreeFall_l1_2");
		assertEquals("-", vehicle("Late"));
	}

	@Test
	public void unlockLetsRidersOffAgain() {
		spawned("u1");
		run("join Sitter 0 64 0");
		run("click Sitter FreeFall_u1_1");
		run("as Op ff lock u1");
		assertEquals(message("u1", "is unlocked!"), run("as Op ff unlock u1"));
		assertEquals("DIAMOND_HOE:1", entity("FreeFall_u1_9")[5]);
		run("sneak Sitter");
		assertEquals("-", vehicle("Sitter"));
	}

	@Test
	public void rightClickingAStandSeatsThePlayer() {
		spawned("m1");
		run("join Guest 0 64 0");
		run("click Guest FreeFall_m1_5");
		assertEquals("FreeFall_m1_5", vehicle("Guest"));
		assertEquals("-", vehicle("FreeFall_m1_5"));
	}

	@Test
	public void aPlayerWhoQuitsIsTakenOffTheStand() {
		spawned("q1");
		run("join Leaver 0 64 0");
		run("click Leaver FreeFall_q1_1");
		// Leaver's entity is kept before it quits, since the entity list no longer shows it
		// afterwards.
		CraftEntity leaver = ((CraftWorld) Bukkit.getServer().getWorld("world")).getEntity("Leaver");
		run("quit Leaver");
		assertNull(leaver.getVehicle());
		assertNull(entity("Leaver"));
	}

	@Test
	public void despawnTakesTheStandsAwayAndTheRideCanBeSpawnedAgain() {
		spawned("d1");
		run("join Passenger 0 64 0");
		run("click Passenger FreeFall_d1_1");
		run("as Op ff lock d1");
		assertEquals(message("d1", "has been despawned!"), run("as Op ff despawn d1"));
		assertEquals("-", vehicle("Passenger"));
		assertEquals(0, stands("d1"));

		run("tick 1");
		assertEquals(message("d1", "has been spawned!"), run("as Op ff spawn d1"));
		assertEquals(16, stands("d1"));
		// The respawned ride takes riders again, so the lock did not outlast the despawn.
		run("click Passenger FreeFall_d1_1");
		assertEquals("FreeFall_d1_1", vehicle("Passenger"));
	}

	@Test
	public void removeDespawnsAndDeletesTheRide() throws IOException {
		spawned("r1");
		assertEquals(message("r1", "has been removed!"), run("as Op ff remove r1"));
		assertEquals(0, stands("r1"));
		assertFalse(file("rides.yml").contains("r1"));
		assertEquals("[Op] " + PREFIX + " \u00a7cThe ride \u00a76r1 \u00a7cdoes not exist!\n", run("as Op ff spawn r1"));

		assertEquals("", run("tick 1"));
		run("join Builder 0 80 0");
		run("op Builder");
		run("as Builder ff create r1");
		run("as Builder ff spawn r1");
		run("tick 1");
		// A new ride under the old name uses Builder's height, 80, not the removed ride's 64.
		assertEquals(80, y("FreeFall_r1_1"), 0);
	}
}
