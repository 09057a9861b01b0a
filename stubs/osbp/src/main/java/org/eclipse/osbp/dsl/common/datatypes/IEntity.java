// Stand-in for the platform's entity interface.
package org.eclipse.osbp.dsl.common.datatypes;

import java.util.List;

import javax.persistence.EntityManager;

public interface IEntity {
	List<Class<? extends IEntity>> getSuperindexEntities();

	void updateSuperindexes(EntityManager entityManager, PersistenceMode persistenceMode);
}
