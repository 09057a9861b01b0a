// Stand-in for the platform's dialog helper: reads the dialog's main bean and widgets from the
// view context held in the e4 context.
package org.eclipse.osbp.vaaclipse.addons.softwarefactory.utils;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;

import com.vaadin.ui.Component;

public class DialogHelper {
	public static Object getMainDtoFromEclipseContext(IEclipseContext context) {
		IViewContext viewContext = context.get(IViewContext.class);
		return viewContext == null ? null : viewContext.getBean("main");
	}

	public static Component getWidgetForField(String fieldName, IEclipseContext context) {
		return null;
	}
}
