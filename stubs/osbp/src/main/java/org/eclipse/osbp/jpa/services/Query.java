// Stand-in for the platform's DTO service query: one filter.
package org.eclipse.osbp.jpa.services;

import org.eclipse.osbp.jpa.services.filters.LCompare;

public class Query {
	private final LCompare.Equal filter;

	public Query(LCompare.Equal filter) {
		this.filter = filter;
	}

	public LCompare.Equal getFilter() {
		return filter;
	}
}
