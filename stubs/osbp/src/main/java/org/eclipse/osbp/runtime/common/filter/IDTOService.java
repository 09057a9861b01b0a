// Stand-in for the platform's DTO service: finds and saves DTOs of one type.
package org.eclipse.osbp.runtime.common.filter;

import java.util.Collection;

import javax.persistence.LockModeType;

import org.eclipse.osbp.jpa.services.Query;

public interface IDTOService<D> {
	Collection<D> find(Query query, Object uiContext, LockModeType lockModeType);

	void update(D dto);

	boolean isSendEventNotificationsSet();
}
