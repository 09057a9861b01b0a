package net.pelnono.shipment;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.pelnono.shipment.model.dtos.OperationMode;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationGLSDto;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentProvider;

import org.osgi.service.component.annotations.Component;

/**
 * The shipment service for GLS, configured by the shipment's ShipmentConfigurationGLSDto. Its
 * operation mode chooses the carrier's base URL and user: TEST the system property
 * shipment.gls.testUrl and the test user, PRODUCTION shipment.gls.productionUrl (both default
 * http://localhost:8090/gls) and the production user, MANUAL the configuration's
 * manualModeEndpointURL and the production user.
 */
@Component(service = IShipmentService.class)
public class GLSShipmentService extends CarrierShipmentService {

	public GLSShipmentService() {
		super();
	}

	@Override
	public ShipmentProvider getShipmentProvider() {
		return ShipmentProvider.GLS;
	}

	@Override
	protected Endpoint endpoint(ShipmentDto shipmentDto) {
		ShipmentConfigurationGLSDto config = (ShipmentConfigurationGLSDto) shipmentDto.getShipmentConfig();
		boolean testMode = OperationMode.TEST.equals(config.getOperationMode());
		return new Endpoint(baseUrl("gls", config.getOperationMode(), config.getManualModeEndpointURL()),
				testMode ? config.getTestModeUser() : config.getProductionModeUser(),
				testMode ? config.getTestModePassword() : config.getProductionModePassword());
	}

	/** The configuration's GLS account number. */
	@Override
	protected void addAccount(ShipmentDto shipmentDto, ObjectNode request) {
		request.withObjectProperty("account")
				.put("number", ((ShipmentConfigurationGLSDto) shipmentDto.getShipmentConfig()).getAccountNumber());
	}
}
