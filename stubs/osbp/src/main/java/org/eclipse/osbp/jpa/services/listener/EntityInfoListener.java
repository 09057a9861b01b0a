// Stand-in for the platform's JPA entity listener; the entities name it, it adds nothing.
package org.eclipse.osbp.jpa.services.listener;

public class EntityInfoListener {
}
