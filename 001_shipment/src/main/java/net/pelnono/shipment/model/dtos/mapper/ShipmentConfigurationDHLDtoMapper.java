/*
 * Copies the DHL-specific shipment configuration fields between the ShipmentConfigurationDHL
 * entity and its ShipmentConfigurationDHLDto, in both directions, on top of the shared fields that
 * the parent ShipmentConfigurationDtoMapper handles. Each direction works the same way. It checks
 * the context, initializes the target and registers it in the MappingContext. It then runs the
 * parent pass and sets its own fields through protected toDto_/toEntity_ hooks. The two enum
 * fields are converted by constant name between the dto and entity enum types, and every other
 * field is a string copied unchanged.
 */
package net.pelnono.shipment.model.dtos.mapper;

import net.pelnono.shipment.model.dtos.LabelFormatZPL;
import net.pelnono.shipment.model.dtos.OperationMode;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDHLDto;
import net.pelnono.shipment.model.entities.ShipmentConfigurationDHL;

import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * The map methods below take the concrete DHL classes, and their super calls let the parent copy
 * the shared fields before the DHL fields are set.
 */
public class ShipmentConfigurationDHLDtoMapper<DTO extends ShipmentConfigurationDHLDto, ENTITY extends ShipmentConfigurationDHL> extends ShipmentConfigurationDtoMapper<DTO,ENTITY>  {
	public ShipmentConfigurationDHL createEntity(){
		return new ShipmentConfigurationDHL();
	}
	
	public ShipmentConfigurationDHLDto createDto(){
		return new ShipmentConfigurationDHLDto();
	}
	

	
	/**
	 * Fills dto from in and throws IllegalArgumentException on a null context before touching
	 * either object.
	 */
	public void mapToDTO(ShipmentConfigurationDHLDto dto, ShipmentConfigurationDHL in, MappingContext context) {
		if (context == null) {
				throw new IllegalArgumentException("Please pass a context!");
		} 
		
        // when we map from root to dto then the focus is on the dto
        dto.initialize(in);
        
        // The dto is registered under a key derived from the entity before any field is copied, so
        // lookups made during the parent pass already see it in the context.
        context.register(createDtoHash(in), dto);
        
        // The parent pass calls createDtoHash again, which resolves to this class's override, so
        // it repeats the registration under the same key instead of adding a second one.
        super.mapToDTO(dto, in, context);
        dto.setOperationMode(toDto_operationMode(in, context));
        dto.setTestModeAuthUser(toDto_testModeAuthUser(in, context));
        dto.setTestModeAuthPassword(toDto_testModeAuthPassword(in, context));
        dto.setTestModeOperationUser(toDto_testModeOperationUser(in, context));
        dto.setTestModeOperationPassword(toDto_testModeOperationPassword(in, context));
        dto.setProductionModeUser(toDto_productionModeUser(in, context));
        dto.setProductionModePassword(toDto_productionModePassword(in, context));
        dto.setEkp(toDto_ekp(in, context));
        dto.setAttendanceNumber(toDto_attendanceNumber(in, context));
        dto.setManualModeEndpointURL(toDto_manualModeEndpointURL(in, context));
        dto.setLabelFormatDHL(toDto_labelFormatDHL(in, context));
	}

	
	/**
	 * Fills the entity from dto, with the same null-context check as mapToDTO.
	 */
	public void mapToEntity(ShipmentConfigurationDHLDto dto, ShipmentConfigurationDHL in, MappingContext context) {
		if (context == null) {
				throw new IllegalArgumentException("Please pass a context!");
		} 
        
        dto.initialize(in);
        
        // Registers the entity under a key computed from the dto with the entity class. This is
        // the kind of key the parent's shipper-template lookup reads, so a later lookup for this
        // dto in the same context returns this entity instead of building another.
        context.register(createEntityHash(dto), in);
        context.registerMappingRoot(createEntityHash(dto), dto);
        // The parent pass maps the shared fields, including the shipper template when the dto
        // marks it resolved; its hash calls resolve to this class's overrides and so reuse the key
        // above.
        super.mapToEntity(dto, in, context);
        in.setOperationMode(toEntity_operationMode(dto, in, context));
        in.setTestModeAuthUser(toEntity_testModeAuthUser(dto, in, context));
        in.setTestModeAuthPassword(toEntity_testModeAuthPassword(dto, in, context));
        in.setTestModeOperationUser(toEntity_testModeOperationUser(dto, in, context));
        in.setTestModeOperationPassword(toEntity_testModeOperationPassword(dto, in, context));
        in.setProductionModeUser(toEntity_productionModeUser(dto, in, context));
        in.setProductionModePassword(toEntity_productionModePassword(dto, in, context));
        in.setEkp(toEntity_ekp(dto, in, context));
        in.setAttendanceNumber(toEntity_attendanceNumber(dto, in, context));
        in.setManualModeEndpointURL(toEntity_manualModeEndpointURL(dto, in, context));
        in.setLabelFormatDHL(toEntity_labelFormatDHL(dto, in, context));
        
	}

	/**
	 * A null entity value yields null; otherwise the dto constant with the same name is returned,
	 * and Enum.valueOf throws IllegalArgumentException if the dto enum has no constant of that
	 * name.
	 */
	protected OperationMode toDto_operationMode(ShipmentConfigurationDHL in, MappingContext context){
		if (in.getOperationMode() != null)
			return OperationMode.valueOf(in.getOperationMode().name());
		return null;
	}
	
