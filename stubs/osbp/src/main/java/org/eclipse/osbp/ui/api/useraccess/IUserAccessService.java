// Stand-in for the platform's user access service, asked by the toolbar actions for grants.
package org.eclipse.osbp.ui.api.useraccess;

public interface IUserAccessService {
	boolean isGranted(AbstractAuthorization.Group group, AbstractAuthorization.Action action, String objectName);
}
