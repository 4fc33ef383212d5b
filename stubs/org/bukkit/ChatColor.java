// Stand-in for the Bukkit API.
package org.bukkit;

public class ChatColor {

	public static final String WHITE = "\u00a7f", RED = "\u00a7c", GRAY = "\u00a77", DARK_RED = "\u00a74";
}
