// Stand-in for the platform's lazy reference resolver: reads a DTO's reference from its entity
// and maps the referenced entity to its DTO, reusing one already mapped in the context.
package org.eclipse.osbp.dsl.dto.lib;

import java.lang.reflect.Method;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;

public class LazyManyToOneResolver {
	private final MappingContext context;
	private final Object entity;
	private final String property;

	public LazyManyToOneResolver(MappingContext context, Object entity, Class<?> dtoClass, Class<?> targetDtoClass,
			String property) {
		this.context = context;
		this.entity = entity;
		this.property = property;
	}

	public Object resolve() {
		Object reference = readProperty(entity, property);
		if (reference == null) {
			return null;
		}
		IMapper<Object, Object> mapper = DtoServiceAccess.getToDtoMapper(reference.getClass());
		if (mapper == null) {
			throw new IllegalStateException("No mapper registered for " + reference.getClass());
		}
		Object dto = context.get(mapper.createDtoHash(reference));
		if (dto != null) {
			return dto;
		}
		context.makeCurrent();
		try {
			dto = mapper.createDto();
			mapper.mapToDTO(dto, reference, context);
		} finally {
			context.unmakeCurrent();
		}
		return dto;
	}

	static Object readProperty(Object bean, String property) {
		try {
			Method getter = bean.getClass().getMethod("get" + Character.toUpperCase(property.charAt(0)) + property.substring(1));
			return getter.invoke(bean);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot read " + property + " of " + bean.getClass(), e);
		}
	}
}
