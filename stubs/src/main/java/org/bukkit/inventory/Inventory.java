// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.inventory;

public class Inventory {

	private final InventoryHolder holder;
	private final ItemStack[] items;
	/**
	 * The title is kept on the inventory here; Bukkit exposes it only through InventoryView.
	 */
	final String title;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.items = new ItemStack[size];
		this.title = title;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title);
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) text.append(" | ").append(slot).append(' ').append(items[slot]);
		}
		return text.toString();
	}
}
