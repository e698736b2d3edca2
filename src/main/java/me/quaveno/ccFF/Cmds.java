/*
 * Handles the ff command, which manages named rides for player senders and for the console. A
 * player needs the ff permission for each subcommand. Replies to a player come from config
 * messages, with placeholders filled in and & turned into § formatting codes. Other senders get
 * the same messages with formatting stripped, printed to standard output. Each subcommand first
 * looks the ride name up through RideManager, then reads RideSpawn's spawned map, before it
 * changes state in Ride, RideBeugels or RideDespawn. A ride must be created and spawned before
 * lock, unlock, start or despawn act on it, while remove needs only that the ride exists.
 */
package me.quaveno.ccFF;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Each subcommand has its own independent if block rather than an else-if chain. Since args[0]
 * equals at most one subcommand word, at most one block does anything on a given call.
 */
public class Cmds implements CommandExecutor{

	/**
	 * Starts with § codes already, so replacing & later in each message leaves it unchanged. It
	 * contains no $ or backslash, which keeps it valid as a replaceAll replacement string.
	 */
	private String prefix = ChatColor.DARK_GRAY+"["+ChatColor.GOLD+"FreeFall"+ChatColor.DARK_GRAY+"]"+ChatColor.WHITE;
	/**
	 * Resolved once, when Cmds is constructed, so Main must already be loaded by then.
	 */
	private Main plugin2 = Main.getPlugin(Main.class);
	/**
	 * The file is read once, at construction, so this copy of rides.yml does not reflect later
	 * changes to the file.
	 */
	File file = new File(plugin2.getDataFolder(), "rides.yml");
	FileConfiguration fileconfig = YamlConfiguration.loadConfiguration(file);
	
