// Stand-in for the platform's bean reference field model element; only its value is read.
package org.eclipse.osbp.ecview.core.extension.model.extension;

public interface YBeanReferenceField {
	Object getValue();
}
