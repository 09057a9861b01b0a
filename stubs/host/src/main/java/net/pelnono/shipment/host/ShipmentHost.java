// Stand-in for the platform application that hosts the bundles: runs the shipment bundle in an
// embedded Equinox, registers the DTO services, the carrier services and the commands provider,
// and serves the shipment webservice with Jersey. Settings (system properties): shipment.port
// (default 8080), javax.persistence.jdbc.url (default an H2 file in ./shipmentdata), and the
// carrier base URLs that the carrier services read.
package net.pelnono.shipment.host;

import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import net.pelnono.shipment.DHLShipmentService;
import net.pelnono.shipment.GLSShipmentService;
import net.pelnono.shipment.IShipmentService;
import net.pelnono.shipment.model.actions.CommandsProvider;
import net.pelnono.shipment.webservice.ShipmentRestService;

import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;
import org.eclipse.e4.ui.model.application.commands.MCommandsFactory;
import org.eclipse.osbp.ui.api.contextfunction.ICommandsProvider;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.connect.ConnectFrameworkFactory;
import org.osgi.framework.launch.Framework;

import com.sun.net.httpserver.HttpServer;

public class ShipmentHost implements AutoCloseable {
	private final Framework framework;
	private final Bundle shipmentBundle;
	private final MApplication application;
	private final HttpServer server;
	private final URI baseUri;

	private ShipmentHost(int port) throws Exception {
		DtoRegistry.registerAll();

		framework = ServiceLoader.load(ConnectFrameworkFactory.class).findFirst().orElseThrow().newFramework(
				Map.of(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("shipment-osgi").toString(),
						Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT),
				new ShipmentBundleConnector());
		framework.start();
		shipmentBundle = framework.getBundleContext().installBundle(ShipmentBundleConnector.SYMBOLIC_NAME);
		ShipmentBundleConnector.setBundle(shipmentBundle);
		shipmentBundle.start();

		// DS's part: the carrier services and the commands provider become services of the bundle
		BundleContext context = shipmentBundle.getBundleContext();
		List<IShipmentService> carrierServices = List.of(new DHLShipmentService(), new GLSShipmentService());
		for (IShipmentService carrierService : carrierServices) {
			context.registerService(IShipmentService.class, carrierService, null);
		}
		CommandsProvider commandsProvider = new CommandsProvider();
		context.registerService(ICommandsProvider.class, commandsProvider, null);

		application = MApplicationFactory.INSTANCE.createApplication();
		application.getBindingTables().add(MCommandsFactory.INSTANCE.createBindingTable());
		commandsProvider.init(application);

		// ECF's part: the webservice, bound to the carrier services, under the alias "shipment"
		ShipmentRestService restService = new ShipmentRestService();
		for (IShipmentService carrierService : carrierServices) {
			restService.bindShipmentService(carrierService);
		}
		baseUri = URI.create("http://localhost:" + port + "/shipment/");
		server = JdkHttpServerFactory.createHttpServer(baseUri,
				new ResourceConfig().register(restService).register(JacksonFeature.class));
	}

	public static ShipmentHost start(int port) throws Exception {
		return new ShipmentHost(port);
	}

	public URI getBaseUri() {
		return baseUri;
	}

	public Bundle getShipmentBundle() {
		return shipmentBundle;
	}

	public MApplication getApplication() {
		return application;
	}

	@Override
	public void close() throws Exception {
		server.stop(0);
		framework.stop();
		framework.waitForStop(10000);
	}

	public static void main(String[] args) throws Exception {
		ShipmentHost host = start(Integer.getInteger("shipment.port", 8080));
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				host.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}));
		System.out.println("Shipment webservice ready at " + host.getBaseUri() + "services/");
	}
}
