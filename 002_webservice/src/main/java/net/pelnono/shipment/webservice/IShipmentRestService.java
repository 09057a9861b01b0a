/*
 * Declares the JAX-RS contract of a shipment label service together with the public-field transfer
 * objects its requests and responses carry. An incoming request is an EndpointCallDataDto, whose
 * transferDataToShipmentDto copies it into a ShipmentDto and folds the per-package weights into
 * one slash-separated string. EndpointReturnDataDto.transferDataFromShipmentDto goes the other
 * way: it decodes the Base64 status message and sums those weights back into one number. Every
 * operation returns a raw Response, so the implementation chooses the body type and status, and
 * clients may receive JSON, HTML or binary content.
 */
package net.pelnono.shipment.webservice;

import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import net.pelnono.shipment.model.dtos.RecipientType;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentOutputType;
import net.pelnono.shipment.model.dtos.ShipmentProduct;
import net.pelnono.shipment.model.dtos.ShipmentTimeframe;

/**
 * IShipmentRestService defines the peer operations to the REST service that is
 * responsible for shipment label generation.
 */
public interface IShipmentRestService {
	/**
	 * Holds the identifiers and the location of one generated label; as public fields with no
	 * initialisers, each is null until set.
	 */
	class LabelData {
		public String clientID;
		public String trackingID;
		public String labelURL;
	}

	/**
	 * Outcome of a create call: the uuid and a statusCode/statusMessage pair, plus one LabelData
	 * per label; statusCode starts at 0 and labelData at null until assigned.
	 */
	class ShipmentCreateResult {
		public int statusCode;
		public String statusMessage;
		public String uuid;
		public LabelData[] labelData;
	}

	/**
	 * Outcome of a cancel call, keyed by the shipmentNumber it refers to.
	 */
	class ShipmentCancelResult {
		public String shipmentNumber;
		public int statusCode;
		public String statusMessage;
	}
	
	/**
	 * Outcome of a validation call; the two fields are the same status pair found in the other
	 * results.
	 */
	class ShipmentValidationResult {
		public int statusCode;
		public String statusMessage;
	}
	
	/**
	 * Wraps label contents as a single string, unlike getShipmentLabel, which is declared to
	 * produce an octet stream.
	 */
	class GetLabelDataResult {
		public String shipmentLabelContents;
	}
	

	/**
	 * Request body shared by ping, create, cancel and validate, so one JSON shape serves all four
	 * operations; with public-field binding, each field name is part of what a client sends.
	 */
	class EndpointCallDataDto {
		public String uuid;
		public String previousShipmentId;
		public String shipmentConfig;
		public String shipmentNumber;
		public ShipmentProduct shipmentProduct;
		public String shipperAccountNumber;
		public String shipperAccountNumberReturn;
		public String customerReference;
		public String returnReference;
		public Date shipmentDate;
		public int lengthInCM;
		public int widthInCM;
		public int heightInCM;
		public int weightInGram;
		public RecipientType recipientType;
		public String recipientName1;
		public String recipientName2;
		public String recipientName3;
		public String recipientStreet;
		public String recipientStreetNumber;
		public String recipientZipCode;
		public String recipientCity;
		public String recipientCountry;
		public String recipientCountryISOCode;
		public String recipientEmail;
		public String recipientPhone;
		public String recipientContactPerson;
		public String recipientPostNumber;
		public String recipientTypeId;
		public String shipperName1;
		public String shipperName2;
		public String shipperName3;
		public String shipperStreet;
		public String shipperStreetNumber;
		public String shipperZipCode;
		public String shipperCity;
		public String shipperCountry;
		public String shipperCountryISOCode;
		public String shipperEMail;
		public String shipperPhone;
		public String shipperContactPerson;
		public String shipperReference;
		public boolean createReturnLabel;	
		public boolean printOnlyIfCodeable;
		/**
		 * Only each package's weightInGram is read in this file; the top-level weightInGram and
		 * the package dimensions and clientID are not copied into the ShipmentDto.
		 */
		public EndpointPackageDataDto[] packages;
		public ShipmentTimeframe deliveryTimeframe;
		public ShipmentOutputType outputType;
		public String shipmentReference;

