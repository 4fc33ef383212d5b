/*
 * Counts player kills and deaths into the plugin config when a player dies, but only while
 * General.enable is true. The victim's Death value and, if a player did the killing, the killer's
 * Kills value under Players.<uuid> go up by one each. The config is saved to disk after every
 * single write, so the stats command and a server stop always see the current numbers.
 */
package Stats.Listeners;

import Stats.Main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeath implements Listener{

private Main plugin;
	
	public PlayerDeath(Main plugin) {
	this.plugin= plugin;
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {				
		if(plugin.getConfig().getBoolean("General.enable")) {
				
			// A player killed by a player updates both counters, the killer's first.
			if(e.getEntity() instanceof Player && e.getEntity().getKiller() instanceof Player) {
			Player victim = e.getEntity();
			Player killer = victim.getKiller();
			String vuuid = victim.getUniqueId().toString();
			String kuuid = killer.getUniqueId().toString();
			
			if(plugin.getConfig().contains("Players."+kuuid)) {
				double current = plugin.getConfig().getDouble("Players."+kuuid+".Kills");
				double danach = current+1;
				plugin.getConfig().set("Players."+kuuid+".Kills", danach);
				plugin.saveConfig();
			} else {
				// A player with no section starts at 1; values are stored as doubles, which the
				// stats command prints without decimals.
				double d = 1;	
				plugin.getConfig().set("Players."+kuuid+".Kills", d);
				plugin.saveConfig();
			}
			
			// The test is on the whole player section, so someone who only has Kills still takes
			// this path: the missing Death reads as 0 and becomes 1.
			if(plugin.getConfig().contains("Players."+vuuid)) {
				double current = plugin.getConfig().getDouble("Players."+vuuid+".Death");
				double danach = current+1;
				plugin.getConfig().set("Players."+vuuid+".Death", danach);
				plugin.saveConfig();
			} else {
				double d = 1;
				plugin.getConfig().set("Players."+vuuid+".Death", d);
				plugin.saveConfig();
			}
			
			} else if(e.getEntity() instanceof Player && !(e.getEntity().getKiller() instanceof Player)) {	
				
			// Deaths without a player killer, such as falls or mobs, raise only the victim's Death
			// count.
			Player victim = e.getEntity();
			String vuuid = victim.getUniqueId().toString();
			
			if(plugin.getConfig().contains("Players."+vuuid)) {
				double current = plugin.getConfig().getDouble("Players."+vuuid+".Death");
				double danach = current+1;
				plugin.getConfig().set("Players."+vuuid+".Death", danach);
				plugin.saveConfig();
			} else {
				double d = 1;
				plugin.getConfig().set("Players."+vuuid+".Death", d);
				plugin.saveConfig();
			}	

			} else if(!(e.getEntity() instanceof Player) && e.getEntity().getKiller() instanceof Player){
				
				Player killer = e.getEntity().getKiller();
				String kuuid = killer.getUniqueId().toString();
				if(plugin.getConfig().contains("Players."+kuuid)) {
					double current = plugin.getConfig().getDouble("Players."+kuuid+".Kills");
					double danach = current+1;
					plugin.getConfig().set("Players."+kuuid+".Kills", danach);
					plugin.saveConfig();
				} else {
					double d = 1;
					plugin.getConfig().set("Players."+kuuid+".Kills", d);
					plugin.saveConfig();
				}	
			}
	}
}
}
