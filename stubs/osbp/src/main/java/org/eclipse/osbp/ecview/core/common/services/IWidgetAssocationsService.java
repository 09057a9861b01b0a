// Stand-in for the platform service that ties model elements to their widgets.
package org.eclipse.osbp.ecview.core.common.services;

public interface IWidgetAssocationsService<A, B> {
	String ID = IWidgetAssocationsService.class.getName();

	B getModelElement(String id);

	A getWidget(B modelElement);
}
