/*
 * Converts shipment records between the persistent Shipment entity and the ShipmentDto in both
 * directions, with one toDto_ and one toEntity_ helper per field that the two public map methods
 * call in a fixed sequence. mapToDTO copies plain values and enums only, while mapToEntity also
 * resolves the shipment configuration, previous shipment and shipper address references, and
 * rebuilds the package collection. Both directions need a MappingContext, which serves as a
 * per-run cache keyed by the hashes from createDtoHash and createEntityHash. Each target is
 * registered in that cache before its fields are filled, so a reference that points back to an
 * object already being mapped gets the same instance instead of a new one.
 */
package net.pelnono.shipment.model.dtos.mapper;

import java.util.Date;
import java.util.List;

import net.pelnono.shipment.model.dtos.RecipientType;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDto;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentOutputType;
import net.pelnono.shipment.model.dtos.ShipmentPackageDto;
import net.pelnono.shipment.model.dtos.ShipmentProduct;
import net.pelnono.shipment.model.dtos.ShipmentProvider;
import net.pelnono.shipment.model.dtos.ShipmentTimeframe;
import net.pelnono.shipment.model.dtos.ShipperAddressDto;
import net.pelnono.shipment.model.entities.Shipment;
import net.pelnono.shipment.model.entities.ShipmentConfiguration;
import net.pelnono.shipment.model.entities.ShipmentPackage;
import net.pelnono.shipment.model.entities.ShipperAddress;

import org.eclipse.osbp.dsl.dto.lib.IEntityMappingList;
import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

/**
 * Silences the compiler for the whole class, including the unchecked casts of context lookups and
 * of the package list in toEntity_packages.
 */
@SuppressWarnings("all")
public class ShipmentDtoMapper<DTO extends ShipmentDto, ENTITY extends Shipment> extends BaseUUIDDtoMapper<DTO, ENTITY> {
	
	/**
	 * Blank entity factory; nested reference resolution uses the same pattern
	 * (mapper.createEntity, then mapper.mapToEntity) when neither the context nor the entity
	 * manager already holds the target.
	 */
	public Shipment createEntity() {
		return new Shipment();
	}

	/**
	 * Blank DTO factory, the counterpart of createEntity for the entity-to-DTO direction.
	 */
	public ShipmentDto createDto() {
		return new ShipmentDto();
	}

