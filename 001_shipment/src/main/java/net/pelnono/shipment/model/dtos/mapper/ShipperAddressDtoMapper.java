/*
 * Copies a shipper address, made of fourteen string fields from addressId to shipperReference,
 * between its DTO and entity in both directions, using a shared MappingContext as a cache of
 * already mapped objects. Each direction checks for a context, initializes the DTO from the
 * entity, registers the target under its hash, lets the base mapper copy inherited fields and then
 * sets each field from its own protected toDto_/toEntity_ hook. Unlike mappers that handle links
 * to other objects, it has no reference fields, so neither direction resolves any related object
 * or asks the entity manager for anything.
 */
package net.pelnono.shipment.model.dtos.mapper;

import net.pelnono.shipment.model.dtos.ShipperAddressDto;
import net.pelnono.shipment.model.entities.ShipperAddress;

import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * The type parameters let a subclass narrow the DTO and entity types, while the hook methods are
 * typed to the base ShipperAddress classes.
 */
public class ShipperAddressDtoMapper<DTO extends ShipperAddressDto, ENTITY extends ShipperAddress> extends
		BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public ShipperAddress createEntity() {
		return new ShipperAddress();
	}
	@Override
	public ShipperAddressDto createDto() {
		return new ShipperAddressDto();
	}

	@Override
	public void mapToDTO(ShipperAddressDto dto, ShipperAddress entity, MappingContext context) {
		// A null context is rejected up front because both the registration and the base mapping
		// need it.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		dto.initialize(entity);
		// The DTO is registered before its fields are filled, so anything mapped later with this
		// context that asks for this hash gets this instance.
		context.register(createDtoHash(entity), dto);
		// Inherited fields are copied by the base mapper before the address fields below.
		super.mapToDTO(dto, entity, context);
		// Every hook is called unconditionally, so null values on the entity are copied onto the
		// DTO as null.
		dto.setAddressId(toDto_addressId(entity, context));
		dto.setShipperName1(toDto_shipperName1(entity, context));
		dto.setShipperName2(toDto_shipperName2(entity, context));
		dto.setShipperName3(toDto_shipperName3(entity, context));
		dto.setShipperStreet(toDto_shipperStreet(entity, context));
		dto.setShipperStreetNumber(toDto_shipperStreetNumber(entity, context));
		dto.setShipperZipCode(toDto_shipperZipCode(entity, context));
		dto.setShipperCity(toDto_shipperCity(entity, context));
		dto.setShipperCountry(toDto_shipperCountry(entity, context));
		dto.setShipperCountryISOCode(toDto_shipperCountryISOCode(entity, context));
		dto.setShipperEMail(toDto_shipperEMail(entity, context));
		dto.setShipperPhone(toDto_shipperPhone(entity, context));
		dto.setShipperContactPerson(toDto_shipperContactPerson(entity, context));
		dto.setShipperReference(toDto_shipperReference(entity, context));
	}
	@Override	
	public void mapToEntity(ShipperAddressDto dto, ShipperAddress entity, MappingContext context) {
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		dto.initialize(entity);
		// The entity is registered and the DTO recorded as mapping root under the same hash before
		// any field is written.
		context.register(createEntityHash(dto), entity);
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		// addressId is copied as its own string field, separate from the id handled by the base
		// mapper.
		entity.setAddressId(toEntity_addressId(dto, entity, context));
		entity.setShipperName1(toEntity_shipperName1(dto, entity, context));
		entity.setShipperName2(toEntity_shipperName2(dto, entity, context));
		entity.setShipperName3(toEntity_shipperName3(dto, entity, context));
		entity.setShipperStreet(toEntity_shipperStreet(dto, entity, context));
		entity.setShipperStreetNumber(toEntity_shipperStreetNumber(dto, entity, context));
		entity.setShipperZipCode(toEntity_shipperZipCode(dto, entity, context));
		entity.setShipperCity(toEntity_shipperCity(dto, entity, context));
		// Country name and ISO code are copied independently, with no check that they match.
		entity.setShipperCountry(toEntity_shipperCountry(dto, entity, context));
		entity.setShipperCountryISOCode(toEntity_shipperCountryISOCode(dto, entity, context));
		entity.setShipperEMail(toEntity_shipperEMail(dto, entity, context));
		entity.setShipperPhone(toEntity_shipperPhone(dto, entity, context));
		entity.setShipperContactPerson(toEntity_shipperContactPerson(dto, entity, context));
		// Since every setter runs, a null field on the DTO overwrites the stored entity value with
		// null.
		entity.setShipperReference(toEntity_shipperReference(dto, entity, context));
	}
	
	/**
	 * Each hook returns the source value unchanged, and the context argument is there so an
	 * override can consult already mapped objects.
	 */
	protected String toDto_addressId(ShipperAddress in, MappingContext context){
		 return in.getAddressId();
	}

	/**
	 * The default entity hooks ignore parentEntity and read only from the DTO.
	 */
	protected String toEntity_addressId(ShipperAddressDto in, ShipperAddress parentEntity, MappingContext context){
		 return in.getAddressId();
	}
	protected String toDto_shipperName1(ShipperAddress in, MappingContext context){
		 return in.getShipperName1();
	}

	protected String toEntity_shipperName1(ShipperAddressDto in, ShipperAddress parentEntity, MappingContext context){
		 return in.getShipperName1();
	}
	protected String toDto_shipperName2(ShipperAddress in, MappingContext context){
		 return in.getShipperName2();
	}

	protected String toEntity_shipperName2(ShipperAddressDto in, ShipperAddress parentEntity, MappingContext context){
		 return in.getShipperName2();
	}
	protected String toDto_shipperName3(ShipperAddress in, MappingContext context){
		 return in.getShipperName3();
	}

	protected String toEntity_shipperName3(ShipperAddressDto in, ShipperAddress parentEntity, MappingContext context){
		 return in.getShipperName3();
	}
	protected String toDto_shipperStreet(ShipperAddress in, MappingContext context){
		 return in.getShipperStreet();
	}

	protected String toEntity_shipperStreet(ShipperAddressDto in, ShipperAddress parentEntity, MappingContext context){
		 return in.getShipperStreet();
	}
	protected String toDto_shipperStreetNumber(ShipperAddress in, MappingContext context){
		 return in.getShipperStreetNumber();
	}

	protected String toEntity_shipperStreetNumber(ShipperAddressDto in, ShipperAddress parentEntity, MappingContext context){
		 return in.getShipperStreetNumber();
	}
	protected String toDto_shipperZipCode(ShipperAddress in, MappingContext context){
		 return in.getShipperZipCode();
	}

	protected String toEntity_shipperZipCode(ShipperAddressDto in, ShipperAddress parentEntity, MappingContext context){
		 return in.getShipperZipCode();
	}
	protected String toDto_shipperCity(ShipperAddress in, MappingContext context){
		 return in.getShipperCity();
	}

	protected String toEntity_shipperCity(ShipperAddressDto in, ShipperAddress parentEntity, MappingContext context){
		 return in.getShipperCity();
	}
	protected String toDto_shipperCountry(ShipperAddress in, MappingContext context){
		 return in.getShipperCountry();
	}

	protected String toEntity_shipperCountry(ShipperAddressDto in, ShipperAddress parentEntity, MappingContext context){
		 return in.getShipperCountry();
	}
	protected String toDto_shipperCountryISOCode(ShipperAddress in, MappingContext context){
		 return in.getShipperCountryISOCode();
	}

	protected String toEntity_shipperCountryISOCode(ShipperAddressDto in, ShipperAddress parentEntity, MappingContext context){
		 return in.getShipperCountryISOCode();
	}
	protected String toDto_shipperEMail(ShipperAddress in, MappingContext context){
		 return in.getShipperEMail();
	}

	protected String toEntity_shipperEMail(ShipperAddressDto in, ShipperAddress parentEntity, MappingContext context){
		 return in.getShipperEMail();
	}
	protected String toDto_shipperPhone(ShipperAddress in, MappingContext context){
		 return in.getShipperPhone();
	}

	protected String toEntity_shipperPhone(ShipperAddressDto in, ShipperAddress parentEntity, MappingContext context){
		 return in.getShipperPhone();
	}
	protected String toDto_shipperContactPerson(ShipperAddress in, MappingContext context){
		 return in.getShipperContactPerson();
	}

	protected String toEntity_shipperContactPerson(ShipperAddressDto in, ShipperAddress parentEntity, MappingContext context){
		 return in.getShipperContactPerson();
	}
	protected String toDto_shipperReference(ShipperAddress in, MappingContext context){
		 return in.getShipperReference();
	}

	protected String toEntity_shipperReference(ShipperAddressDto in, ShipperAddress parentEntity, MappingContext context){
		 return in.getShipperReference();
	}
	
	@Override
	public String createDtoHash(Object in) {
		// The hash is keyed to ShipperAddressDto even when mapToDTO passes the entity.
		return HashUtil.createObjectWithIdHash(ShipperAddressDto.class, in);
	}
	
	@Override
	public String createEntityHash(Object in) {
		// Keyed to ShipperAddress, so the entity and DTO registrations use different keys for the
		// same object.
		return HashUtil.createObjectWithIdHash(ShipperAddress.class, in);
	}

}
