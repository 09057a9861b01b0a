/*
 * Copies a shipment package's tracking, weight and document-link fields between its DTO and entity
 * in both directions, using a shared MappingContext as a cache of already mapped objects keyed by
 * HashUtil hashes. mapToDTO and mapToEntity each register their target in the context first, let
 * the base mapper copy the inherited fields, then copy each field through its own protected
 * toDto_/toEntity_ hook so a subclass can change one field alone. Only the entity direction
 * handles the owning shipment, through toEntity_shipment, which reuses a cached or persisted
 * Shipment before building a new one.
 */
package net.pelnono.shipment.model.dtos.mapper;

import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentPackageDto;
import net.pelnono.shipment.model.entities.Shipment;
import net.pelnono.shipment.model.entities.ShipmentPackage;

import org.eclipse.osbp.dsl.dto.lib.IMapper;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.hash.HashUtil;

public class ShipmentPackageDtoMapper<DTO extends ShipmentPackageDto, ENTITY extends ShipmentPackage> extends
		BaseUUIDDtoMapper<DTO, ENTITY> {

	@Override
	public ShipmentPackage createEntity() {
		return new ShipmentPackage();
	}
	@Override
	public ShipmentPackageDto createDto() {
		return new ShipmentPackageDto();
	}

	@Override
	public void mapToDTO(ShipmentPackageDto dto, ShipmentPackage entity, MappingContext context) {
		// Every later step writes into the context, so a missing one fails here, before the DTO is
		// initialized or changed.
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		dto.initialize(entity);
		// Registering before any field is copied means a nested mapping that reaches this package
		// again through the same context gets this DTO back instead of building a second one.
		context.register(createDtoHash(entity), dto);
		super.mapToDTO(dto, entity, context);
		dto.setTrackId(toDto_trackId(entity, context));
		dto.setReferenceNumber(toDto_referenceNumber(entity, context));
		dto.setWeightInGram(toDto_weightInGram(entity, context));
		dto.setShipmentLabelLink(toDto_shipmentLabelLink(entity, context));
		dto.setShipmentLabelURL(toDto_shipmentLabelURL(entity, context));
		dto.setReturnLabelURL(toDto_returnLabelURL(entity, context));
		dto.setExportDocURL(toDto_exportDocURL(entity, context));
	}
	@Override	
	public void mapToEntity(ShipmentPackageDto dto, ShipmentPackage entity, MappingContext context) {
		if(context == null) {
			throw new IllegalArgumentException("Please pass a context!");
		}
		dto.initialize(entity);
		context.register(createEntityHash(dto), entity);
		// The DTO is also recorded as the mapping root under the same entity hash used to register
		// the entity just above.
		context.registerMappingRoot(createEntityHash(dto), dto);
		super.mapToEntity(dto, entity, context);
		entity.setTrackId(toEntity_trackId(dto, entity, context));
		entity.setReferenceNumber(toEntity_referenceNumber(dto, entity, context));
		entity.setWeightInGram(toEntity_weightInGram(dto, entity, context));
		entity.setShipmentLabelLink(toEntity_shipmentLabelLink(dto, entity, context));
		entity.setShipmentLabelURL(toEntity_shipmentLabelURL(dto, entity, context));
		entity.setReturnLabelURL(toEntity_returnLabelURL(dto, entity, context));
		entity.setExportDocURL(toEntity_exportDocURL(dto, entity, context));
		// When the flag is false setShipment is not called, so the entity keeps whatever shipment
		// it already had rather than being cleared.
		if(dto.is$$shipmentResolved()) {
			entity.setShipment(toEntity_shipment(dto, entity, context));
		}
	}
	
	protected String toDto_trackId(ShipmentPackage in, MappingContext context){
		 return in.getTrackId();
	}

	protected String toEntity_trackId(ShipmentPackageDto in, ShipmentPackage parentEntity, MappingContext context){
		 return in.getTrackId();
	}
	protected String toDto_referenceNumber(ShipmentPackage in, MappingContext context){
		 return in.getReferenceNumber();
	}

	protected String toEntity_referenceNumber(ShipmentPackageDto in, ShipmentPackage parentEntity, MappingContext context){
		 return in.getReferenceNumber();
	}
	protected int toDto_weightInGram(ShipmentPackage in, MappingContext context){
		 return in.getWeightInGram();
	}

	/**
	 * Both sides use a primitive int, so the weight is copied as a plain number and is never null.
	 */
	protected int toEntity_weightInGram(ShipmentPackageDto in, ShipmentPackage parentEntity, MappingContext context){
		 return in.getWeightInGram();
	}
	protected String toDto_shipmentLabelLink(ShipmentPackage in, MappingContext context){
		 return in.getShipmentLabelLink();
	}

	protected String toEntity_shipmentLabelLink(ShipmentPackageDto in, ShipmentPackage parentEntity, MappingContext context){
		 return in.getShipmentLabelLink();
	}
	protected String toDto_shipmentLabelURL(ShipmentPackage in, MappingContext context){
		 return in.getShipmentLabelURL();
	}

	protected String toEntity_shipmentLabelURL(ShipmentPackageDto in, ShipmentPackage parentEntity, MappingContext context){
		 return in.getShipmentLabelURL();
	}
	protected String toDto_returnLabelURL(ShipmentPackage in, MappingContext context){
		 return in.getReturnLabelURL();
	}

	protected String toEntity_returnLabelURL(ShipmentPackageDto in, ShipmentPackage parentEntity, MappingContext context){
		 return in.getReturnLabelURL();
	}
	protected String toDto_exportDocURL(ShipmentPackage in, MappingContext context){
		 return in.getExportDocURL();
	}

	protected String toEntity_exportDocURL(ShipmentPackageDto in, ShipmentPackage parentEntity, MappingContext context){
		 return in.getExportDocURL();
	}
	
	/**
	 * Lookup order is context cache, then entity manager by the DTO's id, then a freshly built
	 * entity, so one context yields a single Shipment instance per hash.
	 */
	protected Shipment toEntity_shipment(ShipmentPackageDto in, ShipmentPackage parentEntity, MappingContext context){
		if(in.getShipment() != null) {
			// The mapper is chosen by the runtime class of the shipment DTO, so a DTO subclass
			// needs its own registered mapper.
			IMapper<ShipmentDto, Shipment> mapper = getToEntityMapper(in.getShipment().getClass(), Shipment.class);
			if(mapper == null) {
				throw new IllegalStateException("Mapper must not be null!");
			}
			Shipment entity = null;
			entity = (Shipment) context.get(mapper.createEntityHash(in.getShipment()));
			if(entity != null) {
				return entity;
			}
			entity = context.findEntityByEntityManager(Shipment.class, in.getShipment().getId());
			if(entity != null) {
				// Caching the persisted entity lets later references to the same shipment in this
				// context skip the entity manager query.
				context.register(mapper.createEntityHash(in.getShipment()), entity);
				return entity;
			}
			entity = mapper.createEntity();
			// The new entity is filled by the shipment mapper with the same context.
			mapper.mapToEntity(in.getShipment(), entity, context);
			return entity;
		}
		// A null shipment on the DTO yields null, and because mapToEntity only calls this when the
		// flag is set, that clears the entity's shipment.
		return null;
	}
	
	@Override
	public String createDtoHash(Object in) {
		// The class key is fixed to ShipmentPackageDto rather than taken from the argument, which
		// is why mapToDTO can hash the entity to register the DTO.
		return HashUtil.createObjectWithIdHash(ShipmentPackageDto.class, in);
	}
	
	@Override
	public String createEntityHash(Object in) {
		return HashUtil.createObjectWithIdHash(ShipmentPackage.class, in);
	}

}
