package net.pelnono.shipment.model.dtos;

/**
 * Providers for shipment.
 * 
 * 
 */
public enum ShipmentProvider {
	/**
	 * Only these two providers exist, and the declaration order fixes each constant's ordinal.
	 */
	DHL, GLS;
}
