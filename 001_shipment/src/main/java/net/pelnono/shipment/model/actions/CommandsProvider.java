/*
 * Registered as an OSGi ICommandsProvider component, init adds eight commands to the application
 * model: NEW, SAVE, SAVE_AS_NEW, DELETE, CANCEL, print, download and createLabel. Each command is
 * paired with a handler whose contribution URI names the matching action class. SAVE_AS_NEW also
 * gets a key binding in the first binding table. Each command is created and added before its
 * handler and binding refer to it, and nothing is added when the application has no binding table.
 */
package net.pelnono.shipment.model.actions;

import java.util.List;

import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.commands.MBindingTable;
import org.eclipse.e4.ui.model.application.commands.MCommand;
import org.eclipse.e4.ui.model.application.commands.MHandler;
import org.eclipse.e4.ui.model.application.commands.MKeyBinding;
import org.eclipse.e4.ui.model.application.commands.impl.CommandsFactoryImpl;
import org.eclipse.osbp.ui.api.contextfunction.ICommandsProvider;
import org.osgi.framework.FrameworkUtil;
import org.osgi.service.component.annotations.Component;

@Component(service = ICommandsProvider.class)
public class CommandsProvider implements ICommandsProvider {

	/**
	 * Init the commands and key bindings.
	 * 
	 * @param app the application model to add the commands, handlers and key bindings to
	 */
	@Override
	public void init(MApplication app) {
		List<MBindingTable> bindingTables = app.getBindingTables();
		// When the list is empty the whole block is skipped, so the commands and handlers are not
		// registered either, not only the key binding.
		if (!bindingTables.isEmpty()) {
			// Only the first table receives a binding; any further tables are left as they are.
			MBindingTable bindingTable = bindingTables.get(0);

			// These two variables are reused for every command, so each handler must be wired to
			// the command created just before it.
			MCommand command;
			MHandler commandHandler;

			command = CommandsFactoryImpl.eINSTANCE.createCommand();
			// Element ids follow "net.pelnono.shipment.model.actions.<NAME>". Actions such as
			// CANCELAction send the same id in their events, so the two must stay equal.
			command.setElementId("net.pelnono.shipment.model.actions.NEW");
			command.setCommandName("NEW");
			app.getCommands().add(command);

			commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			// Each handler id is its command id followed by "Handler".
			commandHandler.setElementId("net.pelnono.shipment.model.actions.NEWHandler");
			commandHandler.setCommand(command);
			commandHandler.setContributionURI("bundleclass://"
					+ FrameworkUtil.getBundle(NEWAction.class)
							.getSymbolicName() + "/net.pelnono.shipment.model.actions.NEWAction");
			app.getHandlers().add(commandHandler);

			command = CommandsFactoryImpl.eINSTANCE.createCommand();
			command.setElementId("net.pelnono.shipment.model.actions.SAVE");
			command.setCommandName("SAVE");
			app.getCommands().add(command);

			commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			commandHandler.setElementId("net.pelnono.shipment.model.actions.SAVEHandler");
			commandHandler.setCommand(command);
			commandHandler.setContributionURI("bundleclass://"
					+ FrameworkUtil.getBundle(SAVEAction.class)
							.getSymbolicName() + "/net.pelnono.shipment.model.actions.SAVEAction");
			app.getHandlers().add(commandHandler);

			command = CommandsFactoryImpl.eINSTANCE.createCommand();
			command.setElementId("net.pelnono.shipment.model.actions.SAVE_AS_NEW");
			command.setCommandName("SAVE_AS_NEW");
			app.getCommands().add(command);

			commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			commandHandler.setElementId("net.pelnono.shipment.model.actions.SAVE_AS_NEWHandler");
			commandHandler.setCommand(command);
			commandHandler.setContributionURI("bundleclass://"
					+ FrameworkUtil.getBundle(SAVE_AS_NEWAction.class)
							.getSymbolicName() + "/net.pelnono.shipment.model.actions.SAVE_AS_NEWAction");
			app.getHandlers().add(commandHandler);

			// SAVE_AS_NEW is the only command with a key binding. It uses the command variable
			// while it still holds SAVE_AS_NEW, so this block must stay before the next
			// reassignment.
			MKeyBinding keyBinding = CommandsFactoryImpl.eINSTANCE
					.createKeyBinding();
			keyBinding.setElementId("net.pelnono.shipment.model.actions.SAVE_AS_NEWKeybinding");
			// The binding fires SAVE_AS_NEW when Ctrl, Alt and B are pressed together.
			keyBinding.setKeySequence("CTRL+ALT+B");
			keyBinding.setCommand(command);
			bindingTable.getBindings().add(keyBinding);

			command = CommandsFactoryImpl.eINSTANCE.createCommand();
			command.setElementId("net.pelnono.shipment.model.actions.DELETE");
			command.setCommandName("DELETE");
			app.getCommands().add(command);

			commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			commandHandler.setElementId("net.pelnono.shipment.model.actions.DELETEHandler");
			commandHandler.setCommand(command);
			commandHandler.setContributionURI("bundleclass://"
					+ FrameworkUtil.getBundle(DELETEAction.class)
							.getSymbolicName() + "/net.pelnono.shipment.model.actions.DELETEAction");
			app.getHandlers().add(commandHandler);

			command = CommandsFactoryImpl.eINSTANCE.createCommand();
			command.setElementId("net.pelnono.shipment.model.actions.CANCEL");
			command.setCommandName("CANCEL");
			app.getCommands().add(command);

			commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			commandHandler.setElementId("net.pelnono.shipment.model.actions.CANCELHandler");
			commandHandler.setCommand(command);
			commandHandler.setContributionURI("bundleclass://"
					+ FrameworkUtil.getBundle(CANCELAction.class)
							.getSymbolicName() + "/net.pelnono.shipment.model.actions.CANCELAction");
			app.getHandlers().add(commandHandler);

			command = CommandsFactoryImpl.eINSTANCE.createCommand();
			// The last three ids are lower case while their classes are PrintAction,
			// DownloadAction and CreateLabelAction, so each id-to-class pairing has to be kept
			// matching by hand.
			command.setElementId("net.pelnono.shipment.model.actions.print");
			command.setCommandName("print");
			app.getCommands().add(command);

			commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			commandHandler.setElementId("net.pelnono.shipment.model.actions.printHandler");
			commandHandler.setCommand(command);
			commandHandler.setContributionURI("bundleclass://"
					+ FrameworkUtil.getBundle(PrintAction.class)
							.getSymbolicName() + "/net.pelnono.shipment.model.actions.PrintAction");
			app.getHandlers().add(commandHandler);

			command = CommandsFactoryImpl.eINSTANCE.createCommand();
			command.setElementId("net.pelnono.shipment.model.actions.download");
			command.setCommandName("download");
			app.getCommands().add(command);

			commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			commandHandler.setElementId("net.pelnono.shipment.model.actions.downloadHandler");
			commandHandler.setCommand(command);
			commandHandler.setContributionURI("bundleclass://"
					+ FrameworkUtil.getBundle(DownloadAction.class)
							.getSymbolicName() + "/net.pelnono.shipment.model.actions.DownloadAction");
			app.getHandlers().add(commandHandler);

			command = CommandsFactoryImpl.eINSTANCE.createCommand();
			// This id must match the one the createLabel handler reports, since CreateLabelAction
			// uses the same name in its log and notification text.
			command.setElementId("net.pelnono.shipment.model.actions.createLabel");
			command.setCommandName("createLabel");
			app.getCommands().add(command);

			commandHandler = CommandsFactoryImpl.eINSTANCE.createHandler();
			commandHandler.setElementId("net.pelnono.shipment.model.actions.createLabelHandler");
			commandHandler.setCommand(command);
			commandHandler.setContributionURI("bundleclass://"
					+ FrameworkUtil.getBundle(CreateLabelAction.class)
							.getSymbolicName() + "/net.pelnono.shipment.model.actions.CreateLabelAction");
			app.getHandlers().add(commandHandler);

		}

	}

}
