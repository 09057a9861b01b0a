// Stand-in for the platform's event dispatcher that the toolbar actions send to.
package org.eclipse.osbp.runtime.common.event;

public interface IEventDispatcher {
	void sendEvent(EventDispatcherEvent event);
}
