// Stand-in for Bukkit's FileConfiguration: a configuration kept in a file, with defaults and options.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	private final Options options = new Options();

	protected FileConfiguration(Map<String, Object> map) {
		super(map);
	}

	public Options options() {
		return options;
	}

	/**
	 * getString falls back on the defaults for a path this configuration does not hold.
	 */
	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	public abstract void save(File file) throws IOException;

	public static class Options {
		private boolean copyDefaults;

		public boolean copyDefaults() {
			return copyDefaults;
		}

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
