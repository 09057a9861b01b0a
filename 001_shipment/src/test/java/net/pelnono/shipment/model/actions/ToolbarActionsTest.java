/*
 * Tests the dialog's toolbar actions through DialogFixture. It checks when each CanExecute method
 * offers its action, given the dialog's valid, dirty, new and positioned flags, the main bean and
 * the user's grants. It also checks that each Execute method sends one ACTION event with the
 * toolbar id and its button id. JUnit Jupiter makes a new test instance per method, so each test
 * starts from a fresh fixture with no grants.
 */
package net.pelnono.shipment.model.actions;

import static org.eclipse.osbp.ui.api.useraccess.AbstractAuthorization.Action.*;
import static org.eclipse.osbp.ui.api.useraccess.AbstractAuthorization.Group.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import net.pelnono.shipment.model.DialogFixture;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentPackageDto;
import net.pelnono.shipment.model.dtos.ShipperAddressDto;
import net.pelnono.shipment.model.entities.ShipperAddress;

import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherCommand;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent.EventDispatcherDataTag;
import org.eclipse.osbp.ui.api.e4.IE4Dialog;
import org.eclipse.osbp.ui.api.useraccess.AbstractAuthorization;
import org.eclipse.osbp.xtext.action.DialogActionEnum;
import org.eclipse.osbp.xtext.action.ReportActionEnum;
import org.junit.jupiter.api.Test;

/**
 * Each action's grants are checked in one test, each case with a main bean of another class.
 */
class ToolbarActionsTest {
	private final DialogFixture fixture = new DialogFixture();

	private Object canExecute(Class<?> action) {
		return fixture.invoke(action, CanExecute.class);
	}

	/**
	 * The DTO group is asked first; a denial falls back to the entity under the ENTITY group. Leaves
	 * a granted bean in the dialog.
	 */
	private void assertGrantedByDtoThenEntity(Class<?> action, AbstractAuthorization.Action right) {
		// The entity grant names ShipperAddress, not its DTO, so the third case passes only if the
		// action maps ShipperAddressDto to its entity class; ShipmentPackageDto is granted only
		// under DTO.
		fixture.userAccess.grant(ENTITY, right, ShipperAddress.class.getName());
		fixture.userAccess.grant(DTO, right, ShipmentPackageDto.class.getName());
		// The main bean is still the fixture's ShipmentDto, for which nothing is granted.
		assertEquals(false, canExecute(action), "nothing granted for the shipment");
		fixture.viewContext.setBean("main", new ShipmentPackageDto());
		assertEquals(true, canExecute(action), "granted by the DTO group");
		fixture.viewContext.setBean("main", new ShipperAddressDto());
		assertEquals(true, canExecute(action), "granted by the entity");
	}

	@Test
	void newIsOfferedForACleanDialogAndCreatableBean() {
		assertGrantedByDtoThenEntity(NEWAction.class, CREATABLE);
		// Grants alone do not suffice: NEW is expected to be withdrawn once the dialog has unsaved
		// changes.
		fixture.dialog.setDirty(true);
		assertEquals(false, canExecute(NEWAction.class));
	}

	@Test
	void saveIsOfferedForAValidChangedAndUpdatableBean() {
		assertSavedOnlyValidAndChanged(SAVEAction.class, UPDATABLE);
	}

	@Test
	void saveAsNewIsOfferedForAValidChangedAndCreatableBean() {
		assertSavedOnlyValidAndChanged(SAVE_AS_NEWAction.class, CREATABLE);
	}

	private void assertSavedOnlyValidAndChanged(Class<?> action, AbstractAuthorization.Action right) {
		// Valid and dirty are set first, so in the grant cases only the grant decides; each
		// condition is then broken alone.
		fixture.dialog.setValid(true);
		fixture.dialog.setDirty(true);
		assertGrantedByDtoThenEntity(action, right);
		fixture.dialog.setValid(false);
		assertEquals(false, canExecute(action), "invalid");
		fixture.dialog.setValid(true);
		fixture.dialog.setDirty(false);
		assertEquals(false, canExecute(action), "unchanged");
	}

	@Test
	void deleteIsOfferedForAStoredSelectedAndDeletableBean() {
		// DELETE needs a positioned record before grants can matter; being new or being
		// unpositioned each deny it on their own.
		fixture.dialog.setPositioned(true);
		assertGrantedByDtoThenEntity(DELETEAction.class, DELETABLE);
		fixture.dialog.setNew(true);
		assertEquals(false, canExecute(DELETEAction.class), "new");
		fixture.dialog.setNew(false);
		fixture.dialog.setPositioned(false);
		assertEquals(false, canExecute(DELETEAction.class), "not selected");
	}