		/**
		 * Copies the request into shipmentDto field by field through setters, so shipmentDto must
		 * be non-null. uuid, previousShipmentId, shipmentConfig and packages are not copied, so
		 * any values shipmentDto already holds for them stay as they were.
		 */
		public void transferDataToShipmentDto(ShipmentDto shipmentDto) {
			shipmentDto.setShipmentNumber(this.shipmentNumber);
			shipmentDto.setShipmentProduct(this.shipmentProduct);
			
			shipmentDto.setShipperAccountNumber(this.shipperAccountNumber);
			shipmentDto.setShipperAccountNumberReturn(this.shipperAccountNumberReturn);
			shipmentDto.setCustomerReference(this.customerReference);
			shipmentDto.setReturnReference(this.returnReference);
			shipmentDto.setShipmentDate(this.shipmentDate);
			shipmentDto.setLengthInCM(this.lengthInCM);
			shipmentDto.setWidthInCM(this.widthInCM);
			shipmentDto.setHeightInCM(this.heightInCM);
			// package weights are joined with "/"
			if (this.packages != null) {
				// With packages of 1200 and 800 grams, this sets "1200" and the loop below extends
				// it to "1200/800". A null or empty array leaves the DTO's existing weight
				// untouched.
				if (this.packages.length > 0) {
					shipmentDto.setWeightInGram(Integer.toString(this.packages[0].weightInGram));
				}
				// Each pass reads back the string written in the previous step, so it must run
				// after the first-package assignment. Starting at index 1 keeps a slash from
				// leading the result.
				for (int i = 1; i < this.packages.length; ++i) {
					shipmentDto.setWeightInGram(shipmentDto.getWeightInGram() + "/" + Integer.toString(this.packages[i].weightInGram));
				}
			}
			shipmentDto.setRecipientType(this.recipientType);
			shipmentDto.setRecipientName1(this.recipientName1);
			shipmentDto.setRecipientName2(this.recipientName2);
			shipmentDto.setRecipientName3(this.recipientName3);
			shipmentDto.setRecipientStreet(this.recipientStreet);
			shipmentDto.setRecipientStreetNumber(this.recipientStreetNumber);
			shipmentDto.setRecipientZipCode(this.recipientZipCode);
			shipmentDto.setRecipientCity(this.recipientCity);
			shipmentDto.setRecipientCountry(this.recipientCountry);
			shipmentDto.setRecipientCountryISOCode(this.recipientCountryISOCode);
			shipmentDto.setRecipientEMail(this.recipientEmail);
			shipmentDto.setRecipientPhone(this.recipientPhone);
			shipmentDto.setRecipientContactPerson(this.recipientContactPerson);
			shipmentDto.setRecipientPostNumber(this.recipientPostNumber);
			shipmentDto.setRecipientTypeId(this.recipientTypeId);
			shipmentDto.setShipperName1(this.shipperName1);
			shipmentDto.setShipperName2(this.shipperName2);
			shipmentDto.setShipperName3(this.shipperName3);
			shipmentDto.setShipperStreet(this.shipperStreet);
			shipmentDto.setShipperStreetNumber(this.shipperStreetNumber);
			shipmentDto.setShipperZipCode(this.shipperZipCode);
			shipmentDto.setShipperCity(this.shipperCity);
			shipmentDto.setShipperCountry(this.shipperCountry);
			shipmentDto.setShipperCountryISOCode(this.shipperCountryISOCode);
			shipmentDto.setShipperEMail(this.shipperEMail);
			shipmentDto.setShipperPhone(this.shipperPhone);
			shipmentDto.setShipperContactPerson(this.shipperContactPerson);
			shipmentDto.setShipperReference(this.shipperReference);
			shipmentDto.setCreateReturnLabel(this.createReturnLabel);
			shipmentDto.setPrintOnlyIfCodeable(this.printOnlyIfCodeable);
			shipmentDto.setDeliveryTimeframe(this.deliveryTimeframe);
			shipmentDto.setOutputType(this.outputType);
			shipmentDto.setShipmentReference(this.shipmentReference);
		}
	}