	/**
	 * Both branches below handle the same subcommands. The player branch adds permission checks
	 * and chat messages, and the console branch prints plain text instead.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
	if (sender instanceof Player){
		Player player = (Player) sender;
		// The label is checked as well as the command, so only the ff label reaches the
		// subcommands.
		if (commandLabel.equalsIgnoreCase("ff")){
			// Any first word outside the eight subcommands shows help, the same result as giving
			// no arguments at all.
			if (args.length >= 1 && !args[0].equalsIgnoreCase("lock") && !args[0].equalsIgnoreCase("unlock") && !args[0].equalsIgnoreCase("create") && !args[0].equalsIgnoreCase("remove") 
					&& !args[0].equalsIgnoreCase("spawn") && !args[0].equalsIgnoreCase("despawn") && !args[0].equalsIgnoreCase("start") && !args[0].equalsIgnoreCase("info")){
				if (player.hasPermission("ff")){
					
					player.sendMessage(ChatColor.DARK_GRAY+"=-=-=-=-="+ChatColor.GOLD+"FreeFall Help"+ChatColor.DARK_GRAY+"=-=-=-=-=");
					player.sendMessage(ChatColor.GREEN+"/ff create <name>");
					player.sendMessage(ChatColor.GREEN+"/ff spawn <name>");
					player.sendMessage(ChatColor.GREEN+"/ff lock <name>");
					player.sendMessage(ChatColor.GREEN+"/ff start <name>");
					player.sendMessage(ChatColor.GREEN+"/ff unlock <name>");
					player.sendMessage(ChatColor.GREEN+"/ff despawn <name>");
					player.sendMessage(ChatColor.GREEN+"/ff remove <name>");
					player.sendMessage(ChatColor.GREEN+"/ff info");
				}else{
					// Every message key read from config must exist, because getString's result is
					// used directly. For example, a message "%prefix% &cNo permission" becomes the
					// gold-and-grey prefix followed by §c, which makes the rest of the message
					// red.
					player.sendMessage(plugin2.getConfig().getString("No_Permission").replaceAll("%prefix%", prefix).replaceAll("&", "§"));
				}
					
			}
			if (args.length == 0){
				if (player.hasPermission("ff")){
					
					player.sendMessage(ChatColor.DARK_GRAY+"=-=-=-=-="+ChatColor.GOLD+"FreeFall Help"+ChatColor.DARK_GRAY+"=-=-=-=-=");
					player.sendMessage(ChatColor.GREEN+"/ff create <name>");
					player.sendMessage(ChatColor.GREEN+"/ff spawn <name>");
					player.sendMessage(ChatColor.GREEN+"/ff lock <name>");
					player.sendMessage(ChatColor.GREEN+"/ff start <name>");
					player.sendMessage(ChatColor.GREEN+"/ff unlock <name>");
					player.sendMessage(ChatColor.GREEN+"/ff despawn <name>");
					player.sendMessage(ChatColor.GREEN+"/ff remove <name>");
					player.sendMessage(ChatColor.GREEN+"/ff info");
				}else{
					player.sendMessage(plugin2.getConfig().getString("No_Permission").replaceAll("%prefix%", prefix).replaceAll("&", "§"));
				}
					
			}
			
			// Ride commands take exactly two arguments, so "/ff start a b" gets the usage line,
			// not the ride.
			if (args.length >= 1 && args[0].equalsIgnoreCase("start")){
				if (player.hasPermission("ff")){
					if (args.length == 2){
						// The code treats a false result from checkRideList as meaning the ride
						// exists. A true result leads to Not_Exists here, and create requires
						// true.
						if (RideManager.getManager().checkRideList(args[1]) == false){
							// The spawned map holds "true", "false" or no entry at all. Only the
							// value "true" counts as spawned, so a ride never spawned in this
							// session also gets Not_Spawned.
							if (RideSpawn.getRide().spawned.get(args[1]) == "true"){
								// On success the player branch sends no message from here. The
								// console branch prints Succesful_Started itself.
								RideManager.getManager().program1(args[1], player);
							}else{
								player.sendMessage(plugin2.getConfig().getString("Not_Spawned").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
							}
						}else{
							player.sendMessage(plugin2.getConfig().getString("Not_Exists").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
						}
					}else{
						player.sendMessage(prefix+""+ChatColor.DARK_RED+" Usage: /ff start <name>");
					}
				}else{
					player.sendMessage(plugin2.getConfig().getString("No_Permission").replaceAll("%prefix%", prefix).replaceAll("&", "§"));
				}
			}
			if (args.length >= 1 && args[0].equalsIgnoreCase("info")){
				if (player.hasPermission("ff")){
					player.sendMessage(ChatColor.DARK_GRAY+"=-=-=-=-="+ChatColor.GOLD+"FreeFall Info"+ChatColor.DARK_GRAY+"=-=-=-=-=");
					player.sendMessage(ChatColor.GREEN+"Name:"+ChatColor.WHITE+" FreeFall");
					player.sendMessage(ChatColor.GREEN+"Author:"+ChatColor.WHITE+" jdoe");
					player.sendMessage(ChatColor.GREEN+"Version:"+ChatColor.WHITE+" 1.0");
					player.sendMessage(ChatColor.GREEN+"Description:"+ChatColor.WHITE+" This plugin allows you to make your own FreeFall ride!");
					
				}else{
					player.sendMessage(plugin2.getConfig().getString("No_Permission").replaceAll("%prefix%", prefix).replaceAll("&", "§"));
				}
			}
			// Lock first records the ride as locked in Ride's shared map, then has RideBeugels act
			// on the named ride.
			if (args.length >= 1 && args[0].equalsIgnoreCase("lock")){
				if (player.hasPermission("ff")){
					if (args.length == 2){
						if (RideManager.getManager().checkRideList(args[1]) == false){
							if (RideSpawn.getRide().spawned.get(args[1]) == "true"){
								Ride.getRide().locked.put(args[1], "true");
								RideBeugels.getRide().beugelssluiten(args[1]);
								player.sendMessage(plugin2.getConfig().getString("Succesful_Locked").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
							}else{
								player.sendMessage(plugin2.getConfig().getString("Not_Spawned").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
							}
						}else{
							player.sendMessage(plugin2.getConfig().getString("Not_Exists").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
						}
					}else{
						player.sendMessage(prefix+""+ChatColor.DARK_RED+" Usage: /ff lock <name>");
					}
				}else{
					player.sendMessage(plugin2.getConfig().getString("No_Permission").replaceAll("%prefix%", prefix).replaceAll("&", "§"));
				}
			}
			if (args.length >= 1 && args[0].equalsIgnoreCase("unlock")){
				if (player.hasPermission("ff")){
					if (args.length == 2){
						if (RideManager.getManager().checkRideList(args[1]) == false){
							if (RideSpawn.getRide().spawned.get(args[1]) == "true"){
								// Unlock is the mirror of lock: it stores "false" and then calls
								// beugelsopenen for the same name.
								Ride.getRide().locked.put(args[1], "false");
								RideBeugels.getRide().beugelsopenen(args[1]);
								player.sendMessage(plugin2.getConfig().getString("Succesful_Unlocked").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
							}else{
								player.sendMessage(plugin2.getConfig().getString("Not_Spawned").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
							}
						}else{
							player.sendMessage(plugin2.getConfig().getString("Not_Exists").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
						}
					}else{
						player.sendMessage(prefix+""+ChatColor.DARK_RED+" Usage: /ff unlock <name>");
					}
				}else{
					player.sendMessage(plugin2.getConfig().getString("No_Permission").replaceAll("%prefix%", prefix).replaceAll("&", "§"));
				}
			}
			if (args.length >= 1 && args[0].equalsIgnoreCase("despawn")){
				if (player.hasPermission("ff")){
					if (args.length == 2){
						if (RideManager.getManager().checkRideList(args[1]) == false){
							if (RideSpawn.getRide().spawned.get(args[1]) == "true"){
								// Despawn happens first. Then the ride's degreesschijf entry goes
								// back to 0.0 and its lock flag to "false", so a later spawn finds
								// both at those starting values.
								RideDespawn.getRide().Despawn(args[1]);
								Ride.getRide().degreesschijf.put(args[1], 0.0);
								Ride.getRide().locked.put(args[1], "false");
								player.sendMessage(plugin2.getConfig().getString("Succesful_Despawned").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
							}else{
								player.sendMessage(plugin2.getConfig().getString("Not_Spawned").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
							}
						}else{
							player.sendMessage(plugin2.getConfig().getString("Not_Exists").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
						}
					}else{
						player.sendMessage(prefix+""+ChatColor.DARK_RED+" Usage: /ff despawn <name>");
					}
				}else{
					player.sendMessage(plugin2.getConfig().getString("No_Permission").replaceAll("%prefix%", prefix).replaceAll("&", "§"));
				}
			}
			if (args.length >= 1 && args[0].equalsIgnoreCase("spawn")){
				if (player.hasPermission("ff")){
					if (args.length == 2){
						if (RideManager.getManager().checkRideList(args[1]) == false){
							// A missing entry or "false" means the ride may be spawned. Any other
							// value sends Already_Spawned, which is the exact negation of the
							// console check further down.
							if (RideSpawn.getRide().spawned.get(args[1]) != null && RideSpawn.getRide().spawned.get(args[1]) != "false"){
								player.sendMessage(plugin2.getConfig().getString("Already_Spawned").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
							}else{
								// Spawn runs before Ride.Start, and both take only the ride name.
								RideSpawn.getRide().Spawn(args[1]);
								Ride.getRide().Start(args[1]);
								player.sendMessage(plugin2.getConfig().getString("Succesful_Spawned").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
							}
						}else{
							player.sendMessage(plugin2.getConfig().getString("Not_Exists").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
						}
					}else{
						player.sendMessage(prefix+""+ChatColor.DARK_RED+" Usage: /ff spawn <name>");
					}
					
				}else{
					player.sendMessage(plugin2.getConfig().getString("No_Permission").replaceAll("%prefix%", prefix).replaceAll("&", "§"));
				}
			}
			// Create is the only subcommand that needs the ride name to be unknown, and it places
			// the ride at the player's current location.
			if (args.length >= 1 && args[0].equalsIgnoreCase("create")){
				if (player.hasPermission("ff")){
					if (args.length == 2){
						if (RideManager.getManager().checkRideList(args[1]) == true){
							// The name is registered with the player's location before the Y
							// coordinate of that location is stored under the same name.
							RideManager.getManager().createRide(player.getLocation(), args[1]);
							// The height a removed ride of this name left behind gives way to this one's.
							Ride.getRide().height.put(args[1], player.getLocation().getY());
							player.sendMessage(plugin2.getConfig().getString("Succesful_Created").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
						}else{
							player.sendMessage(plugin2.getConfig().getString("Already_Exists").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
						}
					}else{
						player.sendMessage(prefix+""+ChatColor.DARK_RED+" Usage: /ff create <name>");
					}
				}else{
					player.sendMessage(plugin2.getConfig().getString("No_Permission").replaceAll("%prefix%", prefix).replaceAll("&", "§"));
				}
			}
			if (args.length >= 1 && args[0].equalsIgnoreCase("remove")){
				if (player.hasPermission("ff")){
					if (args.length == 2){
						if (RideManager.getManager().checkRideList(args[1]) == false){
							// Unlike despawn, remove goes ahead when the ride is not spawned. It
							// despawns only when spawned is "true", then resets the angle and lock
							// and removes the ride in every case.
							if (RideSpawn.getRide().spawned.get(args[1]) == "true"){
								RideDespawn.getRide().Despawn(args[1]);
							}
								Ride.getRide().degreesschijf.put(args[1], 0.0);
								Ride.getRide().locked.put(args[1], "false");
								// Removal comes last, after the ride's entries in Ride's maps have
								// been reset.
								RideManager.getManager().removeRide(args[1]);
								player.sendMessage(plugin2.getConfig().getString("Succesful_Removed").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
						}else{
							player.sendMessage(plugin2.getConfig().getString("Not_Exists").replaceAll("%prefix%", prefix).replace("%ride%", args[1]).replaceAll("&", "§"));
						}
					}else{
						player.sendMessage(prefix+""+ChatColor.DARK_RED+" Usage: /ff remove <name>");
					}
				}else{
					player.sendMessage(plugin2.getConfig().getString("No_Permission").replaceAll("%prefix%", prefix).replaceAll("&", "§"));
				}
			}
		}
	}else{
		// Console senders reach this branch without any permission check.
		if (commandLabel.equalsIgnoreCase("ff")){
				if (args.length >= 1 && !args[0].equalsIgnoreCase("lock") && !args[0].equalsIgnoreCase("unlock") && !args[0].equalsIgnoreCase("create") && !args[0].equalsIgnoreCase("remove") 
						&& !args[0].equalsIgnoreCase("spawn") && !args[0].equalsIgnoreCase("despawn") && !args[0].equalsIgnoreCase("start") && !args[0].equalsIgnoreCase("info")){
					// The console help omits create, because create is refused for non-players
					// further down.
					System.out.print("=-=-=-=-=FreeFall Help=-=-=-=-=");
					System.out.print("/ff spawn <name>");
					System.out.print("/ff lock <name>");
					System.out.print("/ff start <name>");
					System.out.print("/ff unlock <name>");
					System.out.print("/ff despawn <name>");
					System.out.print("/ff remove <name>");
					System.out.print("/ff info");
						
				}
				if (args.length == 0){
					System.out.print("=-=-=-=-=FreeFall Help=-=-=-=-=");
					System.out.print("/ff spawn <name>");
					System.out.print("/ff lock <name>");
					System.out.print("/ff start <name>");
					System.out.print("/ff unlock <name>");
					System.out.print("/ff despawn <name>");
					System.out.print("/ff remove <name>");
					System.out.print("/ff info");
				}
				
				if (args.length >= 1 && args[0].equalsIgnoreCase("start")){
					if (args.length == 2){
						if (RideManager.getManager().checkRideList(args[1]) == false){
							if (RideSpawn.getRide().spawned.get(args[1]) == "true"){
								// No player exists here, so program1 receives null for its player
								// argument.
								RideManager.getManager().program1(args[1], null);
								// translateAlternateColorCodes turns only & followed by a valid
								// code character into §, and stripColor then removes those codes.
								// For example, "%prefix% &aStarted %ride%" with ride "drop" prints
								// "[FreeFall] Started drop". Here %ride% is filled in before
								// translating, so a code inside a ride name is stripped as well.
								System.out.print(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin2.getConfig().getString("Succesful_Started").replace("%ride%", args[1]).replaceAll("%prefix%", "[FreeFall]"))));
							}else{
								System.out.print(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin2.getConfig().getString("Not_Spawned").replace("%ride%", args[1]).replaceAll("%prefix%", "[FreeFall]"))));
							}
						}else{
							System.out.print(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin2.getConfig().getString("Not_Exists").replace("%ride%", args[1]).replaceAll("%prefix%", "[FreeFall]"))));
						}
					}else{
						System.out.print("[FreeFall] Usage: /ff start <name>");
					}
				}
				// Info needs no ride name and prints fixed text, so extra arguments are ignored.
				if (args.length >= 1 && args[0].equalsIgnoreCase("info")){
						System.out.print("=-=-=-=-=FreeFall Info=-=-=-=-=");
						System.out.print("Name: FreeFall");
						System.out.print("Author: jdoe");
						System.out.print("Version: 1.0");
						System.out.print("Description: This plugin allows you to make your own FreeFall ride!");	
				}
				// The console lock does the same work as the player's, in the same order: the map
				// entry is set, then beugelssluiten is called.
				if (args.length >= 1 && args[0].equalsIgnoreCase("lock")){
					if (args.length == 2){
						if (RideManager.getManager().checkRideList(args[1]) == false){
							if (RideSpawn.getRide().spawned.get(args[1]) == "true"){
								Ride.getRide().locked.put(args[1], "true");
								RideBeugels.getRide().beugelssluiten(args[1]);
								System.out.print(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin2.getConfig().getString("Succesful_Locked").replace("%ride%", args[1]).replaceAll("%prefix%", "[FreeFall]"))));
							}else{
								System.out.print(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin2.getConfig().getString("Not_Spawned").replace("%ride%", args[1]).replaceAll("%prefix%", "[FreeFall]"))));
							}
						}else{
							System.out.print(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin2.getConfig().getString("Not_Exists").replace("%ride%", args[1]).replaceAll("%prefix%", "[FreeFall]"))));
						}
					}else{
						System.out.print("[FreeFall] Usage: /ff lock <name>");
					}
				}
				if (args.length >= 1 && args[0].equalsIgnoreCase("unlock")){
					if (args.length == 2){
						if (RideManager.getManager().checkRideList(args[1]) == false){
							if (RideSpawn.getRide().spawned.get(args[1]) == "true"){
								Ride.getRide().locked.put(args[1], "false");
								RideBeugels.getRide().beugelsopenen(args[1]);
								System.out.print(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin2.getConfig().getString("Succesful_Unlocked").replace("%ride%", args[1]).replaceAll("%prefix%", "[FreeFall]"))));
							}else{
								System.out.print(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin2.getConfig().getString("Not_Spawned").replace("%ride%", args[1]).replaceAll("%prefix%", "[FreeFall]"))));
							}
						}else{
							System.out.print(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin2.getConfig().getString("Not_Exists").replace("%ride%", args[1]).replaceAll("%prefix%", "[FreeFall]"))));
						}
					}else{
						System.out.print("[FreeFall] Usage: /ff unlock <name>");
					}
				}
				// The same reset as the player despawn: the ride is despawned, and then its angle
				// and lock entries are set back.
				if (args.length >= 1 && args[0].equalsIgnoreCase("despawn")){
					if (args.length == 2){
						if (RideManager.getManager().checkRideList(args[1]) == false){
							if (RideSpawn.getRide().spawned.get(args[1]) == "true"){
								RideDespawn.getRide().Despawn(args[1]);
								Ride.getRide().degreesschijf.put(args[1], 0.0);
								Ride.getRide().locked.put(args[1], "false");
								System.out.print(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin2.getConfig().getString("Succesful_Despawned").replace("%ride%", args[1]).replaceAll("%prefix%", "[FreeFall]"))));
							}else{
								System.out.print(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin2.getConfig().getString("Not_Spawned").replace("%ride%", args[1]).replaceAll("%prefix%", "[FreeFall]"))));
							}
						}else{
							System.out.print(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin2.getConfig().getString("Not_Exists").replace("%ride%", args[1]).replaceAll("%prefix%", "[FreeFall]"))));
						}
					}else{
						System.out.print("[FreeFall] Usage: /ff despawn <name>");
					}
				}
				if (args.length >= 1 && args[0].equalsIgnoreCase("spawn")){
					if (args.length == 2){
						if (RideManager.getManager().checkRideList(args[1]) == false){
							// The console spawn prints nothing in any case: not on success, not
							// for an unknown or already spawned ride, and not for a wrong argument
							// count.
							if (RideSpawn.getRide().spawned.get(args[1]) == null || RideSpawn.getRide().spawned.get(args[1]) == "false"){
								RideSpawn.getRide().Spawn(args[1]);
								Ride.getRide().Start(args[1]);
							}
						}
					}			
				}
				// Create needs a location taken from the sender, so any non-player gets only this
				// notice.
				if (args.length >= 1 && args[0].equalsIgnoreCase("create")){
					System.out.print("[FreeFall] This command can only be executed as a player!");
				}
				if (args.length >= 1 && args[0].equalsIgnoreCase("remove")){
					if (args.length == 2){
						if (RideManager.getManager().checkRideList(args[1]) == false){
							if (RideSpawn.getRide().spawned.get(args[1]) == "true"){
								RideDespawn.getRide().Despawn(args[1]);
							}
								// As in the player branch, the reset and removal run whether the
								// ride was spawned or not, once it is known to exist.
								Ride.getRide().degreesschijf.put(args[1], 0.0);
								Ride.getRide().locked.put(args[1], "false");
								RideManager.getManager().removeRide(args[1]);
								System.out.print(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin2.getConfig().getString("Succesful_Removed").replace("%ride%", args[1]).replaceAll("%prefix%", "[FreeFall]"))));
						}else{
							System.out.print(ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', plugin2.getConfig().getString("Not_Exists").replace("%ride%", args[1]).replaceAll("%prefix%", "[FreeFall]"))));
						}
					}else{
						System.out.print("[FreeFall] Usage: /ff remove <name>");
					}
				}
			}
		}
		// Every path answers the sender itself, so none returns false, which would make Bukkit
		// send the command's usage text as well.
		return true;
	}

}
