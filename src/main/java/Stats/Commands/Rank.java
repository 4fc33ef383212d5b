/*
 * Answers the stats command for a player by reading their kill and death counts from the plugin
 * config under Players.<uuid> and their minute count under Time.<uuid>, then sending a framed chat
 * summary. Only reads these values; the death listener and the minute timer in Main write them.
 */
package Stats.Commands;

import Stats.Main.Main;

import java.text.DecimalFormat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Rank implements CommandExecutor{

	private Main plugin;

	public Rank(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Up to two decimals, trailing zeros dropped: 5 kills over 3 deaths gives 1.666..., shown as
	 * 1.67, while 4 over 2 shows as 2.
	 */
	private DecimalFormat df = new DecimalFormat("#.##");
	private DecimalFormat normal = new DecimalFormat("#");
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player) cs;

			if(cmd.getLabel().equalsIgnoreCase("stats")){
			
				// Only the Players section is checked, so someone with recorded minutes but no
				// kills or deaths still gets the fallback message.
				if(plugin.getConfig().contains("Players."+p.getUniqueId().toString())) {
					String uuid = p.getUniqueId().toString();
					
					double kills = plugin.getConfig().getDouble("Players."+uuid+".Kills");
					double death = plugin.getConfig().getDouble("Players."+uuid+".Death");
					// Deaths are floored at 1 so zero deaths never divides by zero: 7 kills and 0
					// deaths gives 7.
					double kd = kills / Math.max(death, 1);
					int ot = plugin.getConfig().getInt("Time."+uuid);
					
					p.sendMessage(ChatColor.WHITE+" ----------" + ChatColor.RED+ "Stats" + ChatColor.WHITE + "----------");
					p.sendMessage(ChatColor.RED+"Youre Kills: "+ ChatColor.GRAY+normal.format(kills));
					p.sendMessage(ChatColor.RED+"Youre Death: "+ ChatColor.GRAY+normal.format(death));
					p.sendMessage(ChatColor.RED+"Youre K/D: "+ ChatColor.GRAY+df.format(kd));
					p.sendMessage(ChatColor.RED+"Youre Onlinetime: "+ ChatColor.GRAY+ot+" Minutes");
					p.sendMessage(ChatColor.WHITE+" ----------" + ChatColor.RED+ "Stats" + ChatColor.WHITE + "----------");
					
				} else {
					p.sendMessage(ChatColor.DARK_RED+"You havent died or killed somebody yet.");
				}
			} 
		}
		// Returning true keeps Bukkit from printing usage text; console senders simply get no
		// reply.
		return true;
	}
}
