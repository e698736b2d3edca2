// Stand-in for Bukkit's Command: a command that the server runs for a sender.
package org.bukkit.command;

public abstract class Command {
	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
