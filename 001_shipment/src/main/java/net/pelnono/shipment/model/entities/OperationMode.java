/*
 * Three operating modes, stored on the DHL configuration as an enum column.
 */
package net.pelnono.shipment.model.entities;

public enum OperationMode {TEST, PRODUCTION, MANUAL}
