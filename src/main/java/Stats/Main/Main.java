/*
 * Sets up the plugin on enable: links the stats command and the death listener to this instance,
 * writes default settings on the first run, and starts a repeating task. That task adds one minute
 * of online time under Time.<uuid> for each online player. All these classes share the single
 * config returned by getConfig().
 */
package Stats.Main;

import Stats.Commands.Rank;
import Stats.Listeners.PlayerDeath;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin{

		
	public void onEnable(){
		
		getCommand("stats").setExecutor(new Rank(this));
		getServer().getPluginManager().registerEvents(new PlayerDeath(this), this);
		this.loadConfig();
		this.updateOnlinetime();
		System.out.println("[SimpleStats] Activated successfully.");
	}
	
	public void onDisable(){
		// Reloading first discards unsaved in-memory changes, then the disk contents are saved
		// back; every writer here saves at once, so no counts are lost.
		this.reloadConfig();
		this.saveConfig();
	}
	
	public void loadConfig(){
		// Defaults are written only when the data folder does not yet exist, which is the first
		// run.
		if (!getDataFolder().exists()){
			getConfig().options().header("Made with <3");
			getConfig().set("General.enable", true);
			getConfig().set("General.useConfig", true);
			getConfig().set("General.MySQL", false);
			getConfig().set("MySQL.hostname", "localhost");
			getConfig().set("MySQL.user", "username");
			getConfig().set("MySQL.password", "password");
			getConfig().set("MySQL.database", "statsdatabase");
			saveConfig();
		}
	}
	
	
	public void updateOnlinetime(){
		 // A delay of 0 makes the first pass run at once, so players already online when the
		 // plugin enables get a minute straight away.
		 new BukkitRunnable() {
			 public void run() {
				 // An exception ends this pass for the remaining players, but the timer fires
				 // again next minute.
				 try{
					 for(Player all : Bukkit.getOnlinePlayers()){
				 
						String uuid = all.getUniqueId().toString();
				 
				 if(getConfig().contains("Time."+uuid)) {				 
					 			int old = getConfig().getInt("Time."+uuid);
				 				getConfig().set("Time."+uuid, old+1);
				 				saveConfig();
				 				System.out.println("[SimpleStats] Updated Onlinetimes.");
				 				
				 			} else {
				 				getConfig().set("Time."+uuid, 1);
				 				saveConfig();
				 				System.out.println("[SimpleStats] Updated Onlinetimes.");
				 			}
			 
					 }
				 } catch(Exception ex) { System.out.println("[SimpleStats] Cant update the Onlinetime!"); }
			 }
		 // runs once per minute (20 ticks per second)
		 }.runTaskTimer(this, 0, 20*60);	 
	}
	
}
