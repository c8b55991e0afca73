package midano.unleashthekraken;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Squid;

import midano.unleashthekraken.config.GlobalConfig;
import midano.unleashthekraken.events.KrakenSpawnEvent;

/**
 * Holds the active krakens in creation order. getKrakens hands out this list itself.
 */
public class KrakenManager
{
    private List<Kraken> _kraken;

    public KrakenManager()
    {
        this._kraken = new ArrayList<Kraken>();
    }

    /**
     * Does nothing once the count reaches _maxKrakens. Health is set to _maxHealth, matching the
     * Kraken's starting tracked health. The spawn event fires after the kraken is added to the
     * list.
     */
    public void createKraken(Squid sq)
    {
        int size = this._kraken.size();
        if(size == GlobalConfig._maxKrakens)
            return;
        if(size < GlobalConfig._maxKrakens)
        {
            Kraken k = new Kraken(sq);
            this._kraken.add(k);
            if(GlobalConfig._showname)
            {
                sq.setCustomName(GlobalConfig.colorize(GlobalConfig._name));
                sq.setCustomNameVisible(true);
            }
            sq.setMaxHealth(GlobalConfig._maxHealth);
            sq.setHealth(GlobalConfig._maxHealth);
            KrakenSpawnEvent krakenSpawnEvent = new KrakenSpawnEvent(k);
            Bukkit.getServer().getPluginManager().callEvent(krakenSpawnEvent);
            Location loc = sq.getLocation();
		UnleashTheKraken._instance.sendConsoleMessage("A Kraken has been unleashed at X: " + loc.getBlockX() + ", Y: " + loc.getBlockY() + ", Z: " + loc.getBlockZ() + " on World: " + loc.getWorld().getName() + "!", true);
        }
    }

    /**
     * Spawns no squid once the count reaches _maxKrakens. Name and health are set before the
     * Kraken is built, so it reads the configured values from the squid.
     */
    public void createKraken(World world, Location loc)
    {
        int size = this._kraken.size();
        if(size == GlobalConfig._maxKrakens)
            return;
        if(size < GlobalConfig._maxKrakens)
        {
            Squid sq = world.spawn(loc, Squid.class);
            // The spawn event may already have made this squid a Kraken on its SpawnChance roll.
            if(this.getKraken(sq) != null)
                return;
            if(GlobalConfig._showname)
            {
                sq.setCustomName(GlobalConfig.colorize(GlobalConfig._name));
                sq.setCustomNameVisible(true);
            }
            sq.setMaxHealth(GlobalConfig._maxHealth);
            sq.setHealth(GlobalConfig._maxHealth);
            Kraken k = new Kraken(sq);
            this._kraken.add(k);
            KrakenSpawnEvent krakenSpawnEvent = new KrakenSpawnEvent(k);
            Bukkit.getServer().getPluginManager().callEvent(krakenSpawnEvent);
            UnleashTheKraken._instance.sendConsoleMessage("A Kraken has been unleashed at X: " + loc.getBlockX() + ", Y: " + loc.getBlockY() + ", Z: " + loc.getBlockZ() + " on World: " + loc.getWorld().getName() + "!", true);
        }
    }

    /**
     * The location is still read from the entity after removal, for the log line.
     */
    public void killKraken(Kraken k)
    {
        this.removeKraken(k);
        Location loc = k.getLocation();
        UnleashTheKraken._instance.sendConsoleMessage("A Kraken has been slain or despawned at X: " + loc.getBlockX() + ", Y: " + loc.getBlockY() + ", Z: " + loc.getBlockZ() + " on World: " + loc.getWorld().getName() + ".", true);
    }

    public void removeKraken(Kraken k)
    {
        this._kraken.remove(k);
        UnleashTheKraken._instance.sendConsoleMessage("Kraken removed.", true);
    }

    public void clearKraken()
    {
        this._kraken.clear();
    }

    /**
     * Matches by reference in a linear scan. Returns null when no kraken wraps ent.
     */
    public Kraken getKraken(Entity ent)
    {
        for(Kraken k : this._kraken)
        {
            if(k.getEntity() == ent)
                return k;
        }
        return null;
    }

    public List<Kraken> getKrakens()
    {
        return this._kraken;
    }
}
