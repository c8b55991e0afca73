/*
 * Handles the Kraken commands: a player gets a Kraken created at their own location through the
 * plug-in's KrakenManager, and console senders are refused. Success is judged by whether the
 * manager's list grew.
 */
package midano.unleashthekraken.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import midano.unleashthekraken.KrakenManager;
import midano.unleashthekraken.UnleashTheKraken;

/**
 * Executor of /kraken, /k and /utk: unleashes a Kraken where the player stands.
 */
public class KrakenCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.YELLOW + "Only a player can unleash the Kraken.");
			// Returning true keeps Bukkit from also sending the command's usage text.
			return true;
		}
		Player p = (Player) sender;
		KrakenManager krakenManager = UnleashTheKraken._instance.getKrakenManager();
		int size = krakenManager.getKrakens().size();
		krakenManager.createKraken(p.getWorld(), p.getLocation());
		if (krakenManager.getKrakens().size() > size) {
			p.sendMessage(ChatColor.YELLOW + "The Kraken has been unleashed!");
		} else {
			p.sendMessage(ChatColor.YELLOW + "No more Krakens can be unleashed: MaxKrakens is reached.");
		}
		return true;
	}
}
