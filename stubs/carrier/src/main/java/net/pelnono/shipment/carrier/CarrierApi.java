// Stand-in for the DHL and GLS web APIs: one carrier's calls (create, validate, cancel, label download).
package net.pelnono.shipment.carrier;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One carrier's web API, JSON over HTTP below /{carrier}/. Calls that change or check data need
 * HTTP Basic credentials; DHL also wants the account's user and password in the request. Every
 * answer but a label is {"statusCode": 0, or the HTTP status of a refusal, "statusMessage": text}.
 * <ul>
 * <li>POST shipments: checks the shipment, assigns a tracking number per package, and one for the
 * return label when asked, and answers them with their label URLs;</li>
 * <li>POST validation: the same checks, nothing assigned;</li>
 * <li>DELETE shipments/{numbers}: cancels the comma-separated tracking numbers, all or none;</li>
 * <li>GET labels/{numbers}: the labels of the comma-separated numbers in one PDF or ZPL2 document.</li>
 * </ul>
 */
class CarrierApi implements HttpHandler {

	/** A parcel as the carrier knows it: its number, the shipment it was sent with, its place there. */
	record Parcel(String number, JsonNode shipment, int index, int count, int weightInGram, boolean returnLabel) {
	}

	/** Ends a call with an answer that refuses it. */
	private static class Refusal extends RuntimeException {
		private static final long serialVersionUID = 1L;
		private final int httpStatus;

		Refusal(int httpStatus, String message) {
			super(message);
			this.httpStatus = httpStatus;
		}
	}

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final String carrier;
	private final String numberFormat;
	/** Seeded from the clock, so numbers of an earlier run are not given again. */
	private final AtomicLong lastNumber = new AtomicLong(System.currentTimeMillis() % 1_000_000_000L * 100);
	private final Map<String, Parcel> parcels = new ConcurrentHashMap<>();
	private final Set<String> cancelled = ConcurrentHashMap.newKeySet();

