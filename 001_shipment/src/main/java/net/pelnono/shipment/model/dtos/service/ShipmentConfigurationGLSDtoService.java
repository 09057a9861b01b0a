/*
 * Pairs the GLS shipment configuration DTO with its entity for the generic DTO service base class.
 * It gives both class objects, the persistence id and the way a DTO's id is obtained.
 */
package net.pelnono.shipment.model.dtos.service;

import net.pelnono.shipment.model.dtos.ShipmentConfigurationGLSDto;
import net.pelnono.shipment.model.entities.ShipmentConfigurationGLS;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class ShipmentConfigurationGLSDtoService
		extends AbstractDTOService<ShipmentConfigurationGLSDto, ShipmentConfigurationGLS> {

	public ShipmentConfigurationGLSDtoService() {
		super();
		setPersistenceId("shipmentData");
	}

	public Class<ShipmentConfigurationGLSDto> getDtoClass() {
		return ShipmentConfigurationGLSDto.class;
	}

	public Class<ShipmentConfigurationGLS> getEntityClass() {
		return ShipmentConfigurationGLS.class;
	}

	@Override
	public Object getId(ShipmentConfigurationGLSDto dto) {
		// The id is read directly from the DTO, with no entity lookup.
		return dto.getId();
	}

}
