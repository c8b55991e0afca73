/*
 * Runs the plug-in inside the console-driven server, with one test per job. Each test writes a
 * config.yml, drives the world with lines such as join, spawn, damage and tick, and then checks
 * what was printed and what the plug-in's API lists. Entity ids start at 1 for each started server
 * and go up in the order of join and spawn lines, which is how the tests name entities.
 */
package midano.unleashthekraken.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import midano.unleashthekraken.API;
import midano.unleashthekraken.Kraken;
import midano.unleashthekraken.UnleashTheKraken;
import midano.unleashthekraken.events.KrakenSpawnEvent;

/**
 * One test for each job in the job list, in its order.
 */
public class JobsTest extends StandInServerTest {
	@Test
	public void enableWritesDefaultsKeepsValuesAndDisableStopsTasks() throws Exception {
		// Debug mode is on so that the AI's "Target:" lines are printed and can be checked below.
		assertTrue(start("SpawnChance: 7\nisDebugMode: true\n").contains("UNNNLEEASSSSH THE KRRAAAAAAAKKKKKEEEEN!"));
		String yml = config("plugins/UnleashTheKraken/config.yml");
		assertTrue(yml.contains("SpawnChance: 7\n"));
		// MaxKrakens and the nested Attack block were not in the given config, so finding them
		// shows that defaults were added next to the kept SpawnChance of 7.
		assertTrue(yml.contains("MaxKrakens: 50\n"));
		assertTrue(yml.contains("Attack:\n  RemoveWaterFloodTime: 5\n"));
		run("join Steve 6 60 0", "as Steve kraken");
		assertTrue(run("tick 40").contains("Target: Steve"));
		server.stop();
		// Stopping the server disables the plug-in, so over the next 80 ticks the AI task must not
		// pick a target any more.
		assertFalse(run("tick 80").contains("Target: Steve"));
	}

