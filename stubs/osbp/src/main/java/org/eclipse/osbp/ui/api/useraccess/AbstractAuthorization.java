// Stand-in for the platform's authorization types: the groups and actions a grant is asked for.
package org.eclipse.osbp.ui.api.useraccess;

public abstract class AbstractAuthorization {
	public enum Group {
		DTO, ENTITY
	}

	public enum Action {
		CREATABLE, UPDATABLE, DELETABLE
	}
}
