package midano.unleashthekraken;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

/**
 * Every method forwards to the Kraken in k or the KrakenManager in kr. kr is the running plugin's
 * manager; k is the Kraken that getKraken returned last, so the per-Kraken calls answer for it.
 */
public class API
{
    Kraken k;
    KrakenManager kr = UnleashTheKraken._instance.getKrakenManager();
    
    public boolean isDead()
    {
        return k.isDead();
    }
    
    public boolean inRange(Entity ent)
    {
        return k.inRange(ent);
    }
    
    public LivingEntity getEntity()
    {
        return k.getEntity();
    }
    
    public int getEntityId()
    {
        return k.getEntityId();
    }
    
    public double getHealth()
    {
        return k.getHealth();
    }
    
    public double getMaxHealth()
    {
        return k.getMaxHealth();
    }
    
    public Location getLocation()
    {
        return k.getLocation();
    }
    
    public World getWorld()
    {
        return k.getWorld();
    }
    
    public int getBlockX()
    {
        return k.getBlockX();
    }
    
    public int getBlockY()
    {
        return k.getBlockY();
    }
    
    public int getBlockZ()
    {
        return k.getBlockZ();
    }
    
    public short getTypeID()
    {
        return k.getTypeID();
    }
    
    public void clearKraken()
    {
        kr.clearKraken();
    }
    
    public Kraken getKraken(Entity ent)
    {
         return k = kr.getKraken(ent);
    }
    
    /**
     * Returns the manager's own list, so changes made through it change the manager.
     */
    public List<Kraken> getKrakens()
    {
         return kr.getKrakens();
    }
}
