// Stand-in for the platform's dispatcher event: a command from a sender, with tagged data items.
package org.eclipse.osbp.runtime.common.event;

import java.util.EnumMap;
import java.util.Map;

import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;

public class EventDispatcherEvent {
	/**
	 * This stub defines only ACTION, while the platform's command enum has many more commands.
	 */
	public enum EventDispatcherCommand {
		ACTION
	}

	public enum EventDispatcherDataTag {
		BUTTON_ID
	}

	private final MPerspective perspective;
	private final EventDispatcherCommand command;
	private final String topic;
	private final String sender;
	private final Map<EventDispatcherDataTag, Object> data = new EnumMap<>(EventDispatcherDataTag.class);

	public EventDispatcherEvent(MPerspective perspective, EventDispatcherCommand command, String topic, String sender) {
		this.perspective = perspective;
		this.command = command;
		this.topic = topic;
		this.sender = sender;
	}

	public void addItem(EventDispatcherDataTag tag, Object item) {
		data.put(tag, item);
	}

	public MPerspective getPerspective() {
		return perspective;
	}

	public EventDispatcherCommand getCommand() {
		return command;
	}

	public String getTopic() {
		return topic;
	}

	public String getSender() {
		return sender;
	}

	public Map<EventDispatcherDataTag, Object> getData() {
		return data;
	}
}
