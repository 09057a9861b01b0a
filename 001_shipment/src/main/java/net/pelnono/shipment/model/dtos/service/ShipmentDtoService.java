/*
 * Connects the shipment DTO to the shipment entity for the generic DTO service base class. It
 * supplies both classes, the shared persistence id and the DTO id accessor.
 */
package net.pelnono.shipment.model.dtos.service;

import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.entities.Shipment;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class ShipmentDtoService extends AbstractDTOService<ShipmentDto, Shipment> {

	public ShipmentDtoService() {
		super();
		setPersistenceId("shipmentData");
	}

	public Class<ShipmentDto> getDtoClass() {
		return ShipmentDto.class;
	}

	public Class<Shipment> getEntityClass() {
		return Shipment.class;
	}

	@Override
	public Object getId(ShipmentDto dto) {
		return dto.getId();
	}

}
