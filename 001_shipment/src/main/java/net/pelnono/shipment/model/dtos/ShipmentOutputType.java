/*
 * Lists two output types, PDF and ZPL2, in declaration order.
 */
package net.pelnono.shipment.model.dtos;

public enum ShipmentOutputType {

	PDF,

	ZPL2;

}
