/*
 * Label format choices, which the DHL configuration persists through a string converter.
 */
package net.pelnono.shipment.model.entities;

public enum LabelFormatZPL {S_A4, S_910_300_700, S_910_300_700_oz, S_910_300_710, S_910_300_600, S_910_300_610, S_910_300_400, S_910_300_410, S_910_300_300, S_910_300_300_oz}
