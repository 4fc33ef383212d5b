// Stand-in for the Minecraft server: loads the plug-in, runs its tasks each tick and reads console lines.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private final JavaPlugin plugin;
	private long tick;

	public Server(File folder) throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")), ((Map<String, ?>) description.get("commands")).keySet());
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * This stub matches the name exactly; Bukkit also matches a name prefix, ignoring case.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] {tick + delay, period});
	}

	public synchronized void tick(int ticks) {
		for (int i = 0; i < ticks; i++, tick++)
			for (Map.Entry<Runnable, long[]> task : tasks.entrySet())
				if (task.getValue()[0] == tick) {
					task.getValue()[0] += task.getValue()[1];
					task.getKey().run();
				}
	}

	public synchronized void command(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ", 3);
		switch (words[0]) {
		case "join" -> players.put(words[1], new Player(words[1]));
		case "quit" -> players.remove(words[1]);
		case "die" -> {
			players.get(words[1]).setKiller(words.length > 2 ? players.get(words[2]) : null);
			pluginManager.callEvent(new PlayerDeathEvent(players.get(words[1])));
		}
		case "as" -> dispatch(players.get(words[1]), words[2]);
		default -> dispatch(System.out::println, line);
		}
	}

	public synchronized void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = plugin.getCommand(words[0]);
		if (command != null)
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public synchronized void stop() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
		ticker.scheduleAtFixedRate(() -> server.tick(1), 0, 50, TimeUnit.MILLISECONDS);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null && !line.equals("stop");)
			server.command(line);
		ticker.shutdown();
		server.stop();
	}
}
