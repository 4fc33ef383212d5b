// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private Server server;
	private File configFile;
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	public void init(Server server, File dataFolder, Set<String> commandNames) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
		for (String name : commandNames)
			commands.put(name, new Command(name));
		reloadConfig();
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public File getDataFolder() {
		return configFile.getParentFile();
	}

	public FileConfiguration getConfig() {
		return config;
	}

	/**
	 * This stub loads only the file; Bukkit also sets the jar's bundled config.yml as defaults.
	 */
	public void reloadConfig() {
		config = FileConfiguration.load(configFile);
	}

	/**
	 * This stub lets an IOException escape unchecked; Bukkit logs it instead.
	 */
	public void saveConfig() {
		config.save(configFile);
	}
}
