/*
 * Broadcasts configured chat messages when players join or quit, and gives the joining player a
 * title and a sound, but only while the config key configuration.enablePlugin holds the string
 * "True". Three commands are handled: two open 27-slot menus built by factories that onEnable
 * registers with GUIManager under the ids "jltoggle" and "reload", and the third prints help.
 * Clicks in those menus come back as GUIClickEvent to onGUIClick, which matches the same id
 * strings and slot numbers to set the flag or reload the config. The static instance set in
 * onEnable is shared state that every handler and static helper reads through getInstance.
 */
package vb.$joinleavemessages;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("null")
public class PluginMain extends JavaPlugin implements Listener {

	/**
	 * Null until onEnable runs, so getInstance and createResourceFile only work after the plugin
	 * is enabled.
	 */
	private static PluginMain instance;

	@Override
	public void onEnable() {
		// Assigned first so that anything later in enable that calls getInstance sees this plugin.
		instance = this;
		this.getDataFolder().mkdir();
		// Registers this class's handlers for join, quit and GUI clicks.
		getServer().getPluginManager().registerEvents(this, this);
		// Writes the bundled config.yml only when the data folder has none, so getConfig later
		// finds the enablePlugin, message, title and sound keys without overwriting edits.
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(GUIManager.getInstance(), this);
		// The factory ignores the player and builds three rows of nine; slot 12 is row 1, column 3
		// (9+3) and slot 14 is row 1, column 5 (9+5). Every other slot from 0 to 26 gets a gray
		// pane. onGUIClick relies on these slot numbers, so moving a button means changing both
		// places.
		GUIManager.getInstance().register("jltoggle", (guiPlayer)->{
			try {
				// The id string given here is the same one onGUIClick compares against getID.
				Inventory guiInventory = Bukkit.createInventory(new GUIIdentifier("jltoggle"), 27, "Toggle JoinLeaveMessages");
				guiInventory.setItem(12, PluginMain.getNamedItem(Material.GREEN_CONCRETE, "§a§lEnable Join+Leave Events"));
				guiInventory.setItem(14, PluginMain.getNamedItem(Material.RED_CONCRETE, "§c§lDisable Join+Leave Events"));
				guiInventory.setItem(0, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(1, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(2, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(3, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(4, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(5, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(6, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(7, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(8, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(9, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(10, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(11, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(13, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(15, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(16, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(17, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(18, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(19, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(20, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(21, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(22, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(23, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(24, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(25, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(26, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				return guiInventory;
			}catch (Exception e) { e.printStackTrace(); }
			// Reached only if building the menu threw.
			return null;
		});
		// Same layout as the toggle menu: slot 12 confirms and slot 14 cancels.
		GUIManager.getInstance().register("reload", (guiPlayer)->{
			try {
				Inventory guiInventory = Bukkit.createInventory(new GUIIdentifier("reload"), 27, "Reload JoinLeaveMessages");
				guiInventory.setItem(12, PluginMain.getNamedItem(Material.GREEN_CONCRETE, "§a§lYes, Reload"));
				guiInventory.setItem(14, PluginMain.getNamedItem(Material.RED_CONCRETE, "§c§lNo, Don't Reload"));
				guiInventory.setItem(0, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(1, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(2, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(3, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(4, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(5, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(6, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(7, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(8, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(9, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(10, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(11, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(13, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(15, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(16, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(17, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(18, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(19, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(20, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(21, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(22, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(23, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(24, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(25, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				guiInventory.setItem(26, new ItemStack(Material.GRAY_STAINED_GLASS_PANE));
				return guiInventory;
			}catch (Exception e) { e.printStackTrace(); }
			return null;
		});
	}

	@Override
	public void onDisable() {
	}

	/**
	 * Branches on getName, the registered command name, so the aliases listed in the help text
	 * take the same branch. Every path returns true, so Bukkit never prints a usage message.
	 */
	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] commandArgs) {
		if (command.getName().equalsIgnoreCase("jlreload")) {
			// The menu needs a player, so the console is told so.
			if (!(commandSender instanceof Player)) {
				commandSender.sendMessage("§b§lJoinLeaveMessages §f| Only a player can use this command!");
				return true;
			}
			try {
				// Opens the confirm menu, then plays a pling at the player's own location at
				// volume 1 and pitch 1.
				GUIManager.getInstance().open("reload", (Player) commandSender);
				((Player) commandSender).playSound(((Entity) commandSender).getLocation(),
						Sound.BLOCK_NOTE_BLOCK_PLING, 1f,
						1f);
			}catch (Exception e) { e.printStackTrace(); }
			return true;
		}
		if (command.getName().equalsIgnoreCase("joinleavetoggle")) {
			if (!(commandSender instanceof Player)) {
				commandSender.sendMessage("§b§lJoinLeaveMessages §f| Only a player can use this command!");
				return true;
			}
			try {
				GUIManager.getInstance().open("jltoggle", (Player) commandSender);
				((Player) commandSender).playSound(((Entity) commandSender).getLocation(),
						Sound.BLOCK_NOTE_BLOCK_PLING, 1f,
						1f);
			}catch (Exception e) { e.printStackTrace(); }
			return true;
		}
		// Help lines are sent to any sender, with no player check.
		if (command.getName().equalsIgnoreCase("joinleavemessages")) {
			try {
				commandSender.sendMessage("------§bJoinLeaveMessages------");
				commandSender.sendMessage("§a/jlreload §for §a/jlr §f- Reload the Plugins Config");
				commandSender.sendMessage("§a/joinleavetoggle §for §a/jltoggle §f- Enable/Disable the plugin");
				commandSender.sendMessage("-----------------------------");
				commandSender.sendMessage("If you need any help at all, installing, or using the plugin, join the Support Server! https://support.example/invite");
				((Player) commandSender).playSound(((Entity) commandSender).getLocation(),
						Sound.BLOCK_NOTE_BLOCK_PLING, 1f,
						1f);
			}catch (Exception e) { e.printStackTrace(); }
			return true;
		}
		// Unknown commands are also reported as handled.
		return true;
	}

	public static void procedure(String procedure, List procedureArgs) throws Exception {
	}

	public static Object function(String function, List functionArgs) throws Exception {
		return null;
	}

	/**
	 * Arrays are read element by element through reflection, so primitive arrays work and come
	 * back boxed. Collections are added in iteration order, and iterators are drained, which
	 * consumes them. Anything else becomes a one-element list. For example, int[]{1,2} gives [1,
	 * 2] and "abc" gives ["abc"]. A null argument throws NullPointerException at getClass.
	 */
	public static List createList(Object obj) {
		List list = new ArrayList();
		if (obj.getClass().isArray()) {
			int length = Array.getLength(obj);
			for (int i = 0; i < length; i++) {
				list.add(Array.get(obj, i));
			}
		} else if (obj instanceof Collection) {
			list.addAll((Collection) obj);
		} else if (obj instanceof Iterator) {
			((Iterator) obj).forEachRemaining(list::add);
		} else {
			list.add(obj);
		}
		return list;
	}

	// Copies a bundled resource into the data folder unless it already exists there.
	public static void createResourceFile(String path) {
		// The same relative path names both the target and the jar resource. For example,
		// "lang/en.yml" maps to dataFolder/lang/en.yml and to the resource "/lang/en.yml".
		Path file = PluginMain.getInstance().getDataFolder().toPath().resolve(path);
		if (Files.notExists(file)) {
			try (InputStream inputStream = PluginMain.class.getResourceAsStream("/" + path)) {
				// Creates any missing parent directories for nested paths and does nothing if they
				// already exist.
				Files.createDirectories(file.getParent());
				// Without copy options this throws if the file appeared since the check; that case
				// is caught as an IOException.
				Files.copy(inputStream, file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static PluginMain getInstance() {
		return instance;
	}
	/**
	 * Dispatches first on the menu id, then on the slot, so clicks on the filler panes fall
	 * through without effect.
	 */
	@EventHandler
	public void onGUIClick(GUIClickEvent event) throws Exception {
		if (event.getID().equalsIgnoreCase("jltoggle")) {
			if (checkEquals(event.getSlot(), 12)) {
				// Reading the file first picks up edits made on disk before the flag is written
				// over them.
				PluginMain.getInstance().reloadConfig();
				((CommandSender) event.getView().getPlayer()).sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&b&lJoinLeaveMessages &f| &aEnabled &fPlugin!"));
				event.getView().getPlayer().closeInventory();
				// Stored as a string because the join and quit checks compare with the string
				// "True"; a YAML boolean true would not match.
				PluginMain.getInstance().getConfig().set("configuration.enablePlugin", "True");
				// Saving writes the flag to config.yml, and the reload that follows reads it back
				// into memory.
				PluginMain.getInstance().saveConfig();
				PluginMain.getInstance().reloadConfig();
			}
			if (checkEquals(event.getSlot(), 14)) {
				PluginMain.getInstance().reloadConfig();
				((CommandSender) event.getView().getPlayer()).sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&b&lJoinLeaveMessages &f| &cDisabled &fPlugin!"));
				event.getView().getPlayer().closeInventory();
				PluginMain.getInstance().getConfig().set("configuration.enablePlugin", "False");
				PluginMain.getInstance().saveConfig();
				PluginMain.getInstance().reloadConfig();
			}
			return;
		}
		if (event.getID().equalsIgnoreCase("reload")) {
			if (checkEquals(event.getSlot(), 12)) {
				// Rereading config.yml is this button's only real effect, so message, title and
				// sound edits apply from the next join or quit.
				PluginMain.getInstance().reloadConfig();
				((CommandSender) event.getView().getPlayer()).sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&b&lJoinLeaveMessages &f| Successfully Reloaded Plugin!"));
				event.getView().getPlayer().closeInventory();
			}
			if (checkEquals(event.getSlot(), 14)) {
				// The cancel button only closes the menu.
				event.getView().getPlayer().closeInventory();
			}
			return;
		}
	}

	/**
	 * Runs at HIGHEST priority, after lower-priority handlers. The broadcast is sent alongside the
	 * server's own join message, since that message is not changed here.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerJoin(PlayerJoinEvent event) throws Exception {
		// The comparison is case-sensitive, so a stored "true" leaves all join output off.
		if (checkEquals(PluginMain.getInstance().getConfig().get("configuration.enablePlugin"), "True")) {
			// The name is used as a regex replacement, so a '$' or '\' in it would be taken as a
			// group reference or escape.
			Bukkit.broadcastMessage(String
					.valueOf(PluginMain.getInstance().getConfig().get("configuration.joinMessage"))
					.replaceAll("%player_name%", event.getPlayer().getName()));
			// The title comes from joinTitle with the name substituted, and a null subtitle. A
			// missing key is rendered by String.valueOf as the text "null".
			event.getPlayer().sendTitle(String
					.valueOf(PluginMain.getInstance().getConfig().get("configuration.joinTitle"))
					.replaceAll("%player_name%", event.getPlayer().getName()), null);
			// The value must be an exact Sound constant name. Otherwise valueOf throws
			// IllegalArgumentException after the broadcast and title have already gone out. Only
			// the joining player hears it.
			event.getPlayer().playSound(event.getPlayer().getLocation(),
					Sound.valueOf(String
							.valueOf(PluginMain.getInstance().getConfig().get("configuration.joinSound"))),
					1f, 1f);
		}
	}

	/**
	 * Leaving only broadcasts the leaveMessage text, with no title or sound.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerQuit(PlayerQuitEvent event) throws Exception {
		if (checkEquals(PluginMain.getInstance().getConfig().get("configuration.enablePlugin"), "True")) {
			Bukkit.broadcastMessage(String
					.valueOf(PluginMain.getInstance().getConfig().get("configuration.leaveMessage"))
					.replaceAll("%player_name%", event.getPlayer().getName()));
		}
	}

	/**
	 * When getItemMeta returns null the item comes back without a name.
	 */
	public static ItemStack getNamedItem(Material material, String name) {
		ItemStack item = new ItemStack(material);
		ItemMeta itemMeta = item.getItemMeta();
		if (itemMeta != null) {
			itemMeta.setDisplayName(name);
			item.setItemMeta(itemMeta);
		}
		return item;
	}

	// Numbers are compared by value regardless of their boxed type.
	public static boolean checkEquals(Object o1, Object o2) {
		// A null argument makes the result false, even when both are null.
		if (o1 == null || o2 == null) return false;
		if (o1 instanceof Number && o2 instanceof Number) {
			// Compared as doubles, so checkEquals(12, 12L) and checkEquals(12, 12.0) are both
			// true.
			return ((Number) o1).doubleValue() == ((Number) o2).doubleValue();
		}
		// Other pairs use equals, so Integer 12 against "12" is false, and strings are compared
		// case-sensitively.
		return o1.equals(o2);
	}
}
