/*
 * Maps a shipment provider to the products it offers. DHL and GLS get fixed static arrays, and any
 * other provider, including null, gets a new empty array. The static arrays are returned as they
 * are, so a caller that writes into one changes the list for every later caller.
 */
package net.pelnono.shipment;

import net.pelnono.shipment.model.dtos.ShipmentProduct;
import net.pelnono.shipment.model.dtos.ShipmentProvider;

public class ShipmentProductsPerProvider {
	
	static ShipmentProduct[] shipmentProductsDHL = 
			new ShipmentProduct[] {
			ShipmentProduct.DHL_NATIONAL,
			ShipmentProduct.DHL_INTERNATIONAL,
			ShipmentProduct.DHL_EURO, 
			ShipmentProduct.DHL_PRIO,
			ShipmentProduct.DHL_WARENPOST,
			ShipmentProduct.DHL_CONNECT
			};
	
	static ShipmentProduct[] shipmentProductsGLS = 
			new ShipmentProduct[] {
			ShipmentProduct.GLS_NORMAL,
			ShipmentProduct.GLS_EXPRESS
			};
	
	
	public static ShipmentProduct[] getShipmentProducts(ShipmentProvider provider) {
		if (provider == ShipmentProvider.DHL) {
			return shipmentProductsDHL;
		} else if (provider == ShipmentProvider.GLS) {
			return shipmentProductsGLS;
		}
		return new ShipmentProduct[] {};
	}
	
	
}