	@Test
	void grantsOfOneUserAreNotReusedForAnother() {
		// The second fixture gets identical dialog flags but its own user access service with no
		// grants, so a true from it would mean one user's grants were seen by another.
		DialogFixture other = new DialogFixture();
		for (DialogFixture user : List.of(fixture, other)) {
			user.dialog.setValid(true);
			user.dialog.setDirty(true);
			user.dialog.setPositioned(true);
		}
		for (AbstractAuthorization.Action right : AbstractAuthorization.Action.values()) {
			fixture.userAccess.grant(DTO, right, ShipmentDto.class.getName());
		}
		for (Class<?> action : List.of(SAVEAction.class, SAVE_AS_NEWAction.class, DELETEAction.class, NEWAction.class)) {
			// NEW comes last in the list, whose order List.of keeps, because it needs a clean
			// dialog while SAVE and SAVE_AS_NEW were checked dirty.
			if (action == NEWAction.class) {
				fixture.dialog.setDirty(false);
				other.dialog.setDirty(false);
			}
			assertEquals(true, fixture.invoke(action, CanExecute.class), action.getSimpleName());
			assertEquals(false, other.invoke(action, CanExecute.class), action.getSimpleName());
		}
	}

	@Test
	void cancelIsOfferedForAChangedDialog() {
		// No grant is added here, so the test expects CANCEL to depend on the dirty flag.
		assertEquals(false, canExecute(CANCELAction.class));
		fixture.dialog.setDirty(true);
		assertEquals(true, canExecute(CANCELAction.class));
	}

	@Test
	void nothingIsOfferedWithoutDialogOrMainBean() {
		fixture.dialog.setDirty(true);
		fixture.dialog.setValid(true);
		fixture.dialog.setPositioned(true);
		// With no main bean there is no class to look up a grant for, so all three are expected to
		// be withheld even with every dialog flag set.
		fixture.viewContext.setBean("main", null);
		for (Class<?> action : List.of(SAVEAction.class, SAVE_AS_NEWAction.class, DELETEAction.class)) {
			assertEquals(false, canExecute(action), action.getSimpleName());
		}
		fixture.dialog.setDirty(false);
		assertEquals(false, canExecute(NEWAction.class), "NEWAction");
		// Without an IE4Dialog in the context, each action, CANCEL included, is expected to report
		// false rather than fail.
		fixture.context.remove(IE4Dialog.class);
		for (Class<?> action : List.of(NEWAction.class, SAVEAction.class, SAVE_AS_NEWAction.class, DELETEAction.class,
				CANCELAction.class)) {
			assertEquals(false, canExecute(action), action.getSimpleName());
		}
	}

	@Test
	void executeSendsTheButtonIdToTheToolbar() {
		Map<Class<?>, Object> buttons = Map.of(NEWAction.class, DialogActionEnum.DIALOG_ACTION_NEW, SAVEAction.class,
				DialogActionEnum.DIALOG_ACTION_SAVE, SAVE_AS_NEWAction.class, DialogActionEnum.DIALOG_ACTION_SAVE_AS_NEW,
				DELETEAction.class, DialogActionEnum.DIALOG_ACTION_DELETE, CANCELAction.class,
				DialogActionEnum.DIALOG_ACTION_CANCEL, DownloadAction.class, ReportActionEnum.REPORT_ACTION_DOWNLOAD_PDF,
				PrintAction.class, ReportActionEnum.REPORT_ACTION_PRINT);
		// Map.of gives no iteration order, so events is cleared on each pass and each action is
		// checked on its own.
		for (Map.Entry<Class<?>, Object> button : buttons.entrySet()) {
			fixture.events.clear();
			fixture.invoke(button.getKey(), Execute.class);
			String name = button.getKey().getSimpleName().replace("Action", "");
			assertEquals(1, fixture.events.size(), name);
			EventDispatcherEvent event = fixture.events.get(0);
			assertEquals(EventDispatcherCommand.ACTION, event.getCommand());
			assertEquals("toolbar-1", event.getTopic());
			// The expected sender comes from the class name: PrintAction gives Print, then print,
			// so net.pelnono.shipment.model.actions.print; SAVE_AS_NEWAction gives SAVE_AS_NEW
			// unchanged.
			assertEquals("net.pelnono.shipment.model.actions." + name.replace("Download", "download")
					.replace("Print", "print"), event.getSender());
			assertEquals(button.getValue(), event.getData().get(EventDispatcherDataTag.BUTTON_ID), name);
		}
	}
}
