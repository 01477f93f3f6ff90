/*
 * Carries a click from a GUIManager menu to its listeners. getSlot and getView read through to the
 * wrapped InventoryClickEvent, and one static handler list serves every instance, as Bukkit's
 * getHandlers and getHandlerList pair requires.
 */
package vb.$joinleavemessages;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;

// A click in a menu that GUIManager built, named by the menu's id.
public class GUIClickEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final String id;
	/**
	 * GUIManager cancels this click before it fires this event.
	 */
	private final InventoryClickEvent click;

	public GUIClickEvent(String id, InventoryClickEvent click) {
		this.id = id;
		this.click = click;
	}

	public String getID() {
		return id;
	}

	public int getSlot() {
		return click.getSlot();
	}

	public InventoryView getView() {
		return click.getView();
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
