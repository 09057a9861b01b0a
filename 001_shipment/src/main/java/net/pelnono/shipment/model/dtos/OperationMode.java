/*
 * Three operation modes; the configuration dto keeps the chosen one.
 */
package net.pelnono.shipment.model.dtos;

public enum OperationMode {
	TEST, PRODUCTION, MANUAL
}
