// Stand-in for the platform's view context: beans, services and the view's edit part.
package org.eclipse.osbp.ecview.core.common.context;

import java.util.Map;

import org.eclipse.osbp.ecview.core.common.beans.ISlot;
import org.eclipse.osbp.ecview.core.common.editpart.IViewEditpart;

public interface IViewContext {
	IViewEditpart getViewEditpart();

	Object getBean(String selector);

	Object getService(String selector);

	Map<String, ISlot> getValueBeans();
}
