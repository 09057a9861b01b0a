// Stand-in for the platform's comparison filters of a DTO service query.
package org.eclipse.osbp.jpa.services.filters;

public class LCompare {
	/** Equality of a property, a dotted one such as "shipment.id" following the reference. */
	public static class Equal {
		private final String propertyId;
		private final Object value;

		public Equal(String propertyId, Object value) {
			this.propertyId = propertyId;
			this.value = value;
		}

		public String getPropertyId() {
			return propertyId;
		}

		public Object getValue() {
			return value;
		}
	}
}
