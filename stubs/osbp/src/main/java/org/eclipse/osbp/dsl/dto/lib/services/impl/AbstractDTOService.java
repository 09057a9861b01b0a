// Stand-in for the platform's DTO service base, done with JPA (EclipseLink) on the persistence
// unit named by setPersistenceId. Settings: system properties named javax.persistence.* and
// eclipselink.* override the unit's properties, such as javax.persistence.jdbc.url.
package org.eclipse.osbp.dsl.dto.lib.services.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.LockModeType;
import javax.persistence.Persistence;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Root;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.jpa.services.filters.LCompare;
import org.eclipse.osbp.runtime.common.filter.IDTOService;

public abstract class AbstractDTOService<D, E> implements IDTOService<D> {
	private static final Map<String, EntityManagerFactory> factories = new ConcurrentHashMap<>();

	private String persistenceId;

	public void setPersistenceId(String persistenceId) {
		this.persistenceId = persistenceId;
	}

	public abstract Class<D> getDtoClass();

	public abstract Class<E> getEntityClass();

	public abstract Object getId(D dto);

	private EntityManager createEntityManager() {
		return factories.computeIfAbsent(persistenceId, id -> {
			Map<String, Object> settings = new HashMap<>();
			System.getProperties().forEach((key, value) -> {
				if (key.toString().startsWith("javax.persistence.") || key.toString().startsWith("eclipselink.")) {
					settings.put(key.toString(), value);
				}
			});
			return Persistence.createEntityManagerFactory(id, settings);
		}).createEntityManager();
	}

	/**
	 * Maps the found entities in the current mapping context when one towards DTOs is current (as
	 * when a DTO loads its children), in a new one otherwise.
	 */
	@Override
	public Collection<D> find(Query query, Object uiContext, LockModeType lockModeType) {
		EntityManager em = createEntityManager();
		MappingContext current = MappingContext.getCurrent();
		MappingContext context = current != null && !current.isToEntityMapping() ? current : new MappingContext();
		context.makeCurrent();
		try {
			LCompare.Equal filter = query.getFilter();
			CriteriaBuilder builder = em.getCriteriaBuilder();
			CriteriaQuery<E> criteria = builder.createQuery(getEntityClass());
			Root<E> root = criteria.from(getEntityClass());
			Path<?> path = root;
			for (String part : filter.getPropertyId().split("\\.")) {
				path = path.get(part);
			}
			criteria.where(builder.equal(path, filter.getValue()));
			List<D> result = new ArrayList<>();
			for (E entity : em.createQuery(criteria).getResultList()) {
				result.add(toDto(entity, context));
			}
			return result;
		} finally {
			context.unmakeCurrent();
			em.close();
		}
	}

	/** The DTO of the entity's own class, already mapped in this context or mapped now. */
	@SuppressWarnings("unchecked")
	private D toDto(E entity, MappingContext context) {
		IMapper<D, E> mapper = DtoServiceAccess.getToDtoMapper(entity.getClass());
		D dto = (D) context.get(mapper.createDtoHash(entity));
		if (dto == null) {
			dto = (D) mapper.createDto();
			mapper.mapToDTO(dto, entity, context);
		}
		return dto;
	}

	/**
	 * Stores the DTO: maps it onto its stored entity, or a new one, in one transaction, persists
	 * every new entity that the mapping reached, and maps the stored state back onto the DTO.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void update(D dto) {
		IMapper<D, E> mapper = DtoServiceAccess.getToEntityMapper(dto.getClass(), getEntityClass());
		EntityManager em = createEntityManager();
		MappingContext context = new MappingContext(em, true);
		context.makeCurrent();
		E entity;
		try {
			em.getTransaction().begin();
			entity = em.find(getEntityClass(), getId(dto));
			if (entity == null) {
				entity = (E) mapper.createEntity();
			}
			mapper.mapToEntity(dto, entity, context);
			for (Object mapped : context.getMapped()) {
				if (!em.contains(mapped)) {
					em.persist(mapped);
				}
			}
			em.getTransaction().commit();
		} finally {
			context.unmakeCurrent();
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			em.close();
		}
		MappingContext back = new MappingContext();
		back.makeCurrent();
		try {
			mapper.mapToDTO(dto, entity, back);
		} finally {
			back.unmakeCurrent();
		}
	}

	@Override
	public boolean isSendEventNotificationsSet() {
		return true;
	}
}
