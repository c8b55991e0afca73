/*
 * Turns one living entity into a boss with its own health counter, targeting and attacks, reading
 * every switch and amount from GlobalConfig. Each acquireTargets call sorts nearby living
 * non-squid entities into four distance bands, warns or frightens players, and lets chooseTargets
 * pick up to three of them into _targetsAttack. attackTargets then rolls dice per chosen target
 * and dispatches to an attack by band, so it works on whatever the last acquireTargets left
 * behind. evaluateExistance is a separate per-cycle check that reports whether the entity is still
 * ticking and floods its block when it is out of water. takeDamage keeps the real health in
 * _health and only uses the entity's own health for effects and death.
 */
package midano.unleashthekraken;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Squid;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.BlockIterator;
import org.bukkit.util.Vector;
import org.getspout.spoutapi.SpoutManager;
import org.getspout.spoutapi.player.SpoutPlayer;
import org.getspout.spoutapi.sound.SoundEffect;

import midano.unleashthekraken.config.GlobalConfig;

public class Kraken
{
    /* Kraken "Body" Things */
    private int _squidID;
    /**
     * The entity this Kraken controls; all location, world and death queries read it live.
     */
    private LivingEntity _squid;
    /**
     * Tracked health, separate from the entity's health, which takeDamage keeps refilled to
     * _maxHealth.
     */
    private double _health;
    /**
     * Copied from GlobalConfig once in the constructor, so a later config change does not alter an
     * existing Kraken.
     */
    private double _maxHealth;

    /* Targetting Things */
    private List<LivingEntity> _targetsHug;
    /**
     * Each of the four band lists holds an entity in at most one band, the smallest box that
     * contains it.
     */
    private List<LivingEntity> _targetsClose;
    private List<LivingEntity> _targetsNear;
    private List<LivingEntity> _targetsFar;
    /**
     * Up to _numToAttack distinct entities chosen from the three inner bands; the far band never
     * feeds it.
     */
    private List<LivingEntity> _targetsAttack;
    /**
     * Player names already sent the warning message, cleared every 2001 acquireTargets calls.
     */
    private List<String> _warnedPlayers;

    /* Targetting Defines */
    private static final int _distHug = 4;
    /**
     * Band sizes are half-extents passed to getNearbyEntities, so each band is a box around the
     * squid, not a sphere.
     */
    private static final int _distClose = 8;
    private static final int _distNear = 16;
    private static final int _distFar = 24;
    /**
     * Number of picks chooseTargets makes, which caps _targetsAttack at three entries.
     */
    private static final int _numToAttack = 3;

    /* AI Defines */
    private static Random _rand = new Random();
    /**
     * Counts acquireTargets calls for the periodic reset of _warnedPlayers.
     */
    private int _aicycles = 0;

    private UnleashTheKraken _instance;
    private World _world;

    /**
     * Ticks-lived value seen on the last evaluateExistance call; starting at 0, a freshly spawned
     * entity that has not ticked yet reports false.
     */
    private int _previousTicksLived = 0;

    public Kraken(LivingEntity ent)
    {
        this._maxHealth = GlobalConfig._maxHealth;
        this._instance = UnleashTheKraken._instance;
        this._squidID = ent.getEntityId();
        this._squid = ent;
        this._health = this._maxHealth;
        this._world = ent.getWorld();
        this._targetsHug = new ArrayList<LivingEntity>();
        this._targetsClose = new ArrayList<LivingEntity>();
        this._targetsNear = new ArrayList<LivingEntity>();
        this._targetsFar = new ArrayList<LivingEntity>();
        this._targetsAttack = new ArrayList<LivingEntity>();
        this._warnedPlayers = new ArrayList<String>();
    }

    public boolean evaluateExistance()
    {
        // An unchanged ticks-lived count means the entity was not ticked since the previous call,
        // so the method stops before touching the world.
        int currentTicksLived = this._squid.getTicksLived();
        if(currentTicksLived == this._previousTicksLived)
            return false;
        this._previousTicksLived = currentTicksLived;
 
        Location loc = this.getLocation();
        Block b = loc.getBlock();
        // Air at the squid's own block means it has left the water, which triggers the flood
        // attack.
        if(b.getType() == Material.AIR)
            attackFloodArea();

        return true;
    }

