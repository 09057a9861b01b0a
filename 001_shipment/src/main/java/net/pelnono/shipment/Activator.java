/*
 * When the bundle starts, this class saves its context and hands every IShipmentService to
 * ShipmentServiceManager. It does this in two ways: a ServiceTracker registers services as they
 * appear, and a one-time scan picks up services that already exist. It then registers licence
 * requirements for three perspectives. The manager keys services by provider, so a service found
 * both ways just replaces its own entry.
 */
package net.pelnono.shipment;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.osbp.licence.api.LicenceRequirementsManager;
import org.eclipse.osbp.licence.api.datatypes.LicencableComponent;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

public class Activator implements BundleActivator {
	/**
	 * This is static so getContext can give other classes in the package the context from the
	 * latest start call; it is null until start runs.
	 */
	private static BundleContext context;

	static BundleContext getContext() {
		return context;
	}

	/**
	 * called when this bundle is started
	 */
	public void start(BundleContext bundleContext) throws Exception {
		Activator.context = bundleContext;
		// The addingService hook passes each tracked service to the manager, and returning it
		// keeps the service tracked.
		ServiceTracker<IShipmentService, IShipmentService> serviceTracker = new ServiceTracker<IShipmentService, IShipmentService>(
				context, IShipmentService.class, null) {
			@Override
			public IShipmentService addingService(ServiceReference<IShipmentService> reference) {
				IShipmentService shipmentService = super.addingService(reference);
				ShipmentServiceManager.registerService(shipmentService);
				return shipmentService;
			}
		};
		// The tracker reports no services until open is called.
		serviceTracker.open();
		
		// Best effort: make sure, that the services are discovered also in this way
		ServiceReference<?>[] existingReferences = bundleContext.getAllServiceReferences(IShipmentService.class.getName(), null);
		// getAllServiceReferences returns null, not an empty array, when no service matches, hence
		// the check.
		if (existingReferences != null) {
			for (ServiceReference<?> reference : existingReferences) {
				// A service the tracker already added is registered again here, which only
				// overwrites the same provider entry.
				ShipmentServiceManager.registerService((IShipmentService) bundleContext.getService(reference));
			}
		}
		
		registerLicenceRequirements();
	}

	/**
	 * called when this bundle is stopped
	 */
	public void stop(BundleContext context) throws Exception {
	}
	
	
	private void registerLicenceRequirements() {
		List<LicencableComponent> shipmentLicences = new ArrayList<LicencableComponent>();
		// All three perspectives below require this same list of GLS and DHL licence components.
		shipmentLicences.add(LicencableComponent.GLSShipment);
		shipmentLicences.add(LicencableComponent.DHLShipment);
		
		LicenceRequirementsManager.registerLicenceRequirement("ShipmentPerspective", LicenceRequirementsManager.ComponentType.PERSPECTIVE, shipmentLicences);
		LicenceRequirementsManager.registerLicenceRequirement("ShipmentConfigurations", LicenceRequirementsManager.ComponentType.PERSPECTIVE, shipmentLicences);
		LicenceRequirementsManager.registerLicenceRequirement("ShipperAddresses", LicenceRequirementsManager.ComponentType.PERSPECTIVE, shipmentLicences);
	}

}
