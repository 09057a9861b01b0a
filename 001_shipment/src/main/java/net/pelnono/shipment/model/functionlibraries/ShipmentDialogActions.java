package net.pelnono.shipment.model.functionlibraries;

import net.pelnono.shipment.IShipmentService;
import net.pelnono.shipment.ShipmentServiceManager;
import net.pelnono.shipment.model.dtos.ShipmentDto;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.eclipse.osbp.vaaclipse.addons.softwarefactory.utils.DialogHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is used in order to provide methods that can be called by alias.
 */
public final class ShipmentDialogActions implements IFunctionLibraryGroup {

	private static Logger log = LoggerFactory.getLogger("functiongroup."+ShipmentDialogActions.class.getName());

	/**
	 * Enabled only when a main shipment exists and its status code differs from 0; initialize sets
	 * -1, so a new shipment qualifies, and a saved copy has none, so it qualifies too.
	 */
	public final static Boolean createShipmentLabelCanExecute(IEclipseContext context) {
		
		ShipmentDto shipmentDto = (ShipmentDto)DialogHelper.getMainDtoFromEclipseContext(context);
		return shipmentDto != null && !Integer.valueOf(0).equals(shipmentDto.getStatusCode());
	}
	
	public final static Boolean copyShipmentDataCanExecute(IEclipseContext context) {
		return true;
	}
	
	/**
	 * Throws ClassCastException if the main DTO is not a ShipmentDto. Does nothing when no service
	 * is registered for the provider, and always returns true.
	 */
	public final static Boolean createShipmentLabelExecute(IEclipseContext context) {
		
		ShipmentDto shipmentDto = (ShipmentDto)DialogHelper.getMainDtoFromEclipseContext(context);
		
		IShipmentService shipmentService = ShipmentServiceManager.getShipmentServiceForProvider(shipmentDto.getShipmentProvider());
		if(shipmentService != null) {
        	shipmentService.createShipmentLabel(shipmentDto);
		}

        return true;
	}
	
	/**
	 * Does nothing when no service is registered for the shipment's provider, and always returns
	 * true.
	 */
	public final static Boolean copyShipmentDataExecute(IEclipseContext context) {
		
		ShipmentDto shipmentDto = (ShipmentDto)DialogHelper.getMainDtoFromEclipseContext(context);
		
		IShipmentService shipmentService = ShipmentServiceManager.getShipmentServiceForProvider(shipmentDto.getShipmentProvider());
		if(shipmentService != null) {
        	shipmentService.createShipmentLabel(shipmentDto);
		}

        return true;
	}
}
