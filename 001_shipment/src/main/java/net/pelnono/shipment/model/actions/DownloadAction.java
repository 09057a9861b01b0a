/*
 * Provides a toolbar handler that is always enabled and, when run, sends an ACTION event through
 * the event dispatcher that requests a PDF download. The event carries the current perspective as
 * sender and the toolbar id read from the context under "TOOLBAR_UUID". Any exception thrown while
 * building or sending the event is logged and shown to the user as a notification, not rethrown.
 */
package net.pelnono.shipment.model.actions;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.utils.vaadin.OurNotification;
import org.eclipse.osbp.xtext.action.ReportActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public class DownloadAction {

	private static Logger log = LoggerFactory.getLogger("action."+DownloadAction.class.getName());
	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();

	private MUIElement activePart;

	public MUIElement getActivePart() {
		return activePart;
	}

	/**
	 * Takes no parameters, so enabling depends on no dialog, bean or user-access check.
	 */
	@CanExecute
	public boolean canExecute(
		
	) {
		/*
		 * always executable
		 */
		return true;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher){
		try {
			log.debug("action execute called for download");
			
			/*
			 * get the toolbar id from context, this is used in the action (DSL)
			 */
			String uuid = (String) eclipseContext.get("TOOLBAR_UUID");

			/*
			 * the perspective is the sender of the event
			 */
			MPerspective perspective = eclipseContext.get(MPerspective.class);

			/*
			 * send report event
			 */
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,EventDispatcherEvent.EventDispatcherCommand.ACTION, uuid, "net.pelnono.shipment.model.actions.download");
			// The BUTTON_ID item carries the PDF-download report action for whatever handles this
			// event.
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID, ReportActionEnum.REPORT_ACTION_DOWNLOAD_PDF);
			eventDispatcher.sendEvent(evnt);
		} catch (Exception e) {
			// Catching here keeps a failed send from reaching the caller; the user sees only the
			// localized message.
			log.error("exception in download:", e);
			OurNotification.show("exception in download:", e.getLocalizedMessage(), OurNotification.Type.EXCEPTION);
		}
	}
}