    /**
     * Rebuilds the four bands and empties _targetsAttack, which chooseTargets then fills again.
     */
    public void acquireTargets()
    {
        this._targetsHug.clear();
        this._targetsClose.clear();
        this._targetsNear.clear();
        this._targetsFar.clear();
        this._targetsAttack.clear();

        // Four overlapping queries; an entity found within 4 is also in the 8, 16 and 24 lists, so
        // the else-if chain below files it under the smallest.
        List<Entity> entsHug = this._squid.getNearbyEntities(_distHug, _distHug, _distHug);
        List<Entity> entsClose = this._squid.getNearbyEntities(_distClose, _distClose, _distClose);
        List<Entity> entsNear = this._squid.getNearbyEntities(_distNear, _distNear, _distNear);
        List<Entity> entsFar = this._squid.getNearbyEntities(_distFar, _distFar, _distFar);

        for(Entity ent : entsFar)
        {
            // Only the far query is iterated because it contains every entity of the smaller
            // boxes.
            if(ent == null || !(ent instanceof LivingEntity) || ent instanceof Squid || ent.isDead() )
                continue;

            if(entsHug.contains(ent))
            {
                this._targetsHug.add( (LivingEntity)ent );
            }
            else if(entsClose.contains(ent))
            {
                this._targetsClose.add( (LivingEntity)ent);
            }
            else if(entsNear.contains(ent))
            {
                this._targetsNear.add( (LivingEntity)ent );
            }
            else
            {
                this._targetsFar.add( (LivingEntity)ent );
            }

            // Player handling runs whatever band the player fell into, out to the 24-block box.
            if(ent instanceof Player)
            {
                Player p = (Player)ent;
                GameMode g = p.getGameMode();
                if(!g.equals(GameMode.CREATIVE))
                {
                    // The name is recorded only when _enableWarningMessage is true. With it false,
                    // the storm, thunder and sound repeat on every call for each non-creative
                    // player in range.
                    if(!_warnedPlayers.contains(p.getName()))
                    {
                        if (GlobalConfig._enableWarningMessage)
                        {
                            p.sendMessage(GlobalConfig.colorize(GlobalConfig._wrnmsg));
                            _warnedPlayers.add(p.getName());
                        }
                        if (GlobalConfig._rain)
                            _world.setStorm(true);
                        if (GlobalConfig._thunder)
                            _world.setThundering(true);
                        if(GlobalConfig._isSpoutEnabled)
                        {
                            // The cast assumes every player is a SpoutPlayer whenever Spout
                            // support is switched on.
                            SpoutPlayer sp = (SpoutPlayer)p;
                            SpoutManager.getSoundManager().playSoundEffect(sp, SoundEffect.CAVE_LARGE_FEAR, this.getLocation(), 24, 100);
                        }
                        if(!GlobalConfig._isSpoutEnabled)
                        {
                            p.playSound(getLocation(), Sound.AMBIENCE_CAVE, 24, 200);
                        }
                    }
                }
                // A separate 10% roll per player per call adds an ambient sound, creative players
                // included.
                int soundDice = _rand.nextInt(100);
                if(soundDice < 10 && GlobalConfig._isSpoutEnabled)
                {
                    SpoutPlayer sp = (SpoutPlayer)p;
                    SpoutManager.getSoundManager().playSoundEffect(sp, SoundEffect.CAVE_LARGE_FEAR, this.getLocation(), 24, 100);
                }
                if(soundDice < 10 && !GlobalConfig._isSpoutEnabled)
                {
                    p.playSound(getLocation(), Sound.AMBIENCE_CAVE, 24, 200);
                }
            }
        }

        // chooseTargets only runs when some band is non-empty; with all bands empty _targetsAttack
        // stays cleared.
        if( !this._targetsHug.isEmpty() || !this._targetsClose.isEmpty() || !this._targetsNear.isEmpty() || !this._targetsFar.isEmpty() )
                this.chooseTargets();

        // The check runs before the increment, so the first reset happens on call 2002 and the
        // next on call 4003.
        if(this._aicycles > 2000)
        {
            this._aicycles = 0;
            this._warnedPlayers.clear();
        }
        this._aicycles++;
    }

