// Stand-in for the host's widget associations: field ids to model elements, model elements to
// their widgets.
package org.eclipse.osbp.ecview.core.common.services;

import java.util.HashMap;
import java.util.Map;

public class WidgetAssociationsService<A, B> implements IWidgetAssocationsService<A, B> {
	private final Map<String, B> modelElements = new HashMap<>();
	private final Map<B, A> widgets = new HashMap<>();

	public void associate(String id, B modelElement, A widget) {
		modelElements.put(id, modelElement);
		widgets.put(modelElement, widget);
	}

	@Override
	public B getModelElement(String id) {
		return modelElements.get(id);
	}

	@Override
	public A getWidget(B modelElement) {
		return modelElement == null ? null : widgets.get(modelElement);
	}
}
