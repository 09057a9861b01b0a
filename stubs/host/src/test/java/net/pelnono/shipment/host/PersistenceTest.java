package net.pelnono.shipment.host;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.LockModeType;

import net.pelnono.shipment.model.dtos.ShipmentConfigurationDHLDto;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDto;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationGLSDto;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentPackageDto;
import net.pelnono.shipment.model.dtos.ShipperAddressDto;

import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.jpa.services.filters.LCompare;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PersistenceTest {
	/** Properties that the store sets itself, or that are references checked one by one. */
	private static final Set<String> NOT_PLAIN = Set.of("id", "version", "dirty", "requestCreationDate");

	@BeforeAll
	static void register() {
		DtoRegistry.registerAll();
	}

	static <D> D findOne(Class<D> dtoClass, String property, Object value) {
		Collection<D> found = DtoServiceAccess.getService(dtoClass)
				.find(new Query(new LCompare.Equal(property, value)), null, LockModeType.NONE);
		return found.isEmpty() ? null : found.iterator().next();
	}

	/** Gives every plain property of the bean a value that depends on its name and the seed. */
	static void fill(Object bean, int seed) throws Exception {
		for (PropertyDescriptor p : plainProperties(bean)) {
			Class<?> type = p.getPropertyType();
			Object value = type == String.class ? p.getName() + seed
					: type == int.class || type == Integer.class ? p.getName().length() + seed
					: type == boolean.class ? Boolean.TRUE
					: type == Date.class ? new Date(1_700_000_000_000L + seed)
					: type == byte[].class ? (p.getName() + seed).getBytes()
					: type.isEnum() ? type.getEnumConstants()[seed % type.getEnumConstants().length] : null;
			if (value != null) {
				p.getWriteMethod().invoke(bean, value);
			}
		}
	}

	static void assertSameFields(Object expected, Object actual) throws Exception {
		for (PropertyDescriptor p : plainProperties(expected)) {
			Object want = p.getReadMethod().invoke(expected);
			Object got = p.getReadMethod().invoke(actual);
			if (want instanceof byte[]) {
				assertArrayEquals((byte[]) want, (byte[]) got, p.getName());
			} else {
				assertEquals(want, got, p.getName());
			}
		}
	}

	private static List<PropertyDescriptor> plainProperties(Object bean) throws Exception {
		return List.of(Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()).stream()
				.filter(p -> p.getReadMethod() != null && p.getWriteMethod() != null && !NOT_PLAIN.contains(p.getName()))
				.filter(p -> p.getPropertyType().isPrimitive() || p.getPropertyType().isEnum()
						|| List.of(String.class, Integer.class, Date.class, byte[].class).contains(p.getPropertyType()))
				.collect(Collectors.toList());
	}

	static ShipperAddressDto storedAddress(int seed) throws Exception {
		ShipperAddressDto address = new ShipperAddressDto();
		fill(address, seed);
		DtoServiceAccess.getService(ShipperAddressDto.class).update(address);
		return address;
	}

	@Test
	void configurationsAreFoundByNameAsTheirOwnSubclass() throws Exception {
		ShipmentConfigurationDHLDto dhl = new ShipmentConfigurationDHLDto();
		fill(dhl, 1);
		dhl.setShipperTemplate(storedAddress(2));
		DtoServiceAccess.getService(ShipmentConfigurationDHLDto.class).update(dhl);
		ShipmentConfigurationGLSDto gls = new ShipmentConfigurationGLSDto();
		fill(gls, 3);
		gls.setShipperTemplate(storedAddress(4));
		DtoServiceAccess.getService(ShipmentConfigurationGLSDto.class).update(gls);

		for (ShipmentConfigurationDto stored : List.of(dhl, gls)) {
			ShipmentConfigurationDto found = findOne(ShipmentConfigurationDto.class, "configName", stored.getConfigName());
			assertSame(stored.getClass(), found.getClass());
			assertSameFields(stored, found);
			assertEquals(stored.getShipperTemplate().getId(), found.getShipperTemplate().getId());
			assertSameFields(stored.getShipperTemplate(), found.getShipperTemplate());
		}
		assertNull(findOne(ShipmentConfigurationDto.class, "configName", "none"));
	}

	@Test
	void aPackageAddedWhileMappingIsKept() {
		ShipmentDto shipment = new ShipmentDto();
		ShipmentPackageDto shipmentPackage = new ShipmentPackageDto();
		MappingContext context = new MappingContext();
		context.makeCurrent();
		try {
			shipment.addToPackages(shipmentPackage);
		} finally {
			context.unmakeCurrent();
		}
		assertEquals(List.of(shipmentPackage), shipment.getPackages());
	}

	@Test
	void shipmentIsStoredWithReferencesAndPackagesAndUpdated() throws Exception {
		ShipmentConfigurationGLSDto config = new ShipmentConfigurationGLSDto();
		config.setConfigName("shipment-test");
		DtoServiceAccess.getService(ShipmentConfigurationGLSDto.class).update(config);
		IDTOService<ShipmentDto> shipments = DtoServiceAccess.getService(ShipmentDto.class);
		ShipmentDto previous = new ShipmentDto();
		previous.setShipmentNumber("previous");
		shipments.update(previous);

		ShipmentDto shipment = new ShipmentDto();
		fill(shipment, 5);
		shipment.setShipmentConfig(config);
		shipment.setShipperAddressRef(storedAddress(6));
		shipment.setPreviousShipment(previous);
		for (int seed : new int[] { 7, 8 }) {
			ShipmentPackageDto shipmentPackage = new ShipmentPackageDto();
			fill(shipmentPackage, seed);
			shipment.addToPackages(shipmentPackage);
		}
		shipments.update(shipment);
		Date created = shipment.getRequestCreationDate();
		assertNotNull(created);

		for (ShipmentDto found : List.of(findOne(ShipmentDto.class, "id", shipment.getId()),
				findOne(ShipmentDto.class, "shipmentNumber", shipment.getShipmentNumber()))) {
			assertSameFields(shipment, found);
			assertEquals(created, found.getRequestCreationDate());
			assertEquals("shipment-test", found.getShipmentConfig().getConfigName());
			assertEquals(shipment.getShipperAddressRef().getId(), found.getShipperAddressRef().getId());
			assertEquals("previous", found.getPreviousShipment().getShipmentNumber());
			assertEquals(2, found.getPackages().size());
			for (int i = 0; i < 2; i++) {
				int index = i;
				assertSameFields(shipment.getPackages().get(i), found.getPackages().stream()
						.filter(p -> p.getId().equals(shipment.getPackages().get(index).getId())).findFirst().get());
				assertSame(found, found.getPackages().get(i).getShipment());
			}
		}

		ShipmentDto found = findOne(ShipmentDto.class, "id", shipment.getId());
		found.setRecipientCity("Hamburg");
		shipments.update(found);
		shipments.update(found);
		ShipmentDto updated = findOne(ShipmentDto.class, "id", shipment.getId());
		assertEquals("Hamburg", updated.getRecipientCity());
		assertEquals(created, updated.getRequestCreationDate());
		assertTrue(updated.getVersion() > shipment.getVersion());
	}
}
