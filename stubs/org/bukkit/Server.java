// Stand-in for the Bukkit server: one world, the plug-in named on the command line (a jar or a folder with
// plugin.yml), and console lines in place of players. Not a Minecraft server: it runs the plug-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Squid;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.getspout.spoutapi.player.SpoutPlayer;
import org.yaml.snakeyaml.Yaml;

import me.sablednah.MobHealth.MobHealth;

public class Server {
	private static final String USAGE = "Lines: join NAME X Y Z [creative] | spawn X Y Z | damage ID CAUSE AMOUNT [PLAYER]"
			+ " | kill ID | despawn ID | tick N | list | as NAME LABEL [ARGS] | LABEL [ARGS] | stop";
	private final File _folder;
	private final PrintStream _out;
	private final PluginManager _pluginManager = new PluginManager();
	private final BukkitScheduler _scheduler = new BukkitScheduler();
	private final ConsoleCommandSender _console = new ConsoleCommandSender();
	private final World _world = new World(this);
	private JavaPlugin _plugin;

	/** Runs in the current folder: the plug-in's path, then optionally Spout and MobHealth. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
		server.start(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.console(line);
		server.stop();
	}

	public Server(File folder, PrintStream out) {
		_folder = folder;
		_out = out;
		// Each new Server replaces the one Bukkit hands out, so every test starts afresh; Bukkit's
		// own setServer refuses a second server.
		Bukkit.setServer(this);
	}

	/** Loads the plug-in from its jar or folder and enables it. */
	@SuppressWarnings("unchecked")
	public void start(String... args) throws Exception {
		if (Arrays.asList(args).contains("Spout"))
			_pluginManager.addPlugin("Spout", new JavaPlugin());
		if (Arrays.asList(args).contains("MobHealth"))
			_pluginManager.addPlugin("MobHealth", new MobHealth());
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		_plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		_plugin.init(new File(_folder, "plugins/" + name), commands != null ? commands.keySet() : Collections.<String>emptySet());
		_pluginManager.addPlugin(name, _plugin);
		_plugin.onEnable();
	}

	public void stop() {
		// Only onDisable is called here. When Bukkit disables a plug-in it also cancels the
		// plug-in's scheduled tasks and unregisters its listeners, so here those stay unless the
		// plug-in ends them itself.
		_plugin.onDisable();
	}

	/** One console line. */
	public void console(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			if (w[0].equals("join") && w.length >= 5) {
				Location loc = new Location(_world, d(w[2]), d(w[3]), d(w[4]));
				GameMode mode = w.length > 5 && w[5].equals("creative") ? GameMode.CREATIVE : GameMode.SURVIVAL;
				Player p = _world.add(_pluginManager.isPluginEnabled("Spout") ? new SpoutPlayer(w[1], mode) : new Player(w[1], mode), loc);
				_pluginManager.callEvent(new PlayerJoinEvent(p));
				log(p + " joined as entity " + p.getEntityId());
			} else if (w[0].equals("spawn") && w.length == 4) {
				log("squid spawned as entity " + _world.spawn(new Location(_world, d(w[1]), d(w[2]), d(w[3])), Squid.class).getEntityId());
			} else if (w[0].equals("damage") && w.length >= 4) {
				damage(entity(w[1]), DamageCause.valueOf(w[2]), d(w[3]), w.length > 4 ? player(w[4]) : null);
			} else if (w[0].equals("kill") && w.length == 2) {
				((LivingEntity) entity(w[1])).setHealth(0);
			} else if (w[0].equals("despawn") && w.length == 2) {
				entity(w[1]).remove();
			} else if (w[0].equals("tick") && w.length == 2) {
				for (int i = Integer.parseInt(w[1]); i > 0; i--) {
					for (Entity e : _world.getEntities())
						e.tick();
					_scheduler.tick();
				}
			} else if (w[0].equals("list") && w.length == 1) {
				for (Entity e : _world.getEntities())
					log(e.getEntityId() + " " + e.getType() + " " + e.getCustomName() + (e instanceof LivingEntity ? " "
							+ ((LivingEntity) e).getHealth() + "/" + ((LivingEntity) e).getMaxHealth() : "") + " at "
							+ e.getLocation() + (e.isDead() ? " dead" : ""));
			} else if (w[0].equals("as") && w.length >= 3) {
				command(player(w[1]), w[2], Arrays.copyOfRange(w, 3, w.length));
			} else if (_plugin.getCommand(w[0]) != null) {
				command(_console, w[0], Arrays.copyOfRange(w, 1, w.length));
			} else {
				log(USAGE);
			}
		} catch (RuntimeException e) {
			report("Could not run '" + line + "'", e);
		}
	}

	/** With a player, the damager is that player, or for PROJECTILE an arrow the player shot. */
	private void damage(Entity target, DamageCause cause, double amount, Player player) {
		EntityDamageEvent e = player == null ? new EntityDamageEvent(target, cause, amount)
				: new EntityDamageByEntityEvent(cause == DamageCause.PROJECTILE ? player.launchProjectile(Arrow.class) : player,
						target, cause, amount);
		_pluginManager.callEvent(e);
		if (e.isCancelled())
			log("damage cancelled");
		else if (e.getDamage() > 0 && target instanceof LivingEntity)
			((LivingEntity) target).damage(e.getDamage());
	}

	private void command(CommandSender sender, String label, String[] args) {
		PluginCommand command = _plugin.getCommand(label);
		// A command whose executor returns false is reported as unknown here, whereas Bukkit sends
		// the usage text from plugin.yml.
		if (command == null || !command.execute(sender, label, args))
			sender.sendMessage("Unknown command: " + label);
	}

	private Entity entity(String id) {
		for (Entity e : _world.getEntities())
			if (String.valueOf(e.getEntityId()).equals(id))
				return e;
		throw new IllegalArgumentException("no entity " + id);
	}

	private Player player(String name) {
		for (Entity e : _world.getEntities())
			if (e instanceof Player && ((Player) e).getName().equals(name))
				return (Player) e;
		throw new IllegalArgumentException("no player " + name);
	}

	private static double d(String s) {
		return Double.parseDouble(s);
	}

	public void log(String line) {
		_out.println(line);
	}

	public void report(String what, Throwable t) {
		log(what + ": " + t);
		t.printStackTrace(_out);
	}

	public PluginManager getPluginManager() {
		return _pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return _scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return _console;
	}

	public World getWorld() {
		return _world;
	}
}