    private void chooseTargets()
    {
        int randomIndex;
        int chance;
        // Far-band entities are left out, so they are never attacked.
        List<LivingEntity> combinedOrdered = new ArrayList<LivingEntity>();

        // Combine the lists, closest targets first
        combinedOrdered.addAll(_targetsHug);
        combinedOrdered.addAll(_targetsClose);
        combinedOrdered.addAll(_targetsNear);

        if( combinedOrdered.size() > 0 )
        {
            // Each of the three picks either takes a random entry on a roll below 20 or falls back
            // to the entry at index i. With two candidates and no lucky rolls, picks 0 and 1 add
            // both, and pick 2 adds nothing since index 2 is past the end.
            for(int i = 0; i < _numToAttack; i++)
            {
                chance = _rand.nextInt(100);
                randomIndex = _rand.nextInt( combinedOrdered.size() );

                // The contains checks keep _targetsAttack free of duplicates, so a repeated random
                // pick is dropped and then falls to the index-i case.
                if(chance < 20 && !(_targetsAttack.contains( combinedOrdered.get(randomIndex) )) )
                {
                    _targetsAttack.add( combinedOrdered.get(randomIndex) );
                }
                else if(i < combinedOrdered.size() && !_targetsAttack.contains(combinedOrdered.get(i)) )
                    _targetsAttack.add( combinedOrdered.get(i) );
            }
        }
    }

    /**
     * Uses the band lists from the last acquireTargets, so a target's band is where it stood then,
     * not where it stands now.
     */
    public void attackTargets()
    {
        int dice;
        _instance.sendConsoleMessage("--------------------", true);
        for(LivingEntity target : _targetsAttack)
        {
            dice = _rand.nextInt(100);
            // A roll of 75 or more skips a live target, so each is attacked with 75% odds.
            if(target == null || target.isDead() || (dice >= 75))
            {
                _instance.sendConsoleMessage("Not Attacking Target: " + target, true);
                continue;
            }

            _instance.sendConsoleMessage("Attacking Target: " + target, true);
            if (_targetsHug.contains(target))
            {
                dice = _rand.nextInt(100);
                // Hug band: rolls 0-69 explode, 70-89 squirt ink, 90-99 toss.
                if(dice < 70)
                    attackGripExplosion(target);
                else if(dice < 90)
                    attackInkSquirt(target);
                else
                    attackToss();
            }
            else if(_targetsClose.contains(target))
            {
                dice = _rand.nextInt(100);
                // Close band: rolls 0-49 lash, 50-79 toss, 80-89 projectile, 90-99 ink.
                if(dice < 50)
                    attackTentacleLash();
                else if(dice < 80)
                    attackToss();
                else if(dice < 90)
                    attackProjectile(target);
                else
                    attackInkSquirt(target);
            }
            else if(_targetsNear.contains(target))
            {
                dice = _rand.nextInt(100);
                // Near band: rolls 0-39 projectile, 40-79 lash, 80-94 splash, 96-99 pull; only a
                // roll of exactly 95 reaches the toss.
                if(dice < 40)
                    attackProjectile(target);
                else if(dice < 80)
                    attackTentacleLash();
                else if(dice < 95)
                    attackSplash();
                else if(dice > 95)
                    pullPlayer(target);
                else
                    attackToss();
            }
        }
    }

    public void attackGripExplosion(LivingEntity ent)
    {
        if(GlobalConfig._enableex)
        {
            _instance.sendConsoleMessage("Grip Attack!", true);
            // The explosion is centred on the squid, not on the target, with power 5.
            _world.createExplosion(_squid.getLocation(), 5F);
            // The roar is only heard by the target itself and only when it is a player.
            if(GlobalConfig._isSpoutEnabled && ent instanceof Player)
            {
                SpoutPlayer sp = (SpoutPlayer)ent;
                SpoutManager.getSoundManager().playSoundEffect(sp, SoundEffect.CAVE_MONSTER_ROAR, this.getLocation(), 24, 200);
            }
            if(!GlobalConfig._isSpoutEnabled && ent instanceof Player)
            {
                Player player = (Player)ent;
                player.playSound(getLocation(), Sound.AMBIENCE_CAVE, 24, 200);
            }
        }
    }

