package vb.$joinleavemessages;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

// The holder of every menu that GUIManager builds; its id names the menu in GUIClickEvent.
public class GUIIdentifier implements InventoryHolder {

	/**
	 * Every menu shares this class, so only the id tells menus apart in click events.
	 */
	private final String id;

	public GUIIdentifier(String id) {
		this.id = id;
	}

	public String getID() {
		return id;
	}

	@Override
	public Inventory getInventory() {
		// The holder is made before its menu, so it keeps no inventory of its own.
		return null;
	}
}
