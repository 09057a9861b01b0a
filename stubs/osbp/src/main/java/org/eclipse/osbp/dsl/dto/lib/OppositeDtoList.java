// Stand-in for the platform's list of a DTO's children: on first use it loads the stored children
// by the parent's id through the child's DTO service; it keeps the additions and removals and
// maps them onto the parent entity.
package org.eclipse.osbp.dsl.dto.lib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.persistence.LockModeType;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.jpa.services.filters.LCompare;
import org.eclipse.osbp.runtime.common.filter.IDTOService;

@SuppressWarnings("serial")
public class OppositeDtoList<D> extends AbstractOppositeDtoList<D> implements Serializable {
	private final transient MappingContext context;
	private final Class<D> dtoClass;
	private final String parentIdProperty;
	private final Supplier<Object> parentId;
	private List<D> elements;
	private final List<D> added = new ArrayList<>();
	private final List<D> removed = new ArrayList<>();

	public OppositeDtoList(MappingContext context, Class<D> dtoClass, String parentIdProperty, Supplier<Object> parentId,
			Object owner) {
		this.context = context;
		this.dtoClass = dtoClass;
		this.parentIdProperty = parentIdProperty;
		this.parentId = parentId;
	}

	private List<D> elements() {
		if (elements == null) {
			elements = new ArrayList<>();
			IDTOService<D> service = DtoServiceAccess.getService(dtoClass);
			Object id = parentId.get();
			if (service != null && id != null) {
				// found in the owner's context, so that a child's reference to the owner is the owner
				context.makeCurrent();
				try {
					elements.addAll(service.find(new Query(new LCompare.Equal(parentIdProperty, id)), null, LockModeType.NONE));
				} finally {
					context.unmakeCurrent();
				}
			}
		}
		return elements;
	}

	@Override
	public D get(int index) {
		return elements().get(index);
	}

	@Override
	public int size() {
		return elements().size();
	}

	@Override
	public void add(int index, D element) {
		elements().add(index, element);
		if (!removed.remove(element)) {
			added.add(element);
		}
	}

	@Override
	public D remove(int index) {
		D element = elements().remove(index);
		if (!added.remove(element)) {
			removed.add(element);
		}
		return element;
	}

	@Override
	public List<D> copy() {
		return new ArrayList<>(elements());
	}

	/**
	 * Maps every loaded child and every removed one onto its entity in the current mapping
	 * context, hands the added ones to adder and the removed ones to remover, and starts over
	 * from the mapped state.
	 */
	@Override
	public <E> void mapToEntity(IMapper<D, E> mapper, Consumer<E> adder, Consumer<E> remover) {
		if (elements == null) {
			return;
		}
		MappingContext current = MappingContext.getCurrent();
		for (D dto : elements) {
			E entity = toEntity(mapper, dto, current);
			if (added.contains(dto)) {
				adder.accept(entity);
			}
		}
		for (D dto : removed) {
			remover.accept(toEntity(mapper, dto, current));
		}
		added.clear();
		removed.clear();
	}

	@SuppressWarnings("unchecked")
	private <E> E toEntity(IMapper<D, E> mapper, D dto, MappingContext context) {
		E entity = (E) context.get(mapper.createEntityHash(dto));
		if (entity == null) {
			E created = (E) mapper.createEntity();
			entity = (E) context.findEntityByEntityManager(created.getClass(), LazyManyToOneResolver.readProperty(dto, "id"));
			entity = entity != null ? entity : created;
		}
		mapper.mapToEntity(dto, entity, context);
		return entity;
	}
}
