/*
 * Maps the shipper address DTO to its entity for the generic DTO service base class. It reports
 * both classes, uses the same persistence id as the sibling services and reads ids from the DTO.
 */
package net.pelnono.shipment.model.dtos.service;

import net.pelnono.shipment.model.dtos.ShipperAddressDto;
import net.pelnono.shipment.model.entities.ShipperAddress;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class ShipperAddressDtoService extends AbstractDTOService<ShipperAddressDto, ShipperAddress> {

	public ShipperAddressDtoService() {
		super();
		setPersistenceId("shipmentData");
	}

	public Class<ShipperAddressDto> getDtoClass() {
		return ShipperAddressDto.class;
	}

	public Class<ShipperAddress> getEntityClass() {
		return ShipperAddress.class;
	}

	@Override
	public Object getId(ShipperAddressDto dto) {
		return dto.getId();
	}

}
