/*
 * Turns some squids into krakens and handles their damage and death. On spawn, a random roll
 * decides whether a squid is handed to the kraken manager and given the configured health and
 * name. Damage to a tracked squid is adjusted by its cause and can trigger kraken counter-attacks
 * or arrow deflection. It is then offered to other plugins as a cancellable KrakenDamageEvent and
 * applied through the kraken's own health. On death, the configured rewards drop at the kraken's
 * location and the manager drops the kraken.
 */
package midano.unleashthekraken.listeners;

import java.util.Random;

import me.sablednah.MobHealth.API.MobHealthAPI;
import me.sablednah.MobHealth.MobHealth;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Squid;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

import midano.unleashthekraken.Kraken;
import midano.unleashthekraken.KrakenManager;
import midano.unleashthekraken.UnleashTheKraken;
import midano.unleashthekraken.config.GlobalConfig;
import midano.unleashthekraken.events.KrakenDamageEvent;

public class EntityListener implements Listener {
	UnleashTheKraken _instance;
	private KrakenManager _krakenManager;
	Kraken k;
	
	/**
	 * Registers itself first, so UnleashTheKraken._instance and its kraken manager must already
	 * exist. The manager reference is captured once, here.
	 */
	public EntityListener() {
		Bukkit.getServer().getPluginManager().registerEvents(this, UnleashTheKraken._instance);
		_instance = UnleashTheKraken._instance;
		_krakenManager = _instance.getKrakenManager();
	}
	
	@EventHandler
	public void onSquidDamage(EntityDamageEvent e) {
		if (e.getEntity() instanceof Squid) {
			// Squids the manager does not track come back as null and are left entirely to vanilla
			// handling.
			Kraken k = _krakenManager.getKraken(e.getEntity());
			if (k != null) {
				double damage = e.getDamage();
				Entity damager = null;
				
				if (GlobalConfig.checkForMBH() && GlobalConfig._enablemobhealthshow){
					MobHealth pMobHealth = (MobHealth) Bukkit.getPluginManager().getPlugin("MobHealth");
					MobHealthAPI mobHealthAPI = pMobHealth.getAPI(pMobHealth);
					mobHealthAPI.showBar(k.getEntity());
					mobHealthAPI.getMobHealth(k.getEntity());
				}
				if (e instanceof EntityDamageByEntityEvent) {
					damager = ((EntityDamageByEntityEvent) e).getDamager();
					
					if (damager instanceof Player) {
						if (GlobalConfig.checkForMBH() && GlobalConfig._enablemobhealthshow){
							MobHealth pMobHealth = (MobHealth) Bukkit.getPluginManager().getPlugin("MobHealth");
							MobHealthAPI mobHealthAPI = pMobHealth.getAPI(pMobHealth);
							mobHealthAPI.getMobHealth(k.getEntity());
						}
					}
					// Projectile damage is credited to the shooter. The self-hit test, the range
					// check and the KrakenDamageEvent therefore all see the shooter, not the
					// arrow.
					if (damager instanceof Projectile) {
						damager = ((Projectile) damager).getShooter();
					}
				}
				
				//Hard to damage...
				if (e.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION) {
					e.setCancelled(true);
				} else if (e.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION || e.getCause() == EntityDamageEvent.DamageCause.CONTACT) {
						k.attackGripExplosion(k.getEntity());
						if (GlobalConfig.checkForMBH() && GlobalConfig._enablemobhealthshow){
							MobHealth pMobHealth = (MobHealth) Bukkit.getPluginManager().getPlugin("MobHealth");
							MobHealthAPI mobHealthAPI = pMobHealth.getAPI(pMobHealth);
							mobHealthAPI.getMobHealth(k.getEntity());
						}
				} else if (e.getCause() == EntityDamageEvent.DamageCause.FIRE || e.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK) {
						k.attackFloodArea();
							// Fire damage is cut to a third, so 6.0 becomes 2.0.
							damage = damage / 3;
						if (GlobalConfig.checkForMBH() && GlobalConfig._enablemobhealthshow){
							MobHealth pMobHealth = (MobHealth) Bukkit.getPluginManager().getPlugin("MobHealth");
							MobHealthAPI mobHealthAPI = pMobHealth.getAPI(pMobHealth);
							mobHealthAPI.getMobHealth(k.getEntity());
						}
				} else if (e.getCause() == EntityDamageEvent.DamageCause.LAVA || e.getCause() == EntityDamageEvent.DamageCause.FALL) {
						k.attackGripExplosion(k.getEntity());
						k.attackFloodArea();
						if (GlobalConfig.checkForMBH() && GlobalConfig._enablemobhealthshow){
							MobHealth pMobHealth = (MobHealth) Bukkit.getPluginManager().getPlugin("MobHealth");
							MobHealthAPI mobHealthAPI = pMobHealth.getAPI(pMobHealth);
							mobHealthAPI.getMobHealth(k.getEntity());
						}
				} else if (e.getCause() == EntityDamageEvent.DamageCause.LIGHTNING) {
						// Lightning damage is tripled, so 5.0 becomes 15.0.
						damage = damage * 3;
						if (GlobalConfig.checkForMBH() && GlobalConfig._enablemobhealthshow){
							MobHealth pMobHealth = (MobHealth) Bukkit.getPluginManager().getPlugin("MobHealth");
							MobHealthAPI mobHealthAPI = pMobHealth.getAPI(pMobHealth);
							mobHealthAPI.getMobHealth(k.getEntity());
						}
				//Projectiles may be deflected
				} else if (e.getCause() == EntityDamageEvent.DamageCause.PROJECTILE && damager != null) {
						// A kraken hit by its own projectile takes no damage. The early return
						// skips the zeroing at the end, but the event is already cancelled.
						if (damager.equals(k.getEntity())) {
							e.setCancelled(true);
							return;
						}
						Random rand = new Random();
						
						// nextInt(100) yields 0–99. With ArrowDeflectChance at 20, rolls 0–19
						// deflect, which is a 20% chance. A shooter out of range is deflected
						// whatever the roll.
						int deflectDice = rand.nextInt(100);
						
						if (!k.inRange(damager) || deflectDice < GlobalConfig._arrowchance) {
							e.setCancelled(true);
							if (damager instanceof Player) {
								((Player)damager).sendMessage(ChatColor.YELLOW + "The Kraken spots the arrow and deflects it!");
							}
						}
						
						if (GlobalConfig.checkForMBH() && GlobalConfig._enablemobhealthshow){
							MobHealth pMobHealth = (MobHealth) Bukkit.getPluginManager().getPlugin("MobHealth");
							MobHealthAPI mobHealthAPI = pMobHealth.getAPI(pMobHealth);
							mobHealthAPI.getMobHealth(k.getEntity());
						}
				}
				
				// Only uncancelled damage goes on. Other plugins may change or cancel it through
				// KrakenDamageEvent, and takeDamage receives the possibly changed amount.
				if (!e.isCancelled()) {
					KrakenDamageEvent krakenDamageEvent = new KrakenDamageEvent(k, damager, damage);
					Bukkit.getServer().getPluginManager().callEvent(krakenDamageEvent);

					double newDamage = krakenDamageEvent.getDamage();

					if (!krakenDamageEvent.isCancelled()) {
						k.takeDamage(newDamage);
					}
						if (GlobalConfig.checkForMBH() && GlobalConfig._enablemobhealthshow){
						MobHealth pMobHealth = (MobHealth) Bukkit.getPluginManager().getPlugin("MobHealth");
						MobHealthAPI mobHealthAPI = pMobHealth.getAPI(pMobHealth);
						mobHealthAPI.getMobHealth(k.getEntity());
					}
				}
				
				//The Kraken tracks its own health, so vanilla damage is suppressed
				e.setDamage(0.0);
			}
		}
	}
	
