/*
 * Copies the GLS-specific shipment configuration fields between the ShipmentConfigurationGLS
 * entity and its ShipmentConfigurationGLSDto, after the parent ShipmentConfigurationDtoMapper has
 * copied the shared ones. The fields are one operation mode, converted by enum constant name
 * between the dto and entity enum types, and six strings copied unchanged. Both map methods reject
 * a null context, initialize the target and register it in the MappingContext under this class's
 * hash. They then run the parent pass and finally set the GLS fields through protected hooks that
 * a subclass can override one by one.
 */
package net.pelnono.shipment.model.dtos.mapper;

import net.pelnono.shipment.model.dtos.OperationMode;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationGLSDto;
import net.pelnono.shipment.model.entities.ShipmentConfigurationGLS;

import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class ShipmentConfigurationGLSDtoMapper<DTO extends ShipmentConfigurationGLSDto, ENTITY extends ShipmentConfigurationGLS> extends ShipmentConfigurationDtoMapper<DTO,ENTITY>  {
	public ShipmentConfigurationGLS createEntity(){
		return new ShipmentConfigurationGLS();
	}
	
	public ShipmentConfigurationGLSDto createDto(){
		return new ShipmentConfigurationGLSDto();
	}
	

	
	/**
	 * Fills dto from in; a null context throws IllegalArgumentException before anything is
	 * changed.
	 */
	public void mapToDTO(ShipmentConfigurationGLSDto dto, ShipmentConfigurationGLS in, MappingContext context) {
		if (context == null) {
				throw new IllegalArgumentException("Please pass a context!");
		} 
		
        // when we map from root to dto then the focus is on the dto
        dto.initialize(in);
        
        // Registering before the parent pass means nested lookups during that pass already find
        // this dto; the parent's own registration resolves to createDtoHash here and uses the same
        // key.
        context.register(createDtoHash(in), dto);
        
        super.mapToDTO(dto, in, context);
        dto.setOperationMode(toDto_operationMode(in, context));
        dto.setTestModeUser(toDto_testModeUser(in, context));
        dto.setTestModePassword(toDto_testModePassword(in, context));
        dto.setProductionModeUser(toDto_productionModeUser(in, context));
        dto.setProductionModePassword(toDto_productionModePassword(in, context));
        dto.setAccountNumber(toDto_accountNumber(in, context));
        dto.setManualModeEndpointURL(toDto_manualModeEndpointURL(in, context));
	}

	
	/**
	 * Fills the entity from dto with the same null-context check, and calls dto.initialize with
	 * the entity just as the DTO direction does.
	 */
	public void mapToEntity(ShipmentConfigurationGLSDto dto, ShipmentConfigurationGLS in, MappingContext context) {
		if (context == null) {
				throw new IllegalArgumentException("Please pass a context!");
		} 
        
        dto.initialize(in);
        
        // The entity is keyed by a hash of the dto with the GLS entity class, so a later lookup
        // for this dto within the same context returns this entity.
        context.register(createEntityHash(dto), in);
        context.registerMappingRoot(createEntityHash(dto), dto);
        // The parent pass sets the shared fields and, when the dto marks it resolved, the shipper
        // template, before the GLS fields below are written.
        super.mapToEntity(dto, in, context);
        in.setOperationMode(toEntity_operationMode(dto, in, context));
        in.setTestModeUser(toEntity_testModeUser(dto, in, context));
        in.setTestModePassword(toEntity_testModePassword(dto, in, context));
        in.setProductionModeUser(toEntity_productionModeUser(dto, in, context));
        in.setProductionModePassword(toEntity_productionModePassword(dto, in, context));
        in.setAccountNumber(toEntity_accountNumber(dto, in, context));
        in.setManualModeEndpointURL(toEntity_manualModeEndpointURL(dto, in, context));
        
	}

	/**
	 * A null entity value gives null; otherwise the dto constant with the same name is returned,
	 * and Enum.valueOf throws IllegalArgumentException when the dto enum lacks that name.
	 */
	protected OperationMode toDto_operationMode(ShipmentConfigurationGLS in, MappingContext context){
		if (in.getOperationMode() != null)
			return OperationMode.valueOf(in.getOperationMode().name());
		return null;
	}
	
	/**
	 * Reverse conversion toward the entity enum; parentEntity and context are ignored, and the
	 * same name-mismatch exception applies.
	 */
	protected net.pelnono.shipment.model.entities.OperationMode toEntity_operationMode(ShipmentConfigurationGLSDto in, ShipmentConfigurationGLS parentEntity, MappingContext context){
		if (in.getOperationMode() != null)
			return net.pelnono.shipment.model.entities.OperationMode.valueOf(in.getOperationMode().name());
		return null;
	}
	
	/**
	 * This and the following string hooks return the source value unchanged, null included.
	 */
	protected String toDto_testModeUser(ShipmentConfigurationGLS in, MappingContext context){
		return in.getTestModeUser();
	}
	
	protected String toEntity_testModeUser(ShipmentConfigurationGLSDto in, ShipmentConfigurationGLS parentEntity, MappingContext context){
		return in.getTestModeUser();
	}
	
	protected String toDto_testModePassword(ShipmentConfigurationGLS in, MappingContext context){
		return in.getTestModePassword();
	}
	
	protected String toEntity_testModePassword(ShipmentConfigurationGLSDto in, ShipmentConfigurationGLS parentEntity, MappingContext context){
		return in.getTestModePassword();
	}
	
	protected String toDto_productionModeUser(ShipmentConfigurationGLS in, MappingContext context){
		return in.getProductionModeUser();
	}
	
	protected String toEntity_productionModeUser(ShipmentConfigurationGLSDto in, ShipmentConfigurationGLS parentEntity, MappingContext context){
		return in.getProductionModeUser();
	}
	
	protected String toDto_productionModePassword(ShipmentConfigurationGLS in, MappingContext context){
		return in.getProductionModePassword();
	}
	
	protected String toEntity_productionModePassword(ShipmentConfigurationGLSDto in, ShipmentConfigurationGLS parentEntity, MappingContext context){
		return in.getProductionModePassword();
	}
	
	protected String toDto_accountNumber(ShipmentConfigurationGLS in, MappingContext context){
		return in.getAccountNumber();
	}
	
	protected String toEntity_accountNumber(ShipmentConfigurationGLSDto in, ShipmentConfigurationGLS parentEntity, MappingContext context){
		return in.getAccountNumber();
	}
	
	protected String toDto_manualModeEndpointURL(ShipmentConfigurationGLS in, MappingContext context){
		return in.getManualModeEndpointURL();
	}
	
	protected String toEntity_manualModeEndpointURL(ShipmentConfigurationGLSDto in, ShipmentConfigurationGLS parentEntity, MappingContext context){
		return in.getManualModeEndpointURL();
	}
	
	/**
	 * mapToDTO passes the entity here, so the dto's key combines the entity with the GLS dto
	 * class.
	 */
	public String createDtoHash(Object in){
		return HashUtil.createObjectWithIdHash(ShipmentConfigurationGLSDto.class, in);
	}
	
	/**
	 * mapToEntity passes the dto here, so the entity's key is computed from the dto and the GLS
	 * entity class.
	 */
	public String createEntityHash(Object in){
		return HashUtil.createObjectWithIdHash(ShipmentConfigurationGLS.class, in);
	}
	
	
}
