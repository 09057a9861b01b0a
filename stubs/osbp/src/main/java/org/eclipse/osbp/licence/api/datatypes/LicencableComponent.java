// Stand-in for the platform's list of licensable components.
package org.eclipse.osbp.licence.api.datatypes;

public enum LicencableComponent {
	DHLShipment, GLSShipment
}
