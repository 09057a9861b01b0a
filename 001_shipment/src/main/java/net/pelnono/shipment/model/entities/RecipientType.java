/*
 * A fixed set of four recipient address kinds, declared in this order.
 */
package net.pelnono.shipment.model.entities;

public enum RecipientType {PRIVATE_ADDRESS, BUSINESS_ADDRESS, PACKSTATION, POSTFILIALE}
