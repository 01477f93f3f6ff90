// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements HumanEntity, CommandSender {

	private final String name;
	private InventoryView openInventory;
	public final List<String> received = new ArrayList<>();

	public Player(String name) {
		this.name = name;
	}

	private void receive(String text) {
		System.out.println("[" + name + "] " + text);
		received.add(text);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		receive(message);
	}

	public void sendTitle(String title, String subtitle) {
		receive("title: " + title + (subtitle == null ? "" : " / " + subtitle));
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Location, volume and pitch are ignored here, while Bukkit plays the sound at that
		// location with that volume and pitch.
		receive("sound: " + sound);
	}

	@Override
	public Location getLocation() {
		return new Location();
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		openInventory = new InventoryView(this, inventory);
		receive("menu opened: " + inventory);
		return openInventory;
	}

	@Override
	public InventoryView getOpenInventory() {
		return openInventory;
	}

	@Override
	public void closeInventory() {
		if (openInventory != null) receive("menu closed: " + openInventory.getTitle());
		openInventory = null;
	}
}
