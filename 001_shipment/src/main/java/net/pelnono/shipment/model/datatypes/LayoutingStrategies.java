/*
 * Six layout strategy constants, declared as a plain enum without behavior.
 */
package net.pelnono.shipment.model.datatypes;

public enum LayoutingStrategies {
	Form2, Form3, Horizontal, Vertical, Grid, Css
}