	@EventHandler
	public void onSquidSpawn(CreatureSpawnEvent e) {
		Entity ent = e.getEntity();
		
		if (ent instanceof Squid) {
			
			Random rand = new Random();
			
			// The roll of 0–99 is checked against SpawnChance. With 25, rolls 0–24 create a
			// kraken, one squid in four on average. A chance of 0 creates none, and 100 or more
			// makes every squid a kraken.
			int spawnDice = rand.nextInt(100);
			
			if (spawnDice < GlobalConfig._chance) {
				_krakenManager.createKraken((Squid) ent);
				// The maximum is set before the health because Bukkit rejects health above the
				// current maximum.
				e.getEntity().setMaxHealth(GlobalConfig._maxHealth);
				e.getEntity().setHealth(GlobalConfig._maxHealth);
				if(GlobalConfig._showname) {
				e.getEntity().setCustomName(colorize(GlobalConfig._name));
				e.getEntity().setCustomNameVisible(true);
				}
			}
		}
	}
	
	@EventHandler
	public void onSquidDeath(EntityDeathEvent e) {
		if (e.getEntity() instanceof Squid) {
			UnleashTheKraken._instance.sendConsoleMessage("Squid has died!", true);
			Kraken k = _krakenManager.getKraken(e.getEntity());
			
			if (k != null) {
					// Each entry is split on ':' into item id and amount, so "12:2" becomes a
					// stack with id 12 and amount 2. An entry without a colon, or with non-numeric
					// parts, throws. That ends the loop before killKraken runs.
					for(String reward : _instance.rewards){
	                        String[] split = reward.split(":"); 
	                        
	                        int itemId = Integer.parseInt(split[0]);
	                        int amount = Integer.parseInt(split[1]);
	                        
	                        ItemStack i = new ItemStack(itemId, amount, (short) 0);
	                        
	                        // The drops are cleared on every pass, so only reward items fall. With
	                        // an empty reward list, the vanilla drops stay.
	                        e.getDrops().clear();
	                        e.getEntity().getWorld().dropItemNaturally(k.getLocation(), i);
	                        
	                        UnleashTheKraken._instance.sendConsoleMessage("Twas a Kraken", true);
	                }	
					// Runs after the rewards and removes the kraken from the manager.
					_krakenManager.killKraken(k);
			}
		}
	}
		
	
	private String colorize(String s) {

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
