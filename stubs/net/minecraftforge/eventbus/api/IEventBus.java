// Stand-in for Forge (host): an event bus; see EventBus for the dispatch.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
	void register(Object target);

	<T extends Event> void addListener(EventPriority priority, Class<T> type, Consumer<T> listener);

	boolean post(Event event);

	void unregister(Object target);
}
