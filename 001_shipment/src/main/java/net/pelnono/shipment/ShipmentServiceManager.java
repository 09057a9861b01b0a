/*
 * Holds one IShipmentService per ShipmentProvider in a synchronized static map that Activator
 * fills. A later registration for the same provider replaces the earlier one, and a lookup for an
 * unregistered provider returns null.
 */
package net.pelnono.shipment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.pelnono.shipment.model.dtos.ShipmentProvider;

public class ShipmentServiceManager {
	
	private static Map<ShipmentProvider, IShipmentService> shipmentServices
		= Collections.synchronizedMap(new HashMap<ShipmentProvider, IShipmentService>());
	
	public static void registerService(IShipmentService shipmentService) {
		shipmentServices.put(shipmentService.getShipmentProvider(), shipmentService);
	}
	
	public static IShipmentService getShipmentServiceForProvider(ShipmentProvider shipmentProvider) {
		return shipmentServices.getOrDefault(shipmentProvider, null);
	}

}
