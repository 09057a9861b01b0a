package net.pelnono.shipment.host;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import net.pelnono.shipment.DHLShipmentService;
import net.pelnono.shipment.GLSShipmentService;
import net.pelnono.shipment.IShipmentService;
import net.pelnono.shipment.carrier.CarrierServer;
import net.pelnono.shipment.model.dtos.LabelFormatZPL;
import net.pelnono.shipment.model.dtos.OperationMode;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDHLDto;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDto;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationGLSDto;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentOutputType;
import net.pelnono.shipment.model.dtos.ShipmentProduct;
import net.pelnono.shipment.model.dtos.ShipmentProvider;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

/** The DHL and GLS services against the carriers' stand-in, started in-process on a free port. */
class CarrierServicesTest {
	private static final String PATTERN = IShipmentService.TARGET_FILENAME_NUMBER_PATTERN;

	@TempDir
	static Path labelStore;

	private static HttpServer carrier;
	private static String carrierUrl;

	@BeforeAll
	static void start() throws IOException {
		DtoRegistry.registerAll();
		carrier = CarrierServer.start(0);
		carrierUrl = "http://localhost:" + carrier.getAddress().getPort() + "/";
		System.setProperty("shipment.dhl.testUrl", carrierUrl + "dhl");
		System.setProperty("shipment.gls.testUrl", carrierUrl + "gls");
	}

	@AfterAll
	static void stop() {
		carrier.stop(0);
		System.clearProperty("shipment.dhl.testUrl");
		System.clearProperty("shipment.gls.testUrl");
	}

	static IShipmentService service(ShipmentProvider provider) {
		return provider == ShipmentProvider.DHL ? new DHLShipmentService() : new GLSShipmentService();
	}

	/** A stored configuration of the provider; MANUAL calls the stand-in, PRODUCTION its property. */
	static ShipmentConfigurationDto storedConfig(ShipmentProvider provider, OperationMode mode) {
		ShipmentConfigurationDto config;
		if (provider == ShipmentProvider.DHL) {
			ShipmentConfigurationDHLDto dhl = new ShipmentConfigurationDHLDto();
			dhl.setOperationMode(mode);
			dhl.setTestModeAuthUser("gateway");
			dhl.setTestModeAuthPassword("secret");
			dhl.setTestModeOperationUser("operator");
			dhl.setTestModeOperationPassword("secret");
			dhl.setProductionModeUser("production");
			dhl.setProductionModePassword("secret");
			dhl.setEkp("1234567890");
			dhl.setAttendanceNumber("02");
			dhl.setLabelFormatDHL(LabelFormatZPL.S_A4);
			dhl.setManualModeEndpointURL(carrierUrl + "dhl");
			config = dhl;
		} else {
			ShipmentConfigurationGLSDto gls = new ShipmentConfigurationGLSDto();
			gls.setOperationMode(mode);
			gls.setTestModeUser("tester");
			gls.setTestModePassword("secret");
			gls.setProductionModeUser("production");
			gls.setProductionModePassword("secret");
			gls.setAccountNumber("GLS-4711");
			gls.setManualModeEndpointURL(carrierUrl + "gls");
			config = gls;
		}
		config.setConfigName(provider + " " + mode + " " + config.getId());
		config.setLocalLabelStoreDirectory(labelStore.toString());
		if (config instanceof ShipmentConfigurationDHLDto) {
			DtoServiceAccess.getService(ShipmentConfigurationDHLDto.class).update((ShipmentConfigurationDHLDto) config);
		} else {
			DtoServiceAccess.getService(ShipmentConfigurationGLSDto.class).update((ShipmentConfigurationGLSDto) config);
		}
		return config;
	}

	/** A two-package shipment in TEST mode that asks for a return label. */
	static ShipmentDto shipment(ShipmentProvider provider) {
		ShipmentDto dto = new ShipmentDto();
		dto.setShipmentConfig(storedConfig(provider, OperationMode.TEST));
		dto.setShipmentProvider(provider);
		dto.setShipmentProduct(provider == ShipmentProvider.DHL ? ShipmentProduct.DHL_NATIONAL : ShipmentProduct.GLS_NORMAL);
		dto.setShipperName1("Pelnono GmbH");
		dto.setShipperStreet("Werftstraße");
		dto.setShipperZipCode("24148");
		dto.setShipperCity("Kiel");
		dto.setRecipientName1("Erika Mustermann");
		dto.setRecipientStreet("Heidestraße");
		dto.setRecipientStreetNumber("17");
		dto.setRecipientZipCode("51147");
		dto.setRecipientCity("Köln");
		dto.setWeightInGram("1200/800");
		dto.setCreateReturnLabel(true);
		return dto;
	}

	static ShipmentDto created(ShipmentProvider provider) {
		ShipmentDto dto = shipment(provider);
		assertTrue(service(provider).createShipmentLabel(dto));
		assertEquals(0, dto.getStatusCode(), message(dto));
		return dto;
	}

	static String message(ShipmentDto dto) {
		return new String(Base64.getDecoder().decode(dto.getStatusMessage()));
	}

	static ShipmentDto stored(ShipmentDto dto) {
		return PersistenceTest.findOne(ShipmentDto.class, "id", dto.getId());
	}

	/** A shipment as the webservice hands it to a service: its id, number and configuration. */
	static ShipmentDto byNumber(ShipmentDto dto) {
		ShipmentDto call = new ShipmentDto();
		call.setId(dto.getId());
		call.setShipmentNumber(dto.getShipmentNumber());
		call.setShipmentConfig(dto.getShipmentConfig());
		return call;
	}

