package net.pelnono.shipment.model.dtos;

/**
 * Timeframes for the shipping service.
 * 
 * 
 */
public enum ShipmentTimeframe {
	/** Arbitrary time for delivery. */
	TIMEFRAME_ARBITRARY,
	/** 24 hours delivery. */
	TIMEFRAME_24_HOURS,
	/** Delivery until 9am. */
	TIMEFRAME_0900,
	/** Delivery until 10am. */
	TIMEFRAME_1000,
	/** Delivery until 12 noon. */
	TIMEFRAME_1200,
	/** Delivery on saturday. */
	TIMEFRAME_SATURDAY,
}
