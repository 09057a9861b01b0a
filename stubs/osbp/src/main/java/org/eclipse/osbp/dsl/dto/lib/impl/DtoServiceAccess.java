// Stand-in for the platform's registry of DTO services, which the platform filled through DS.
// The host registers the services and the mappers here.
package org.eclipse.osbp.dsl.dto.lib.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.runtime.common.filter.IDTOService;

public class DtoServiceAccess {
	private static final Map<Class<?>, IDTOService<?>> services = new ConcurrentHashMap<>();
	private static final Map<Class<?>, Class<?>> entityClassByDto = new ConcurrentHashMap<>();
	private static final Map<Class<?>, IMapper<?, ?>> mapperByDto = new ConcurrentHashMap<>();
	private static final Map<Class<?>, IMapper<?, ?>> mapperByEntity = new ConcurrentHashMap<>();

	public static void registerService(Class<?> dtoClass, IDTOService<?> service) {
		services.put(dtoClass, service);
	}

	public static void registerMapper(Class<?> dtoClass, Class<?> entityClass, IMapper<?, ?> mapper) {
		entityClassByDto.put(dtoClass, entityClass);
		mapperByDto.put(dtoClass, mapper);
		mapperByEntity.put(entityClass, mapper);
	}

	@SuppressWarnings("unchecked")
	public static <D> IDTOService<D> getService(Class<D> dtoClass) {
		return (IDTOService<D>) services.get(dtoClass);
	}

	/**
	 * The mapper registered for the DTO class whose entity class is the given one or a subclass
	 * of it; null if there is none.
	 */
	@SuppressWarnings("unchecked")
	public static <D, E> IMapper<D, E> getToEntityMapper(Class<?> dtoClass, Class<?> entityClass) {
		Class<?> registered = entityClassByDto.get(dtoClass);
		if (registered == null || !entityClass.isAssignableFrom(registered)) {
			return null;
		}
		return (IMapper<D, E>) mapperByDto.get(dtoClass);
	}

	/** The mapper registered for exactly this entity class; null if there is none. */
	@SuppressWarnings("unchecked")
	public static <D, E> IMapper<D, E> getToDtoMapper(Class<?> entityClass) {
		return (IMapper<D, E>) mapperByEntity.get(entityClass);
	}
}