	static byte[] label(ShipmentDto dto, int runningNumber) throws IOException {
		return Files.readAllBytes(Path.of(dto.getShipmentLabelLink().replace(PATTERN, Integer.toString(runningNumber))));
	}

	static String pdfText(byte[] pdf) throws IOException {
		try (PDDocument document = Loader.loadPDF(pdf)) {
			return new PDFTextStripper().getText(document);
		}
	}

	@ParameterizedTest
	@EnumSource(ShipmentProvider.class)
	void createsAndStoresATwoPackageLabel(ShipmentProvider provider) throws IOException {
		ShipmentDto dto = created(provider);

		String[] trackingIds = dto.getShipmentNumber().split(",");
		assertEquals(2, trackingIds.length);
		assertNotNull(dto.getReturnShipmentNumber());
		assertNotNull(dto.getReturnLabelURL());
		assertTrue(dto.getShipmentLabelLink().startsWith(labelStore.toString()), dto.getShipmentLabelLink());
		assertTrue(dto.getShipmentLabelLink().endsWith("label" + PATTERN + ".pdf"), dto.getShipmentLabelLink());
		for (int i = 0; i < 2; i++) {
			String text = pdfText(label(dto, i + 1));
			assertTrue(text.contains(trackingIds[i]) && text.contains("Package " + (i + 1) + " of 2")
					&& text.contains("51147 Köln"), text);
		}
		ShipmentDto stored = stored(dto);
		assertEquals(0, stored.getStatusCode());
		assertEquals(dto.getShipmentNumber(), stored.getShipmentNumber());
		assertEquals(dto.getShipmentLabelLink(), stored.getShipmentLabelLink());
		assertEquals(dto.getReturnShipmentNumber(), stored.getReturnShipmentNumber());
	}

	@ParameterizedTest
	@EnumSource(ShipmentProvider.class)
	void createRefusedByTheCarrierIsStoredWithItsReason(ShipmentProvider provider) {
		ShipmentDto dto = shipment(provider);
		dto.setRecipientCity("");

		assertTrue(service(provider).createShipmentLabel(dto));
		assertEquals(400, dto.getStatusCode());
		assertEquals("recipient city missing", message(dto));
		assertNull(dto.getShipmentNumber());
		assertNull(dto.getShipmentLabelLink());
		assertEquals(400, stored(dto).getStatusCode());
	}

	@ParameterizedTest
	@EnumSource(ShipmentProvider.class)
	void validatesWithoutStoring(ShipmentProvider provider) {
		ShipmentDto dto = shipment(provider);

		assertTrue(service(provider).validateShipmentData(dto));
		assertEquals(0, dto.getStatusCode(), message(dto));
		assertNull(dto.getShipmentNumber());
		assertNull(stored(dto));
	}

	@ParameterizedTest
	@EnumSource(ShipmentProvider.class)
	void cancelsOnceAndRefusesTheSecondCancel(ShipmentProvider provider) {
		ShipmentDto dto = created(provider);
		IShipmentService service = service(provider);

		ShipmentDto cancel = byNumber(dto);
		assertTrue(service.cancelShipmentLabel(cancel));
		assertEquals(0, cancel.getStatusCode(), message(cancel));
		assertTrue(message(stored(dto)).contains("cancelled: " + dto.getShipmentNumber()), message(stored(dto)));

		ShipmentDto again = byNumber(dto);
		assertTrue(service.cancelShipmentLabel(again));
		assertEquals(409, again.getStatusCode());
		assertTrue(message(again).contains("already cancelled"), message(again));
		assertEquals(409, stored(dto).getStatusCode());
		assertEquals(dto.getShipmentNumber(), stored(dto).getShipmentNumber());
	}

	@ParameterizedTest
	@EnumSource(ShipmentProvider.class)
	void fetchesTheStoredLabelByItsNumber(ShipmentProvider provider) throws IOException {
		ShipmentDto dto = created(provider);
		IShipmentService service = service(provider);

		ShipmentDto call = new ShipmentDto();
		call.setShipmentNumber(dto.getShipmentNumber());
		assertArrayEquals(label(dto, 1), service.getShipmentLabel(call));
		call.setShipmentNumber("0");
		assertNull(service.getShipmentLabel(call));
	}

	@ParameterizedTest
	@EnumSource(ShipmentProvider.class)
	void operationModeChoosesEndpointAndCredentials(ShipmentProvider provider) throws IOException {
		ShipmentDto manual = shipment(provider);
		manual.setShipmentConfig(storedConfig(provider, OperationMode.MANUAL));
		manual.setOutputType(ShipmentOutputType.ZPL2);
		assertTrue(service(provider).createShipmentLabel(manual));
		assertEquals(0, manual.getStatusCode(), message(manual));
		assertTrue(manual.getShipmentLabelLink().endsWith(".zpl"), manual.getShipmentLabelLink());
		String zpl = new String(label(manual, 2), "UTF-8");
		assertTrue(zpl.startsWith("^XA") && zpl.contains(manual.getShipmentNumber().split(",")[1])
				&& zpl.contains(provider == ShipmentProvider.DHL ? "Account 12345678900102" : "Account GLS-4711"), zpl);

		String property = "shipment." + provider.name().toLowerCase() + ".productionUrl";
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty(property, "http://localhost:" + closed.getLocalPort() + "/");
		}
		try {
			ShipmentDto production = shipment(provider);
			production.setShipmentConfig(storedConfig(provider, OperationMode.PRODUCTION));
			assertFalse(service(provider).createShipmentLabel(production));
			assertEquals(-1, production.getStatusCode());
			assertTrue(message(production).contains("ConnectException"), message(production));
			assertNull(stored(production));
		} finally {
			System.clearProperty(property);
		}
	}
}
