/*
 * Handles the createLabel command as an E4 handler. Both enablement and execution are delegated to
 * ShipmentDialogActions, with the Eclipse context passed straight through. Exceptions thrown while
 * creating the label are logged and shown as a notification rather than rethrown.
 */
package net.pelnono.shipment.model.actions;

import java.util.HashMap;
import java.util.Map;

import net.pelnono.shipment.model.functionlibraries.ShipmentDialogActions;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.osbp.utils.vaadin.OurNotification;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CreateLabelAction {

	private static Logger log = LoggerFactory
			.getLogger("action." + CreateLabelAction.class.getName());

	private static Map<String, Boolean> isGranted = new HashMap<String, Boolean>();

	private MUIElement activePart;

	public MUIElement getActivePart() {
		return activePart;
	}

	@CanExecute
	public boolean canExecute(IEclipseContext eclipseContext) {

		// Whether the label can be created is decided entirely by ShipmentDialogActions for the
		// given context.
		return ShipmentDialogActions.createShipmentLabelCanExecute(eclipseContext);
	}
	
	@Execute
    public void execute(IEclipseContext eclipseContext) {
		try {
			ShipmentDialogActions.createShipmentLabelExecute(eclipseContext);
        } catch (Exception e) {
			// Catching here keeps a failed label request from reaching the framework; the user
			// sees the exception's localized message instead.
			log.error("exception in createLabel:", e);
			OurNotification.show("exception in createLabel:", e.getLocalizedMessage(),
					OurNotification.Type.EXCEPTION);
		}
    }
}
