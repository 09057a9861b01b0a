/*
 * Exposes the shipment REST endpoints as an OSGi component and hands each request to the
 * IShipmentService bound for the matching carrier. Bound services sit in a synchronized map keyed
 * by ShipmentProvider, which bind and unbind keep current as services come and go. For create,
 * cancel and validate, the named shipment config is looked up first; its subtype and a licence
 * check pick the provider. The request is then copied into a ShipmentDto and run through
 * callShipmentService, and the result is mapped onto an endpoint-specific result object. Failures
 * come back as small HTML pages with escaped text, and exceptions also log their stack trace.
 */
package net.pelnono.shipment.webservice;

import com.vaadin.ui.UI;

import java.nio.file.Paths;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.LockModeType;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import net.pelnono.shipment.AbstractShipmentService;
import net.pelnono.shipment.IShipmentService;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDHLDto;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDto;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationGLSDto;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentProvider;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.jpa.services.filters.LCompare;
import org.eclipse.osbp.licence.api.LicenceServiceBinder;
import org.eclipse.osbp.licence.api.datatypes.LicencableComponent;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.glassfish.jersey.server.ResourceConfig;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;
import org.osgi.service.component.annotations.ReferencePolicy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class holds an implementation of all REST API endpoints for the shipment
 * webservice.
 */
@Path("/services")
@Component(immediate = true, service = { IShipmentRestService.class }, property = {
		"service.exported.interfaces=*", "service.exported.intents=osgi.async", "service.exported.intents=jaxrs",
		"osgi.basic.timeout=5000000", "ecf.jaxrs.jersey.server.alias=shipment" })
public class ShipmentRestService extends ResourceConfig implements IShipmentRestService {
	/**
	 * Intermediate class for shipment service response.
	 */
	private class ShipmentRestServiceResponseDTO {
		/**
		 * Status code of shipment service call. 0 means success, everything else
		 * error.
		 */
		public Integer statusCode;

		/**
		 * Error message of shipment service call if applicable.
		 */
		public String statusMessage;

		/**
		 * Shipment number (e.g. the tracking ID of the package)
		 */
		public String shipmentNumber;

		/**
		 * ID to reference the shipment afterwards.
		 */
		public String uuid;

		/**
		 * Shipment label or link to it.
		 */
		public String shipmentLabelLink;
	}

	/**
	 * The mandatory logger
	 */
	private static Logger log = LoggerFactory.getLogger(ShipmentRestService.class.getName());

	/**
	 * The mapping of shipment providers to shipment services.
	 */
	private Map<ShipmentProvider, IShipmentService> shipmentServices = Collections
			.synchronizedMap(new HashMap<ShipmentProvider, IShipmentService>());

	/**
	 * Bind a new shipment service.
	 * 
	 * @param shipmentService
	 *            Shipment service to register.
	 */
	@Reference(cardinality = ReferenceCardinality.AT_LEAST_ONE, policy = ReferencePolicy.DYNAMIC)
	public synchronized void bindShipmentService(IShipmentService shipmentService) {
		// The provider key comes from the service itself, so a later service reporting the same
		// provider replaces the earlier entry in the map.
		ShipmentProvider sp = shipmentService.getShipmentProvider();
		this.shipmentServices.put(sp, shipmentService);
		log.info("Shipment service bound for shipment provider {} ", sp);
	}

	/**
	 * Unbind a shipment service.
	 * 
	 * @param shipmentService
	 *            Shipment service to unbind.
	 */
	public synchronized void unbindShipmentService(IShipmentService shipmentService) {
		// Removal is keyed only by provider, so afterwards the endpoints answer "ShipmentProvider
		// not supported" for that provider until another service is bound.
		this.shipmentServices.remove(shipmentService.getShipmentProvider());
		log.debug("Shipment service unbound for shipment provider " + shipmentService.getShipmentProvider());
	}

