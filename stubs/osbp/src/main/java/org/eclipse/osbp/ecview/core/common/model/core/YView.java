// Stand-in for the platform's view model element; only its id is read.
package org.eclipse.osbp.ecview.core.common.model.core;

public interface YView {
	String getId();
}
