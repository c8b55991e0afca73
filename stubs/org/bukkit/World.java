// Stand-in for Bukkit's World: water below y=63 and air above until a block is set; what a player would
// see is printed on the console.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Server _server;
	private final Map<String, Material> _blocks = new HashMap<String, Material>();
	private final List<Entity> _entities = new ArrayList<Entity>();
	private int _nextId = 1;

	public World(Server server) {
		_server = server;
	}

	public String getName() {
		// Fixed name here; Bukkit gives each world its own name.
		return "world";
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		Material m = _blocks.get(x + "," + y + "," + z);
		return m != null ? m : y < 63 ? Material.WATER : Material.AIR;
	}

	public void setType(int x, int y, int z, Material type) {
		_blocks.put(x + "," + y + "," + z, type);
		_server.log("[world] block " + x + "," + y + "," + z + " set to " + type);
	}

	/** Entities in the world, the removed ones left out. */
	public List<Entity> getEntities() {
		return new ArrayList<Entity>(_entities);
	}

	public <T extends Entity> T add(T ent, Location loc) {
		ent.place(_nextId++, loc);
		_entities.add(ent);
		return ent;
	}

	public void remove(Entity ent) {
		_entities.remove(ent);
	}

	/** Fires a CreatureSpawnEvent for a creature, as the server does. */
	public <T extends Entity> T spawn(Location loc, Class<T> type) {
		T ent;
		try {
			ent = add(type.getDeclaredConstructor().newInstance(), loc);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
		if (ent instanceof LivingEntity && !(ent instanceof Player))
			_server.getPluginManager().callEvent(new CreatureSpawnEvent((LivingEntity) ent));
		return ent;
	}

	public boolean createExplosion(Location loc, float power) {
		// Only printed: unlike Bukkit, no block is broken and no entity is hurt.
		_server.log("[world] explosion at " + loc + " power " + power);
		return true;
	}

	public void playEffect(Location loc, Effect effect, int data) {
		_server.log("[world] effect " + effect + " " + data + " at " + loc);
	}

	public void setStorm(boolean storm) {
		_server.log("[world] rain " + storm);
	}

	public void setThundering(boolean thundering) {
		_server.log("[world] thunder " + thundering);
	}

	public void dropItemNaturally(Location loc, ItemStack item) {
		// No item entity appears; the drop is only printed.
		_server.log("[world] drop " + item + " at " + loc);
	}
}
