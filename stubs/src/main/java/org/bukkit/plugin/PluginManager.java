// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private record Handler(Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are scanned, unlike Bukkit, which also registers the listener
		// class's private @EventHandler methods.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(listener, method));
			}
		}
	}

	public void callEvent(Event event) {
		handlers.stream().filter(handler -> handler.method().getParameterTypes()[0].isInstance(event))
				.sorted(Comparator.comparing(handler -> handler.method().getAnnotation(EventHandler.class).priority()))
				.forEach(handler -> {
					try {
						handler.method().invoke(handler.listener(), event);
					} catch (ReflectiveOperationException e) {
						e.printStackTrace();
					}
				});
	}
}
