// Stand-in for the Minecraft server's Bukkit API: the host. It loads the plugin that plugin.yml names, then reads
// lines from standard input: join NAME, quit NAME, cmd NAME|console COMMAND [ARGS], click NAME SLOT.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A concrete host that runs a script of lines, unlike Bukkit's Server, which is an interface the
 * server software implements.
 */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, String> commands = new HashMap<>();
	public final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};
	private JavaPlugin plugin;

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File("plugins"));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null;) {
			server.handle(line);
		}
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, options) -> {
			commands.put(name, name);
			if (options != null && options.get("aliases") instanceof List<?> aliases) {
				aliases.forEach(alias -> commands.put(alias.toString(), name));
			}
		});
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		// Enables the plugin straight after init with no onLoad step, unlike Bukkit, which calls
		// onLoad first.
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public int broadcastMessage(String message) {
		console.sendMessage(message);
		players.values().forEach(player -> player.sendMessage(message));
		return players.size();
	}

	public void handle(String line) {
		String[] words = line.trim().split(" +");
		String name = words.length > 1 ? words[1] : "";
		Player player = players.get(name);
		if (words[0].equals("join") && words.length == 2) {
			player = new Player(name);
			players.put(name, player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit") && player != null) {
			pluginManager.callEvent(new PlayerQuitEvent(player));
			players.remove(name);
		} else if (words[0].equals("cmd") && words.length > 2 && (player != null || name.equals("console"))) {
			CommandSender sender = player == null ? console : player;
			String command = commands.get(words[2].toLowerCase());
			if (command == null) {
				sender.sendMessage("Unknown command.");
			} else {
				// The result of onCommand is ignored, unlike Bukkit, which sends the command's
				// usage text when it returns false.
				plugin.onCommand(sender, new Command(command), words[2], Arrays.copyOfRange(words, 3, words.length));
			}
		} else if (words[0].equals("click") && words.length == 3 && player != null && player.getOpenInventory() != null
				&& words[2].matches("\\d{1,4}")) {
			pluginManager.callEvent(new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2])));
		} else {
			System.out.println("Lines: join NAME, quit NAME, cmd NAME|console COMMAND [ARGS], click NAME SLOT"
					+ " (NAME online, for click with a menu open)");
		}
	}
}
