/*
 * Wires the shipment package DTO and entity into the generic DTO service base class. It supplies
 * both class objects, the persistence id used by the sibling services and the DTO id accessor.
 */
package net.pelnono.shipment.model.dtos.service;

import net.pelnono.shipment.model.dtos.ShipmentPackageDto;
import net.pelnono.shipment.model.entities.ShipmentPackage;

import org.eclipse.osbp.dsl.dto.lib.services.impl.AbstractDTOService;

public class ShipmentPackageDtoService extends AbstractDTOService<ShipmentPackageDto, ShipmentPackage> {

	public ShipmentPackageDtoService() {
		super();
		setPersistenceId("shipmentData");
	}

	public Class<ShipmentPackageDto> getDtoClass() {
		return ShipmentPackageDto.class;
	}

	public Class<ShipmentPackage> getEntityClass() {
		return ShipmentPackage.class;
	}

	@Override
	public Object getId(ShipmentPackageDto dto) {
		return dto.getId();
	}

}
