/*
 * Builds the context that the shipment dialog's toolbar actions are injected from. It holds a view
 * context whose main bean is a fresh ShipmentDto and whose widget service resolves the product
 * field to a combo box, a dialog whose flags the tests set, a user access service holding only the
 * grants a test adds, and a dispatcher that records each sent event. Each instance has its own
 * context, grants and event list, so two fixtures act as two separate users.
 */
package net.pelnono.shipment.model;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentProduct;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.ecview.core.common.context.ViewContext;
import org.eclipse.osbp.ecview.core.common.model.core.View;
import org.eclipse.osbp.ecview.core.common.services.IWidgetAssocationsService;
import org.eclipse.osbp.ecview.core.common.services.WidgetAssociationsService;
import org.eclipse.osbp.runtime.common.event.EventDispatcher;
import org.eclipse.osbp.runtime.common.event.EventDispatcherEvent;
import org.eclipse.osbp.runtime.common.event.IEventDispatcher;
import org.eclipse.osbp.runtime.web.ecview.presentation.vaadin.internal.EnumComboBoxPresentation.CustomComboBox;
import org.eclipse.osbp.ui.api.e4.E4Dialog;
import org.eclipse.osbp.ui.api.e4.IE4Dialog;
import org.eclipse.osbp.ui.api.useraccess.IUserAccessService;
import org.eclipse.osbp.ui.api.useraccess.UserAccessService;

import com.vaadin.ui.Component;

/**
 * The shipment dialog as its host sets it up: an e4 context holding the view context (main bean
 * and the product combo box), the dialog, the user access service and the event dispatcher.
 */
public class DialogFixture {
	public final ShipmentDto shipment = new ShipmentDto();
	public final ViewContext viewContext = new ViewContext(new View("shipmentDialog"));
	public final CustomComboBox productCombo = new CustomComboBox(ShipmentProduct.class);
	public final E4Dialog dialog = new E4Dialog();
	public final UserAccessService userAccess = new UserAccessService();
	public final List<EventDispatcherEvent> events = new ArrayList<>();
	public final IEclipseContext context = EclipseContextFactory.create();

	public DialogFixture() {
		WidgetAssociationsService<Component, EObject> widgets = new WidgetAssociationsService<>();
		// The key joins view id, DTO class name and field name; a lookup by that key is expected
		// to find productCombo.
		widgets.associate("shipmentDialog.ShipmentDto.shipmentProduct", EcoreFactory.eINSTANCE.createEObject(),
				productCombo);
		viewContext.registerService(IWidgetAssocationsService.ID, widgets);
		viewContext.setBean("main", shipment);
		EventDispatcher dispatcher = new EventDispatcher();
		// Every event sent through the dispatcher lands in events; tests clear it before each
		// invocation they check.
		dispatcher.addListener(events::add);
		context.set(IViewContext.class, viewContext);
		context.set(IE4Dialog.class, dialog);
		context.set(IUserAccessService.class, userAccess);
		context.set(IEventDispatcher.class, dispatcher);
		// The toolbar id that actions read from the context; executed actions are expected to use
		// it as the event topic.
		context.set("TOOLBAR_UUID", "toolbar-1");
	}

	/**
	 * Makes the action through e4 DI and invokes its method carrying the annotation.
	 */
	public Object invoke(Class<?> actionClass, Class<? extends Annotation> annotation) {
		// make builds a new instance on each call, so an action keeps no state between invocations
		// and sees the context as it is at that moment.
		return ContextInjectionFactory.invoke(ContextInjectionFactory.make(actionClass, context), annotation, context);
	}

	/**
	 * The products the combo box shows.
	 */
	public List<Object> comboItems() {
		return new ArrayList<>(productCombo.getItemIds());
	}
}
