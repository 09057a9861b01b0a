// Stand-in for the platform's view edit part: it holds the view model.
package org.eclipse.osbp.ecview.core.common.editpart;

public interface IViewEditpart {
	Object getModel();
}
