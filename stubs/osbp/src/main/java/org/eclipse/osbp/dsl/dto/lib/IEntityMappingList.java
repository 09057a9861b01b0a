// Stand-in for the platform's DTO list that maps its changes onto the parent entity.
package org.eclipse.osbp.dsl.dto.lib;

import java.util.List;
import java.util.function.Consumer;

public interface IEntityMappingList<D> extends List<D> {
	<E> void mapToEntity(IMapper<D, E> mapper, Consumer<E> adder, Consumer<E> remover);
}
