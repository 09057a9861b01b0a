// Stand-in for the host's event dispatcher: it hands each event to every listener, in the order
// they were added.
package org.eclipse.osbp.runtime.common.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventDispatcher implements IEventDispatcher {
	private final List<Consumer<EventDispatcherEvent>> listeners = new CopyOnWriteArrayList<>();

	public void addListener(Consumer<EventDispatcherEvent> listener) {
		listeners.add(listener);
	}

	@Override
	public void sendEvent(EventDispatcherEvent event) {
		for (Consumer<EventDispatcherEvent> listener : listeners) {
			listener.accept(event);
		}
	}
}
