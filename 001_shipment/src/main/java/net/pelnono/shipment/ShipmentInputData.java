/*
 * Declares an empty class with no fields or methods.
 */
package net.pelnono.shipment;

public class ShipmentInputData {

}
