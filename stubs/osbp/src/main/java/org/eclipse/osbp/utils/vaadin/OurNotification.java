// Stand-in for the platform's user notification: it logs what would be shown.
package org.eclipse.osbp.utils.vaadin;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OurNotification {
	public enum Type {
		EXCEPTION
	}

	private static final Logger log = LoggerFactory.getLogger(OurNotification.class);

	public static void show(String caption, String description, Type type) {
		log.error("{} notification: {} {}", type, caption, description);
	}
}
