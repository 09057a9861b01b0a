/*
 * Checks, through a DialogFixture, that the shipment dialog's create-label action is offered, run
 * and labelled by the carrier service registered with ShipmentServiceManager. Before each test a
 * recording DHL double is registered and the fixture's shipment is initialized, so each test
 * starts from a DHL shipment with no label. The tests then read the double's list of labelled
 * shipments or the action's CanExecute answer.
 */
package net.pelnono.shipment.model.functionlibraries;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.pelnono.shipment.IShipmentService;
import net.pelnono.shipment.ShipmentServiceManager;
import net.pelnono.shipment.model.DialogFixture;
import net.pelnono.shipment.model.actions.CreateLabelAction;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentProvider;

import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShipmentDialogActionsTest {
	private final DialogFixture fixture = new DialogFixture();
	/**
	 * Field initializers run in order, so the fixture exists before its shipment is read here.
	 */
	private final ShipmentDto dto = fixture.shipment;
	private final Carrier carrier = new Carrier();

	/**
	 * Test double of the DHL carrier service: it records the shipments it labels and marks them
	 * labelled as a carrier service does.
	 */
	private static class Carrier implements IShipmentService {
		private final List<ShipmentDto> labelled = new ArrayList<>();

		public ShipmentProvider getShipmentProvider() {
			return ShipmentProvider.DHL;
		}

		public boolean createShipmentLabel(ShipmentDto shipmentDto) {
			labelled.add(shipmentDto);
			// The status code 0 set here is what the first test expects to turn CanExecute off
			// after labelling.
			shipmentDto.setStatusCode(0);
			return true;
		}

		public boolean validateShipmentData(ShipmentDto shipmentDto) {
			// The other carrier calls throw, so a test fails if the code under test reaches them.
			throw new UnsupportedOperationException();
		}

		public boolean cancelShipmentLabel(ShipmentDto shipmentDto) {
			throw new UnsupportedOperationException();
		}

		public byte[] getShipmentLabel(ShipmentDto shipmentDto) {
			throw new UnsupportedOperationException();
		}
	}

	@BeforeEach
	void registerCarrier() {
		ShipmentServiceManager.registerService(carrier);
		// initialize sets provider DHL, which matches the double, and status code -1, for which
		// the action is offered.
		ShipmentDialogFunctions.initialize(dto, fixture.context);
	}

	@Test
	void createLabelIsOfferedUntilTheCarrierHasLabelledTheShipment() {
		assertEquals(true, fixture.invoke(CreateLabelAction.class, CanExecute.class));
		fixture.invoke(CreateLabelAction.class, Execute.class);
		assertEquals(List.of(dto), carrier.labelled);
		assertEquals(false, fixture.invoke(CreateLabelAction.class, CanExecute.class));
	}

	@Test
	void aSavedCopyMayRequestItsOwnLabel() {
		dto.setStatusCode(0);
		// Saving as a copy clears the status code that 0 had set, so the test expects the label to
		// be offered again.
		ShipmentDialogFunctions.shipmentDialogPreSave(dto, fixture.context, true);
		assertEquals(true, fixture.invoke(CreateLabelAction.class, CanExecute.class));
	}

	@Test
	void copyShipmentDataLabelsThroughTheProvidersService() {
		assertTrue(ShipmentDialogActions.copyShipmentDataExecute(fixture.context));
		assertEquals(List.of(dto), carrier.labelled);
	}
}