	/**
	 * Reverse of toDto_operationMode; parentEntity and context are ignored, so the result depends
	 * only on the dto value.
	 */
	protected net.pelnono.shipment.model.entities.OperationMode toEntity_operationMode(ShipmentConfigurationDHLDto in, ShipmentConfigurationDHL parentEntity, MappingContext context){
		if (in.getOperationMode() != null)
			return net.pelnono.shipment.model.entities.OperationMode.valueOf(in.getOperationMode().name());
		return null;
	}
	
	/**
	 * This and the other string hooks return the source value unchanged, null included; a subclass
	 * can override one hook to transform a single field without touching the map methods.
	 */
	protected String toDto_testModeAuthUser(ShipmentConfigurationDHL in, MappingContext context){
		return in.getTestModeAuthUser();
	}
	
	protected String toEntity_testModeAuthUser(ShipmentConfigurationDHLDto in, ShipmentConfigurationDHL parentEntity, MappingContext context){
		return in.getTestModeAuthUser();
	}
	
	protected String toDto_testModeAuthPassword(ShipmentConfigurationDHL in, MappingContext context){
		return in.getTestModeAuthPassword();
	}
	
	protected String toEntity_testModeAuthPassword(ShipmentConfigurationDHLDto in, ShipmentConfigurationDHL parentEntity, MappingContext context){
		return in.getTestModeAuthPassword();
	}
	
	protected String toDto_testModeOperationUser(ShipmentConfigurationDHL in, MappingContext context){
		return in.getTestModeOperationUser();
	}
	
	protected String toEntity_testModeOperationUser(ShipmentConfigurationDHLDto in, ShipmentConfigurationDHL parentEntity, MappingContext context){
		return in.getTestModeOperationUser();
	}
	
	protected String toDto_testModeOperationPassword(ShipmentConfigurationDHL in, MappingContext context){
		return in.getTestModeOperationPassword();
	}
	
	protected String toEntity_testModeOperationPassword(ShipmentConfigurationDHLDto in, ShipmentConfigurationDHL parentEntity, MappingContext context){
		return in.getTestModeOperationPassword();
	}
	
	protected String toDto_productionModeUser(ShipmentConfigurationDHL in, MappingContext context){
		return in.getProductionModeUser();
	}
	
	protected String toEntity_productionModeUser(ShipmentConfigurationDHLDto in, ShipmentConfigurationDHL parentEntity, MappingContext context){
		return in.getProductionModeUser();
	}
	
	protected String toDto_productionModePassword(ShipmentConfigurationDHL in, MappingContext context){
		return in.getProductionModePassword();
	}
	
	protected String toEntity_productionModePassword(ShipmentConfigurationDHLDto in, ShipmentConfigurationDHL parentEntity, MappingContext context){
		return in.getProductionModePassword();
	}
	
	protected String toDto_ekp(ShipmentConfigurationDHL in, MappingContext context){
		return in.getEkp();
	}
	
	protected String toEntity_ekp(ShipmentConfigurationDHLDto in, ShipmentConfigurationDHL parentEntity, MappingContext context){
		return in.getEkp();
	}
	
	protected String toDto_attendanceNumber(ShipmentConfigurationDHL in, MappingContext context){
		return in.getAttendanceNumber();
	}
	
	protected String toEntity_attendanceNumber(ShipmentConfigurationDHLDto in, ShipmentConfigurationDHL parentEntity, MappingContext context){
		return in.getAttendanceNumber();
	}
	
	protected String toDto_manualModeEndpointURL(ShipmentConfigurationDHL in, MappingContext context){
		return in.getManualModeEndpointURL();
	}
	
	protected String toEntity_manualModeEndpointURL(ShipmentConfigurationDHLDto in, ShipmentConfigurationDHL parentEntity, MappingContext context){
		return in.getManualModeEndpointURL();
	}
	
	protected LabelFormatZPL toDto_labelFormatDHL(ShipmentConfigurationDHL in, MappingContext context){
		if (in.getLabelFormatDHL() != null)
			return LabelFormatZPL.valueOf(in.getLabelFormatDHL().name());
		return null;
	}
	
	/**
	 * Same by-name conversion toward the entity LabelFormatZPL; a dto constant whose name the
	 * entity enum lacks makes valueOf throw.
	 */
	protected net.pelnono.shipment.model.entities.LabelFormatZPL toEntity_labelFormatDHL(ShipmentConfigurationDHLDto in, ShipmentConfigurationDHL parentEntity, MappingContext context){
		if (in.getLabelFormatDHL() != null)
			return net.pelnono.shipment.model.entities.LabelFormatZPL.valueOf(in.getLabelFormatDHL().name());
		return null;
	}
	
	public String createDtoHash(Object in){
		return HashUtil.createObjectWithIdHash(ShipmentConfigurationDHLDto.class, in);
	}
	
	/**
	 * mapToEntity passes the dto here, so the entity's context key is computed from the dto and
	 * the DHL entity class.
	 */
	public String createEntityHash(Object in){
		return HashUtil.createObjectWithIdHash(ShipmentConfigurationDHL.class, in);
	}
	
	
}
