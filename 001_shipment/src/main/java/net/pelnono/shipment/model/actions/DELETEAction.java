package net.pelnono.shipment.model.actions;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.runtime.common.annotations.IsNew;
import org.eclipse.osbp.runtime.common.annotations.IsPositioned;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.ui.api.e4.IE4Dialog;
import org.eclipse.osbp.ui.api.useraccess.AbstractAuthorization;
import org.eclipse.osbp.ui.api.useraccess.IUserAccessService;
import org.eclipse.osbp.utils.vaadin.OurNotification;
import org.eclipse.osbp.xtext.action.DialogActionEnum;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Toolbar delete action. It is enabled only for a saved, selected main bean that the user may
 * delete. Execute only posts an event; the deletion itself is left to the receiver.
 */
@SuppressWarnings("all")
public class DELETEAction {

	private static Logger log = LoggerFactory.getLogger("action."+DELETEAction.class.getName());
	/**
	 * Grant cache of this handler, keyed by class name plus action suffix, e.g.
	 * "a.b.OrderDto###DELETABLE". Entries are never removed, so a decision is kept for the life of
	 * the handler; each user's application makes its own handler.
	 */
	private Map<String, Boolean> isGranted = new HashMap<String, Boolean>();

	private MUIElement activePart;

	public MUIElement getActivePart() {
		return activePart;
	}

	@CanExecute
	public boolean canExecute(
		IEclipseContext eclipseContext,
		IUserAccessService userAccessService,
		
		IViewContext viewContext
	) {
		/*
		 * if there is no dialog, do nothing
		 */
		IE4Dialog dialog = eclipseContext.get(IE4Dialog.class);
		if (dialog == null) {
			return false;
		}
		
		/*
		 * the main bean of the view is required
		 */
		Object dto = viewContext.getBean("main");
		if (dto == null) {
			return false;
		}
		// Both dialog queries must return a non-null Boolean, because a null would throw on
		// unboxing.
		boolean notNew = !(Boolean)ContextInjectionFactory.invoke(dialog, IsNew.class,eclipseContext);
		boolean positioned = (Boolean)ContextInjectionFactory.invoke(dialog, IsPositioned.class,eclipseContext);
		boolean granted = true;
		
		/*
		 * check if user is allowed with the following criterias:
		 * - entity is deletable 
		 */
		if (notNew && positioned ){									// is not new && is selected 
		// Access is checked only for a saved, selected bean, so the service is not asked
		// otherwise. In that case granted stays true, but the final check still fails.
		String clazzName = dto.getClass().getName();
		String grantKey = clazzName +"###DELETABLE";
		if (isGranted.containsKey(grantKey)) {
			granted = isGranted.get(grantKey);
		} else {
			granted = userAccessService.isGranted(
					AbstractAuthorization.Group.DTO,
					AbstractAuthorization.Action.DELETABLE,
					clazzName);
			isGranted.put(grantKey, granted);
		}
		/*
		 * if the dto is not granted, fall back to its entity.
		 */
		if (!granted) {
			// A DTO denial is retried against the entity class under the ENTITY group, and that
			// answer replaces it. The cast requires the bean to implement IDto. With no entity
			// class the action stays disabled.
			Class<?> ec = ((IDto)dto).getEntityClass();
			if (ec != null) {
				clazzName = ec.getName();
				grantKey = clazzName +"###DELETABLE";
				if (isGranted.containsKey(grantKey)) {
					granted = isGranted.get(grantKey);
				} else {
					granted = userAccessService.isGranted(
							AbstractAuthorization.Group.ENTITY,
							AbstractAuthorization.Action.DELETABLE,
							clazzName);
					isGranted.put(grantKey, granted);
				}
			}
		}
		};
		
		/*
		 * execute only if
		 * - there is a dialog
		 * - bean is not new and is selected
		 * - bean is deletable
		 */
		if (notNew && positioned && granted	) {
			return true;
		}
		
		return false;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher){
		// Any failure is logged and shown as a notification rather than thrown out of the handler.
		try {
			log.debug("action execute called for DELETE");
			
			/*
			 * get the toolbar id from context, this is used in the action (DSL)
			 */
			String uuid = (String) eclipseContext.get("TOOLBAR_UUID");

			/*
			 * the perspective is the sender of the event
			 */
			MPerspective perspective = eclipseContext.get(MPerspective.class);

			/*
			 * send dialog event
			 */
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,EventDispatcherEvent.EventDispatcherCommand.ACTION, uuid, "net.pelnono.shipment.model.actions.DELETE");
			// The receiver picks the dialog action from this button id.
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID, DialogActionEnum.DIALOG_ACTION_DELETE);
			eventDispatcher.sendEvent(evnt);
		} catch (Exception e) {
			log.error("exception in DELETE:", e);
			OurNotification.show("exception in DELETE:", e.getLocalizedMessage(), OurNotification.Type.EXCEPTION);
		}
	}
}