	@Test
	public void squidSpawnBecomesKraken() throws Exception {
		// A SpawnChance of 100 makes every squid spawn a Kraken.
		start("SpawnChance: 100\nisDebugMode: true\n");
		final List<Kraken> heard = new ArrayList<Kraken>();
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onSpawn(KrakenSpawnEvent e) {
				heard.add(e.getBoss());
			}
		}, UnleashTheKraken._instance);
		String printed = run("spawn 0 60 0", "list");
		assertTrue(printed.contains("A Kraken has been unleashed at X: 0, Y: 60, Z: 0 on World: world!"));
		assertTrue(printed.contains("1 SQUID \u00a74Kraken 100.0/100.0 at 0,60,0"));
		// The listener must have heard each Kraken exactly once, in the same order as the
		// manager's list.
		assertEquals(krakens(), heard);
	}

	@Test
	public void commandUnleashesForPlayersUpToMaxAndRefusesConsole() throws Exception {
		// A SpawnChance of 0 stops squid spawns from becoming Krakens, but the command still
		// creates them.
		start("SpawnChance: 0\nMaxKrakens: 2\n");
		run("join Steve 5 60 7");
		assertTrue(run("as Steve kraken").contains("[Steve] \u00a7eThe Kraken has been unleashed!"));
		// The /k alias makes the second Kraken, which reaches MaxKrakens 2, so /utk is refused.
		run("as Steve k");
		assertTrue(run("as Steve utk").contains("MaxKrakens is reached"));
		assertEquals(2, krakens().size());
		// The second Kraken stands at Steve's join point, 5,60,7.
		assertEquals("5,60,7", krakens().get(1).getLocation().toString());
		assertTrue(run("kraken").contains("Only a player can unleash the Kraken."));
		// With a SpawnChance of 100, a command still adds one Kraken and not two.
		start("SpawnChance: 100\n");
		run("join Steve 0 60 0", "as Steve kraken");
		assertEquals(1, krakens().size());
	}

	@Test
	public void krakenKeepsItsOwnHealth() throws Exception {
		start("SpawnChance: 100\n");
		// Steve is entity 1 and the squid is entity 2, which takes 30 from Steve.
		run("join Steve 5 60 0", "spawn 0 60 0", "damage 2 ENTITY_ATTACK 30 Steve");
		assertEquals(70, krakens().get(0).getHealth(), 0);
		// Only the Kraken's health drops, 100 − 30 = 70; the squid entity keeps its 100.
		assertEquals(100, ((LivingEntity) entity(2)).getHealth(), 0);
	}

	@Test
	public void deadKrakenDropsRewardsInsteadOfSquidDrops() throws Exception {
		start("SpawnChance: 100\nisDebugMode: true\nRewards: ['264:3', '12:2']\n");
		run("spawn 0 60 0");
		String printed = run("kill 1");
		assertTrue(printed.contains("[world] drop 3 of item 264 at 0,60,0"));
		assertTrue(printed.contains("[world] drop 2 of item 12 at 0,60,0"));
		assertFalse(printed.contains("item 351"));
		// Splitting with limit −1 gives one more part than there are matches, so this counts the
		// death lines and requires exactly one.
		assertEquals(1, printed.split("slain or despawned", -1).length - 1);
		assertTrue(krakens().isEmpty());
	}

	@Test
	public void aiWarnsOnceAndPicksTarget() throws Exception {
		start("SpawnChance: 100\nisDebugMode: true\n");
		// The squid is entity 1, Steve is 2 and Alex is 3.
		run("spawn 0 60 0", "join Steve 6 60 0", "join Alex 12 60 0");
		// Alex wears a full gold set, so a pull moves him at half the distance.
		ItemStack[] armor = ((Player) entity(3)).getInventory().getArmorContents();
		// For i from 0 to 3 the ids run 317 to 314, gold boots down to the helmet, matching the
		// armour slot order.
		for (int i = 0; i < 4; i++)
			armor[i] = new ItemStack(317 - i, 1, (short) 0);
		String printed = run("tick 1200");
		// Over 60 seconds Steve must get the warning only once.
		assertEquals(1, printed.split("\\[Steve\\] \u00a74You sense\\.\\.\\. terrible danger\\.", -1).length - 1);
		assertTrue(printed.contains("Target: Steve"));
		assertTrue(printed.contains("[Alex] velocity 6.0,0.0,0.0"));
		// Entity 2 is Steve, so once he is removed he must not be targeted again.
		run("despawn 2");
		assertFalse(run("tick 200").contains("Target: Steve"));
	}

	@Test
	public void despawnedKrakenLeavesList() throws Exception {
		start("SpawnChance: 100\nisDebugMode: true\n");
		run("spawn 0 60 0", "tick 40", "despawn 1");
		// Within the next 40 ticks, the list refresh notices that the despawned Kraken is gone.
		assertTrue(run("tick 40").contains("A Kraken has been slain or despawned"));
		assertTrue(krakens().isEmpty());
	}

	@Test
	public void spoutPlaysCaveSound() throws Exception {
		// Naming Spout makes joined players SpoutPlayers.
		start("SpawnChance: 100\n", "Spout");
		run("spawn 0 60 0", "join Steve 6 60 0");
		assertTrue(run("tick 40").contains("[Spout] Steve hears CAVE_LARGE_FEAR"));
	}

	@Test
	public void mobHealthShowsBar() throws Exception {
		start("SpawnChance: 100\nShowMobHealth: true\n", "MobHealth");
		run("spawn 0 60 0");
		// After 5 fall damage, the bar still reads 100.0 of 100.0.
		assertTrue(run("damage 1 FALL 5").contains("[MobHealth] SQUID#1 100.0/100.0"));
	}

	@Test
	public void apiAnswersForKrakenLookedUp() throws Exception {
		start("SpawnChance: 100\n");
		// The damage has no player, so it goes to the second Kraken, entity 2.
		run("spawn 0 60 0", "spawn 0 60 9", "damage 2 ENTITY_ATTACK 30");
		API api = new API();
		assertEquals(2, api.getKrakens().size());
		assertSame(krakens().get(1), api.getKraken(entity(2)));
		// getHealth answers for the Kraken last looked up, 100 − 30 = 70.
		assertEquals(70, api.getHealth(), 0);
		api.clearKraken();
		assertTrue(api.getKrakens().isEmpty());
	}

	@Test
	public void debugLinesOnlyInDebugMode() throws Exception {
		start("SpawnChance: 100\n");
		// Without isDebugMode, the spawn position line is not printed.
		assertFalse(run("spawn 0 60 0").contains("unleashed at"));
	}
}
