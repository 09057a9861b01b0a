// Stand-in for the DHL and GLS web APIs: one HTTP server on localhost that serves both carriers.
package net.pelnono.shipment.carrier;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves the DHL calls below /dhl and the GLS calls below /gls. Started as its own process, the
 * port is the first argument or the system property carrier.port (default 8090).
 */
public class CarrierServer {

	private static Logger log = LoggerFactory.getLogger(CarrierServer.class);

	/**
	 * Starts the server on localhost.
	 * 
	 * @param port the port to listen on, 0 for a free one
	 * @return the running server, its port in getAddress()
	 * @throws IOException when the port cannot be bound
	 */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		// Tracking numbers of the two carriers differ in length, as their web APIs' do.
		server.createContext("/dhl/", new CarrierApi("dhl", 12));
		server.createContext("/gls/", new CarrierApi("gls", 11));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("carrier.port", 8090);
		HttpServer server = start(port);
		log.info("Carrier stand-in listening at http://localhost:{}/dhl and http://localhost:{}/gls",
				server.getAddress().getPort(), server.getAddress().getPort());
	}
}
