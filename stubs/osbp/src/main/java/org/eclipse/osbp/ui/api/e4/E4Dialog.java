// Stand-in for the host's dialog: it answers the state queries the toolbar actions make through
// e4's ContextInjectionFactory.invoke; the host sets the state as the dialog's bean changes.
package org.eclipse.osbp.ui.api.e4;

import org.eclipse.osbp.runtime.common.annotations.IsDirty;
import org.eclipse.osbp.runtime.common.annotations.IsNew;
import org.eclipse.osbp.runtime.common.annotations.IsPositioned;
import org.eclipse.osbp.runtime.common.annotations.IsValid;

public class E4Dialog implements IE4Dialog {
	private boolean dirty;
	private boolean valid;
	private boolean isNew;
	private boolean positioned;

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setPositioned(boolean positioned) {
		this.positioned = positioned;
	}

	@IsDirty
	public Boolean isDirty() {
		return dirty;
	}

	@IsValid
	public Boolean isValid() {
		return valid;
	}

	@IsNew
	public Boolean isNew() {
		return isNew;
	}

	@IsPositioned
	public Boolean isPositioned() {
		return positioned;
	}
}
