package me.quaveno.ccFF;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.craftbukkit.v1_15_R1.CraftServer;

/**
 * Starts the stand-in server in a new folder with the built plug-in jar in its plugins/ folder, and
 * types lines at its console as a person would.
 */
final class Console {
	static final String PREFIX = "\u00a78[\u00a76FreeFall\u00a78]\u00a7f";
	private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
	static CraftServer server;
	static File dataFolder;

	private Console() {
	}

	/**
	 * config, when not null, is written to plugins/FreeFall/config.yml before the server starts.
	 */
	static void start(String config) throws IOException {
		File root = Files.createTempDirectory("freefall").toFile();
		new File(root, "plugins").mkdir();
		Files.copy(Paths.get(System.getProperty("plugin.jar")), root.toPath().resolve("plugins/FreeFall.jar"));
		dataFolder = new File(root, "plugins/FreeFall");
		if (config != null) {
			dataFolder.mkdir();
			Files.write(new File(dataFolder, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		System.setOut(new PrintStream(output, true, "UTF-8"));
		System.setErr(new PrintStream(output, true, "UTF-8"));
		server = new CraftServer(root);
		server.start();
	}

	/**
	 * What one console line printed, errors included.
	 */
	static String run(String line) {
		output.reset();
		server.console(line);
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * The entity's line of "entities" in its columns (name, x, y, z, yaw, helmet, vehicle), or null
	 * when the world has no such entity.
	 */
	static String[] entity(String name) {
		for (String line : run("entities").split("\n")) {
			if (line.startsWith(name + " ")) {
				return line.split(" ");
			}
		}
		return null;
	}

	static String file(String name) throws IOException {
		return new String(Files.readAllBytes(new File(dataFolder, name).toPath()), StandardCharsets.UTF_8);
	}
}
