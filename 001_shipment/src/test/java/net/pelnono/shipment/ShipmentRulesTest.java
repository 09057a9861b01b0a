/*
 * Checks static helpers of the shipment services with no carrier involved: each provider's
 * products and their order, each product's numeric code, the label directory built from a UUID,
 * and loading a file from disk or a URL, where failure is expected to give null.
 */
package net.pelnono.shipment;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.pelnono.shipment.model.dtos.ShipmentProduct;
import net.pelnono.shipment.model.dtos.ShipmentProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShipmentRulesTest {

	@Test
	void productsPerProvider() {
		// Order matters, since assertArrayEquals compares element by element and
		// productNumericCodes pairs its expected codes with this order by index.
		assertArrayEquals(new ShipmentProduct[] { ShipmentProduct.DHL_NATIONAL, ShipmentProduct.DHL_INTERNATIONAL,
				ShipmentProduct.DHL_EURO, ShipmentProduct.DHL_PRIO, ShipmentProduct.DHL_WARENPOST, ShipmentProduct.DHL_CONNECT },
				ShipmentProductsPerProvider.getShipmentProducts(ShipmentProvider.DHL));
		assertArrayEquals(new ShipmentProduct[] { ShipmentProduct.GLS_NORMAL, ShipmentProduct.GLS_EXPRESS },
				ShipmentProductsPerProvider.getShipmentProducts(ShipmentProvider.GLS));
		// A null provider is expected to give an empty array, not null.
		assertEquals(0, ShipmentProductsPerProvider.getShipmentProducts(null).length);
	}

	@Test
	void productNumericCodes() {
		String[] expected = { "01", "53", "54", "01", "62", "55" };
		ShipmentProduct[] dhl = ShipmentProductsPerProvider.getShipmentProducts(ShipmentProvider.DHL);
		for (int i = 0; i < dhl.length; i++) {
			assertEquals(expected[i], AbstractShipmentService.getProductNumericCode(dhl[i]), dhl[i].name());
		}
		assertEquals("00", AbstractShipmentService.getProductNumericCode(ShipmentProduct.GLS_EXPRESS));
	}

	@Test
	void labelDirectoryUsesTheFirstFourPartsOfTheUuid() {
		// Only the first four dash-separated parts become directories:
		// f77a8dd2-b94b-404c-9b84-e4a0bbbcda30 gives root/f77a8dd2/b94b/404c/9b84, and the last
		// part is dropped; Paths.get keeps the separator right for the platform.
		assertEquals(Paths.get("root", "f77a8dd2", "b94b", "404c", "9b84").toString(),
				AbstractShipmentService.getDirectoryFromUUID("root", "f77a8dd2-b94b-404c-9b84-e4a0bbbcda30"));
	}

	@Test
	void filesAreLoadedFromDiskAndWebOrGiveNull(@TempDir Path dir) throws Exception {
		Path label = Files.write(dir.resolve("label.pdf"), new byte[10000]);
		assertArrayEquals(Files.readAllBytes(label), AbstractShipmentService.loadFileFromDisk(label.toString()));
		// A file: URI is expected to be read by loadFileFromWeb as well, so no network is needed.
		assertArrayEquals(Files.readAllBytes(label), AbstractShipmentService.loadFileFromWeb(label.toUri().toString()));
		assertNull(AbstractShipmentService.loadFileFromDisk(dir.resolve("missing").toString()));
		assertNull(AbstractShipmentService.loadFileFromWeb("no url"));
	}
}
