/*
 * Four recipient kinds, declared as a plain enum without behavior.
 */
package net.pelnono.shipment.model.dtos;

public enum RecipientType {
	PRIVATE_ADDRESS, BUSINESS_ADDRESS, PACKSTATION, POSTFILIALE
}
