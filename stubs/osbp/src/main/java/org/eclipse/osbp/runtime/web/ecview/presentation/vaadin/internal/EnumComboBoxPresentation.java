// Stand-in for the platform's enum combo box presentation.
package org.eclipse.osbp.runtime.web.ecview.presentation.vaadin.internal;

import com.vaadin.data.Container;
import com.vaadin.ui.ComboBox;

public class EnumComboBoxPresentation {
	@SuppressWarnings("serial")
	public static class CustomComboBox extends ComboBox {
		public void setAdHocFilter(Container.Filter filter) {
		}
	}
}
