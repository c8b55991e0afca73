/*
 * Holds process-wide settings as mutable static fields, filled once from the config during plugin
 * enable and read directly by listeners and tasks. It also probes for optional plugins and turns
 * ampersand codes into chat formatting.
 */
package midano.unleashthekraken.config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class GlobalConfig {
	public static double _listRefreshTime;
	public static long _effectRefreshTime;
	public static long _skinRefreshTime;
	public static long _aiRefreshTime;
	public static long _keepAliveTime;
	public static boolean _isDebugMode;
	public static boolean _isSpoutEnabled = false;
	public static boolean _thunder;
	public static boolean _rain;
	public static boolean isMobHealthEnabled = false;
 	public static String _skinURL;
 	public static int _chance;
 	public static int _arrowchance;
 	public static String _wrnmsg;
 	public static int _maxKrakens;
 	public static double _maxHealth;
 	
 	
 	public static boolean _enablepull;
 	public static boolean _enableprojectile;
 	public static boolean _enableink;
 	public static boolean _enableex;
 	
 	public static boolean _enablemobhealthshow;
 	public static boolean _showname;
 	
 	public static String _name;
 	
 	public static boolean _enableWarningMessage;
 	public static long _waterremove;
 	
	
 	

	/**
	 * Each call asks the plugin manager again and stores the answer in the static flag. The value
	 * of the assignment is what gets returned, and checkForMBH works the same way.
	 */
	public static boolean checkForSpout() {
		return _isSpoutEnabled = Bukkit.getServer().getPluginManager().isPluginEnabled("Spout");
	}
 	
	public static boolean checkForMBH() {
		return isMobHealthEnabled = Bukkit.getServer().getPluginManager().isPluginEnabled("MobHealth");
	}
	
	/**
	 * Null in gives null out. The style codes &r, &l, &m, &o and &n are swapped for ChatColor
	 * values first. Then &0–&9 and lowercase &a–&f become color codes, while uppercase forms such
	 * as &A are left as they are.
	 */
	public static String colorize(String s) {

		if(s == null) {

			return null;

		}
		

		s = s.replaceAll("&r", ChatColor.RESET + "");

		s = s.replaceAll("&l", ChatColor.BOLD + "");

		s = s.replaceAll("&m", ChatColor.STRIKETHROUGH + "");

		s = s.replaceAll("&o", ChatColor.ITALIC + "");

		s = s.replaceAll("&n", ChatColor.UNDERLINE + "");

		return s.replaceAll("&([0-9a-f])", "\247$1");

		}
}