	/**
	 * Serializes an exception for logging purposes.
	 * 
	 * @param e
	 *            exception to serialize
	 * @return the serialized exception, as it was logged
	 */
	private String logStacktrace(Exception e) {
		// Each frame becomes a block of file, class, method and line, with a dashed line before
		// it; a two-frame trace gives two such blocks.
		StringBuilder stacktrace = new StringBuilder();
		for (StackTraceElement el : e.getStackTrace()) {
			stacktrace.append("-----------------------------").append(System.lineSeparator());
			stacktrace.append("-->File:").append(el.getFileName()).append(System.lineSeparator());
			stacktrace.append("-->Class:").append(el.getClassName()).append(System.lineSeparator());
			stacktrace.append("-->Method:").append(el.getMethodName()).append(System.lineSeparator());
			stacktrace.append("-->Line:").append(el.getLineNumber()).append(System.lineSeparator());
		}
		// The message comes first, then the frames. The same text is logged and returned, so the
		// HTTP error body matches the log entry.
		String result = "Error: " + e.getMessage() + System.lineSeparator() + "Stacktrace:" + System.lineSeparator()
				+ stacktrace;
		log.error(result);
		return result;
	}

	/**
	 * Creates a simple html page.
	 * 
	 * @param message
	 *            message to print
	 * @return html page
	 */
	private static String getSimpleHTML(final String message) {
		// The message is escaped because it often echoes request values, such as the config name.
		// Characters like "<" then show as text instead of being read as markup.
		return "<!DOCTYPE html><html>" + "<body>" + escapeHtml(message) + "</body></html>";
	}

