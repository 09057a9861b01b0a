package net.pelnono.shipment.model.dtos.mapper;

import net.pelnono.shipment.model.dtos.BaseUUIDDto;
import net.pelnono.shipment.model.entities.BaseUUID;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Maps the id and the version that all DTOs and entities share. The mappers of the concrete
 * types call into it before mapping their own fields.
 */
public class BaseUUIDDtoMapper<DTO extends BaseUUIDDto, ENTITY extends BaseUUID> implements IMapper<DTO, ENTITY> {

	/**
	 * Returns the mapper registered for the given dto class and entity class (or a subclass of
	 * it); null if there is none.
	 */
	protected <D, E> IMapper<D, E> getToEntityMapper(Class<?> dtoClass, Class<?> entityClass) {
		return DtoServiceAccess.getToEntityMapper(dtoClass, entityClass);
	}

	public BaseUUID createEntity() {
		return new BaseUUID();
	}

	public BaseUUIDDto createDto() {
		return new BaseUUIDDto();
	}

	public void mapToDTO(BaseUUIDDto dto, BaseUUID entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		dto.setId(entity.getId());
		dto.setVersion(entity.getVersion());
	}

	public void mapToEntity(BaseUUIDDto dto, BaseUUID entity, MappingContext context) {
		if (context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		entity.setId(dto.getId());
		entity.setVersion(dto.getVersion());
	}

	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(BaseUUIDDto.class, in);
	}

	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(BaseUUID.class, in);
	}
}
