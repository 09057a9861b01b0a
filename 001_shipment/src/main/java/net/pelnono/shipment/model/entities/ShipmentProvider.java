/*
 * Enumerates the two providers, DHL and GLS, as constants.
 */
package net.pelnono.shipment.model.entities;

public enum ShipmentProvider {
	DHL,
	GLS,
}
