// Stand-in for the platform's dialog helper: reads the dialog's main bean and widgets from the
// view context held in the e4 context.
package org.eclipse.osbp.vaaclipse.addons.softwarefactory.utils;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.ecview.core.common.model.core.YView;
import org.eclipse.osbp.ecview.core.common.services.IWidgetAssocationsService;

import com.vaadin.ui.Component;

public class DialogHelper {
	public static Object getMainDtoFromEclipseContext(IEclipseContext context) {
		IViewContext viewContext = context.get(IViewContext.class);
		return viewContext == null ? null : viewContext.getBean("main");
	}

	/**
	 * Looks the widget up by "&lt;viewId&gt;.&lt;main bean's simple class name&gt;.&lt;field&gt;"
	 * through the view context's widget associations. Returns null without a view context, a view
	 * model, a main bean or the associations service.
	 */
	@SuppressWarnings("unchecked")
	public static Component getWidgetForField(String fieldName, IEclipseContext context) {
		IViewContext viewContext = context.get(IViewContext.class);
		if (viewContext == null || !(viewContext.getViewEditpart().getModel() instanceof YView)) {
			return null;
		}
		YView view = (YView) viewContext.getViewEditpart().getModel();
		Object mainBean = viewContext.getBean("main");
		IWidgetAssocationsService<Component, Object> service = (IWidgetAssocationsService<Component, Object>) viewContext
				.getService(IWidgetAssocationsService.ID);
		if (mainBean == null || service == null) {
			return null;
		}
		String key = view.getId() + "." + mainBean.getClass().getSimpleName() + "." + fieldName;
		return service.getWidget(service.getModelElement(key));
	}
}
