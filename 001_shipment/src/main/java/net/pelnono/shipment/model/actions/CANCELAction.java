/*
 * Handles the CANCEL command as an E4 handler. It is enabled only while the active dialog reports
 * unsaved changes. When run, it turns the press into an ACTION event sent to the current
 * perspective. The event carries the command id and DIALOG_ACTION_CANCEL, so a DTO listener can
 * tell which dialog button fired.
 */
package net.pelnono.shipment.model.actions;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.runtime.common.annotations.IsDirty;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.e4.IE4Dialog;
import org.eclipse.osbp.ui.api.useraccess.IUserAccessService;
import org.eclipse.osbp.utils.vaadin.OurNotification;
import org.eclipse.osbp.xtext.action.DialogActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CANCELAction {

	private static Logger log = LoggerFactory
			.getLogger("action." + CANCELAction.class.getName());

	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();

	private MUIElement activePart;

	public MUIElement getActivePart() {
		return activePart;
	}

	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext,
			IUserAccessService userAccessService, IViewContext viewContext) {

		// With no IE4Dialog in the context there is nothing to cancel, so the command stays
		// disabled.
		IE4Dialog dialog = eclipseContext
				.get(IE4Dialog.class);
		if (dialog == null) {
			return false;
		}

		// The dialog's method marked with IsDirty is invoked by injection, and its result alone
		// decides whether the command is enabled.
		return (boolean) ContextInjectionFactory.invoke(dialog,
				IsDirty.class, eclipseContext);
	}
	
	@Execute
    public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher) {
		try {
	        log.debug("action execute called for CANCEL");
	        // The id of the toolbar that fired the action is read from the context and becomes the
	        // event's id.
	        String uuid = (String) eclipseContext.get("TOOLBAR_UUID");
	        // select the desired DTO event listener via this perspective
	        MPerspective perspective = eclipseContext.get(MPerspective.class);
	        // send an action event 
	        EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,EventDispatcherEvent.EventDispatcherCommand.ACTION,uuid,"net.pelnono.shipment.model.actions.CANCEL");
	        // add the DIALOG_ACTION_CANCEL to the data map
	        evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID, DialogActionEnum.DIALOG_ACTION_CANCEL);
	        // finally send the event
	        eventDispatcher.sendEvent(evnt);
        } catch (Exception e) {
			// Any failure is both logged and shown to the user as an exception notification
			// instead of reaching the framework.
			log.error("exception in CANCEL:", e);
			OurNotification.show("exception in CANCEL:", e.getLocalizedMessage(),
					OurNotification.Type.EXCEPTION);
		}
    }
}
