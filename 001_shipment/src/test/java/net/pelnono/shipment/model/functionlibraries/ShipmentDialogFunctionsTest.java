/*
 * Drives the static dialog functions of ShipmentDialogFunctions against a DialogFixture's
 * shipment, context and product combo box, and checks the fields they set. The tests cover
 * initializing a new shipment, picking a DHL or GLS configuration through a bean reference field
 * given as a lambda, copying a shipper address, and filtering the product combo by provider. They
 * also cover clearing label data when a copy is saved and finding a widget by field name. JUnit
 * builds a new instance for each test, so each test has its own fixture and shipment.
 */
package net.pelnono.shipment.model.functionlibraries;

import static net.pelnono.shipment.model.dtos.ShipmentProduct.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Base64;
import java.util.List;

import net.pelnono.shipment.model.DialogFixture;
import net.pelnono.shipment.model.dtos.OperationMode;
import net.pelnono.shipment.model.dtos.RecipientType;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDHLDto;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationGLSDto;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentProvider;
import net.pelnono.shipment.model.dtos.ShipperAddressDto;

import org.eclipse.osbp.ecview.core.extension.model.extension.YBeanReferenceField;
import org.junit.jupiter.api.Test;

class ShipmentDialogFunctionsTest {
	private final DialogFixture fixture = new DialogFixture();
	private final ShipmentDto dto = fixture.shipment;

	/**
	 * Sets only the first name line and the city, the two fields the tests compare to see what was
	 * copied.
	 */
	private static ShipperAddressDto address(String name, String city) {
		ShipperAddressDto address = new ShipperAddressDto();
		address.setShipperName1(name);
		address.setShipperCity(city);
		return address;
	}

	@Test
	void initializeStartsADhlShipmentWithoutLabel() {
		assertTrue(ShipmentDialogFunctions.initialize(dto, fixture.context));
		assertEquals(ShipmentProvider.DHL, dto.getShipmentProvider());
		assertEquals(DHL_NATIONAL, dto.getShipmentProduct());
		assertEquals(RecipientType.PRIVATE_ADDRESS, dto.getRecipientType());
		assertEquals(List.of("DE", "Deutschland", "DE", "Deutschland"), List.of(dto.getShipperCountryISOCode(),
				dto.getShipperCountry(), dto.getRecipientCountryISOCode(), dto.getRecipientCountry()));
		assertNotNull(dto.getShipmentDate());
		// Status -1 with the message below marks a shipment whose label has not been requested;
		// the message bytes hold Base64 text, so they are decoded before comparing.
		assertEquals(-1, dto.getStatusCode());
		assertEquals("Kein Label angefordert", new String(Base64.getDecoder().decode(dto.getStatusMessage())));
	}

	@Test
	void dhlConfigurationSetsAccountFiltersProductsAndCopiesTemplate() {
		ShipmentDialogFunctions.initialize(dto, fixture.context);
		// the product of a GLS configuration picked before
		dto.setShipmentProduct(GLS_NORMAL);
		dto.setRecipientName1("Erika Muster");
		ShipmentConfigurationDHLDto config = new ShipmentConfigurationDHLDto();
		config.setEkp("1234567890");
		config.setAttendanceNumber("02");
		config.setOperationMode(OperationMode.TEST);
		ShipperAddressDto template = address("Lager Nord", "Hamburg");
		config.setShipperTemplate(template);

		// The field is a lambda that yields config, which is the value the function reads as
		// picked.
		assertTrue(ShipmentDialogFunctions.postShipmentConfigFocus((YBeanReferenceField) () -> config, fixture.context));
		assertEquals(ShipmentProvider.DHL, dto.getShipmentProvider());
		// The ten-digit EKP 1234567890, then 01, then the attendance number 02, giving 14 digits.
		assertEquals("12345678900102", dto.getShipperAccountNumber());
		// test mode fills only the empty recipient fields
		assertEquals(List.of("Erika Muster", "Alexanderplatz", "Berlin", "10178"), List.of(dto.getRecipientName1(),
				dto.getRecipientStreet(), dto.getRecipientCity(), dto.getRecipientZipCode()));
		// Only DHL products stay in the combo, in this order, and the GLS product set before is
		// replaced by the first of them.
		assertEquals(List.of(DHL_NATIONAL, DHL_PRIO, DHL_INTERNATIONAL, DHL_EURO, DHL_CONNECT, DHL_WARENPOST),
				fixture.comboItems());
		assertEquals(DHL_NATIONAL, dto.getShipmentProduct());
		// The template object itself is referenced, and its name and city are copied into the
		// shipper fields.
		assertSame(template, dto.getShipperAddressRef());
		assertEquals("Lager Nord", dto.getShipperName1());
		assertEquals("Hamburg", dto.getShipperCity());
	}