	/**
	 * Copies every scalar and enum value of the entity into the DTO; references to other entities
	 * and the package list are not set here, so those DTO properties keep whatever initialize or
	 * the caller gave them.
	 */
	public void mapToDTO(ShipmentDto dto, Shipment entity, MappingContext context) {
		// A context is required because the DTO is registered in it before any field is read; a
		// null context fails fast instead of failing later inside a nested call.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		dto.initialize(entity);
		// Registering under the entity-derived hash before the fields are copied means any lookup
		// of this entity's hash during the rest of the run finds this DTO rather than causing a
		// second mapping.
		context.register(createDtoHash(entity), dto);

		// Base-class fields go first, then the fields declared for shipments, each through its own
		// protected helper so a subclass can override a single conversion.
		super.mapToDTO(dto, entity, context);
		// Enum-valued fields (provider, product, recipient type, timeframe, output type) go
		// through helpers that translate between the separate DTO and entity enum types by
		// constant name.
		dto.setShipmentProvider(toDto_shipmentProvider(entity, context));
		dto.setShipmentNumber(toDto_shipmentNumber(entity, context));
		dto.setReturnShipmentNumber(toDto_returnShipmentNumber(entity, context));
		dto.setStatusCode(toDto_statusCode(entity, context));
		dto.setStatusMessage(toDto_statusMessage(entity, context));
		dto.setShipmentProduct(toDto_shipmentProduct(entity, context));
		dto.setShipperAccountNumber(toDto_shipperAccountNumber(entity, context));
		dto.setShipperAccountNumberReturn(toDto_shipperAccountNumberReturn(entity, context));
		dto.setCustomerReference(toDto_customerReference(entity, context));
		dto.setReturnReference(toDto_returnReference(entity, context));
		// The dates are handed over by the getter result as is; no conversion or time-zone
		// handling happens in this mapper.
		dto.setShipmentDate(toDto_shipmentDate(entity, context));
		dto.setLengthInCM(toDto_lengthInCM(entity, context));
		dto.setWidthInCM(toDto_widthInCM(entity, context));
		dto.setHeightInCM(toDto_heightInCM(entity, context));
		dto.setWeightInGram(toDto_weightInGram(entity, context));
		dto.setRecipientType(toDto_recipientType(entity, context));
		dto.setRecipientName1(toDto_recipientName1(entity, context));
		dto.setRecipientName2(toDto_recipientName2(entity, context));
		dto.setRecipientName3(toDto_recipientName3(entity, context));
		dto.setRecipientStreet(toDto_recipientStreet(entity, context));
		dto.setRecipientStreetNumber(toDto_recipientStreetNumber(entity, context));
		dto.setRecipientZipCode(toDto_recipientZipCode(entity, context));
		dto.setRecipientCity(toDto_recipientCity(entity, context));
		dto.setRecipientCountry(toDto_recipientCountry(entity, context));
		dto.setRecipientCountryISOCode(toDto_recipientCountryISOCode(entity, context));
		dto.setRecipientEMail(toDto_recipientEMail(entity, context));
		dto.setRecipientPhone(toDto_recipientPhone(entity, context));
		dto.setRecipientContactPerson(toDto_recipientContactPerson(entity, context));
		dto.setRecipientPostNumber(toDto_recipientPostNumber(entity, context));
		dto.setRecipientTypeId(toDto_recipientTypeId(entity, context));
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
		dto.setShipmentReference(toDto_shipmentReference(entity, context));
		// The two label flags are primitive booleans, so an unset value reaches the DTO as false
		// rather than null.
		dto.setCreateReturnLabel(toDto_createReturnLabel(entity, context));
		dto.setPrintOnlyIfCodeable(toDto_printOnlyIfCodeable(entity, context));
		dto.setCashOnDelivery(toDto_cashOnDelivery(entity, context));
		dto.setDeliveryTimeframe(toDto_deliveryTimeframe(entity, context));
		dto.setShipmentLabelURL(toDto_shipmentLabelURL(entity, context));
		dto.setShipmentLabelLink(toDto_shipmentLabelLink(entity, context));
		dto.setReturnLabelURL(toDto_returnLabelURL(entity, context));
		dto.setExportDocURL(toDto_exportDocURL(entity, context));
		dto.setOutputType(toDto_outputType(entity, context));
		// The request creation date is the last value copied; toDto_packages exists but is not
		// called from this method.
		dto.setRequestCreationDate(toDto_requestCreationDate(entity, context));
	}
	
