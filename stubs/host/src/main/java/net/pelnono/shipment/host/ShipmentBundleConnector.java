// Stand-in for the platform application's bundle loading: connects the shipment bundle, whose
// classes stay on the class path, to the embedded framework through OSGi Connect, and tells
// FrameworkUtil which classes belong to it.
package net.pelnono.shipment.host;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;

import net.pelnono.shipment.Activator;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.connect.ConnectContent;
import org.osgi.framework.connect.ConnectModule;
import org.osgi.framework.connect.FrameworkUtilHelper;
import org.osgi.framework.connect.ModuleConnector;

public class ShipmentBundleConnector implements ModuleConnector, FrameworkUtilHelper {
	public static final String SYMBOLIC_NAME = "net.pelnono.shipment";

	private static volatile Bundle shipmentBundle;

	static void setBundle(Bundle bundle) {
		shipmentBundle = bundle;
	}

	/** The shipment bundle for the classes of its jar (or classes folder). */
	@Override
	public Optional<Bundle> getBundle(Class<?> classFromBundle) {
		Bundle bundle = shipmentBundle;
		if (bundle != null && classFromBundle.getProtectionDomain().getCodeSource() != null && classFromBundle
				.getProtectionDomain().getCodeSource().getLocation().equals(Activator.class.getProtectionDomain().getCodeSource().getLocation())) {
			return Optional.of(bundle);
		}
		return Optional.empty();
	}

	@Override
	public void initialize(File storage, Map<String, String> configuration) {
	}

	@Override
	public Optional<ConnectModule> connect(String location) {
		if (!SYMBOLIC_NAME.equals(location)) {
			return Optional.empty();
		}
		Map<String, String> headers = Map.of("Bundle-ManifestVersion", "2", "Bundle-SymbolicName", SYMBOLIC_NAME,
				"Bundle-Version", "1.0.0", "Bundle-Activator", Activator.class.getName());
		// This content gives no entries and no entry by path, so Bundle.getEntry and findEntries
		// find nothing in this stub, unlike a bundle installed from its jar; Bundle-Version is
		// fixed at 1.0.0.
		ConnectContent content = new ConnectContent() {
			@Override
			public Optional<Map<String, String>> getHeaders() {
				return Optional.of(headers);
			}

			@Override
			public Iterable<String> getEntries() {
				return Collections.emptyList();
			}

			@Override
			public Optional<ConnectEntry> getEntry(String path) {
				return Optional.empty();
			}

			@Override
			public Optional<ClassLoader> getClassLoader() {
				return Optional.of(Activator.class.getClassLoader());
			}

			@Override
			public void open() {
			}

			@Override
			public void close() {
			}
		};
		return Optional.of(() -> content);
	}

	@Override
	public Optional<BundleActivator> newBundleActivator() {
		return Optional.empty();
	}
}