	@Test
	void glsConfigurationSwitchesProviderAndResetsProduct() {
		ShipmentDialogFunctions.initialize(dto, fixture.context);
		ShipmentConfigurationGLSDto config = new ShipmentConfigurationGLSDto();
		config.setAccountNumber("GLS-4711");
		config.setOperationMode(OperationMode.PRODUCTION);

		// This configuration has no shipper template and runs in production mode, so the nulls
		// below show that no address is referenced and no recipient field is filled.
		ShipmentDialogFunctions.postShipmentConfigFocus((YBeanReferenceField) () -> config, fixture.context);
		assertEquals(ShipmentProvider.GLS, dto.getShipmentProvider());
		assertEquals("GLS-4711", dto.getShipperAccountNumber());
		// The DHL product set by initialize is not among the GLS products, so the first GLS
		// product takes its place.
		assertEquals(GLS_NORMAL, dto.getShipmentProduct());
		assertEquals(List.of(GLS_NORMAL, GLS_EXPRESS), fixture.comboItems());
		assertNull(dto.getRecipientName1());
		assertNull(dto.getShipperAddressRef());
	}

	@Test
	void shipperAddressReferenceCopiesTheChosenAddressOnly() {
		ShipmentDialogFunctions.postShipperAddressRefFocus((YBeanReferenceField) () -> address("Filiale", null),
				fixture.context);
		dto.setShipperCity("Bremen");
		// A null reference leaves the shipper fields as they are, so the city set by hand stays
		// and the name copied first remains.
		ShipmentDialogFunctions.postShipperAddressRefFocus((YBeanReferenceField) () -> null, fixture.context);
		assertEquals("Filiale", dto.getShipperName1());
		assertEquals("Bremen", dto.getShipperCity());
	}

	@Test
	void providerAndProductFocusFilterTheCombo() {
		dto.setShipmentProvider(ShipmentProvider.GLS);
		dto.setShipmentProduct(GLS_EXPRESS);
		// The field argument is null, so the filtering works from the shipment's provider and
		// product alone.
		ShipmentDialogFunctions.postShipmentProviderFocus(null, fixture.context);
		assertEquals(List.of(GLS_NORMAL, GLS_EXPRESS), fixture.comboItems());
		// A product that belongs to the provider is kept.
		assertEquals(GLS_EXPRESS, dto.getShipmentProduct());

		// a provider without products empties the box and the product
		dto.setShipmentProvider(null);
		// The pre-focus hook of the product filters the combo the same way as the provider's
		// post-focus hook.
		ShipmentDialogFunctions.preShipmentProductFocus(null, fixture.context);
		assertEquals(List.of(), fixture.comboItems());
		assertNull(dto.getShipmentProduct());
	}

	@Test
	void preSaveClearsLabelDataOfACopyOnly() {
		dto.setShipmentNumber("00340434161094042557");
		dto.setReturnShipmentNumber("R1");
		dto.setStatusCode(0);
		dto.setStatusMessage(new byte[] { 1 });
		dto.setShipmentLabelURL("http://localhost/label");
		dto.setReturnLabelURL("http://localhost/return");
		dto.setExportDocURL("http://localhost/export");

		// Saving as an original, with false, leaves every label field untouched.
		ShipmentDialogFunctions.shipmentDialogPreSave(dto, fixture.context, false);
		assertEquals("00340434161094042557", dto.getShipmentNumber());
		assertEquals(0, dto.getStatusCode());
		assertEquals("http://localhost/export", dto.getExportDocURL());

		// Saving as a copy returns true and sets all seven label fields, the status code included,
		// to null; an array of seven nulls compares equal to them.
		assertTrue(ShipmentDialogFunctions.shipmentDialogPreSave(dto, fixture.context, true));
		assertArrayEquals(new Object[7], new Object[] { dto.getShipmentNumber(), dto.getReturnShipmentNumber(),
				dto.getStatusCode(), dto.getStatusMessage(), dto.getShipmentLabelURL(), dto.getReturnLabelURL(),
				dto.getExportDocURL() });
	}

	@Test
	void widgetIsFoundByViewIdDtoNameAndField() {
		assertSame(fixture.productCombo, ShipmentDialogFunctions.getWidgetForField("shipmentProduct", fixture.viewContext));
		// A field without a widget gives null rather than an exception.
		assertNull(ShipmentDialogFunctions.getWidgetForField("shipmentProvider", fixture.viewContext));
		// the same field under another main bean's name is not the combo box
		fixture.viewContext.setBean("main", new ShipperAddressDto());
		assertNull(ShipmentDialogFunctions.getWidgetForField("shipmentProduct", fixture.viewContext));
	}
}
