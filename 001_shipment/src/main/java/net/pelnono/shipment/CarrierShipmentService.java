package net.pelnono.shipment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import net.pelnono.shipment.model.dtos.OperationMode;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentOutputType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The conversation with a carrier's web API (JSON over HTTP, HTTP Basic credentials) that the DHL
 * and GLS services share. The carrier service supplies the endpoint and credentials of a shipment's
 * configuration and its own part of the request; everything else, the shipment data sent, the
 * answer read back, the labels stored and the shipment saved, is the same for both carriers.
 */
public abstract class CarrierShipmentService extends AbstractShipmentService implements IShipmentService {

	/** Where a carrier is called, and as whom. */
	protected record Endpoint(String url, String user, String password) {
	}

	private static Logger log = LoggerFactory.getLogger(CarrierShipmentService.class);

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private static final HttpClient HTTP = HttpClient.newHttpClient();

	/** The endpoint and credentials of the shipment's configuration. */
	protected abstract Endpoint endpoint(ShipmentDto shipmentDto);

	/** Adds what only this carrier sends, such as the account number, to the shipment's request. */
	protected abstract void addAccount(ShipmentDto shipmentDto, ObjectNode request);

	/**
	 * The carrier's base URL for an operation mode: TEST and PRODUCTION take the system property
	 * shipment.{carrier}.testUrl or shipment.{carrier}.productionUrl, by default
	 * http://localhost:8090/{carrier}; MANUAL takes the configuration's manualModeEndpointURL.
	 */
	static String baseUrl(String carrier, OperationMode operationMode, String manualModeEndpointURL) {
		switch (operationMode) {
		case TEST:
			return System.getProperty("shipment." + carrier + ".testUrl", "http://localhost:8090/" + carrier);
		case PRODUCTION:
			return System.getProperty("shipment." + carrier + ".productionUrl", "http://localhost:8090/" + carrier);
		default:
			return manualModeEndpointURL;
		}
	}

	/**
	 * Sends the shipment to the carrier. On its answer the status, and when the carrier accepted
	 * it the tracking numbers, URLs and the stored labels' link, are set and the shipment is saved.
	 */
	@Override
	public boolean createShipmentLabel(ShipmentDto shipmentDto) {
		try {
			JsonNode answer = send(shipmentDto, "POST", "/shipments", shipmentRequest(shipmentDto));
			if (setStatus(shipmentDto, answer) == 0) {
				List<String> trackingNumbers = new ArrayList<String>();
				List<String> labelUrls = new ArrayList<String>();
				for (JsonNode parcel : answer.get("parcels")) {
					trackingNumbers.add(parcel.get("trackingNumber").asText());
					labelUrls.add(parcel.get("labelUrl").asText());
				}
				shipmentDto.setShipmentNumber(String.join(",", trackingNumbers));
				shipmentDto.setShipmentLabelURL(answer.get("labelUrl").asText());
				if (shipmentDto.getCreateReturnLabel()) {
					shipmentDto.setReturnShipmentNumber(answer.get("returnParcel").get("trackingNumber").asText());
					shipmentDto.setReturnLabelURL(answer.get("returnParcel").get("labelUrl").asText());
				}
				storeLabels(shipmentDto, labelUrls);
			}
			getShipmentDtoService().update(shipmentDto);
			return true;
		} catch (Exception exception) {
			return failed(shipmentDto, exception);
		}
	}

	/** The carrier's check of the shipment data; nothing is stored. */
	@Override
	public boolean validateShipmentData(ShipmentDto shipmentDto) {
		try {
			setStatus(shipmentDto, send(shipmentDto, "POST", "/validation", shipmentRequest(shipmentDto)));
			return true;
		} catch (Exception exception) {
			return failed(shipmentDto, exception);
		}
	}

	/**
	 * Cancels the shipment number at the carrier and saves the status on the stored shipment, found
	 * by the id or else by the shipment number.
	 */
	@Override
	public boolean cancelShipmentLabel(ShipmentDto shipmentDto) {
		try {
			String shipmentNumber = shipmentDto.getShipmentNumber();
			setStatus(shipmentDto, send(shipmentDto, "DELETE",
					"/shipments/" + URLEncoder.encode(shipmentNumber, StandardCharsets.UTF_8), null));
			ShipmentDto storedDto = getDtoById(shipmentDto.getId());
			if (storedDto == null) {
				storedDto = getDtoByShipmentNumber(shipmentNumber);
			}
			if (storedDto != null) {
				storedDto.setStatusCode(shipmentDto.getStatusCode());
				storedDto.setStatusMessage(shipmentDto.getStatusMessage());
				getShipmentDtoService().update(storedDto);
			}
			return true;
		} catch (Exception exception) {
			return failed(shipmentDto, exception);
		}
	}

	/**
	 * The stored label of the stored shipment with this shipment number; for several packages the
	 * first one's, the others are found by shipmentLabelLink with their running number.
	 */
	@Override
	public byte[] getShipmentLabel(ShipmentDto shipmentDto) {
		ShipmentDto storedDto = getDtoByShipmentNumber(shipmentDto.getShipmentNumber());
		if (storedDto == null || storedDto.getShipmentLabelLink() == null) {
			return null;
		}
		return loadFileFromDisk(
				storedDto.getShipmentLabelLink().replace(IShipmentService.TARGET_FILENAME_NUMBER_PATTERN, "1"));
	}

