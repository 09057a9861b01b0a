/*
 * Registers the base shipment configuration DTO and entity pair with the generic DTO service base
 * class. It supplies both class objects, the persistence id and the id lookup for a DTO.
 */
package net.pelnono.shipment.model.dtos.service;

import net.pelnono.shipment.model.dtos.ShipmentConfigurationDto;
import net.pelnono.shipment.model.entities.ShipmentConfiguration;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class ShipmentConfigurationDtoService
		extends AbstractDTOService<ShipmentConfigurationDto, ShipmentConfiguration> {

	public ShipmentConfigurationDtoService() {
		super();
		// Matches the unit name that ShipmentConfiguration.getPersistenceUnit() returns.
		setPersistenceId("shipmentData");
	}

	public Class<ShipmentConfigurationDto> getDtoClass() {
		return ShipmentConfigurationDto.class;
	}

	public Class<ShipmentConfiguration> getEntityClass() {
		return ShipmentConfiguration.class;
	}

	@Override
	public Object getId(ShipmentConfigurationDto dto) {
		return dto.getId();
	}

}
