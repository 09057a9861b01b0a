/*
 * Enumerates the two output formats, PDF and ZPL2, as constants.
 */
package net.pelnono.shipment.model.entities;

public enum ShipmentOutputType {
	PDF,
	ZPL2,
}
