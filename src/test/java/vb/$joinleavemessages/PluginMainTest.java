/*
 * Runs the plugin inside the scripted Server. Each test gets a new Server and a temporary plugins
 * folder, and enable loads the plugin there. The run helper feeds script lines such as join, cmd
 * and click to Server.handle, then returns the player Alex. Checks read the messages Alex received
 * and his open menu. They also read config.yml from disk, so they see what the plugin saved, not
 * only what it holds in memory.
 */
package vb.$joinleavemessages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginMainTest {

	@TempDir
	File plugins;
	Path config;
	/**
	 * JUnit makes a new test instance for each test, so each test gets its own Server; the Server
	 * constructor points the static Bukkit.server at it, which is how the plugin's Bukkit calls
	 * reach this one.
	 */
	Server server = new Server();

	@BeforeEach
	void enable() throws Exception {
		server.load(plugins);
		// load names the data folder after the name in plugin.yml, so this path expects that name
		// to be JoinLeaveMessages.
		config = plugins.toPath().resolve("JoinLeaveMessages/config.yml");
	}

	Player run(String... lines) {
		for (String line : lines) server.handle(line);
		// Gives null if Alex never joined or has quit, because quit removes him from players.
		return server.players.get("Alex");
	}

	@Test
	void enableWritesTheBundledConfig() throws IOException {
		assertTrue(Files.readString(config).contains("enablePlugin: 'True'"));
	}

	@Test
	void joinAndQuitAreAnnouncedToEveryone() {
		Player alex = run("join Alex", "join Sam", "quit Sam");
		// Alex gets his own join broadcast, then a title and a sound sent only to him; Sam's join
		// adds no title to Alex's list.
		assertEquals(List.of("Alex joined the game", "title: Welcome, Alex!", "sound: ENTITY_PLAYER_LEVELUP",
				"Sam joined the game", "Sam left the game"), alex.received);
	}

	@Test
	void helpListsTheCommands() {
		List<String> received = run("join Alex", "cmd Alex joinleavemessages").received;
		// Nine messages: the three join lines, five help lines starting with the header at index
		// 3, and one sound at index 8.
		assertEquals(9, received.size());
		assertEquals("------§bJoinLeaveMessages------", received.get(3));
		assertEquals("sound: BLOCK_NOTE_BLOCK_PLING", received.get(8));
	}

	@Test
	void toggleMenuTurnsTheMessagesOffAndOn() throws IOException {
		Player alex = run("join Alex", "cmd Alex jltoggle");
		Inventory menu = alex.getOpenInventory().getTopInventory();
		assertEquals("Toggle JoinLeaveMessages", alex.getOpenInventory().getTitle());
		assertEquals("§a§lEnable Join+Leave Events", menu.getItem(12).getItemMeta().getDisplayName());
		assertEquals(Material.GRAY_STAINED_GLASS_PANE, menu.getItem(13).getType());

		// Slot 13 holds gray glass between the buttons at 12 and 14; a click there must be
		// cancelled and must leave the same menu open.
		InventoryClickEvent glass = new InventoryClickEvent(alex.getOpenInventory(), 13);
		Bukkit.getPluginManager().callEvent(glass);
		assertTrue(glass.isCancelled());
		assertSame(menu, alex.getOpenInventory().getTopInventory());

		// Slot 14 disables the messages, so Sam's join after it must not be broadcast to Alex.
		run("click Alex 14", "join Sam");
		assertTrue(Files.readString(config).contains("enablePlugin: 'False'"));
		assertTrue(alex.received.contains("§b§lJoinLeaveMessages §f| §cDisabled §fPlugin!"));
		assertNull(alex.getOpenInventory());
		assertFalse(alex.received.contains("Sam joined the game"));

		// joinleavetoggle must open the same menu as jltoggle, and slot 12 turns the messages back
		// on.
		run("cmd Alex joinleavetoggle", "click Alex 12", "join Ben");
		assertTrue(Files.readString(config).contains("enablePlugin: 'True'"));
		assertTrue(alex.received.contains("Ben joined the game"));
	}

	@Test
	void reloadMenuRereadsTheConfigOnlyOnYes() throws IOException {
		Player alex = run("join Alex", "join Sam", "cmd Alex jlr");
		// The file is edited while the plugin runs; choosing slot 14 must not reread it, so Sam's
		// quit still shows the old text until slot 12 reloads.
		Files.writeString(config, Files.readString(config).replace("left the game", "has gone"));
		run("click Alex 14", "quit Sam");
		assertNull(alex.getOpenInventory());
		assertTrue(alex.received.contains("Sam left the game"));

		run("join Sam", "cmd Alex jlreload", "click Alex 12", "quit Sam");
		assertTrue(alex.received.contains("§b§lJoinLeaveMessages §f| Successfully Reloaded Plugin!"));
		assertTrue(alex.received.contains("Sam has gone"));
	}

	@Test
	void listAndEqualityHelpers() {
		assertEquals(List.of(1, 2), PluginMain.createList(new int[] {1, 2}));
		assertEquals(List.of("a"), PluginMain.createList(Set.of("a")));
		assertEquals(List.of("a", "b"), PluginMain.createList(List.of("a", "b").iterator()));
		assertEquals(List.of("text"), PluginMain.createList("text"));
		// A whole number and a double of equal value count as equal, but two nulls do not.
		assertTrue(PluginMain.checkEquals(12, 12.0));
		assertFalse(PluginMain.checkEquals(null, null));
		assertFalse(PluginMain.checkEquals("true", "True"));
	}

	@Test
	void createResourceFileCopiesOnlyWhenMissing() throws IOException {
		Files.delete(config);
		PluginMain.createResourceFile("config.yml");
		assertTrue(Files.readString(config).contains("enablePlugin: 'True'"));
		Files.writeString(config, "edited");
		// The file now exists, so this call must leave the edit in place.
		PluginMain.createResourceFile("config.yml");
		assertEquals("edited", Files.readString(config));
	}
}
