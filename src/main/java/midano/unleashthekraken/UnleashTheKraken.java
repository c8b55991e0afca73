/*
 * Bootstraps the plugin. On enable it registers default settings, writes any missing keys back to
 * the config file, and copies every setting into the static GlobalConfig fields. It then builds
 * the kraken manager, the task manager and both listeners, and routes three command aliases to one
 * shared executor. The order of these steps matters. The static instance and the manager must
 * exist before the listeners are built, because EntityListener reads both in its constructor.
 * GlobalConfig is filled before any of them start. On disable, only the task manager is stopped.
 */
package midano.unleashthekraken;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import midano.unleashthekraken.commands.KrakenCommand;
import midano.unleashthekraken.config.GlobalConfig;
import midano.unleashthekraken.listeners.EntityListener;
import midano.unleashthekraken.listeners.PlayerListener;
import midano.unleashthekraken.tasks.KrakenTaskManager;

public class UnleashTheKraken extends JavaPlugin{
	/**
	 * Set at the start of onEnable and null until then. Other classes reach the plugin, its kraken
	 * manager and its rewards list through this field.
	 */
	public static UnleashTheKraken _instance;
	private ConsoleCommandSender _cs;
	
	private KrakenManager _krakenManager;
	private KrakenTaskManager _krakenTaskManager; 	
	public FileConfiguration config;
	
	/**
	 * Reward entries in "itemId:amount" form, as split and parsed in EntityListener.onSquidDeath;
	 * read from the "Rewards" key in onEnable, and these are its default.
	 */
	public List<String>rewards = Arrays.asList("264:1","12:2");
	
	/**
	 * One executor instance serves the kraken, k and utk commands, so any state it keeps is shared
	 * by all three aliases.
	 */
	KrakenCommand kCommand = new KrakenCommand();
	
	@Override
	public void onEnable() {
		// This must come first, because the listener constructors below look the plugin up through
		// this field.
		_instance = this;
		
		config = this.getConfig();
		config.addDefault("keepAliveTime", 2);
		config.addDefault("listRefreshTime", 0.5);
		config.addDefault("effectRefreshTime", 1);
		config.addDefault("skinRefreshTime", 1);
		config.addDefault("aiRefreshTime", 2);
		config.addDefault("isDebugMode", false);
		config.addDefault("skinURL", "https://files.example/skins/squid3.png");
		config.addDefault("SpawnChance", 25);
		config.addDefault("ArrowDeflectChance", 20);
		config.addDefault("Health", 100.0);
		config.addDefault("EnableWarningMessage", true);
		config.addDefault("WarningMSG", "&4You sense... terrible danger.");
		config.addDefault("Rewards", rewards);
		config.addDefault("MaxKrakens", 50);
		config.addDefault("RainIfKrakenIsNear", false);
		config.addDefault("LightningIfKrakenIsNear", false);
		config.addDefault("ShowKrakenName", true);
		config.addDefault("KrakenName", "&4Kraken");
		config.addDefault("ShowMobHealth", false);
		
		config.addDefault("Attack.RemoveWaterFloodTime", 5);
		config.addDefault("Attack.EnablePullAttack", true);
		config.addDefault("Attack.EnableExplosionAttack", true);
		config.addDefault("Attack.EnableInkAttack", true);
		config.addDefault("Attack.EnableProjectileAttack", true);
		// With copyDefaults on, saveConfig writes each default above that is missing from the
		// file. Keys already in the file keep their values.
		config.options().copyDefaults(true);
		
		saveConfig();
		    
		
		// Settings are copied into GlobalConfig once per enable, so edits to the file take effect
		// only after the next enable. Refresh times other than listRefreshTime are whole numbers.
		GlobalConfig._listRefreshTime = config.getDouble("listRefreshTime");
		GlobalConfig._effectRefreshTime = config.getLong("effectRefreshTime");
		GlobalConfig._skinRefreshTime = config.getLong("skinRefreshTime");
		GlobalConfig._aiRefreshTime = config.getLong("aiRefreshTime");
		GlobalConfig._keepAliveTime = config.getLong("keepAliveTime");
			
		GlobalConfig._isDebugMode = config.getBoolean("isDebugMode");
		
		GlobalConfig._skinURL = config.getString("skinURL");
		
		GlobalConfig._chance = config.getInt("SpawnChance");
		GlobalConfig._arrowchance = config.getInt("ArrowDeflectChance");
		
		GlobalConfig._wrnmsg = config.getString("WarningMSG");
		
		GlobalConfig._maxKrakens = config.getInt("MaxKrakens");
		GlobalConfig._maxHealth = config.getDouble("Health");
		
		GlobalConfig._thunder = config.getBoolean("LightningIfKrakenIsNear");
		GlobalConfig._rain = config.getBoolean("RainIfKrakenIsNear");
		
		
		GlobalConfig._name = config.getString("KrakenName");
		
		GlobalConfig._enablemobhealthshow = config.getBoolean("ShowMobHealth");
		GlobalConfig._waterremove = config.getLong("Attack.RemoveWaterFloodTime");
		GlobalConfig._enableWarningMessage = config.getBoolean("EnableWarningMessage");
		GlobalConfig._showname = config.getBoolean("ShowKrakenName");
		GlobalConfig._enableex = config.getBoolean("Attack.EnableExplosionAttack");
		GlobalConfig._enableink = config.getBoolean("Attack.EnableInkAttack");
		GlobalConfig._enableprojectile= config.getBoolean("Attack.EnableProjectileAttack");
		GlobalConfig._enablepull = config.getBoolean("Attack.EnablePullAttack");
		
		// Replaces the in-memory default list with the list from the file. EntityListener walks
		// this list on every kraken death.
		rewards = config.getStringList("Rewards");
		
		_cs = getServer().getConsoleSender();
		sendConsoleMessage("UNNNLEEASSSSH THE KRRAAAAAAAKKKKKEEEEN!", false);
		
		// The manager is created before the listeners because EntityListener's constructor fetches
		// it through getKrakenManager. Creating it later would leave the listener holding null.
		_krakenManager = new KrakenManager();
		_krakenTaskManager = new KrakenTaskManager();
		// Each listener registers itself in its constructor, so no reference is kept here.
		new EntityListener();
		new PlayerListener();
		_krakenTaskManager.Start();
		
		try {
		    MetricsLite metrics = new MetricsLite(this);
		    metrics.start();
		} catch (IOException e) {
		    // Metrics failures are ignored
		}
		
		this.getCommand("kraken").setExecutor(kCommand);
		this.getCommand("k").setExecutor(kCommand);
		this.getCommand("utk").setExecutor(kCommand);
	}
	
	public void onDisable() {
		_krakenTaskManager.Stop();
	}
	
	public KrakenManager getKrakenManager() {
		return _krakenManager;
	}
	
	/**
	 * When debug is false the message is always printed. When debug is true it is printed only
	 * while _isDebugMode is on. For example, a call with debug true while debug mode is off fails
	 * both tests, since !true is false and true == false is false, so nothing is sent.
	 */
	public void sendConsoleMessage(String msg, boolean debug) {
		if (!debug || debug == GlobalConfig._isDebugMode) {
			_cs.sendMessage(ChatColor.DARK_RED+ "[UnleashTheKraken] "+ChatColor.AQUA+ msg);
		}
	}
	
	/**
	 * Returns the same object as _instance, typed as JavaPlugin, so it is null before onEnable.
	 */
	public static JavaPlugin getInstance() {
		return _instance;
	}
}
