/*
 * Enumerates six timeframe constants, from TIMEFRAME_ARBITRARY to TIMEFRAME_SATURDAY.
 */
package net.pelnono.shipment.model.entities;

public enum ShipmentTimeframe {
	TIMEFRAME_ARBITRARY,
	TIMEFRAME_24_HOURS,
	TIMEFRAME_0900,
	TIMEFRAME_1000,
	TIMEFRAME_1200,
	TIMEFRAME_SATURDAY,
}
