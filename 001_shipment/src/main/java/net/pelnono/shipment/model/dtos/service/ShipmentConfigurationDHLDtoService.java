/*
 * Binds the DHL shipment configuration DTO to its JPA entity for the generic DTO service base
 * class. It supplies the DTO and entity classes, the persistence id and the way a DTO's id is
 * read.
 */
package net.pelnono.shipment.model.dtos.service;

import net.pelnono.shipment.model.dtos.ShipmentConfigurationDHLDto;
import net.pelnono.shipment.model.entities.ShipmentConfigurationDHL;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class ShipmentConfigurationDHLDtoService
		extends AbstractDTOService<ShipmentConfigurationDHLDto, ShipmentConfigurationDHL> {

	public ShipmentConfigurationDHLDtoService() {
		super();
		// This is the same unit name that ShipmentConfigurationDHL.getPersistenceUnit() returns.
		setPersistenceId("shipmentData");
	}

	public Class<ShipmentConfigurationDHLDto> getDtoClass() {
		return ShipmentConfigurationDHLDto.class;
	}

	public Class<ShipmentConfigurationDHL> getEntityClass() {
		return ShipmentConfigurationDHL.class;
	}

	@Override
	public Object getId(ShipmentConfigurationDHLDto dto) {
		return dto.getId();
	}

}
