// Example of the host's shipment dialog: plays the platform dialog's part once through the real
// e4 context and DI, with the host started in-process and the carriers' stand-in running. Settings
// as for ShipmentHost; shipment.dhl.testUrl points at the carriers' stand-in.
package net.pelnono.shipment.host;

import java.util.Base64;

import javax.persistence.LockModeType;

import net.pelnono.shipment.model.actions.CreateLabelAction;
import net.pelnono.shipment.model.dtos.OperationMode;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDHLDto;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDto;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.functionlibraries.ShipmentDialogFunctions;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.ecview.core.common.context.ViewContext;
import org.eclipse.osbp.ecview.core.common.model.core.View;
import org.eclipse.osbp.ecview.core.extension.model.extension.YBeanReferenceField;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.jpa.services.filters.LCompare;
import org.eclipse.osbp.runtime.common.event.EventDispatcher;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.e4.E4Dialog;
import org.eclipse.osbp.ui.api.e4.IE4Dialog;
import org.eclipse.osbp.ui.api.useraccess.IUserAccessService;
import org.eclipse.osbp.ui.api.useraccess.UserAccessService;

public class ShipmentDialogExample {

	/**
	 * A new shipment initialized by the dialog, the configuration picked, two packages weighed
	 * and the createLabel action run through e4 DI; returns the shipment as the action left it.
	 */
	public static ShipmentDto runDialog(ShipmentConfigurationDto config) {
		ShipmentDto shipment = new ShipmentDto();
		ViewContext viewContext = new ViewContext(new View("shipmentDialog"));
		viewContext.setBean("main", shipment);
		IEclipseContext context = EclipseContextFactory.create();
		context.set(IViewContext.class, viewContext);
		context.set(IE4Dialog.class, new E4Dialog());
		context.set(IUserAccessService.class, new UserAccessService());
		context.set(IEventDispatcher.class, new EventDispatcher());

		ShipmentDialogFunctions.initialize(shipment, context);
		// the configuration field is bound to the shipment's configuration; picking one sets it
		YBeanReferenceField configField = () -> config;
		shipment.setShipmentConfig(config);
		ShipmentDialogFunctions.postShipmentConfigFocus(configField, context);
		shipment.setWeightInGram("1200/800");

		CreateLabelAction action = ContextInjectionFactory.make(CreateLabelAction.class, context);
		if ((Boolean) ContextInjectionFactory.invoke(action, CanExecute.class, context)) {
			ContextInjectionFactory.invoke(action, Execute.class, context);
		}
		return shipment;
	}

	/** The stored DHL configuration of the example, stored first if there is none. */
	static ShipmentConfigurationDto exampleConfiguration() {
		for (ShipmentConfigurationDto found : DtoServiceAccess.getService(ShipmentConfigurationDto.class)
				.find(new Query(new LCompare.Equal("configName", "example-dhl")), null, LockModeType.NONE)) {
			return found;
		}
		ShipmentConfigurationDHLDto config = new ShipmentConfigurationDHLDto();
		config.setConfigName("example-dhl");
		config.setOperationMode(OperationMode.TEST);
		config.setTestModeAuthUser("example");
		config.setTestModeAuthPassword("example");
		config.setTestModeOperationUser("example");
		config.setTestModeOperationPassword("example");
		config.setEkp("1234567890");
		config.setAttendanceNumber("01");
		config.setLocalLabelStoreDirectory("shipmentdata/labels");
		DtoServiceAccess.getService(ShipmentConfigurationDHLDto.class).update(config);
		return config;
	}

	public static void main(String[] args) throws Exception {
		try (ShipmentHost host = ShipmentHost.start(Integer.getInteger("shipment.port", 8080))) {
			ShipmentDto shipment = runDialog(exampleConfiguration());
			System.out.println("status code:     " + shipment.getStatusCode());
			System.out.println("status message:  " + new String(Base64.getDecoder().decode(shipment.getStatusMessage())));
			System.out.println("shipment number: " + shipment.getShipmentNumber());
			System.out.println("label link:      " + shipment.getShipmentLabelLink());
		}
	}
}