    public void attackInkSquirt(LivingEntity ent)
    {
        if(GlobalConfig._enableink)
        {
            _instance.sendConsoleMessage("Ink Squirt Attack!", true);
            Location sloc = getLocation();
            Location eloc = ent.getLocation();
            // Traces blocks from the squid towards the target's block, using block-coordinate
            // differences as the direction, for at most 32 blocks.
            BlockIterator iter = new BlockIterator(getWorld(), sloc.toVector(), new Vector(eloc.getBlockX() - sloc.getBlockX(), eloc.getBlockY()
                    - sloc.getBlockY(), eloc.getBlockZ() - sloc.getBlockZ()), 0.0, 32);
            while(iter.hasNext())
            {
                Location loc = iter.next().getLocation();
                // The nine calls use SMOKE data values 0 to 8, which set the smoke direction, so
                // each block gets puffs in every direction.
                getWorld().playEffect(loc, Effect.SMOKE, 0);
                getWorld().playEffect(loc, Effect.SMOKE, 1);
                getWorld().playEffect(loc, Effect.SMOKE, 2);
                getWorld().playEffect(loc, Effect.SMOKE, 3);
                getWorld().playEffect(loc, Effect.SMOKE, 4);
                getWorld().playEffect(loc, Effect.SMOKE, 5);
                getWorld().playEffect(loc, Effect.SMOKE, 6);
                getWorld().playEffect(loc, Effect.SMOKE, 7);
                getWorld().playEffect(loc, Effect.SMOKE, 8);
            }
            // Blindness lasts 120 ticks, six seconds at 20 ticks a second, with amplifier 5, and
            // applies to any living target, not just players.
            ent.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 120, 5));
            if(ent instanceof Player)
            {
                Player player = (Player)ent;
                player.playSound(getLocation(), Sound.SLIME_ATTACK, 24, 200);
            }
        }
    }

    public void attackTentacleLash()
    {
        _instance.sendConsoleMessage("Tentacle Lash Attack!", true);
    }

    public void attackToss()
    {
        _instance.sendConsoleMessage("Toss Attack!", true);
    }

    public void attackProjectile(LivingEntity ent)
    {
        if(GlobalConfig._enableprojectile)
        {
            // Aim vector from the squid to the target, computed before either projectile is
            // launched.
            Vector direction = ent.getLocation().subtract(_squid.getLocation()).toVector();
            Fireball fireball = _squid.launchProjectile(Fireball.class);
            // An arrow is launched only to borrow its velocity for the fireball
            Projectile proj = _squid.launchProjectile(Arrow.class);
            fireball.setVelocity(proj.getVelocity());
            proj.remove();
            // The fireball then gets the aimed direction, so velocity comes from the arrow and
            // heading from the target.
            fireball.setDirection(direction);
            fireball.setShooter(_squid);
            _instance.sendConsoleMessage("Projectile Attack!", true);
            // Every projectile attack also tries a pull, which only acts on players 10 or more
            // blocks away.
            this.pullPlayer(ent);
        }
    }

    public void attackSplash()
    {
        _instance.sendConsoleMessage("Splash Attack!", true);
    }

    /**
     * Swaps the squid's block for water and writes the old material back after _waterremove
     * seconds. For example, 3 gives 60 ticks. A value of 0 disables it. The restore writes
     * oldType whatever the block holds by then.
     */
    public void attackFloodArea()
    {
        if(GlobalConfig._waterremove != 0)
        {
            _instance.sendConsoleMessage("Flood Area Attack!", true);
            // The block is captured once, so the restore task writes to this same block even after
            // the squid has moved.
            final Block b = this.getLocation().getBlock();
            final Material oldType = b.getType();
            b.setType(Material.WATER);
            Bukkit.getScheduler().runTaskLater(_instance, new Runnable() 
            {
                public void run() 
                    {
                    b.setType(oldType);
                    }
            }, 20 * GlobalConfig._waterremove);
        }
    }

    /**
     * Acts only on players at least 10 blocks from the squid. The velocity is the vector from the
     * squid to the player, scaled by the full matching armor set: gold 0.5, leather 0.75,
     * chainmail 0.25, iron 0.1. For a player 12 blocks away in full gold, the speed is 6.
     */
    public void pullPlayer(LivingEntity ent)
    {
        if(GlobalConfig._enablepull)
        {
            Location sloc = getLocation();
            Location eloc = ent.getLocation();
            if(ent instanceof Player)
            {
                Player p = (Player)ent;
                if(eloc.distance(sloc) >= 10.0)
                {
	                PlayerInventory pInv = p.getInventory();
	                // With null armor contents the player gets the unscaled vector; the set checks
	                // below can then overwrite it.
	                if(pInv.getArmorContents() == null)
	                {
		                Vector direction = ent.getLocation().subtract(sloc).toVector();
		                p.setVelocity(direction);
	                }
	                // A full diamond set ends the method without any pull.
	                if(pInv.getHelmet().getType().equals(Material.DIAMOND_HELMET))
	                {
		                if(pInv.getChestplate().getType().equals(Material.DIAMOND_CHESTPLATE))
			                if(pInv.getLeggings().getType().equals(Material.DIAMOND_LEGGINGS))
				                if(pInv.getBoots().getType().equals(Material.DIAMOND_BOOTS))
					                return;
	                }
	                if(pInv.getHelmet().getType().equals(Material.GOLD_HELMET))
	                {
		                if(pInv.getChestplate().getType().equals(Material.GOLD_CHESTPLATE))
			                if(pInv.getLeggings().getType().equals(Material.GOLD_LEGGINGS))
				                if(pInv.getBoots().getType().equals(Material.GOLD_BOOTS))
				                { 
					                Vector direction = ent.getLocation().subtract(sloc).toVector();
					                direction.multiply(0.5);
					                p.setVelocity(direction);
				                }
	                }
	                if(pInv.getHelmet().getType().equals(Material.LEATHER_HELMET))
	                {
		                if(pInv.getChestplate().getType().equals(Material.LEATHER_CHESTPLATE))
			                if(pInv.getLeggings().getType().equals(Material.LEATHER_LEGGINGS))
				                if(pInv.getBoots().getType().equals(Material.LEATHER_BOOTS))
				                {       
					                Vector direction = ent.getLocation().subtract(sloc).toVector();
					                direction.multiply(0.75);
					                p.setVelocity(direction);
				                }
	                }
	                if(pInv.getHelmet().getType().equals(Material.CHAINMAIL_HELMET))
	                {       
		                if(pInv.getChestplate().getType().equals(Material.CHAINMAIL_CHESTPLATE))
			                if(pInv.getLeggings().getType().equals(Material.CHAINMAIL_LEGGINGS))
				                if(pInv.getBoots().getType().equals(Material.CHAINMAIL_BOOTS))
				                {
					                Vector direction = ent.getLocation().subtract(sloc).toVector();
					                direction.multiply(0.25);
					                p.setVelocity(direction);
				                }
	                }
	                if(pInv.getHelmet().getType().equals(Material.IRON_HELMET))
	                {       
		                if(pInv.getChestplate().getType().equals(Material.IRON_CHESTPLATE))
			                if(pInv.getLeggings().getType().equals(Material.IRON_LEGGINGS))
				                if(pInv.getBoots().getType().equals(Material.IRON_BOOTS))
				                {
						                Vector direction = ent.getLocation().subtract(sloc).toVector();
						                // For a player 12 blocks away in full iron, the speed is
						                // 1.2.
						                direction.multiply(0.1);
						                p.setVelocity(direction);
				                }
	                }
                }
            }
        }
    }

    public void takeDamage(double damage)
    {
        // A hit that would reach zero or below kills the entity through setHealth(0) and leaves
        // _health at its last value. With _health 50, a hit of 50 kills, while a hit of 20 leaves
        // 30.
        if(this._health - damage <= 0)
            this._squid.setHealth(0);
        else
        {
            this._health -= damage;
            // Play the hurt effect, then restore the squid's own health; the real health is tracked in _health
            this._squid.damage(1);
            this._squid.setHealth(this._maxHealth);
        }
    }

    public void onDeath()
    {
    }

    public boolean isDead()
    {
        return this._squid.isDead();
    }

    public boolean inRange(Entity ent)
    {
        // True only for entities the last acquireTargets filed in the far band; entities in the
        // three inner bands give false.
        return this._targetsFar.contains(ent);
    }

    public LivingEntity getEntity()
    {
        return this._squid;
    }

    public int getEntityId()
    {
        // Id stored in the constructor rather than read from the entity on each call.
        return this._squidID;
    }

    public double getHealth()
    {
        return this._health;
    }

    public double getMaxHealth()
    {
        return this._maxHealth;
    }

    public Location getLocation()
    {
        return this._squid.getLocation();
    }

    public World getWorld()
    {
        return this._squid.getWorld();
    }

    public int getBlockX()
    {
        return this._squid.getLocation().getBlockX();
    }

    public int getBlockY()
    {
        return this._squid.getLocation().getBlockY();
    }

    public int getBlockZ()
    {
        return this._squid.getLocation().getBlockZ();
    }

    public short getTypeID()
    {
        return this._squid.getType().getTypeId();
    }
}
