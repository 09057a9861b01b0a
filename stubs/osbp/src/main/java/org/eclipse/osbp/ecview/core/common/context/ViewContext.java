// Stand-in for the host's view context: the dialog's value beans, its services and its view model.
package org.eclipse.osbp.ecview.core.common.context;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.osbp.ecview.core.common.beans.ISlot;
import org.eclipse.osbp.ecview.core.common.editpart.IViewEditpart;
import org.eclipse.osbp.ecview.core.common.model.core.YView;

public class ViewContext implements IViewContext {
	private final YView view;
	private final Map<String, ISlot> valueBeans = new HashMap<>();
	private final Map<String, Object> services = new HashMap<>();

	public ViewContext(YView view) {
		this.view = view;
	}

	@Override
	public IViewEditpart getViewEditpart() {
		return () -> view;
	}

	/**
	 * Puts the bean into the slot of that selector, creating the slot on first use.
	 */
	public void setBean(String selector, Object bean) {
		((Slot) valueBeans.computeIfAbsent(selector, s -> new Slot())).value = bean;
	}

	@Override
	public Object getBean(String selector) {
		ISlot slot = valueBeans.get(selector);
		return slot == null ? null : slot.getValue();
	}

	public void registerService(String selector, Object service) {
		services.put(selector, service);
	}

	@Override
	public Object getService(String selector) {
		return services.get(selector);
	}

	@Override
	public Map<String, ISlot> getValueBeans() {
		return valueBeans;
	}

	private static class Slot implements ISlot {
		private Object value;

		@Override
		public Object getValue() {
			return value;
		}
	}
}
