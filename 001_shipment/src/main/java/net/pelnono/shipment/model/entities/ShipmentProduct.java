/*
 * Enumerates eight products, six prefixed DHL and two prefixed GLS.
 */
package net.pelnono.shipment.model.entities;

public enum ShipmentProduct {
	DHL_NATIONAL,
	DHL_PRIO,
	DHL_INTERNATIONAL,
	DHL_EURO,
	DHL_CONNECT,
	DHL_WARENPOST,
	GLS_NORMAL,
	GLS_EXPRESS,
}
