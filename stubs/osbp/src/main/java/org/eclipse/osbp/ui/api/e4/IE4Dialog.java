// Stand-in for the platform's dialog type, looked up in the e4 context by the toolbar actions.
package org.eclipse.osbp.ui.api.e4;

public interface IE4Dialog {
}
