// Stand-in for Bukkit's console sender: its messages print on the console.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) {
		Bukkit.getServer().log(message);
	}
}
