/*
 * Keeps one shared map from menu ids to builders that make an inventory for a player, and opens a
 * built menu on request. Once it is registered as a listener, it turns clicks in any inventory
 * held by a GUIIdentifier into GUIClickEvents. An id must be registered before open is called with
 * it, because an unknown id gives null from the map and open then throws a NullPointerException.
 */
package vb.$joinleavemessages;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class GUIManager implements Listener {

	private static final GUIManager instance = new GUIManager();

	private final Map<String, Function<Player, Inventory>> menus = new HashMap<>();

	public static GUIManager getInstance() {
		return instance;
	}

	public void register(String id, Function<Player, Inventory> menu) {
		// Registering an id a second time replaces its builder.
		menus.put(id, menu);
	}

	public void open(String id, Player player) {
		player.openInventory(menus.get(id).apply(player));
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Inventory clicked = event.getClickedInventory();
		if (clicked != null && clicked.getHolder() instanceof GUIIdentifier identifier) {
			// Menu items are buttons: cancelling keeps them in their slots.
			event.setCancelled(true);
			Bukkit.getPluginManager().callEvent(new GUIClickEvent(identifier.getID(), event));
		}
	}
}
