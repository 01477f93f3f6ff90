// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit;

public enum Material {
	AIR, GREEN_CONCRETE, RED_CONCRETE, GRAY_STAINED_GLASS_PANE
}
