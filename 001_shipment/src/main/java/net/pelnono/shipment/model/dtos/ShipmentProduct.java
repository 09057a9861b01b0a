/*
 * Lists eight products: six share one prefix, two another.
 */
package net.pelnono.shipment.model.dtos;

public enum ShipmentProduct {

	DHL_NATIONAL,

	DHL_PRIO,

	DHL_INTERNATIONAL,

	DHL_EURO,

	DHL_CONNECT,

	DHL_WARENPOST,

	GLS_NORMAL,

	GLS_EXPRESS;

}
