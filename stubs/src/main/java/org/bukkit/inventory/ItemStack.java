// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private String displayName;

	public ItemStack(Material type) {
		// No amount is kept, unlike Bukkit, where this constructor makes a stack of one.
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		if (type == Material.AIR) return null;
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(displayName);
		return meta;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		displayName = itemMeta == null ? null : itemMeta.getDisplayName();
		return true;
	}

	@Override
	public String toString() {
		return displayName == null ? type.name() : type + " \"" + displayName + "\"";
	}
}
