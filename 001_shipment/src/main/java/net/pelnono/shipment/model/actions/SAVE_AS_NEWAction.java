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
import org.eclipse.osbp.runtime.common.annotations.IsDirty;
import org.eclipse.osbp.runtime.common.annotations.IsValid;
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
 * Save-as-new action. It needs a valid, changed main bean and create permission, since saving this
 * way produces a new record.
 */
@SuppressWarnings("all")
public class SAVE_AS_NEWAction {

	private static Logger log = LoggerFactory.getLogger("action."+SAVE_AS_NEWAction.class.getName());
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
		// Validity and dirtiness both gate the access lookup. Each IsValid or IsDirty method must
		// return a non-null Boolean, or unboxing throws.
		boolean valid = (Boolean)ContextInjectionFactory.invoke(dialog, IsValid.class,eclipseContext);
		boolean dirty = (Boolean)ContextInjectionFactory.invoke(dialog, IsDirty.class,eclipseContext);
		boolean granted = true;
		
		/*
		 * check if user is allowed with the following criterias:
		 * - entity is creatable 
		 */
		if (valid && dirty ){
		// Key example: "a.b.OrderDto###CREATABLE". Cached answers are reused for the life of this
		// handler, and the service is asked once per key.
		String clazzName =dto.getClass().getName();
		String grantKey = clazzName +"###CREATABLE";
		if (isGranted.containsKey(grantKey)) {
			granted = isGranted.get(grantKey);
		} else {
			granted = userAccessService.isGranted(
					AbstractAuthorization.Group.DTO,
					AbstractAuthorization.Action.CREATABLE,
					clazzName);
			isGranted.put(grantKey, granted);
		}
		
		/*
		 * if the dto is not granted, fall back to its entity.
		 */
		if(!granted){
			// A DTO denial falls back to the entity class under the ENTITY group. The bean must
			// implement IDto for the cast. With no entity class the result stays false.
			Class<?> ec = ((IDto)dto).getEntityClass();
			if (ec != null) {
				clazzName = ec.getName();
				grantKey = clazzName +"###UPDATABLE";
				if (isGranted.containsKey(grantKey)) {
					granted = isGranted.get(grantKey);
				} else {
					granted = userAccessService.isGranted(
							AbstractAuthorization.Group.ENTITY,
							AbstractAuthorization.Action.CREATABLE,
							clazzName);
					isGranted.put(grantKey, granted);	
				}
			
		}}
		};
		
		/*
		 * execute only if
		 * - there is a dialog
		 * - bean is valid and dirty
		 * - bean is creatable
		 */
		if (valid && dirty && granted ) {
			return true;
		}
		
		return false;
	}

	@Execute
	public void execute(IEclipseContext eclipseContext, IEventDispatcher eventDispatcher){
		// Failures are logged and shown as a notification instead of propagating.
		try {
			log.debug("action execute called for SAVE_AS_NEW");
			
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
			EventDispatcherEvent evnt = new EventDispatcherEvent(perspective,EventDispatcherEvent.EventDispatcherCommand.ACTION, uuid, "net.pelnono.shipment.model.actions.SAVE_AS_NEW");
			// The receiver selects the dialog action by this button id.
			evnt.addItem(EventDispatcherEvent.EventDispatcherDataTag.BUTTON_ID, DialogActionEnum.DIALOG_ACTION_SAVE_AS_NEW);
			eventDispatcher.sendEvent(evnt);
		} catch (Exception e) {
			log.error("exception in SAVE_AS_NEW:", e);
			OurNotification.show("exception in SAVE_AS_NEW:", e.getLocalizedMessage(), OurNotification.Type.EXCEPTION);
		}
	}
}
