// Stand-in for the platform's view bean slot.
package org.eclipse.osbp.ecview.core.common.beans;

public interface ISlot {
	Object getValue();
}