	/**
	 * Escapes characters with a special meaning in html.
	 * 
	 * @param text
	 *            text to escape
	 * @return escaped text
	 */
	private static String escapeHtml(final String text) {
		// String.valueOf turns a null message into "null" instead of throwing. "&" is replaced
		// first so the entities added by later replacements are not escaped again; "<a&b>" becomes
		// "&lt;a&amp;b&gt;".
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * Set shipment config name and shipment provider matching the input data
	 * shipment config value.
	 * 
	 * @param shipmentConfig
	 *            ConfigName of shipment config
	 * @param data
	 *            Data to assign shipment config to
	 * @return True, if successfully found the shipment config by input data string
	 */
	private boolean setShipmentConfigAndProvider(String shipmentConfig, ShipmentDto data) {
		// The config is found by exact match on configName through the generic DTO service for
		// ShipmentConfigurationDto.
		IDTOService<ShipmentConfigurationDto> shipmentConfigDtoService = DtoServiceAccess
				.getService(ShipmentConfigurationDto.class);
		Query query = new Query(new LCompare.Equal("configName", shipmentConfig));
		Collection<ShipmentConfigurationDto> results = shipmentConfigDtoService.find(query, UI.getCurrent(),
				LockModeType.NONE);
		// With no match the method returns false, and every caller turns that into a 400 response.
		if (results.size() == 0) {
			return false;
		}
		// If several configs share the name, the first one the collection's iterator returns is
		// used.
		ShipmentConfigurationDto shipmentConfigDto = results.iterator().next();
		data.setShipmentConfig(shipmentConfigDto);
		// The provider is chosen by the config's subclass, and each carrier needs a valid licence.
		// A missing licence returns false, so the caller reports the same "Could not find
		// shipmentConfig" message. A config of any other subtype returns true without setting a
		// provider here.
		if (shipmentConfigDto instanceof ShipmentConfigurationDHLDto) {
			if (LicenceServiceBinder.checkForValidLincence(LicencableComponent.DHLShipment)) {
				data.setShipmentProvider(ShipmentProvider.DHL);
			} else {
				log.error("Shipment service '{}' NOT bound for shipment provider due to missing licence",
						ShipmentProvider.DHL);
				return false;
			}
		} else if (shipmentConfigDto instanceof ShipmentConfigurationGLSDto) {
			if (LicenceServiceBinder.checkForValidLincence(LicencableComponent.GLSShipment)) {
				data.setShipmentProvider(ShipmentProvider.GLS);
			} else {
				log.error("Shipment service '{}' NOT bound for shipment provider due to missing licence",
						ShipmentProvider.GLS);
				return false;
			}
		}
		return true;
	}

	/**
	 * Get a ShipmentDto by its id.
	 * 
	 * @param id
	 *            to search for
	 * @return ShipmentDto with given id, null if not found
	 */
	private ShipmentDto getShipmentById(String id) {
		// Same lookup pattern as for configs, but by id: null when nothing matches, otherwise the
		// first result.
		IDTOService<ShipmentDto> shipmentDtoService = AbstractShipmentService.getShipmentDtoService();
		Query query = new Query(new LCompare.Equal("id", id));
		Collection<ShipmentDto> results = shipmentDtoService.find(query, UI.getCurrent(), LockModeType.NONE);
		if (results.size() == 0) {
			return null;
		}
		return results.iterator().next();
	}

	/**
	 * Whether a stored DTO of the given class holds the value in the property.
	 */
	private <D> boolean isStored(Class<D> dtoClass, String property, String value) {
		// This is an existence check: true when at least one stored DTO of the class has exactly
		// this value in the property.
		Query query = new Query(new LCompare.Equal(property, value));
		return !DtoServiceAccess.getService(dtoClass).find(query, UI.getCurrent(), LockModeType.NONE).isEmpty();
	}

	/**
	 * Whether the file lies inside the local label store directory of a shipment config.
	 */
	private boolean isInLabelStore(String file) {
		// Every ancestor of the raw path is tried. An ancestor is accepted only if the normalized
		// file path starts with the normalized ancestor and the ancestor's raw string equals a
		// stored localLabelStoreDirectory. Path.startsWith compares whole name elements, so
		// "/labels2/x.pdf" does not start with "/labels". With "/labels" stored,
		// "/labels/../etc/x" normalizes to "/etc/x". That path does not start with "/labels", so
		// it is rejected unless "/" itself is stored.
		java.nio.file.Path path = Paths.get(file);
		java.nio.file.Path normalized = path.normalize();
		// Each ancestor runs one query, so the number of queries grows with path depth. For a
		// relative path the loop ends when getParent returns null.
		for (java.nio.file.Path dir = path.getParent(); dir != null; dir = dir.getParent()) {
			if (normalized.startsWith(dir.normalize())
					&& isStored(ShipmentConfigurationDto.class, "localLabelStoreDirectory", dir.toString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Execution of shipment service call.
	 * 
	 * @param callFunction
	 *            Callback function to execute
	 * @param data
	 *            Shipmentdata to transfer
	 * @return Dto holding response data from shipment service
	 */
	private ShipmentRestServiceResponseDTO callShipmentService(IShipmentRestServiceCall callFunction,
			ShipmentDto data) {
		// The provider service writes its results back into the same ShipmentDto it receives. The
		// boolean only says whether a response arrived at all.
		ShipmentRestServiceResponseDTO result = new ShipmentRestServiceResponseDTO();
		boolean responseReceived = callFunction.call(data);
		if (responseReceived) {
			result.statusCode = data.getStatusCode();
			result.shipmentNumber = data.getShipmentNumber();
			result.uuid = data.getId();
			// The status message arrives Base64-encoded and is decoded with the platform default
			// charset. Line separators become "|" so the message stays on one line in the log and
			// the JSON. Invalid Base64 or a null message throws here, and the endpoints' catch
			// blocks turn that into a 500.
			result.statusMessage = new String(Base64.getDecoder().decode(data.getStatusMessage()))
					.replace(System.lineSeparator(), "|");
			result.shipmentLabelLink = data.getShipmentLabelLink();
			// A non-zero code is logged, but it is still returned to the endpoint, which answers
			// 200.
			if (result.statusCode != 0) {
				log.error(result.statusMessage);
			}
		} else {
			// Placeholder values mark a call that produced no response: code -1, and "-1" for both
			// number and id.
			result.statusCode = -1;
			result.shipmentNumber = "-1";
			result.uuid = "-1";
			result.statusMessage = "No data received from shipment service";
			result.shipmentLabelLink = "";
			log.error(result.statusMessage);
		}
		return result;
	}

	@GET
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
	@Path("/pingWebservice")
	@Override
	public Response pingWebservice(EndpointCallDataDto data) {
		// The request body is ignored; the endpoint always answers 200 with a fixed HTML page.
		return Response.status(Response.Status.OK).type(MediaType.TEXT_HTML)
				.entity(getSimpleHTML("OS.interchange shipment webservice is running.")).build();
	}

	// The config and provider are resolved first; a failure there ends the call with 400 before
	// any request data is copied or a service is called.
	@PUT
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
	@Path("/createShipmentLabel")
	@Override
	public Response createShipmentLabel(EndpointCallDataDto data) {
		try {
			ShipmentDto dataAsDto = new ShipmentDto();
			if (!setShipmentConfigAndProvider(data.shipmentConfig, dataAsDto)) {
				return Response.status(Response.Status.BAD_REQUEST).type(MediaType.TEXT_HTML)
						.entity(getSimpleHTML("Could not find shipmentConfig with value: " + data.shipmentConfig))
						.build();
			}
			data.transferDataToShipmentDto(dataAsDto);
			// If the previous shipment id matches nothing, getShipmentById returns null and the
			// previous shipment is set to null.
			if (data.previousShipmentId != null) {
				ShipmentDto previousDto = getShipmentById(data.previousShipmentId);
				dataAsDto.setPreviousShipment(previousDto);
			}
			// No bound service for the resolved provider, including when none was set, leads to
			// the 400 "not supported" response below.
			IShipmentService shipmentService = shipmentServices.get(dataAsDto.getShipmentProvider());
			if (shipmentService != null) {
				log.info("Create shipment endpoint called for shipment provider " + dataAsDto.getShipmentProvider());
				ShipmentRestServiceResponseDTO callResult = callShipmentService(
						(param) -> shipmentService.createShipmentLabel(param), dataAsDto);
				ShipmentCreateResult result = new ShipmentCreateResult();
				result.statusCode = callResult.statusCode;
				result.statusMessage = callResult.statusMessage;
				result.uuid = callResult.uuid;
				// The shipment number is read as a comma-separated list of tracking IDs, one per
				// package. A null number gives an empty array, and an empty string gives one empty
				// ID.
				String[] trackingIDs = new String[0];
				if (callResult.shipmentNumber != null) {
					trackingIDs = callResult.shipmentNumber.split(",");
				}
				// Label entries are built only when a link exists and the ID count equals the
				// package count; otherwise labelData is not assigned here. With two packages,
				// number "111, 222" gives tracking IDs "111" and "222" after trim. The link's
				// TARGET_FILENAME_NUMBER_PATTERN is replaced by 1 and 2 respectively.
				if (data.packages != null && callResult.shipmentLabelLink != null
						&& trackingIDs.length == data.packages.length) {
					result.labelData = new LabelData[data.packages.length];
					for (int i = 0; i < data.packages.length; i++) {
						result.labelData[i] = new LabelData();
						result.labelData[i].clientID = data.packages[i].clientID;
						result.labelData[i].trackingID = trackingIDs[i].trim();
						result.labelData[i].labelURL = callResult.shipmentLabelLink.replace(IShipmentService.TARGET_FILENAME_NUMBER_PATTERN,
								Integer.toString(i + 1));
					}
				}
				// The response is 200 even when the provider reported an error, so callers must
				// check statusCode in the body.
				return Response.status(Response.Status.OK).type(MediaType.APPLICATION_JSON).entity(result).build();
			}
			return Response.status(Response.Status.BAD_REQUEST).type(MediaType.TEXT_HTML).entity(getSimpleHTML(
					"ShipmentProvider not supported: " + dataAsDto.getShipmentProvider())).build();
		} catch (Exception e) {
			// Any exception, including the Base64 decoding failures, becomes a 500 whose HTML body
			// contains the logged stack trace.
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).type(MediaType.TEXT_HTML)
					.entity(getSimpleHTML(
							"Exception thrown while creating shipment label:" + System.lineSeparator() + logStacktrace(e)))
					.build();
		}
	}

	@PUT
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
	@Path("/cancelShipmentLabel")
	@Override
	public Response cancelShipmentLabel(EndpointCallDataDto data) {
		try {
			ShipmentDto dataAsDto = new ShipmentDto();
			if (!setShipmentConfigAndProvider(data.shipmentConfig, dataAsDto)) {
				return Response.status(Response.Status.BAD_REQUEST).type(MediaType.TEXT_HTML)
						.entity(getSimpleHTML("Could not find shipmentConfig with value: " + data.shipmentConfig))
						.build();
			}
			data.transferDataToShipmentDto(dataAsDto);
			// The id is set after the transfer, so the request's uuid overrides whatever the
			// transfer put there; this is the shipment the provider cancels.
			dataAsDto.setId(data.uuid);
			IShipmentService shipmentService = shipmentServices.get(dataAsDto.getShipmentProvider());
			if (shipmentService != null) {
				log.info("Cancel shipment endpoint called for shipment provider " + dataAsDto.getShipmentProvider());
				ShipmentRestServiceResponseDTO callResult = callShipmentService(
						(param) -> shipmentService.cancelShipmentLabel(param), dataAsDto);
				// The cancel result carries only the shipment number, code and message; the uuid
				// and label link are dropped.
				ShipmentCancelResult result = new ShipmentCancelResult();
				result.shipmentNumber = callResult.shipmentNumber;
				result.statusCode = callResult.statusCode;
				result.statusMessage = callResult.statusMessage;
				return Response.status(Response.Status.OK).type(MediaType.APPLICATION_JSON).entity(result).build();
			}
			return Response.status(Response.Status.BAD_REQUEST).type(MediaType.TEXT_HTML).entity(getSimpleHTML(
					"ShipmentProvider not supported: " + dataAsDto.getShipmentProvider())).build();
		} catch (Exception e) {
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).type(MediaType.TEXT_HTML)
					.entity(getSimpleHTML(
							"Exception thrown while cancelling shipment label:" + System.lineSeparator() + logStacktrace(e)))
					.build();
		}
	}

	@PUT
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
	@Path("/validateShipmentData")
	@Override
	public Response validateShipmentData(EndpointCallDataDto data) {
		try {
			ShipmentDto dataAsDto = new ShipmentDto();
			if (!setShipmentConfigAndProvider(data.shipmentConfig, dataAsDto)) {
				return Response.status(Response.Status.BAD_REQUEST).type(MediaType.TEXT_HTML)
						.entity(getSimpleHTML("Could not find shipmentConfig with value: " + data.shipmentConfig))
						.build();
			}
			// Validation attaches neither a previous shipment nor an id; only the transferred
			// request data reaches the provider.
			data.transferDataToShipmentDto(dataAsDto);
			IShipmentService shipmentService = shipmentServices.get(dataAsDto.getShipmentProvider());
			if (shipmentService != null) {
				log.info("Validate shipment endpoint called for shipment provider " + dataAsDto.getShipmentProvider());
				ShipmentRestServiceResponseDTO callResult = callShipmentService(
						(param) -> shipmentService.validateShipmentData(param), dataAsDto);
				// Only the code and the decoded message are returned; a 200 does not mean the data
				// is valid.
				ShipmentValidationResult result = new ShipmentValidationResult();
				result.statusCode = callResult.statusCode;
				result.statusMessage = callResult.statusMessage;
				return Response.status(Response.Status.OK).type(MediaType.APPLICATION_JSON).entity(result).build();
			}
			return Response.status(Response.Status.BAD_REQUEST).type(MediaType.TEXT_HTML).entity(getSimpleHTML(
					"ShipmentProvider not supported: " + dataAsDto.getShipmentProvider())).build();
		} catch (Exception e) {
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).type(MediaType.TEXT_HTML)
					.entity(getSimpleHTML("Exception thrown while validating shipment label:" + System.lineSeparator()
							+ logStacktrace(e)))
					.build();
		}
	}

	@GET
	@Produces({ "application/pdf", MediaType.TEXT_HTML })
	@Path("/getShipmentLabel")
	@Override
	public Response getShipmentLabel(@QueryParam("shipmentConfig") String shipmentConfigString,
			@QueryParam("shipmentNumber") String shipmentNumber) {
		try {
			ShipmentDto data = new ShipmentDto();
			// The shipment number is set before the config is resolved, so the DTO passed to the
			// provider holds both.
			data.setShipmentNumber(shipmentNumber);
			if (!setShipmentConfigAndProvider(shipmentConfigString, data)) {
				return Response.status(Response.Status.BAD_REQUEST).type(MediaType.TEXT_HTML).entity(
						getSimpleHTML("Could not find shipmentConfig with value: " + shipmentConfigString)).build();
			}
			IShipmentService shipmentService = shipmentServices.get(data.getShipmentProvider());
			if (shipmentService != null) {
				log.info("Get shipment label endpoint called for shipment provider " + data.getShipmentProvider());
				// A null byte array from the provider means 404; any other array is sent as
				// application/pdf, whatever its actual content.
				byte[] contents = shipmentService.getShipmentLabel(data);
				if (contents != null) {
					return Response.status(Response.Status.OK).type("application/pdf").entity(contents).build();
				} else {
					return Response.status(Response.Status.NOT_FOUND).type(MediaType.TEXT_HTML)
							.entity(getSimpleHTML("Label with shipment number " + shipmentNumber + " can't be found"))
							.build();
				}
			}
			return Response.status(Response.Status.BAD_REQUEST).type(MediaType.TEXT_HTML).entity(getSimpleHTML(
					"ShipmentProvider not supported: " + data.getShipmentProvider())).build();
		} catch (Exception e) {
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).type(MediaType.TEXT_HTML)
					.entity(getSimpleHTML(
							"Exception thrown while getting shipment label:" + System.lineSeparator() + logStacktrace(e)))
					.build();
		}
	}

	@GET
	@Produces({ "application/pdf", MediaType.TEXT_HTML })
	@Path("/getShipmentLabelByURL")
	@Override
	public Response getShipmentLabelByURL(@QueryParam("url") String url) {
		byte[] contents = null;
		// Only a label of this service is read: a label URL of a stored shipment, or a file inside
		// the label store of a shipment config.
		if (url != null && url.startsWith("http")) {
			// The URL must equal a stored shipment or return label URL character for character, so
			// an added query string or a change of case does not match. Anything starting with
			// "http", including "https", takes this branch.
			if (isStored(ShipmentDto.class, "shipmentLabelURL", url) || isStored(ShipmentDto.class, "returnLabelURL", url)) {
				contents = AbstractShipmentService.loadFileFromWeb(url);
			}
		} else if (url != null && isInLabelStore(url)) {
			contents = AbstractShipmentService.loadFileFromDisk(url);
		}
		// A null url, an unmatched location or a loader returning null all end in the same 404
		// page.
		if (contents != null) {
			return Response.status(Response.Status.OK).type("application/pdf").entity(contents).build();
		} else {
			return Response.status(Response.Status.NOT_FOUND).type(MediaType.TEXT_HTML)
					.entity(getSimpleHTML("Label cannot be found at URL " + url + ".")).build();
		}
	}

	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
	@Path("/getShipmentData")
	@Override
	public Response getShipmentData(@QueryParam("shipmentId") String shipmentId) {
		try {
			log.info("Get shipment data endpoint called for id " + shipmentId);
			// A null id is passed on to the query as is; an empty result gives the 404 below.
			ShipmentDto resultDto = getShipmentById(shipmentId);
			if (resultDto == null) {
				return Response.status(Response.Status.NOT_FOUND).type(MediaType.TEXT_HTML).entity(
						getSimpleHTML("Shipment data with shipment id " + shipmentId + " can't be found")).build();
			}
			EndpointReturnDataDto result = new EndpointReturnDataDto();
			// The stored DTO is converted into the endpoint's return format instead of being sent
			// directly.
			result.transferDataFromShipmentDto(resultDto);
			return Response.status(Response.Status.OK).type(MediaType.APPLICATION_JSON).entity(result).build();
		} catch (Exception e) {
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).type(MediaType.TEXT_HTML)
					.entity(getSimpleHTML(
							"Exception thrown while getting shipment data:" + System.lineSeparator() + logStacktrace(e)))
					.build();
		}
	}

	/**
	 * Interface encapsulating a call of a shipment service.
	 */
	private interface IShipmentRestServiceCall {
		/**
		 * Lets create, cancel and validate hand their provider call to callShipmentService as a
		 * lambda. It returns true when the provider produced a response written into the given
		 * DTO.
		 */
		boolean call(ShipmentDto param);
	}
}