	/**
	 * Writes DTO values back into the entity, resolving referenced entities through the context
	 * and the entity manager, and applies the package list through callbacks instead of a setter.
	 */
	public void mapToEntity(ShipmentDto dto, Shipment entity, MappingContext context) {
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		// The DTO is initialized from the target entity before anything is read from it, so
		// initialize runs ahead of every getter call below.
		dto.initialize(entity);
		// The entity is cached under the DTO-derived hash before any reference is resolved; if a
		// nested DTO points back to this shipment, the lookup in toEntity_previousShipment returns
		// this same entity and the recursion stops.
		context.register(createEntityHash(dto), entity);
		// The same key also marks this DTO as the mapping root in the context, which separates the
		// outermost call from the nested mapToEntity calls it triggers.
		context.registerMappingRoot(createEntityHash(dto), dto);

		super.mapToEntity(dto, entity, context);
		// A reference is written only when the DTO reports it as resolved; if it is unresolved the
		// setter is skipped and the entity keeps its current configuration, so a DTO loaded
		// without that reference does not erase it.
		if(dto.is$$shipmentConfigResolved()) {
			entity.setShipmentConfig(toEntity_shipmentConfig(dto, entity, context));
		}
		entity.setShipmentProvider(toEntity_shipmentProvider(dto, entity, context));
		entity.setShipmentNumber(toEntity_shipmentNumber(dto, entity, context));
		entity.setReturnShipmentNumber(toEntity_returnShipmentNumber(dto, entity, context));
		entity.setStatusCode(toEntity_statusCode(dto, entity, context));
		entity.setStatusMessage(toEntity_statusMessage(dto, entity, context));
		// Same rule for the previous shipment: unresolved means untouched, while resolved with a
		// null value clears the reference because toEntity_previousShipment returns null.
		if(dto.is$$previousShipmentResolved()) {
			entity.setPreviousShipment(toEntity_previousShipment(dto, entity, context));
		}
		entity.setShipmentProduct(toEntity_shipmentProduct(dto, entity, context));
		entity.setShipperAccountNumber(toEntity_shipperAccountNumber(dto, entity, context));
		entity.setShipperAccountNumberReturn(toEntity_shipperAccountNumberReturn(dto, entity, context));
		entity.setCustomerReference(toEntity_customerReference(dto, entity, context));
		entity.setReturnReference(toEntity_returnReference(dto, entity, context));
		entity.setShipmentDate(toEntity_shipmentDate(dto, entity, context));
		entity.setLengthInCM(toEntity_lengthInCM(dto, entity, context));
		entity.setWidthInCM(toEntity_widthInCM(dto, entity, context));
		entity.setHeightInCM(toEntity_heightInCM(dto, entity, context));
		entity.setWeightInGram(toEntity_weightInGram(dto, entity, context));
		entity.setRecipientType(toEntity_recipientType(dto, entity, context));
		entity.setRecipientName1(toEntity_recipientName1(dto, entity, context));
		entity.setRecipientName2(toEntity_recipientName2(dto, entity, context));
		entity.setRecipientName3(toEntity_recipientName3(dto, entity, context));
		entity.setRecipientStreet(toEntity_recipientStreet(dto, entity, context));
		entity.setRecipientStreetNumber(toEntity_recipientStreetNumber(dto, entity, context));
		entity.setRecipientZipCode(toEntity_recipientZipCode(dto, entity, context));
		entity.setRecipientCity(toEntity_recipientCity(dto, entity, context));
		entity.setRecipientCountry(toEntity_recipientCountry(dto, entity, context));
		entity.setRecipientCountryISOCode(toEntity_recipientCountryISOCode(dto, entity, context));
		entity.setRecipientEMail(toEntity_recipientEMail(dto, entity, context));
		entity.setRecipientPhone(toEntity_recipientPhone(dto, entity, context));
		entity.setRecipientContactPerson(toEntity_recipientContactPerson(dto, entity, context));
		entity.setRecipientPostNumber(toEntity_recipientPostNumber(dto, entity, context));
		entity.setRecipientTypeId(toEntity_recipientTypeId(dto, entity, context));
		// Same rule for the shipper address reference; the inline shipper name and address fields
		// after it are copied unconditionally either way.
		if(dto.is$$shipperAddressRefResolved()) {
			entity.setShipperAddressRef(toEntity_shipperAddressRef(dto, entity, context));
		}
		entity.setShipperName1(toEntity_shipperName1(dto, entity, context));
		entity.setShipperName2(toEntity_shipperName2(dto, entity, context));
		entity.setShipperName3(toEntity_shipperName3(dto, entity, context));
		entity.setShipperStreet(toEntity_shipperStreet(dto, entity, context));
		entity.setShipperStreetNumber(toEntity_shipperStreetNumber(dto, entity, context));
		entity.setShipperZipCode(toEntity_shipperZipCode(dto, entity, context));
		entity.setShipperCity(toEntity_shipperCity(dto, entity, context));
		entity.setShipperCountry(toEntity_shipperCountry(dto, entity, context));
		entity.setShipperCountryISOCode(toEntity_shipperCountryISOCode(dto, entity, context));
		entity.setShipperEMail(toEntity_shipperEMail(dto, entity, context));
		entity.setShipperPhone(toEntity_shipperPhone(dto, entity, context));
		entity.setShipperContactPerson(toEntity_shipperContactPerson(dto, entity, context));
		entity.setShipperReference(toEntity_shipperReference(dto, entity, context));
		entity.setShipmentReference(toEntity_shipmentReference(dto, entity, context));
		entity.setCreateReturnLabel(toEntity_createReturnLabel(dto, entity, context));
		entity.setPrintOnlyIfCodeable(toEntity_printOnlyIfCodeable(dto, entity, context));
		entity.setCashOnDelivery(toEntity_cashOnDelivery(dto, entity, context));
		entity.setDeliveryTimeframe(toEntity_deliveryTimeframe(dto, entity, context));
		entity.setShipmentLabelURL(toEntity_shipmentLabelURL(dto, entity, context));
		entity.setShipmentLabelLink(toEntity_shipmentLabelLink(dto, entity, context));
		entity.setReturnLabelURL(toEntity_returnLabelURL(dto, entity, context));
		entity.setExportDocURL(toEntity_exportDocURL(dto, entity, context));
		entity.setOutputType(toEntity_outputType(dto, entity, context));
		// The package helper changes the entity through its add and remove callbacks and always
		// returns null, so its result is ignored instead of being passed to a setter.
		toEntity_packages(dto, entity, context);
		entity.setRequestCreationDate(toEntity_requestCreationDate(dto, entity, context));
	}

