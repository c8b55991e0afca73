/*
 * Checks the config rules and the damage rules one part at a time, each test restarting the server
 * with its own config.yml. The results are read from printed world and player lines and from the
 * Kraken list.
 */
package midano.unleashthekraken.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.Test;

import midano.unleashthekraken.UnleashTheKraken;
import midano.unleashthekraken.events.KrakenDamageEvent;

/**
 * The rules that the jobs rest on, grouped by part.
 */
public class RulesTest extends StandInServerTest {
	@Test
	public void spawnChanceMaxKrakensAndShowKrakenName() throws Exception {
		start("SpawnChance: 0\n");
		run("spawn 0 60 0");
		// With a SpawnChance of 0, a natural squid spawn stays a squid.
		assertTrue(krakens().isEmpty());
		start("SpawnChance: 100\nMaxKrakens: 1\nShowKrakenName: false\n");
		run("spawn 0 60 0", "spawn 5 60 0");
		// With MaxKrakens at 1, the squid spawned at 5,60,0 is not turned into a Kraken.
		assertEquals(1, krakens().size());
		assertNull(entity(1).getCustomName());
		start("SpawnChance: 0\nShowKrakenName: false\n");
		run("join Steve 0 60 0", "as Steve kraken");
		// Steve is entity 1, so the Kraken made by the command is entity 2, and it is also left
		// unnamed.
		assertNull(entity(2).getCustomName());
	}

	@Test
	public void damageByCause() throws Exception {
		start("SpawnChance: 100\n");
		run("spawn 0 60 0");
		// Block explosions are cancelled outright.
		assertTrue(run("damage 1 BLOCK_EXPLOSION 50").contains("damage cancelled"));
		assertTrue(run("damage 1 FIRE 30").contains("[world] block 0,60,0 set to WATER"));
		run("damage 1 LIGHTNING 10");
		// FIRE's 30 and LIGHTNING's 10 both count: 100 − 30 − 10 = 60.
		assertEquals(60, krakens().get(0).getHealth(), 0);
		// An amount of 0 is enough for LAVA to set off the power 5.0 explosion and the water.
		String printed = run("damage 1 LAVA 0");
		assertTrue(printed.contains("[world] explosion at 0,60,0 power 5.0"));
		assertTrue(printed.contains("set to WATER"));
		assertTrue(run("damage 1 SUFFOCATION 0").contains("[world] explosion at 0,60,0 power 5.0"));
		// 60 more takes the health from 60 to 0, so the squid dies.
		printed = run("damage 1 ENTITY_ATTACK 60");
		assertTrue(entity(1).isDead());
		// No Rewards are set, so the default drops, 1 of item 264 and 2 of item 12, are checked
		// for.
		assertTrue(printed.contains("drop 1 of item 264") && printed.contains("drop 2 of item 12"));
	}

	@Test
	public void damageEventListenerCancelsOrChangesDamage() throws Exception {
		start("SpawnChance: 100\n");
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onDamage(KrakenDamageEvent e) {
				e.setCancelled(e.getDamage() == 13);
				e.setDamage(e.getDamage() / 2);
			}
		}, UnleashTheKraken._instance);
		run("spawn 0 60 0", "damage 1 ENTITY_ATTACK 13", "damage 1 ENTITY_ATTACK 10");
		// The 13 is cancelled even though setDamage runs after setCancelled, and the 10 is halved
		// to 5: 100 − 5 = 95.
		assertEquals(95, krakens().get(0).getHealth(), 0);
	}

	@Test
	public void projectilesDeflectedFromShootersOutOfRange() throws Exception {
		start("SpawnChance: 100\nArrowDeflectChance: 0\n");
		// The squid is 1, Steve at 6 blocks is 2 and Alex at 20 is 3; the 40 ticks let the AI run
		// first.
		run("spawn 0 60 0", "join Steve 6 60 0", "join Alex 20 60 0", "tick 40");
		assertTrue(run("damage 1 PROJECTILE 10 Steve").contains("[Steve] \u00a7eThe Kraken spots the arrow and deflects it!"));
		assertFalse(run("damage 1 PROJECTILE 10 Alex").contains("deflects"));
		// Only one of the two arrows did damage: 100 − 10 = 90.
		assertEquals(90, krakens().get(0).getHealth(), 0);
	}

	@Test
	public void floodOutOfWaterIsPutBackAndZeroTurnsItOff() throws Exception {
		start("SpawnChance: 100\nAttack:\n  RemoveWaterFloodTime: 1\n");
		// At y 70 the block is air, since water only lies below 63.
		run("spawn 0 70 0", "tick 40");
		assertEquals(Material.WATER, server.getWorld().getBlockAt(0, 70, 0).getType());
		run("tick 20");
		// The flood time is 1 second, so 20 ticks later the water is gone again.
		assertEquals(Material.AIR, server.getWorld().getBlockAt(0, 70, 0).getType());
		start("SpawnChance: 100\nAttack:\n  RemoveWaterFloodTime: 0\n");
		run("spawn 0 70 0", "tick 40");
		assertEquals(Material.AIR, server.getWorld().getBlockAt(0, 70, 0).getType());
	}

	@Test
	public void warningOnlyToNonCreativePlayersAndRain() throws Exception {
		start("SpawnChance: 100\nRainIfKrakenIsNear: true\n");
		// Alex joins in creative mode, 6 blocks away like Steve.
		String printed = run("spawn 0 60 0", "join Steve 6 60 0", "join Alex 0 60 6 creative", "tick 80");
		assertTrue(printed.contains("[Steve] \u00a74You sense... terrible danger."));
		assertFalse(printed.contains("[Alex] \u00a74You sense"));
		assertTrue(printed.contains("[world] rain true"));
	}

	@Test
	public void deadKrakenLeavesListOnDeathOrRefresh() throws Exception {
		start("SpawnChance: 100\nRewards: []\n");
		run("spawn 0 60 0", "kill 1");
		// With no rewards, the Kraken leaves the list as soon as it dies.
		assertTrue(krakens().isEmpty());
		start("SpawnChance: 100\nRewards: ['264']\n");
		run("spawn 0 60 0", "kill 1");
		// With one reward, the dead Kraken stays listed until the list refresh runs within the
		// next 10 ticks.
		assertEquals(1, krakens().size());
		run("tick 10");
		assertTrue(krakens().isEmpty());
	}
}