	CarrierApi(String carrier, int numberLength) {
		this.carrier = carrier;
		this.numberFormat = "%0" + numberLength + "d";
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String call = exchange.getRequestMethod() + " "
					+ exchange.getRequestURI().getPath().substring(carrier.length() + 2);
			if (call.equals("POST shipments")) {
				create(exchange);
			} else if (call.equals("POST validation")) {
				checkedShipment(exchange);
				answer(exchange, 200, "shipment data valid");
			} else if (call.startsWith("DELETE shipments/")) {
				cancel(exchange, call.substring("DELETE shipments/".length()));
			} else if (call.startsWith("GET labels/")) {
				label(exchange, call.substring("GET labels/".length()));
			} else {
				answer(exchange, 404, "no such call: " + call);
			}
		} catch (Refusal refusal) {
			answer(exchange, refusal.httpStatus, refusal.getMessage());
		} catch (IOException | IllegalArgumentException exception) {
			answer(exchange, 400, "malformed request: " + exception.getMessage());
		} finally {
			exchange.close();
		}
	}

	private void create(HttpExchange exchange) throws IOException {
		JsonNode shipment = checkedShipment(exchange);
		String labelUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + carrier + "/labels/";
		JsonNode packages = shipment.get("packages");
		ObjectNode answer = MAPPER.createObjectNode();
		ArrayNode answeredParcels = answer.putArray("parcels");
		List<String> numbers = new ArrayList<>();
		for (int i = 0; i < packages.size(); i++) {
			Parcel parcel = register(shipment, i + 1, packages.size(), packages.get(i).get("weightInGram").asInt(), false);
			answeredParcels.addObject().put("trackingNumber", parcel.number()).put("labelUrl", labelUrl + parcel.number());
			numbers.add(parcel.number());
		}
		answer.put("labelUrl", labelUrl + String.join(",", numbers));
		if (shipment.path("returnLabel").asBoolean()) {
			Parcel parcel = register(shipment, 1, 1, 0, true);
			answer.putObject("returnParcel").put("trackingNumber", parcel.number()).put("labelUrl", labelUrl + parcel.number());
		}
		answer.put("statusCode", 0).put("statusMessage", numbers.size() + " parcel(s) created: " + String.join(",", numbers));
		send(exchange, 200, "application/json", MAPPER.writeValueAsBytes(answer));
	}

	private Parcel register(JsonNode shipment, int index, int count, int weightInGram, boolean returnLabel) {
		Parcel parcel = new Parcel(String.format(numberFormat, lastNumber.incrementAndGet()), shipment, index, count,
				weightInGram, returnLabel);
		parcels.put(parcel.number(), parcel);
		return parcel;
	}

	/** Reads the shipment of a create or validation call and refuses it with all that it lacks. */
	private JsonNode checkedShipment(HttpExchange exchange) throws IOException {
		checkCredentials(exchange);
		JsonNode shipment = MAPPER.readTree(exchange.getRequestBody());
		if (carrier.equals("dhl") && (text(shipment.path("account"), "user").isBlank()
				|| text(shipment.path("account"), "password").isBlank())) {
			throw new Refusal(401, "account user and password required");
		}
		List<String> problems = new ArrayList<>();
		for (String field : List.of("name1", "street", "zipCode", "city")) {
			if (text(shipment.path("recipient"), field).isBlank()) {
				problems.add("recipient " + field + " missing");
			}
		}
		JsonNode packages = shipment.path("packages");
		if (packages.size() == 0) {
			problems.add("no package");
		}
		for (int i = 0; i < packages.size(); i++) {
			if (packages.get(i).path("weightInGram").asInt() <= 0) {
				problems.add("package " + (i + 1) + " has no weight");
			}
		}
		if (!problems.isEmpty()) {
			throw new Refusal(400, String.join("; ", problems));
		}
		return shipment;
	}

	private static void checkCredentials(HttpExchange exchange) {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		String[] credentials = authorization == null || !authorization.startsWith("Basic ") ? new String[0]
				: new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2);
		if (credentials.length < 2 || credentials[0].isBlank() || credentials[1].isBlank()) {
			throw new Refusal(401, "user and password required");
		}
	}

	private synchronized void cancel(HttpExchange exchange, String numbers) throws IOException {
		checkCredentials(exchange);
		List<String> cancelling = List.of(numbers.split(","));
		cancelling.forEach(this::parcel);
		cancelled.addAll(cancelling);
		answer(exchange, 200, cancelling.size() + " parcel(s) cancelled: " + numbers);
	}

	private void label(HttpExchange exchange, String numbers) throws IOException {
		List<Parcel> labelled = new ArrayList<>();
		for (String number : numbers.split(",")) {
			labelled.add(parcel(number));
		}
		boolean zpl = LabelRenderer.isZpl(labelled);
		send(exchange, 200, zpl ? "text/plain; charset=UTF-8" : "application/pdf", LabelRenderer.render(carrier, labelled));
	}

	/** The parcel of a number that is known and not cancelled. */
	private Parcel parcel(String number) {
		Parcel parcel = parcels.get(number);
		if (parcel == null) {
			throw new Refusal(404, "unknown shipment number " + number);
		}
		if (cancelled.contains(number)) {
			throw new Refusal(409, "shipment number " + number + " already cancelled");
		}
		return parcel;
	}

	/** The text of a field, empty when it is missing or null. */
	static String text(JsonNode node, String field) {
		return node.path(field).asText("");
	}

	private static void answer(HttpExchange exchange, int httpStatus, String message) throws IOException {
		ObjectNode answer = MAPPER.createObjectNode().put("statusCode", httpStatus == 200 ? 0 : httpStatus)
				.put("statusMessage", message);
		send(exchange, httpStatus, "application/json", MAPPER.writeValueAsBytes(answer));
	}

	private static void send(HttpExchange exchange, int httpStatus, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(httpStatus, body.length);
		exchange.getResponseBody().write(body);
	}
}
