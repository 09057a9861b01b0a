// Stand-in for the host's user access service: it grants exactly what it has been given.
package org.eclipse.osbp.ui.api.useraccess;

import java.util.HashSet;
import java.util.Set;

public class UserAccessService implements IUserAccessService {
	private final Set<String> grants = new HashSet<>();

	public void grant(AbstractAuthorization.Group group, AbstractAuthorization.Action action, String objectName) {
		grants.add(group + "/" + action + "/" + objectName);
	}

	@Override
	public boolean isGranted(AbstractAuthorization.Group group, AbstractAuthorization.Action action, String objectName) {
		return grants.contains(group + "/" + action + "/" + objectName);
	}
}