	class EndpointPackageDataDto {
		public String clientID;
		public int weightInGram;
		public int lengthInCM;
		public int widthInCM;
		public int heightInCM;
	}

	/**
	 * Response shape for one stored shipment: it mirrors the request fields and adds statusCode
	 * and statusMessage. It has no uuid, packages, delivery timeframe, output type or shipment
	 * reference, so package weights come back only as one total.
	 */
	class EndpointReturnDataDto {
		public int statusCode;
		public String statusMessage;
		public String previousShipmentId;
		public String shipmentConfig;
		public String shipmentNumber;
		public ShipmentProduct shipmentProduct;
		public String shipperAccountNumber;
		public String shipperAccountNumberReturn;

		public String customerReference;
		public String returnReference;
		public Date shipmentDate;
		public int lengthInCM;
		public int widthInCM;
		public int heightInCM;
		public int weightInGram;
		public RecipientType recipientType;
		public String recipientName1;
		public String recipientName2;
		public String recipientName3;
		public String recipientStreet;
		public String recipientStreetNumber;
		public String recipientZipCode;
		public String recipientCity;
		public String recipientCountry;
		public String recipientCountryISOCode;
		public String recipientEMail;
		public String recipientPhone;
		public String recipientContactPerson;
		public String recipientPostNumber;
		public String recipientTypeId;
		public String shipperName1;
		public String shipperName2;
		public String shipperName3;
		public String shipperStreet;
		public String shipperStreetNumber;
		public String shipperZipCode;
		public String shipperCity;
		public String shipperCountry;
		public String shipperCountryISOCode;
		public String shipperEMail;
		public String shipperPhone;
		public String shipperContactPerson;
		public String shipperReference;
		public boolean createReturnLabel;
		public boolean printOnlyIfCodeable;

		/**
		 * Fills the fields from shipmentDto. shipmentDto, its status message and its shipment
		 * config are dereferenced without checks, so they must be present. A weight part that is
		 * not an integer makes parseInt throw NumberFormatException.
		 */
		public void transferDataFromShipmentDto(ShipmentDto shipmentDto) {
			this.statusCode = shipmentDto.getStatusCode();
			// The stored status message is Base64 text. It is decoded, then turned into a String
			// with the platform default charset, and text that is not valid Base64 makes decode
			// throw IllegalArgumentException.
			this.statusMessage = new String(Base64.getDecoder().decode(shipmentDto.getStatusMessage()));
			// Only the config's name is returned, not the config itself.
			this.shipmentConfig = shipmentDto.getShipmentConfig().getConfigName();
			// A shipment with no previous shipment yields null here rather than failing.
			this.previousShipmentId = shipmentDto.getPreviousShipment() != null ? shipmentDto.getPreviousShipment().getId() : null;
			this.shipmentNumber = shipmentDto.getShipmentNumber();
			this.shipmentProduct = shipmentDto.getShipmentProduct();
			
			this.shipperAccountNumber = shipmentDto.getShipperAccountNumber();
			this.shipperAccountNumberReturn = shipmentDto.getShipperAccountNumberReturn();
			this.customerReference = shipmentDto.getCustomerReference();
			this.returnReference = shipmentDto.getReturnReference();
			this.shipmentDate = shipmentDto.getShipmentDate();
			this.lengthInCM = shipmentDto.getLengthInCM();
			this.widthInCM = shipmentDto.getWidthInCM();
			this.heightInCM = shipmentDto.getHeightInCM();
			// The "/"-joined package weights are summed, so "1200/800" gives 2000; no weight gives 0.
			this.weightInGram = shipmentDto.getWeightInGram() == null ? 0
					: Arrays.stream(shipmentDto.getWeightInGram().split("/")).mapToInt(Integer::parseInt).sum();
			this.recipientType = shipmentDto.getRecipientType();
			this.recipientName1 = shipmentDto.getRecipientName1();
			this.recipientName2 = shipmentDto.getRecipientName2();
			this.recipientName3 = shipmentDto.getRecipientName3();
			this.recipientStreet = shipmentDto.getRecipientStreet();
			this.recipientStreetNumber = shipmentDto.getRecipientStreetNumber();
			this.recipientZipCode = shipmentDto.getRecipientZipCode();
			this.recipientCity = shipmentDto.getRecipientCity();
			this.recipientCountry = shipmentDto.getRecipientCountry();
			this.recipientCountryISOCode = shipmentDto.getRecipientCountryISOCode();
			this.recipientEMail = shipmentDto.getRecipientEMail();
			this.recipientPhone = shipmentDto.getRecipientPhone();
			this.recipientContactPerson = shipmentDto.getRecipientContactPerson();
			this.recipientPostNumber = shipmentDto.getRecipientPostNumber();
			this.recipientTypeId = shipmentDto.getRecipientTypeId();
			this.shipperName1 = shipmentDto.getShipperName1();
			this.shipperName2 = shipmentDto.getShipperName2();
			this.shipperName3 = shipmentDto.getShipperName3();
			this.shipperStreet = shipmentDto.getShipperStreet();
			this.shipperStreetNumber = shipmentDto.getShipperStreetNumber();
			this.shipperZipCode = shipmentDto.getShipperZipCode();
			this.shipperCity = shipmentDto.getShipperCity();
			this.shipperCountry = shipmentDto.getShipperCountry();
			this.shipperCountryISOCode = shipmentDto.getShipperCountryISOCode();
			this.shipperEMail = shipmentDto.getShipperEMail();
			this.shipperPhone = shipmentDto.getShipperPhone();
			this.shipperContactPerson = shipmentDto.getShipperContactPerson();
			this.shipperReference = shipmentDto.getShipperReference();
			this.createReturnLabel = shipmentDto.getCreateReturnLabel();
			this.printOnlyIfCodeable = shipmentDto.getPrintOnlyIfCodeable();
		}
	}

