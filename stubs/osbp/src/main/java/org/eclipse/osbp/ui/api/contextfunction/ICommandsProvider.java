// Stand-in for the platform interface that lets a bundle add commands to the application model.
package org.eclipse.osbp.ui.api.contextfunction;

import org.eclipse.e4.ui.model.application.MApplication;

public interface ICommandsProvider {
	void init(MApplication app);
}
