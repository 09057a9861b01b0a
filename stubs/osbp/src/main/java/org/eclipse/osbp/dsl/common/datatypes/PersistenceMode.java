// Stand-in for the platform's persistence mode enum.
package org.eclipse.osbp.dsl.common.datatypes;

public enum PersistenceMode {
	PERSIST, MERGE, REMOVE
}
