// Stand-in for the host's view model: a view known by its id.
package org.eclipse.osbp.ecview.core.common.model.core;

public class View implements YView {
	private final String id;

	public View(String id) {
		this.id = id;
	}

	@Override
	public String getId() {
		return id;
	}
}
