/*
 * Copies the fields shared by every shipment configuration between ShipmentConfiguration and
 * ShipmentConfigurationDto, and the carrier-specific mappers call it first from their own map
 * methods. The DTO direction copies the name, the label store directory and the days before label
 * deletion. The entity direction copies the same fields and can also set the shipper template,
 * which it resolves through the context, the entity manager or a nested mapper. Both directions
 * register the target in the MappingContext before copying, so nested lookups in the same context
 * find it.
 */
package net.pelnono.shipment.model.dtos.mapper;

import net.pelnono.shipment.model.dtos.ShipmentConfigurationDto;
import net.pelnono.shipment.model.dtos.ShipperAddressDto;
import net.pelnono.shipment.model.entities.ShipmentConfiguration;
import net.pelnono.shipment.model.entities.ShipperAddress;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class ShipmentConfigurationDtoMapper<DTO extends ShipmentConfigurationDto, ENTITY extends ShipmentConfiguration> extends BaseUUIDDtoMapper<DTO,ENTITY>  {
	public ShipmentConfiguration createEntity(){
		return new ShipmentConfiguration();
	}
	
	public ShipmentConfigurationDto createDto(){
		return new ShipmentConfigurationDto();
	}
	

	
	public void mapToDTO(ShipmentConfigurationDto dto, ShipmentConfiguration in, MappingContext context) {
		if (context == null) {
				throw new IllegalArgumentException("Please pass a context!");
		} 
		
        // when we map from root to dto then the focus is on the dto
        dto.initialize(in);
        
        // When a subclass calls this, createDtoHash resolves to the subclass override, so the key
        // matches the one the subclass already registered.
        context.register(createDtoHash(in), dto);
        
        super.mapToDTO(dto, in, context);
        dto.setConfigName(toDto_configName(in, context));
        dto.setLocalLabelStoreDirectory(toDto_localLabelStoreDirectory(in, context));
        dto.setDaysBeforeLabelDeletion(toDto_daysBeforeLabelDeletion(in, context));
	}

	
	public void mapToEntity(ShipmentConfigurationDto dto, ShipmentConfiguration in, MappingContext context) {
		if (context == null) {
				throw new IllegalArgumentException("Please pass a context!");
		} 
        
        dto.initialize(in);
        
        // The entity is keyed by a hash of the dto, and toEntity_shipperTemplate reads the same
        // kind of key to reuse entities already mapped in this context.
        context.register(createEntityHash(dto), in);
        context.registerMappingRoot(createEntityHash(dto), dto);
        super.mapToEntity(dto, in, context);
        in.setConfigName(toEntity_configName(dto, in, context));
        in.setLocalLabelStoreDirectory(toEntity_localLabelStoreDirectory(dto, in, context));
        // The template is written only when the dto flags it as resolved; otherwise the entity
        // keeps the template it already had, and an unresolved reference never overwrites or
        // clears it.
        if(dto.is$$shipperTemplateResolved()) {
        	in.setShipperTemplate(toEntity_shipperTemplate(dto, in, context));
        }
        in.setDaysBeforeLabelDeletion(toEntity_daysBeforeLabelDeletion(dto, in, context));
	}

	protected String toDto_configName(ShipmentConfiguration in, MappingContext context){
		return in.getConfigName();
	}
	
	protected String toEntity_configName(ShipmentConfigurationDto in, ShipmentConfiguration parentEntity, MappingContext context){
		return in.getConfigName();
	}
	
	protected String toDto_localLabelStoreDirectory(ShipmentConfiguration in, MappingContext context){
		return in.getLocalLabelStoreDirectory();
	}
	
	protected String toEntity_localLabelStoreDirectory(ShipmentConfigurationDto in, ShipmentConfiguration parentEntity, MappingContext context){
		return in.getLocalLabelStoreDirectory();
	}
	
	
	/**
	 * Returns null when the dto has no template. It first looks for an entity already in the
	 * context under the template's entity key. If none is there, it asks the entity manager by the
	 * template's id and registers a hit so later lookups use the context. Only then does it create
	 * a new entity and fill it with the nested mapper. The mapper is chosen by the template's
	 * runtime class, and a missing mapper throws IllegalStateException.
	 */
	protected net.pelnono.shipment.model.entities.ShipperAddress toEntity_shipperTemplate(ShipmentConfigurationDto in, ShipmentConfiguration parentEntity, MappingContext context){
		if (in.getShipperTemplate() != null) {
			IMapper<ShipperAddressDto, ShipperAddress> mapper = getToEntityMapper(in.getShipperTemplate().getClass(), ShipperAddress.class);
			if (mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			
			ShipperAddress entity = null;
			
			  // reuse an entity already mapped or persisted before creating a new one
			  entity = (ShipperAddress) context.get(mapper.createEntityHash(in.getShipperTemplate()));
			  if(entity != null) {
			  	return entity;
			  }
			  entity = context.findEntityByEntityManager(ShipperAddress.class, in.getShipperTemplate().getId());
			  if(entity != null) {
			  	context.register(mapper.createEntityHash(in.getShipperTemplate()), entity);
			  	return entity;
			  }
			  entity = mapper.createEntity();
			  mapper.mapToEntity(in.getShipperTemplate(), entity, context);
			return entity;
		}
		return null;
	}
		
	
	/**
	 * The boxed Integer lets a null day count pass through unchanged in both directions.
	 */
	protected Integer toDto_daysBeforeLabelDeletion(ShipmentConfiguration in, MappingContext context){
		return in.getDaysBeforeLabelDeletion();
	}
	
	protected Integer toEntity_daysBeforeLabelDeletion(ShipmentConfigurationDto in, ShipmentConfiguration parentEntity, MappingContext context){
		return in.getDaysBeforeLabelDeletion();
	}
	
	public String createDtoHash(Object in){
		return HashUtil.createObjectWithIdHash(ShipmentConfigurationDto.class, in);
	}
	
	public String createEntityHash(Object in){
		return HashUtil.createObjectWithIdHash(ShipmentConfiguration.class, in);
	}
	
	
}