	/**
	 * Finds the entity for the referenced configuration DTO by checking three sources in order:
	 * the context cache, the entity manager by id, and finally a new entity mapped from the DTO. A
	 * null DTO reference yields null.
	 */
	protected ShipmentConfiguration toEntity_shipmentConfig(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		if(in.getShipmentConfig() != null){
			// The mapper is chosen from the DTO's runtime class, so a subclass DTO gets its own
			// mapper; when no mapper is registered for that pair the mapping stops with
			// IllegalStateException rather than dropping the reference silently.
			IMapper<ShipmentConfigurationDto, ShipmentConfiguration> mapper = getToEntityMapper(in.getShipmentConfig().getClass(), ShipmentConfiguration.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			ShipmentConfiguration entity = null;
			// A hit here means the configuration was already mapped or loaded earlier in this run,
			// and that instance is reused so two shipments sharing a configuration end up pointing
			// at one entity.
			entity = (net.pelnono.shipment.model.entities.ShipmentConfiguration) context.get(mapper.createEntityHash(in.getShipmentConfig()));
			if(entity != null) {
				return entity;
			} 
			// When the entity manager finds a persisted row with the DTO's id, it is cached under
			// the DTO hash so later references in the same context take the first branch.
			entity = context.findEntityByEntityManager(net.pelnono.shipment.model.entities.ShipmentConfiguration.class, in.getShipmentConfig().getId());
			if(entity != null) {
				context.register(mapper.createEntityHash(in.getShipmentConfig()), entity);
				return entity;
			}
			// Nothing is found in either source, so a new entity is built; it is not registered
			// here, so caching depends on the child mapper's mapToEntity doing so, as this class
			// does in its own mapToEntity.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getShipmentConfig(), entity, context);
			return entity;
		}
		return null;
	}

	/**
	 * Enum.valueOf by name requires the entity enum to declare a constant with the same name as
	 * the DTO enum; if one is missing, valueOf throws IllegalArgumentException and the whole
	 * mapToDTO call fails.
	 */
	protected ShipmentProvider toDto_shipmentProvider(Shipment in, MappingContext context){
		if(in.getShipmentProvider() != null) {
			return net.pelnono.shipment.model.dtos.ShipmentProvider.valueOf(in.getShipmentProvider().name());
		}
		return null;
	}

	/**
	 * Reverse translation by name with the same requirement, here on the DTO enum's constant
	 * names; a null provider stays null.
	 */
	protected net.pelnono.shipment.model.entities.ShipmentProvider toEntity_shipmentProvider(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		if(in.getShipmentProvider() != null) {
			return net.pelnono.shipment.model.entities.ShipmentProvider.valueOf(in.getShipmentProvider().name());
		}
		return null;
	}

	protected String toDto_shipmentNumber(Shipment in, MappingContext context){
		return in.getShipmentNumber();
	}

	protected String toEntity_shipmentNumber(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipmentNumber();
	}

	protected String toDto_returnShipmentNumber(Shipment in, MappingContext context){
		return in.getReturnShipmentNumber();
	}

	protected String toEntity_returnShipmentNumber(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getReturnShipmentNumber();
	}

	/**
	 * The status code is a boxed Integer in both directions, so a missing code passes through as
	 * null instead of becoming 0.
	 */
	protected Integer toDto_statusCode(Shipment in, MappingContext context){
		return in.getStatusCode();
	}

	protected Integer toEntity_statusCode(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getStatusCode();
	}

	/**
	 * The status message travels as the raw byte array from the getter; no character decoding
	 * happens in this mapper.
	 */
	protected byte[] toDto_statusMessage(Shipment in, MappingContext context){
		return in.getStatusMessage();
	}

	protected byte[] toEntity_statusMessage(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getStatusMessage();
	}

	/**
	 * Resolves the self-reference to an earlier shipment with the same cache, entity manager,
	 * create sequence as toEntity_shipmentConfig.
	 */
	protected Shipment toEntity_previousShipment(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		if(in.getPreviousShipment() != null){
			IMapper<ShipmentDto, Shipment> mapper = getToEntityMapper(in.getPreviousShipment().getClass(), Shipment.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Shipment entity = null;
			// Example: DTO A has previous shipment B, and B's previous shipment is A again.
			// Mapping A registers A at the start of mapToEntity, and if B's mapper is this class
			// the inner lookup for A hits the cache, so the cycle ends after one pass over each.
			entity = (net.pelnono.shipment.model.entities.Shipment) context.get(mapper.createEntityHash(in.getPreviousShipment()));
			if(entity != null) {
				return entity;
			} 
			entity = context.findEntityByEntityManager(net.pelnono.shipment.model.entities.Shipment.class, in.getPreviousShipment().getId());
			if(entity != null) {
				context.register(mapper.createEntityHash(in.getPreviousShipment()), entity);
				return entity;
			}
			// A previous shipment that is neither cached nor persisted is created and fully
			// mapped, which can recurse further along its own previousShipment chain.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getPreviousShipment(), entity, context);
			return entity;
		}
		return null;
	}

	/**
	 * Product enum converted by constant name; a constant present on only one side makes valueOf
	 * throw.
	 */
	protected ShipmentProduct toDto_shipmentProduct(Shipment in, MappingContext context){
		if(in.getShipmentProduct() != null) {
			return net.pelnono.shipment.model.dtos.ShipmentProduct.valueOf(in.getShipmentProduct().name());
		}
		return null;
	}

	protected net.pelnono.shipment.model.entities.ShipmentProduct toEntity_shipmentProduct(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		if(in.getShipmentProduct() != null) {
			return net.pelnono.shipment.model.entities.ShipmentProduct.valueOf(in.getShipmentProduct().name());
		}
		return null;
	}

	protected String toDto_shipperAccountNumber(Shipment in, MappingContext context){
		return in.getShipperAccountNumber();
	}

	protected String toEntity_shipperAccountNumber(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperAccountNumber();
	}

	protected String toDto_shipperAccountNumberReturn(Shipment in, MappingContext context){
		return in.getShipperAccountNumberReturn();
	}

	protected String toEntity_shipperAccountNumberReturn(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperAccountNumberReturn();
	}

	protected String toDto_customerReference(Shipment in, MappingContext context){
		return in.getCustomerReference();
	}

	protected String toEntity_customerReference(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getCustomerReference();
	}

	protected String toDto_returnReference(Shipment in, MappingContext context){
		return in.getReturnReference();
	}

	protected String toEntity_returnReference(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getReturnReference();
	}

	protected Date toDto_shipmentDate(Shipment in, MappingContext context){
		return in.getShipmentDate();
	}

	protected Date toEntity_shipmentDate(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipmentDate();
	}

	/**
	 * Dimensions are primitive ints, so an unset value maps as 0 in both directions and cannot be
	 * told apart from a real zero here.
	 */
	protected int toDto_lengthInCM(Shipment in, MappingContext context){
		return in.getLengthInCM();
	}

	protected int toEntity_lengthInCM(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getLengthInCM();
	}

	protected int toDto_widthInCM(Shipment in, MappingContext context){
		return in.getWidthInCM();
	}

	protected int toEntity_widthInCM(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getWidthInCM();
	}

	protected int toDto_heightInCM(Shipment in, MappingContext context){
		return in.getHeightInCM();
	}

	protected int toEntity_heightInCM(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getHeightInCM();
	}

	/**
	 * Weight is carried as a String and passed through unchanged; the mapper does no parsing, unit
	 * conversion or range check on it.
	 */
	protected String toDto_weightInGram(Shipment in, MappingContext context){
		return in.getWeightInGram();
	}

	protected String toEntity_weightInGram(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getWeightInGram();
	}

	/**
	 * Recipient type enum converted by constant name, null passing through as null.
	 */
	protected RecipientType toDto_recipientType(Shipment in, MappingContext context){
		if(in.getRecipientType() != null) {
			return net.pelnono.shipment.model.dtos.RecipientType.valueOf(in.getRecipientType().name());
		}
		return null;
	}

	protected net.pelnono.shipment.model.entities.RecipientType toEntity_recipientType(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		if(in.getRecipientType() != null) {
			return net.pelnono.shipment.model.entities.RecipientType.valueOf(in.getRecipientType().name());
		}
		return null;
	}

	protected String toDto_recipientName1(Shipment in, MappingContext context){
		return in.getRecipientName1();
	}

	protected String toEntity_recipientName1(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRecipientName1();
	}

	protected String toDto_recipientName2(Shipment in, MappingContext context){
		return in.getRecipientName2();
	}

	protected String toEntity_recipientName2(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRecipientName2();
	}

	protected String toDto_recipientName3(Shipment in, MappingContext context){
		return in.getRecipientName3();
	}

	protected String toEntity_recipientName3(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRecipientName3();
	}

	protected String toDto_recipientStreet(Shipment in, MappingContext context){
		return in.getRecipientStreet();
	}

	protected String toEntity_recipientStreet(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRecipientStreet();
	}

	protected String toDto_recipientStreetNumber(Shipment in, MappingContext context){
		return in.getRecipientStreetNumber();
	}

	protected String toEntity_recipientStreetNumber(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRecipientStreetNumber();
	}

	protected String toDto_recipientZipCode(Shipment in, MappingContext context){
		return in.getRecipientZipCode();
	}

	protected String toEntity_recipientZipCode(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRecipientZipCode();
	}

	protected String toDto_recipientCity(Shipment in, MappingContext context){
		return in.getRecipientCity();
	}

	protected String toEntity_recipientCity(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRecipientCity();
	}

	protected String toDto_recipientCountry(Shipment in, MappingContext context){
		return in.getRecipientCountry();
	}

	protected String toEntity_recipientCountry(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRecipientCountry();
	}

	protected String toDto_recipientCountryISOCode(Shipment in, MappingContext context){
		return in.getRecipientCountryISOCode();
	}

	protected String toEntity_recipientCountryISOCode(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRecipientCountryISOCode();
	}

	protected String toDto_recipientEMail(Shipment in, MappingContext context){
		return in.getRecipientEMail();
	}

	protected String toEntity_recipientEMail(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRecipientEMail();
	}

	protected String toDto_recipientPhone(Shipment in, MappingContext context){
		return in.getRecipientPhone();
	}

	protected String toEntity_recipientPhone(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRecipientPhone();
	}

	protected String toDto_recipientContactPerson(Shipment in, MappingContext context){
		return in.getRecipientContactPerson();
	}

	protected String toEntity_recipientContactPerson(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRecipientContactPerson();
	}

	protected String toDto_recipientPostNumber(Shipment in, MappingContext context){
		return in.getRecipientPostNumber();
	}

	protected String toEntity_recipientPostNumber(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRecipientPostNumber();
	}

	/**
	 * The recipient type id is a separate free-form String copied on its own; it is not derived
	 * from or checked against the recipientType enum above.
	 */
	protected String toDto_recipientTypeId(Shipment in, MappingContext context){
		return in.getRecipientTypeId();
	}

	protected String toEntity_recipientTypeId(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRecipientTypeId();
	}

	/**
	 * Resolves the shipper address reference in the same three steps: context, entity manager by
	 * id, then a new entity mapped from the DTO.
	 */
	protected ShipperAddress toEntity_shipperAddressRef(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		if(in.getShipperAddressRef() != null){
			IMapper<ShipperAddressDto, ShipperAddress> mapper = getToEntityMapper(in.getShipperAddressRef().getClass(), ShipperAddress.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			ShipperAddress entity = null;
			// Reusing a cached address keeps shipments that refer to the same shipper address DTO
			// pointing at one entity within this context.
			entity = (net.pelnono.shipment.model.entities.ShipperAddress) context.get(mapper.createEntityHash(in.getShipperAddressRef()));
			if(entity != null) {
				return entity;
			} 
			entity = context.findEntityByEntityManager(net.pelnono.shipment.model.entities.ShipperAddress.class, in.getShipperAddressRef().getId());
			if(entity != null) {
				context.register(mapper.createEntityHash(in.getShipperAddressRef()), entity);
				return entity;
			}
			// A new address entity exists only in memory at this point; whether it is persisted
			// depends on the caller's handling of the shipment entity.
			entity = mapper.createEntity();
			mapper.mapToEntity(in.getShipperAddressRef(), entity, context);
			return entity;
		}
		return null;
	}

	/**
	 * The shipper name and address fields are inline copies, separate from shipperAddressRef, and
	 * are mapped whether or not that reference is resolved.
	 */
	protected String toDto_shipperName1(Shipment in, MappingContext context){
		return in.getShipperName1();
	}

	protected String toEntity_shipperName1(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperName1();
	}

	protected String toDto_shipperName2(Shipment in, MappingContext context){
		return in.getShipperName2();
	}

	protected String toEntity_shipperName2(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperName2();
	}

	protected String toDto_shipperName3(Shipment in, MappingContext context){
		return in.getShipperName3();
	}

	protected String toEntity_shipperName3(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperName3();
	}

	protected String toDto_shipperStreet(Shipment in, MappingContext context){
		return in.getShipperStreet();
	}

	protected String toEntity_shipperStreet(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperStreet();
	}

	protected String toDto_shipperStreetNumber(Shipment in, MappingContext context){
		return in.getShipperStreetNumber();
	}

	protected String toEntity_shipperStreetNumber(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperStreetNumber();
	}

	protected String toDto_shipperZipCode(Shipment in, MappingContext context){
		return in.getShipperZipCode();
	}

	protected String toEntity_shipperZipCode(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperZipCode();
	}

	protected String toDto_shipperCity(Shipment in, MappingContext context){
		return in.getShipperCity();
	}

	protected String toEntity_shipperCity(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperCity();
	}

	protected String toDto_shipperCountry(Shipment in, MappingContext context){
		return in.getShipperCountry();
	}

	protected String toEntity_shipperCountry(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperCountry();
	}

	protected String toDto_shipperCountryISOCode(Shipment in, MappingContext context){
		return in.getShipperCountryISOCode();
	}

	protected String toEntity_shipperCountryISOCode(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperCountryISOCode();
	}

	protected String toDto_shipperEMail(Shipment in, MappingContext context){
		return in.getShipperEMail();
	}

	protected String toEntity_shipperEMail(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperEMail();
	}

	protected String toDto_shipperPhone(Shipment in, MappingContext context){
		return in.getShipperPhone();
	}

	protected String toEntity_shipperPhone(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperPhone();
	}

	protected String toDto_shipperContactPerson(Shipment in, MappingContext context){
		return in.getShipperContactPerson();
	}

	protected String toEntity_shipperContactPerson(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperContactPerson();
	}

	protected String toDto_shipperReference(Shipment in, MappingContext context){
		return in.getShipperReference();
	}

	protected String toEntity_shipperReference(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipperReference();
	}

	protected String toDto_shipmentReference(Shipment in, MappingContext context){
		return in.getShipmentReference();
	}

	protected String toEntity_shipmentReference(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipmentReference();
	}

	/**
	 * Primitive boolean getters mean a DTO never passes a null flag to the entity; an unset flag
	 * arrives as false.
	 */
	protected boolean toDto_createReturnLabel(Shipment in, MappingContext context){
		return in.getCreateReturnLabel();
	}

	protected boolean toEntity_createReturnLabel(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getCreateReturnLabel();
	}

	protected boolean toDto_printOnlyIfCodeable(Shipment in, MappingContext context){
		return in.getPrintOnlyIfCodeable();
	}

	protected boolean toEntity_printOnlyIfCodeable(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getPrintOnlyIfCodeable();
	}

	/**
	 * Cash on delivery is a String, not a number or flag; its content goes to the entity
	 * unchanged.
	 */
	protected String toDto_cashOnDelivery(Shipment in, MappingContext context){
		return in.getCashOnDelivery();
	}

	protected String toEntity_cashOnDelivery(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getCashOnDelivery();
	}

	/**
	 * Delivery timeframe enum converted by name, with the same matching-constant requirement as
	 * the other enums.
	 */
	protected ShipmentTimeframe toDto_deliveryTimeframe(Shipment in, MappingContext context){
		if(in.getDeliveryTimeframe() != null) {
			return net.pelnono.shipment.model.dtos.ShipmentTimeframe.valueOf(in.getDeliveryTimeframe().name());
		}
		return null;
	}

	protected net.pelnono.shipment.model.entities.ShipmentTimeframe toEntity_deliveryTimeframe(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		if(in.getDeliveryTimeframe() != null) {
			return net.pelnono.shipment.model.entities.ShipmentTimeframe.valueOf(in.getDeliveryTimeframe().name());
		}
		return null;
	}

	/**
	 * The label and document URL fields are plain Strings copied as they are; no URL validation
	 * happens here.
	 */
	protected String toDto_shipmentLabelURL(Shipment in, MappingContext context){
		return in.getShipmentLabelURL();
	}

	protected String toEntity_shipmentLabelURL(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipmentLabelURL();
	}

	protected String toDto_shipmentLabelLink(Shipment in, MappingContext context){
		return in.getShipmentLabelLink();
	}

	protected String toEntity_shipmentLabelLink(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getShipmentLabelLink();
	}

	protected String toDto_returnLabelURL(Shipment in, MappingContext context){
		return in.getReturnLabelURL();
	}

	protected String toEntity_returnLabelURL(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getReturnLabelURL();
	}

	protected String toDto_exportDocURL(Shipment in, MappingContext context){
		return in.getExportDocURL();
	}

	protected String toEntity_exportDocURL(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getExportDocURL();
	}

	/**
	 * Output type enum converted by name; a null output type stays null.
	 */
	protected ShipmentOutputType toDto_outputType(Shipment in, MappingContext context){
		if(in.getOutputType() != null) {
			return net.pelnono.shipment.model.dtos.ShipmentOutputType.valueOf(in.getOutputType().name());
		}
		return null;
	}

	protected net.pelnono.shipment.model.entities.ShipmentOutputType toEntity_outputType(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		if(in.getOutputType() != null) {
			return net.pelnono.shipment.model.entities.ShipmentOutputType.valueOf(in.getOutputType().name());
		}
		return null;
	}

	/**
	 * Always returns null and is not called by mapToDTO, so packages are never copied to the DTO
	 * by this mapper.
	 */
	protected List<ShipmentPackageDto> toDto_packages(Shipment in, MappingContext context){
		return null;
	}

	/**
	 * Applies the DTO's package list to the entity through the list's own change handling instead
	 * of replacing the entity collection.
	 */
	protected List<ShipmentPackage> toEntity_packages(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		// The package mapper is looked up by the fixed ShipmentPackageDto class, unlike the
		// references above which use the runtime class, so one mapper handles every element.
		IMapper<ShipmentPackageDto, ShipmentPackage> mapper = getToEntityMapper(net.pelnono.shipment.model.dtos.ShipmentPackageDto.class, ShipmentPackage.class);
		if(mapper == null) {
			throw new IllegalStateException("Mapper must not be null!");
		}
		// The raw list is read through internalGetPackages and cast to IEntityMappingList, so it
		// must be that type or a ClassCastException is thrown here.
		IEntityMappingList<net.pelnono.shipment.model.dtos.ShipmentPackageDto> childsList = (IEntityMappingList<net.pelnono.shipment.model.dtos.ShipmentPackageDto>)in.internalGetPackages();
		// A null package list means the DTO carries no package information, and the entity's
		// packages stay as they are.
		if(childsList != null) {
			// The list maps its elements with the package mapper and passes them to the parent's
			// add or internal remove method, so the entity's own add and remove methods handle
			// each package.
			childsList.mapToEntity(mapper, parentEntity::addToPackages, parentEntity::internalRemoveFromPackages);
		}
		return null;
	}

	/**
	 * Request creation date is copied like the other dates, after the packages in the entity
	 * direction.
	 */
	protected Date toDto_requestCreationDate(Shipment in, MappingContext context){
		return in.getRequestCreationDate();
	}

	protected Date toEntity_requestCreationDate(final ShipmentDto in, final Shipment parentEntity, final MappingContext context) {
		return in.getRequestCreationDate();
	}


	/**
	 * Key under which a DTO is registered; it combines ShipmentDto.class with the object passed
	 * in, so mapToDTO computes it from the entity that the DTO is built from.
	 */
	public String createDtoHash(Object in) {
		return HashUtil.createObjectWithIdHash(ShipmentDto.class, in);
	}

	/**
	 * Key for the entity direction combining Shipment.class with the given object; mapToEntity and
	 * the reference helpers pass the DTO, so one DTO always maps to one cached entity within a
	 * context.
	 */
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(Shipment.class, in);
	}


}
