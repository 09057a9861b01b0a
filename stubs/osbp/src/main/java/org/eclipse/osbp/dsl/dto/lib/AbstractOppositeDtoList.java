// Stand-in for the platform's base of the lists that hold the children of a DTO.
package org.eclipse.osbp.dsl.dto.lib;

import java.util.AbstractList;
import java.util.List;

public abstract class AbstractOppositeDtoList<D> extends AbstractList<D> implements IEntityMappingList<D> {
	/** A snapshot of the current elements. */
	public abstract List<D> copy();
}
