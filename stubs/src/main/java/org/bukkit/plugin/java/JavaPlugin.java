// Stand-in for Bukkit's JavaPlugin: a plug-in's main class, created by the server from the jar's plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private static final Map<Class<?>, JavaPlugin> loaded = new HashMap<Class<?>, JavaPlugin>();
	private static File loadingJar;
	private static URLClassLoader loadingLoader;

	// Set before the subclass's own field initializers run, so they may use the data folder.
	private final URLClassLoader loader = loadingLoader;
	private final FileConfiguration description = read(loader, "plugin.yml");
	private final File dataFolder = new File(loadingJar.getParentFile(), description.getString("name"));
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config;

	protected JavaPlugin() {
		ConfigurationSection section = description.getConfigurationSection("commands");
		if (section != null) {
			for (String name : section.getKeys(false)) {
				commands.put(name, new PluginCommand());
			}
		}
		loaded.put(getClass(), this);
	}

	/**
	 * Creates the main class that the jar's plugin.yml names; its data folder is plugins/NAME/ beside the jar.
	 */
	public static JavaPlugin load(File jar) throws Exception {
		loadingJar = jar;
		loadingLoader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		String main = read(loadingLoader, "plugin.yml").getString("main");
		return (JavaPlugin) Class.forName(main, true, loadingLoader).getDeclaredConstructor().newInstance();
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(loaded.get(clazz));
	}

	private static FileConfiguration read(URLClassLoader loader, String name) {
		URL url = loader.findResource(name);
		if (url == null) {
			return new YamlConfiguration();
		}
		try (InputStream in = url.openStream()) {
			return YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/**
	 * The data folder's config.yml, over the defaults of the jar's config.yml.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			config.setDefaults(read(loader, "config.yml"));
		}
		return config;
	}

	/**
	 * Writes the jar's config.yml into the data folder, only when that has none yet.
	 */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream in = loader.findResource("config.yml").openStream()) {
			Files.copy(in, file.toPath());
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
}
