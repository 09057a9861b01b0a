// Stand-in for the platform's enum combo box presentation.
package org.eclipse.osbp.runtime.web.ecview.presentation.vaadin.internal;

import com.vaadin.data.Container;
import com.vaadin.data.util.IndexedContainer;
import com.vaadin.ui.ComboBox;

public class EnumComboBoxPresentation {
	/**
	 * A combo box over the values of one enum. Each value is its own item id and is held in the
	 * item property "enumx", which filters refer to.
	 */
	@SuppressWarnings("serial")
	public static class CustomComboBox extends ComboBox {
		private final IndexedContainer container = new IndexedContainer();
		private Container.Filter adHocFilter;

		@SuppressWarnings("unchecked")
		public <E extends Enum<E>> CustomComboBox(Class<E> enumType) {
			container.addContainerProperty("enumx", enumType, null);
			for (E value : enumType.getEnumConstants()) {
				container.addItem(value).getItemProperty("enumx").setValue(value);
			}
			setContainerDataSource(container);
		}

		/**
		 * Replaces the previous ad hoc filter; null only removes it.
		 */
		public void setAdHocFilter(Container.Filter filter) {
			if (adHocFilter != null) {
				container.removeContainerFilter(adHocFilter);
			}
			adHocFilter = filter;
			if (filter != null) {
				container.addContainerFilter(filter);
			}
		}
	}
}
