package net.pelnono.shipment;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.pelnono.shipment.model.dtos.OperationMode;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDHLDto;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentProvider;

import org.osgi.service.component.annotations.Component;

/**
 * The shipment service for DHL, configured by the shipment's ShipmentConfigurationDHLDto. Its
 * operation mode chooses the carrier's base URL and users: TEST the system property
 * shipment.dhl.testUrl and the test mode's auth and operation users, PRODUCTION
 * shipment.dhl.productionUrl (both default http://localhost:8090/dhl) and the production user,
 * MANUAL the configuration's manualModeEndpointURL and the production user.
 */
@Component(service = IShipmentService.class)
public class DHLShipmentService extends CarrierShipmentService {

	public DHLShipmentService() {
		super();
	}

	@Override
	public ShipmentProvider getShipmentProvider() {
		return ShipmentProvider.DHL;
	}

	/** TEST authenticates with the test mode's auth user, PRODUCTION and MANUAL with the production user. */
	@Override
	protected Endpoint endpoint(ShipmentDto shipmentDto) {
		ShipmentConfigurationDHLDto config = (ShipmentConfigurationDHLDto) shipmentDto.getShipmentConfig();
		boolean testMode = OperationMode.TEST.equals(config.getOperationMode());
		return new Endpoint(baseUrl("dhl", config.getOperationMode(), config.getManualModeEndpointURL()),
				testMode ? config.getTestModeAuthUser() : config.getProductionModeUser(),
				testMode ? config.getTestModeAuthPassword() : config.getProductionModePassword());
	}

	/**
	 * The account number as the shipment dialog builds it (EKP, the product's numeric code and the
	 * attendance number), the account's login (the test mode's operation user in TEST, the
	 * production user otherwise) and the label format.
	 */
	@Override
	protected void addAccount(ShipmentDto shipmentDto, ObjectNode request) {
		ShipmentConfigurationDHLDto config = (ShipmentConfigurationDHLDto) shipmentDto.getShipmentConfig();
		boolean testMode = OperationMode.TEST.equals(config.getOperationMode());
		request.withObjectProperty("account")
				.put("number", config.getEkp() + getProductNumericCode(shipmentDto.getShipmentProduct())
						+ config.getAttendanceNumber())
				.put("user", testMode ? config.getTestModeOperationUser() : config.getProductionModeUser())
				.put("password", testMode ? config.getTestModeOperationPassword() : config.getProductionModePassword());
		request.putPOJO("labelFormat", config.getLabelFormatDHL());
	}
}
