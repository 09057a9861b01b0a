package net.pelnono.shipment.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.persistence.LockModeType;

import net.pelnono.shipment.carrier.CarrierServer;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDto;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentProvider;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.jpa.services.filters.LCompare;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

class ShipmentDialogExampleTest {

	@Test
	void createLabelActionReachesTheCarrierServiceOfTheHost(@TempDir Path labels) throws Exception {
		HttpServer carrier = CarrierServer.start(0);
		System.setProperty("shipment.dhl.testUrl", "http://localhost:" + carrier.getAddress().getPort() + "/dhl");
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		try (ShipmentHost host = ShipmentHost.start(port)) {
			ShipmentConfigurationDto config = ShipmentDialogExample.exampleConfiguration();
			config.setLocalLabelStoreDirectory(labels.toString());
			ShipmentDto shipment = ShipmentDialogExample.runDialog(config);

			assertEquals(0, shipment.getStatusCode());
			assertEquals(ShipmentProvider.DHL, shipment.getShipmentProvider());
			assertEquals(2, shipment.getShipmentNumber().split(",").length);
			assertTrue(Files.exists(Path.of(shipment.getShipmentLabelLink().replace("#RUNNING_NUMBER#", "2"))));
			assertEquals(shipment.getId(), DtoServiceAccess.getService(ShipmentDto.class).find(
					new Query(new LCompare.Equal("shipmentNumber", shipment.getShipmentNumber())), null, LockModeType.NONE)
					.iterator().next().getId());
		} finally {
			carrier.stop(0);
			System.clearProperty("shipment.dhl.testUrl");
		}
	}
}
