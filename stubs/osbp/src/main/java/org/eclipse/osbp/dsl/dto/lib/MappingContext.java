// Stand-in for the platform's mapping context: the objects already mapped in one mapping run,
// keyed by their hash, the direction of the run, and the entity manager that entities are looked
// up in while mapping towards entities.
package org.eclipse.osbp.dsl.dto.lib;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;

public class MappingContext {
	private static final ThreadLocal<MappingContext> current = new ThreadLocal<>();

	private final Map<String, Object> mapped = new HashMap<>();
	private final Map<String, Object> mappingRoots = new HashMap<>();
	private final EntityManager entityManager;
	private final boolean toEntityMapping;
	private MappingContext previous;
	private int currentDepth;

	public MappingContext() {
		this(null, false);
	}

	/**
	 * A context for a run towards the entities of the given entity manager when toEntityMapping is
	 * true, towards DTOs otherwise.
	 */
	public MappingContext(EntityManager entityManager, boolean toEntityMapping) {
		this.entityManager = entityManager;
		this.toEntityMapping = toEntityMapping;
	}

	public static MappingContext getCurrent() {
		return current.get();
	}

	/** True while a mapping run has made its context current on this thread. */
	public static boolean isMappingMode() {
		return current.get() != null;
	}

	/**
	 * Makes this context current; the matching unmakeCurrent restores the one that was current
	 * before. Calls may nest.
	 */
	public void makeCurrent() {
		if (currentDepth++ == 0) {
			previous = current.get();
			current.set(this);
		}
	}

	public void unmakeCurrent() {
		if (currentDepth > 0 && --currentDepth == 0) {
			current.set(previous);
			previous = null;
		}
	}

	public boolean isToEntityMapping() {
		return toEntityMapping;
	}

	public void register(String hash, Object object) {
		mapped.put(hash, object);
	}

	public void registerMappingRoot(String hash, Object dto) {
		mappingRoots.put(hash, dto);
	}

	public Object get(String hash) {
		return mapped.get(hash);
	}

	/** Everything registered in this run. */
	public Collection<Object> getMapped() {
		return mapped.values();
	}

	/** The stored entity of the given class and id, or null without an entity manager. */
	public <T> T findEntityByEntityManager(Class<T> entityClass, Object id) {
		if (entityManager == null || id == null) {
			return null;
		}
		return entityManager.find(entityClass, id);
	}
}
