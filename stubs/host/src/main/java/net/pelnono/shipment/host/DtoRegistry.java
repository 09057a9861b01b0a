// Stand-in for the platform's DS registration of the DTO services and mappers: registers them
// with the runtime stand-in's DtoServiceAccess.
package net.pelnono.shipment.host;

import net.pelnono.shipment.model.dtos.ShipmentConfigurationDHLDto;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDto;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationGLSDto;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentPackageDto;
import net.pelnono.shipment.model.dtos.ShipperAddressDto;
import net.pelnono.shipment.model.dtos.mapper.ShipmentConfigurationDHLDtoMapper;
import net.pelnono.shipment.model.dtos.mapper.ShipmentConfigurationDtoMapper;
import net.pelnono.shipment.model.dtos.mapper.ShipmentConfigurationGLSDtoMapper;
import net.pelnono.shipment.model.dtos.mapper.ShipmentDtoMapper;
import net.pelnono.shipment.model.dtos.mapper.ShipmentPackageDtoMapper;
import net.pelnono.shipment.model.dtos.mapper.ShipperAddressDtoMapper;
import net.pelnono.shipment.model.dtos.service.ShipmentConfigurationDHLDtoService;
import net.pelnono.shipment.model.dtos.service.ShipmentConfigurationDtoService;
import net.pelnono.shipment.model.dtos.service.ShipmentConfigurationGLSDtoService;
import net.pelnono.shipment.model.dtos.service.ShipmentDtoService;
import net.pelnono.shipment.model.dtos.service.ShipmentPackageDtoService;
import net.pelnono.shipment.model.dtos.service.ShipperAddressDtoService;
import net.pelnono.shipment.model.entities.Shipment;
import net.pelnono.shipment.model.entities.ShipmentConfiguration;
import net.pelnono.shipment.model.entities.ShipmentConfigurationDHL;
import net.pelnono.shipment.model.entities.ShipmentConfigurationGLS;
import net.pelnono.shipment.model.entities.ShipmentPackage;
import net.pelnono.shipment.model.entities.ShipperAddress;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;

public class DtoRegistry {
	/** Registers the six DTO services and the mapper of each DTO; repeated calls replace them. */
	public static void registerAll() {
		DtoServiceAccess.registerService(ShipmentDto.class, new ShipmentDtoService());
		DtoServiceAccess.registerService(ShipmentPackageDto.class, new ShipmentPackageDtoService());
		DtoServiceAccess.registerService(ShipperAddressDto.class, new ShipperAddressDtoService());
		DtoServiceAccess.registerService(ShipmentConfigurationDto.class, new ShipmentConfigurationDtoService());
		DtoServiceAccess.registerService(ShipmentConfigurationDHLDto.class, new ShipmentConfigurationDHLDtoService());
		DtoServiceAccess.registerService(ShipmentConfigurationGLSDto.class, new ShipmentConfigurationGLSDtoService());

		DtoServiceAccess.registerMapper(ShipmentDto.class, Shipment.class, new ShipmentDtoMapper<>());
		DtoServiceAccess.registerMapper(ShipmentPackageDto.class, ShipmentPackage.class, new ShipmentPackageDtoMapper<>());
		DtoServiceAccess.registerMapper(ShipperAddressDto.class, ShipperAddress.class, new ShipperAddressDtoMapper<>());
		DtoServiceAccess.registerMapper(ShipmentConfigurationDto.class, ShipmentConfiguration.class,
				new ShipmentConfigurationDtoMapper<>());
		DtoServiceAccess.registerMapper(ShipmentConfigurationDHLDto.class, ShipmentConfigurationDHL.class,
				new ShipmentConfigurationDHLDtoMapper<>());
		DtoServiceAccess.registerMapper(ShipmentConfigurationGLSDto.class, ShipmentConfigurationGLS.class,
				new ShipmentConfigurationGLSDtoMapper<>());
	}
}
