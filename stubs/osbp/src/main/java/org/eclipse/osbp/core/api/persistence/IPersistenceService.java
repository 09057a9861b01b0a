// Stand-in for the platform's persistence service; the entities only hold a field of this type.
package org.eclipse.osbp.core.api.persistence;

public interface IPersistenceService {
}
