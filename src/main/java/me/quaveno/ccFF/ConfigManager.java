package me.quaveno.ccFF;

import java.io.File;
import java.io.IOException;

/**
 * Prepares the plugin's data folder. Runs before Main.instance is set, so the plugin is looked up
 * like the other classes do.
 */
public class ConfigManager {

	private Main plugin2 = Main.getPlugin(Main.class);

	/**
	 * Makes the data folder and an empty rides.yml when they are missing. Rides already stored in
	 * rides.yml stay untouched.
	 */
	public void setup() {
		if (!plugin2.getDataFolder().exists()) {
			plugin2.getDataFolder().mkdirs();
		}
		File file = new File(plugin2.getDataFolder(), "rides.yml");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