	/**
	 * Answers on GET yet also takes an EndpointCallDataDto body; like the other operations, it may
	 * answer with JSON or HTML.
	 */
	@GET
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
	@Path("/pingWebservice")
	public Response pingWebservice(EndpointCallDataDto callData);

	/**
	 * The fields that transferDataToShipmentDto leaves out, such as uuid and shipmentConfig, reach
	 * this operation only through callData itself.
	 */
	@PUT
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
	@Path("/createShipmentLabel")
	public Response createShipmentLabel(EndpointCallDataDto callData);

	/**
	 * Takes the full EndpointCallDataDto even for a cancel, though a ShipmentCancelResult
	 * identifies its shipment only by shipmentNumber.
	 */
	@PUT
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
	@Path("/cancelShipmentLabel")
	public Response cancelShipmentLabel(EndpointCallDataDto callData);
	
	/**
	 * Checks the same request shape used for creation; its outcome fits the status pair of
	 * ShipmentValidationResult.
	 */
	@PUT
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
	@Path("/validateShipmentData")
	public Response validateShipmentData(EndpointCallDataDto callData);

	/**
	 * Identifies a label by the pair of shipmentConfig and shipmentNumber query parameters, which
	 * bind as null when absent from the URL. The body is binary, or HTML on the alternative path.
	 */
	@GET
	@Produces({ MediaType.APPLICATION_OCTET_STREAM, MediaType.TEXT_HTML })
	@Path("/getShipmentLabel")
	public Response getShipmentLabel(@QueryParam("shipmentConfig") String shipmentConfig,
	   @QueryParam("shipmentNumber") String shipmentNumber);

	/**
	 * Returns the label as binary content fetched from the given URL, such as a labelURL from a
	 * creation result: a label URL of a stored shipment, or a file inside the local label store
	 * directory of a shipment config.
	 */
	@GET
	@Produces({ MediaType.APPLICATION_OCTET_STREAM, MediaType.TEXT_HTML })
	@Path("/getShipmentLabelByURL")
	public Response getShipmentLabelByURL(@QueryParam("url") String url);

	/**
	 * Looks up one shipment by the shipmentId query parameter, which binds as null when it is
	 * missing.
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_HTML })
	@Path("/getShipmentData")
	public Response getShipmentData(@QueryParam("shipmentId") String shipmentId);
}
