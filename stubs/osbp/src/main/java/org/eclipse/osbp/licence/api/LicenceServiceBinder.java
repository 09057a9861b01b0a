// Stand-in for the licence server. It holds no licences and always refuses.
package org.eclipse.osbp.licence.api;

import org.eclipse.osbp.licence.api.datatypes.LicencableComponent;

public class LicenceServiceBinder {
	public static boolean checkForValidLincence(LicencableComponent component) {
		return false;
	}
}
