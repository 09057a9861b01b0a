// Stand-in for the platform's dialog button ids sent by the toolbar actions.
package org.eclipse.osbp.xtext.action;

public enum DialogActionEnum {
	DIALOG_ACTION_NEW, DIALOG_ACTION_SAVE, DIALOG_ACTION_SAVE_AS_NEW, DIALOG_ACTION_DELETE, DIALOG_ACTION_CANCEL
}
