package net.pelnono.shipment.host;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import net.pelnono.shipment.GLSShipmentService;
import net.pelnono.shipment.IShipmentService;
import net.pelnono.shipment.ShipmentServiceManager;
import net.pelnono.shipment.model.actions.CommandsProvider;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDHLDto;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentProvider;

import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;
import org.eclipse.e4.ui.model.application.commands.MHandler;
import org.eclipse.e4.ui.model.application.commands.MKeyBinding;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.licence.api.LicenceRequirementsManager;
import org.eclipse.osbp.licence.api.datatypes.LicencableComponent;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShipmentHostTest {
	private static ShipmentHost host;
	private static final HttpClient client = HttpClient.newHttpClient();

	@BeforeAll
	static void start() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		host = ShipmentHost.start(port);
	}

	@AfterAll
	static void stop() throws Exception {
		host.close();
	}

	private static HttpResponse<byte[]> call(String method, String path, String json) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(host.getBaseUri().resolve("services/" + path));
		if (json != null) {
			request.header("Content-Type", "application/json");
		}
		return client.send(request.method(method, json == null ? HttpRequest.BodyPublishers.noBody()
				: HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofByteArray());
	}

	private static String text(HttpResponse<byte[]> response) {
		return new String(response.body(), StandardCharsets.UTF_8);
	}

	@Test
	void pingAnswers() throws Exception {
		HttpResponse<byte[]> response = call("GET", "pingWebservice", null);
		assertEquals(200, response.statusCode());
		assertTrue(text(response).contains("shipment webservice is running"));
	}

	@Test
	void carrierEndpointsKeepTheLicenceCheck() throws Exception {
		ShipmentConfigurationDHLDto config = new ShipmentConfigurationDHLDto();
		config.setConfigName("licenced-dhl");
		DtoServiceAccess.getService(ShipmentConfigurationDHLDto.class).update(config);
		for (String name : List.of("licenced-dhl", "unknown")) {
			String body = "{\"shipmentConfig\":\"" + name + "\",\"recipientCity\":\"Berlin\"}";
			List<HttpResponse<byte[]>> responses = List.of(call("PUT", "createShipmentLabel", body),
					call("PUT", "cancelShipmentLabel", body), call("PUT", "validateShipmentData", body),
					call("GET", "getShipmentLabel?shipmentConfig=" + name + "&shipmentNumber=1", null));
			for (HttpResponse<byte[]> response : responses) {
				assertEquals(400, response.statusCode());
				assertTrue(text(response).contains("Could not find shipmentConfig with value: " + name));
			}
		}
	}

	private static String labelByUrl(Object url) {
		return "getShipmentLabelByURL?url=" + URLEncoder.encode(url.toString(), StandardCharsets.UTF_8);
	}

	@Test
	void labelIsServedFromTheLabelStoreAndFromAStoredUrlOnly(@TempDir Path dir) throws Exception {
		ShipmentConfigurationDHLDto config = new ShipmentConfigurationDHLDto();
		config.setConfigName("label-dhl");
		config.setLocalLabelStoreDirectory(dir.resolve("labels").toString());
		DtoServiceAccess.getService(ShipmentConfigurationDHLDto.class).update(config);
		Path label = Files.write(Files.createDirectories(dir.resolve("labels/a")).resolve("label1.pdf"),
				new byte[] { 37, 80, 68, 70, 0, -1 });
		Files.write(dir.resolve("secret.pdf"), new byte[] { 1 });
		String fromUrl = host.getBaseUri().resolve("services/" + labelByUrl(label)).toString();
		ShipmentDto shipment = new ShipmentDto();
		shipment.setShipmentLabelURL(fromUrl);
		DtoServiceAccess.getService(ShipmentDto.class).update(shipment);
		for (String path : List.of(labelByUrl(label), labelByUrl(fromUrl))) {
			HttpResponse<byte[]> response = call("GET", path, null);
			assertEquals(200, response.statusCode());
			assertArrayEquals(Files.readAllBytes(label), response.body());
		}
		for (Object refused : List.of(dir.resolve("secret.pdf"), dir.resolve("labels/a/../../secret.pdf"),
				dir.resolve("labels/a/missing.pdf"), host.getBaseUri().resolve("services/pingWebservice"))) {
			assertEquals(404, call("GET", labelByUrl(refused), null).statusCode(), refused.toString());
		}
	}

	@Test
	void shipmentDataIsReturnedAsJson() throws Exception {
		ShipmentConfigurationDHLDto config = new ShipmentConfigurationDHLDto();
		config.setConfigName("data-dhl");
		DtoServiceAccess.getService(ShipmentConfigurationDHLDto.class).update(config);
		ShipmentDto previous = new ShipmentDto();
		DtoServiceAccess.getService(ShipmentDto.class).update(previous);
		ShipmentDto shipment = new ShipmentDto();
		shipment.setShipmentConfig(config);
		shipment.setPreviousShipment(previous);
		shipment.setStatusCode(0);
		shipment.setStatusMessage(Base64.getEncoder().encode("Der Webservice wurde ohne Fehler ausgeführt.".getBytes()));
		shipment.setShipmentNumber("00340434161094042557");
		shipment.setWeightInGram("250/750/1000");
		DtoServiceAccess.getService(ShipmentDto.class).update(shipment);

		HttpResponse<byte[]> response = call("GET", "getShipmentData?shipmentId=" + shipment.getId(), null);
		assertEquals(200, response.statusCode());
		String json = text(response);
		assertTrue(json.contains("\"shipmentConfig\":\"data-dhl\""), json);
		assertTrue(json.contains("\"statusMessage\":\"Der Webservice wurde ohne Fehler ausgeführt.\""), json);
		assertTrue(json.contains("\"previousShipmentId\":\"" + previous.getId() + "\""), json);
		assertTrue(json.contains("\"shipmentNumber\":\"00340434161094042557\""), json);
		assertTrue(json.contains("\"weightInGram\":2000"), json);
		assertEquals(404, call("GET", "getShipmentData?shipmentId=unknown", null).statusCode());
	}

	@Test
	void bundleStartsTheActivatorWhoseTrackerFillsTheManager() {
		assertInstanceOf(GLSShipmentService.class, ShipmentServiceManager.getShipmentServiceForProvider(ShipmentProvider.GLS));
		IShipmentService registered = new GLSShipmentService();
		host.getShipmentBundle().getBundleContext().registerService(IShipmentService.class, registered, null);
		assertSame(registered, ShipmentServiceManager.getShipmentServiceForProvider(ShipmentProvider.GLS));
		for (String perspective : List.of("ShipmentPerspective", "ShipmentConfigurations", "ShipperAddresses")) {
			assertEquals(List.of(LicencableComponent.GLSShipment, LicencableComponent.DHLShipment), LicenceRequirementsManager
					.getLicenceRequirement(perspective, LicenceRequirementsManager.ComponentType.PERSPECTIVE));
		}
	}

	@Test
	void commandsProviderAddsCommandsHandlersAndKeyBinding() {
		MApplication application = host.getApplication();
		assertEquals(List.of("NEW", "SAVE", "SAVE_AS_NEW", "DELETE", "CANCEL", "print", "download", "createLabel"),
				application.getCommands().stream().map(c -> c.getCommandName()).collect(Collectors.toList()));
		assertEquals(List.of("NEW", "SAVE", "SAVE_AS_NEW", "DELETE", "CANCEL", "Print", "Download", "CreateLabel").stream()
				.map(a -> "bundleclass://net.pelnono.shipment/net.pelnono.shipment.model.actions." + a + "Action")
				.collect(Collectors.toList()),
				application.getHandlers().stream().map(MHandler::getContributionURI).collect(Collectors.toList()));
		for (int i = 0; i < application.getHandlers().size(); i++) {
			assertSame(application.getCommands().get(i), application.getHandlers().get(i).getCommand());
		}
		MKeyBinding binding = (MKeyBinding) application.getBindingTables().get(0).getBindings().get(0);
		assertEquals("CTRL+ALT+B", binding.getKeySequence());
		assertEquals("SAVE_AS_NEW", binding.getCommand().getCommandName());

		MApplication withoutBindingTable = MApplicationFactory.INSTANCE.createApplication();
		new CommandsProvider().init(withoutBindingTable);
		assertTrue(withoutBindingTable.getCommands().isEmpty());
		assertTrue(withoutBindingTable.getHandlers().isEmpty());
	}
}