	/**
	 * Shipper, recipient, product, references, dimensions, one package per weight of weightInGram
	 * ("1200/800" is two), the return label wish, the delivery timeframe and the output type, and
	 * the carrier's own part, which holds the account number.
	 */
	private ObjectNode shipmentRequest(ShipmentDto dto) {
		ObjectNode request = MAPPER.createObjectNode();
		request.putPOJO("product", dto.getShipmentProduct());
		request.put("shipmentDate", dto.getShipmentDate() == null ? null
				: dto.getShipmentDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate().toString());
		request.put("customerReference", dto.getCustomerReference()).put("returnReference", dto.getReturnReference())
				.put("shipperReference", dto.getShipperReference()).put("shipmentReference", dto.getShipmentReference());
		request.putObject("shipper").put("name1", dto.getShipperName1()).put("name2", dto.getShipperName2())
				.put("name3", dto.getShipperName3()).put("street", dto.getShipperStreet())
				.put("streetNumber", dto.getShipperStreetNumber()).put("zipCode", dto.getShipperZipCode())
				.put("city", dto.getShipperCity()).put("country", dto.getShipperCountry())
				.put("countryISOCode", dto.getShipperCountryISOCode()).put("email", dto.getShipperEMail())
				.put("phone", dto.getShipperPhone()).put("contactPerson", dto.getShipperContactPerson());
		request.putObject("recipient").putPOJO("type", dto.getRecipientType()).put("name1", dto.getRecipientName1())
				.put("name2", dto.getRecipientName2()).put("name3", dto.getRecipientName3())
				.put("street", dto.getRecipientStreet()).put("streetNumber", dto.getRecipientStreetNumber())
				.put("zipCode", dto.getRecipientZipCode()).put("city", dto.getRecipientCity())
				.put("country", dto.getRecipientCountry()).put("countryISOCode", dto.getRecipientCountryISOCode())
				.put("email", dto.getRecipientEMail()).put("phone", dto.getRecipientPhone())
				.put("contactPerson", dto.getRecipientContactPerson()).put("postNumber", dto.getRecipientPostNumber())
				.put("typeId", dto.getRecipientTypeId());
		request.putObject("dimensions").put("lengthInCM", dto.getLengthInCM()).put("widthInCM", dto.getWidthInCM())
				.put("heightInCM", dto.getHeightInCM());
		ArrayNode packages = request.putArray("packages");
		if (dto.getWeightInGram() != null) {
			for (String weight : dto.getWeightInGram().split("/")) {
				packages.addObject().put("weightInGram", Integer.parseInt(weight.trim()));
			}
		}
		request.putObject("account").put("returnNumber", dto.getShipperAccountNumberReturn());
		request.put("returnLabel", dto.getCreateReturnLabel()).put("printOnlyIfCodeable", dto.getPrintOnlyIfCodeable());
		request.putPOJO("deliveryTimeframe", dto.getDeliveryTimeframe());
		request.putPOJO("outputType", dto.getOutputType());
		addAccount(dto, request);
		return request;
	}

	/** Calls the carrier and reads its answer, which carries a status code whatever the HTTP status. */
	private JsonNode send(ShipmentDto dto, String method, String path, JsonNode body)
			throws IOException, InterruptedException {
		Endpoint target = endpoint(dto);
		String credentials = Objects.toString(target.user(), "") + ":" + Objects.toString(target.password(), "");
		HttpRequest request = HttpRequest.newBuilder(URI.create(target.url() + path))
				.header("Authorization",
						"Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)))
				.header("Content-Type", "application/json")
				.method(method, body == null ? BodyPublishers.noBody() : BodyPublishers.ofByteArray(MAPPER.writeValueAsBytes(body)))
				.build();
		HttpResponse<byte[]> response = HTTP.send(request, BodyHandlers.ofByteArray());
		JsonNode answer = MAPPER.readTree(response.body());
		if (answer == null || !answer.has("statusCode")) {
			throw new IOException("No carrier answer from " + request.uri() + ", HTTP status " + response.statusCode());
		}
		return answer;
	}

	/** Sets the carrier's status code and message, and returns the code. */
	private static int setStatus(ShipmentDto dto, JsonNode answer) {
		dto.setStatusCode(answer.get("statusCode").asInt());
		dto.setStatusMessage(base64EncodeStatusMessage(answer.path("statusMessage").asText()));
		return dto.getStatusCode();
	}

	/**
	 * Loads each package's label and stores it below the shipment's label directory, in a file
	 * whose name carries its running number 1..n; shipmentLabelLink holds the file name with
	 * TARGET_FILENAME_NUMBER_PATTERN in place of the number.
	 */
	private static void storeLabels(ShipmentDto dto, List<String> labelUrls) throws IOException {
		String extension = ShipmentOutputType.ZPL2.equals(dto.getOutputType()) ? ".zpl" : ".pdf";
		Path directory = Paths.get(getLabelDownloadDirFromUUID(dto));
		String link = directory.resolve("label" + IShipmentService.TARGET_FILENAME_NUMBER_PATTERN + extension).toString();
		Files.createDirectories(directory);
		for (int i = 0; i < labelUrls.size(); i++) {
			byte[] label = loadFileFromWeb(labelUrls.get(i));
			if (label == null) {
				throw new IOException("Label could not be loaded from " + labelUrls.get(i));
			}
			Files.write(Paths.get(link.replace(IShipmentService.TARGET_FILENAME_NUMBER_PATTERN, Integer.toString(i + 1))), label);
		}
		dto.setShipmentLabelLink(link);
	}

	/** No answer from the carrier: the exception's text becomes the status message. */
	private static boolean failed(ShipmentDto dto, Exception exception) {
		log.error("Carrier call failed for shipment {}", dto.getId(), exception);
		if (exception instanceof InterruptedException) {
			Thread.currentThread().interrupt();
		}
		dto.setStatusCode(-1);
		dto.setStatusMessage(base64EncodeStatusMessage(exception.toString()));
		return false;
	}
}
