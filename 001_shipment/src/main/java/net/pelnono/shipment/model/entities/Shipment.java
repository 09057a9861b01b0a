package net.pelnono.shipment.model.entities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PostPersist;
import javax.persistence.PostUpdate;
import javax.persistence.PrePersist;
import javax.persistence.PreRemove;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.Valid;

import org.eclipse.osbp.core.api.persistence.IPersistenceService;
import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.dsl.common.datatypes.PersistenceMode;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;
import org.eclipse.persistence.annotations.ConversionValue;
import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.ObjectTypeConverter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The class for the entity 'Shipment'.
 * 
 */
@Entity
@Table(name="SHIPMENT", indexes=@Index(name="SHIPMENTI1", columnList="SHIPMENT_NUMBER, SHIPMENT_PROVIDER"))
public class Shipment extends BaseUUID implements IEntity {
	/**
	 * Shared by all instances; the persistence callbacks below log failures here before rethrowing
	 * them.
	 */
	private static Logger log = LoggerFactory.getLogger(Shipment.class);
	private static IPersistenceService persistenceService;
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="SHIPMENT_CONFIG_ID")
	private ShipmentConfiguration shipmentConfig;
	/**
	 * Stored as text, not as an ordinal, through the converter below. Renaming a ShipmentProvider
	 * constant means stored rows no longer match any objectValue. A new constant needs its own
	 * ConversionValue entry, or it has no stored form.
	 */
	@Column(name="SHIPMENT_PROVIDER")
	
	@ObjectTypeConverter(name = "shipmentProviderConverter", objectType = ShipmentProvider.class, dataType = java.lang.String.class, conversionValues= {
		@ConversionValue(objectValue="DHL", dataValue="DHL"),
		@ConversionValue(objectValue="GLS", dataValue="GLS")
	})
	@Convert("shipmentProviderConverter")
	private ShipmentProvider shipmentProvider;
	@ReadOnly
	@Column(name="SHIPMENT_NUMBER")
	private String shipmentNumber;
	@ReadOnly
	@Column(name="RETURN_SHIPMENT_NUMBER")
	private String returnShipmentNumber;
	/**
	 * Boxed so that an unset status stays null instead of 0.
	 */
	@ReadOnly
	@Column(name="STATUS_CODE")
	private Integer statusCode;
	/**
	 * Kept as raw bytes in a LOB and loaded eagerly with the row. The getter returns the array
	 * itself, so writing into it changes this entity's state.
	 */
	@ReadOnly
	@Column(name="STATUS_MESSAGE")
	@Lob @Basic(fetch=FetchType.EAGER)
	@Properties(properties={@Property(key="type", value="richTextArea")})
	@Valid
	private byte[] statusMessage;
	/**
	 * Links to another Shipment row and is loaded lazily. Nothing here stops a chain from leading
	 * back to this same shipment.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="PREVIOUS_SHIPMENT_ID")
	private Shipment previousShipment;
	/**
	 * Every product name is stored unchanged as its text. The same renaming rule as for
	 * shipmentProvider applies.
	 */
	@Column(name="SHIPMENT_PRODUCT")
	
	@ObjectTypeConverter(name = "shipmentProductConverter", objectType = ShipmentProduct.class, dataType = java.lang.String.class, conversionValues= {
		@ConversionValue(objectValue="DHL_NATIONAL", dataValue="DHL_NATIONAL"),
		@ConversionValue(objectValue="DHL_PRIO", dataValue="DHL_PRIO"),
		@ConversionValue(objectValue="DHL_INTERNATIONAL", dataValue="DHL_INTERNATIONAL"),
		@ConversionValue(objectValue="DHL_EURO", dataValue="DHL_EURO"),
		@ConversionValue(objectValue="DHL_CONNECT", dataValue="DHL_CONNECT"),
		@ConversionValue(objectValue="DHL_WARENPOST", dataValue="DHL_WARENPOST"),
		@ConversionValue(objectValue="GLS_NORMAL", dataValue="GLS_NORMAL"),
		@ConversionValue(objectValue="GLS_EXPRESS", dataValue="GLS_EXPRESS")
	})
	@Convert("shipmentProductConverter")
	private ShipmentProduct shipmentProduct;
	@Column(name="SHIPPER_ACCOUNT_NUMBER")
	private String shipperAccountNumber;
	@Column(name="SHIPPER_ACCOUNT_NUMBER_RETURN")
	private String shipperAccountNumberReturn;
	@Column(name="CUSTOMER_REFERENCE")
	private String customerReference;
	@Column(name="RETURN_REFERENCE")
	private String returnReference;
	/**
	 * Only the date part is persisted. Any time of day set on the Date is lost after a round trip
	 * through the database.
	 */
	@Column(name="SHIPMENT_DATE")
	@Temporal(TemporalType.DATE)
	@Valid
	private Date shipmentDate;
	/**
	 * The three dimensions are primitive ints, so an unset size reads as 0, not null.
	 */
	@Column(name="LENGTH_INCM")
	private int lengthInCM;
	@Column(name="WIDTH_INCM")
	private int widthInCM;
	@Column(name="HEIGHT_INCM")
	private int heightInCM;
	/**
	 * Held as a String, not a number. Callers must parse it before doing any arithmetic.
	 */
	@Column(name="WEIGHT_IN_GRAM")
	private String weightInGram;
	@Column(name="RECIPIENT_TYPE")
	
	@ObjectTypeConverter(name = "recipientTypeConverter", objectType = RecipientType.class, dataType = java.lang.String.class, conversionValues= {
		@ConversionValue(objectValue="PRIVATE_ADDRESS", dataValue="PRIVATE_ADDRESS"),
		@ConversionValue(objectValue="BUSINESS_ADDRESS", dataValue="BUSINESS_ADDRESS"),
		@ConversionValue(objectValue="PACKSTATION", dataValue="PACKSTATION"),
		@ConversionValue(objectValue="POSTFILIALE", dataValue="POSTFILIALE")
	})
	@Convert("recipientTypeConverter")
	private RecipientType recipientType;
	@Column(name="RECIPIENT_NAME1")
	private String recipientName1;
	@Column(name="RECIPIENT_NAME2")
	private String recipientName2;
	@Column(name="RECIPIENT_NAME3")
	private String recipientName3;
	@Column(name="RECIPIENT_STREET")
	private String recipientStreet;
	@Column(name="RECIPIENT_STREET_NUMBER")
	private String recipientStreetNumber;
	@Column(name="RECIPIENT_ZIP_CODE")
	private String recipientZipCode;
	@Column(name="RECIPIENT_CITY")
	private String recipientCity;
	@Column(name="RECIPIENT_COUNTRY")
	private String recipientCountry;
	@Column(name="RECIPIENT_COUNTRYISO_CODE")
	private String recipientCountryISOCode;
	@Column(name="RECIPIENTE_MAIL")
	private String recipientEMail;
	@Column(name="RECIPIENT_PHONE")
	private String recipientPhone;
	@Column(name="RECIPIENT_CONTACT_PERSON")
	private String recipientContactPerson;
	@Column(name="RECIPIENT_POST_NUMBER")
	private String recipientPostNumber;
	@Column(name="RECIPIENT_TYPE_ID")
	private String recipientTypeId;
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="SHIPPER_ADDRESS_REF_ID")
	private ShipperAddress shipperAddressRef;
	@Column(name="SHIPPER_NAME1")
	private String shipperName1;
	@Column(name="SHIPPER_NAME2")
	private String shipperName2;
	@Column(name="SHIPPER_NAME3")
	private String shipperName3;
	@Column(name="SHIPPER_STREET")
	private String shipperStreet;
	@Column(name="SHIPPER_STREET_NUMBER")
	private String shipperStreetNumber;
	@Column(name="SHIPPER_ZIP_CODE")
	private String shipperZipCode;
	@Column(name="SHIPPER_CITY")
	private String shipperCity;
	@Column(name="SHIPPER_COUNTRY")
	private String shipperCountry;
	@Column(name="SHIPPER_COUNTRYISO_CODE")
	private String shipperCountryISOCode;
	@Column(name="SHIPPERE_MAIL")
	private String shipperEMail;
	@Column(name="SHIPPER_PHONE")
	private String shipperPhone;
	@Column(name="SHIPPER_CONTACT_PERSON")
	private String shipperContactPerson;
	@Column(name="SHIPPER_REFERENCE")
	private String shipperReference;
	@Column(name="SHIPMENT_REFERENCE")
	private String shipmentReference;
	/**
	 * Primitive flags default to false when never set.
	 */
	@Column(name="CREATE_RETURN_LABEL")
	private boolean createReturnLabel;
	@Column(name="PRINT_ONLY_IF_CODEABLE")
	private boolean printOnlyIfCodeable;
	@Column(name="CASH_ON_DELIVERY")
	private String cashOnDelivery;
	/**
	 * Here the stored text differs from the constant name, because the TIMEFRAME_ prefix is
	 * dropped. For example, TIMEFRAME_0900 is written as "0900" and TIMEFRAME_24_HOURS as
	 * "24_HOURS". Queries on DELIVERY_TIMEFRAME must use the short form.
	 */
	@Column(name="DELIVERY_TIMEFRAME")
	
	@ObjectTypeConverter(name = "deliveryTimeframeConverter", objectType = ShipmentTimeframe.class, dataType = java.lang.String.class, conversionValues= {
		@ConversionValue(objectValue="TIMEFRAME_ARBITRARY", dataValue="ARBITRARY"),
		@ConversionValue(objectValue="TIMEFRAME_24_HOURS", dataValue="24_HOURS"),
		@ConversionValue(objectValue="TIMEFRAME_0900", dataValue="0900"),
		@ConversionValue(objectValue="TIMEFRAME_1000", dataValue="1000"),
		@ConversionValue(objectValue="TIMEFRAME_1200", dataValue="1200"),
		@ConversionValue(objectValue="TIMEFRAME_SATURDAY", dataValue="SATURDAY")
	})
	@Convert("deliveryTimeframeConverter")
	private ShipmentTimeframe deliveryTimeframe;
	@ReadOnly
	@Column(name="SHIPMENT_LABELURL")
	private String shipmentLabelURL;
	@ReadOnly
	@Column(name="SHIPMENT_LABEL_LINK")
	private String shipmentLabelLink;
	@ReadOnly
	@Column(name="RETURN_LABELURL")
	private String returnLabelURL;
	@ReadOnly
	@Column(name="EXPORT_DOCURL")
	private String exportDocURL;
	/**
	 * Stored as the constant name, so PDF and ZPL2 appear verbatim in the column.
	 */
	@Column(name="OUTPUT_TYPE")
	
	@ObjectTypeConverter(name = "outputTypeConverter", objectType = ShipmentOutputType.class, dataType = java.lang.String.class, conversionValues= {
		@ConversionValue(objectValue="PDF", dataValue="PDF"),
		@ConversionValue(objectValue="ZPL2", dataValue="ZPL2")
	})
	@Convert("outputTypeConverter")
	private ShipmentOutputType outputType;
	/**
	 * The owning side of this link is ShipmentPackage.shipment (mappedBy). Membership is therefore
	 * changed through the package, not by editing this list.
	 */
	@JoinColumn(name="PACKAGES_ID")
	@OneToMany(mappedBy="shipment")
	private List<ShipmentPackage> packages;
	/**
	 * Overwritten with the current time by prePersistHook on every persist. A value set beforehand
	 * does not survive the first save.
	 */
	@ReadOnly
	@Column(name="REQUEST_CREATION_DATE")
	@Temporal(TemporalType.TIMESTAMP)
	@Properties(properties={@Property(key="date_time", value="SECOND")})
	@Valid
	private Date requestCreationDate;
	
	/**
	 * Gets the value of the persistence unit name.
	 *
	 * @return the persistence unit name
	 */
	static public String getPersistenceUnit() {
		// Must equal the persistence unit name that the entity managers for this entity are
		// created with.
		return "shipmentData";
	}
	
	
	/**
	 * Guards every public accessor. Any read or write after dispose() throws. The internal*
	 * methods and setCreationDate skip this check and still work on a disposed instance.
	 */
	private void checkDisposed() {
		if(isDisposed()) {
			// The message includes this object's toString(), so the failing instance can be seen
			// in the log.
			throw new RuntimeException(new StringBuilder("Object already disposed: ").append(this).toString());
		}
	}
	
	/**
	 * Disposes this instance.
	 */
	@Override
	@Dispose
	public void dispose() {
		// Makes dispose idempotent. A second call returns without reaching super.dispose() again.
		if(isDisposed()) {
			return;
		}
		super.dispose();
	}
	
	/**
	 * Return the value of the 'shipmentConfig' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public ShipmentConfiguration getShipmentConfig() {
		checkDisposed();
		return this.shipmentConfig;
	}
	
	/**
	 * Sets a new value for the attribute 'shipmentConfig'.
	 * 
	 * @param shipmentConfig the new value to set
	 */
	public void setShipmentConfig(ShipmentConfiguration shipmentConfig) {
		checkDisposed();
		this.shipmentConfig = shipmentConfig;
	}
	
	/**
	 * Return the value of the 'shipmentProvider' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public ShipmentProvider getShipmentProvider() {
		checkDisposed();
		return this.shipmentProvider;
	}
	
	/**
	 * Sets a new value for the attribute 'shipmentProvider'.
	 * 
	 * @param shipmentProvider the new value to set
	 */
	public void setShipmentProvider(ShipmentProvider shipmentProvider) {
		checkDisposed();
		this.shipmentProvider = shipmentProvider;
	}
	
	/**
	 * Return the value of the 'shipmentNumber' attribute.
	 * Readonly
	 * @return the value of the attribute
	 */
	public String getShipmentNumber() {
		checkDisposed();
		return this.shipmentNumber;
	}
	
	/**
	 * Sets a new value for the attribute 'shipmentNumber'.
	 * Readonly
	 * @param shipmentNumber the new value to set
	 */
	public void setShipmentNumber(String shipmentNumber) {
		checkDisposed();
		this.shipmentNumber = shipmentNumber;
	}
	
	/**
	 * Return the value of the 'returnShipmentNumber' attribute.
	 * Readonly
	 * @return the value of the attribute
	 */
	public String getReturnShipmentNumber() {
		checkDisposed();
		return this.returnShipmentNumber;
	}
	
	/**
	 * Sets a new value for the attribute 'returnShipmentNumber'.
	 * Readonly
	 * @param returnShipmentNumber the new value to set
	 */
	public void setReturnShipmentNumber(String returnShipmentNumber) {
		checkDisposed();
		this.returnShipmentNumber = returnShipmentNumber;
	}
	
	/**
	 * Return the value of the 'statusCode' attribute.
	 * Readonly
	 * @return the value of the attribute
	 */
	public Integer getStatusCode() {
		checkDisposed();
		return this.statusCode;
	}
	
	/**
	 * Sets a new value for the attribute 'statusCode'.
	 * Readonly
	 * @param statusCode the new value to set
	 */
	public void setStatusCode(Integer statusCode) {
		checkDisposed();
		this.statusCode = statusCode;
	}
	
	/**
	 * Return the value of the 'statusMessage' attribute.
	 * Readonly
	 * @return the value of the attribute
	 */
	public byte[] getStatusMessage() {
		checkDisposed();
		return this.statusMessage;
	}
	
	/**
	 * Sets a new value for the attribute 'statusMessage'.
	 * Readonly
	 * @param statusMessage the new value to set
	 */
	public void setStatusMessage(byte[] statusMessage) {
		checkDisposed();
		this.statusMessage = statusMessage;
	}
	
	/**
	 * Return the value of the 'previousShipment' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public Shipment getPreviousShipment() {
		checkDisposed();
		return this.previousShipment;
	}
	
	/**
	 * Sets a new value for the attribute 'previousShipment'.
	 * 
	 * @param previousShipment the new value to set
	 */
	public void setPreviousShipment(Shipment previousShipment) {
		checkDisposed();
		this.previousShipment = previousShipment;
	}
	
	/**
	 * Return the value of the 'shipmentProduct' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public ShipmentProduct getShipmentProduct() {
		checkDisposed();
		return this.shipmentProduct;
	}
	
	/**
	 * Sets a new value for the attribute 'shipmentProduct'.
	 * 
	 * @param shipmentProduct the new value to set
	 */
	public void setShipmentProduct(ShipmentProduct shipmentProduct) {
		checkDisposed();
		this.shipmentProduct = shipmentProduct;
	}
	
	/**
	 * Return the value of the 'shipperAccountNumber' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperAccountNumber() {
		checkDisposed();
		return this.shipperAccountNumber;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperAccountNumber'.
	 * 
	 * @param shipperAccountNumber the new value to set
	 */
	public void setShipperAccountNumber(String shipperAccountNumber) {
		checkDisposed();
		this.shipperAccountNumber = shipperAccountNumber;
	}
	
	/**
	 * Return the value of the 'shipperAccountNumberReturn' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperAccountNumberReturn() {
		checkDisposed();
		return this.shipperAccountNumberReturn;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperAccountNumberReturn'.
	 * 
	 * @param shipperAccountNumberReturn the new value to set
	 */
	public void setShipperAccountNumberReturn(String shipperAccountNumberReturn) {
		checkDisposed();
		this.shipperAccountNumberReturn = shipperAccountNumberReturn;
	}
	
	/**
	 * Return the value of the 'customerReference' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getCustomerReference() {
		checkDisposed();
		return this.customerReference;
	}
	
	/**
	 * Sets a new value for the attribute 'customerReference'.
	 * 
	 * @param customerReference the new value to set
	 */
	public void setCustomerReference(String customerReference) {
		checkDisposed();
		this.customerReference = customerReference;
	}
	
	/**
	 * Return the value of the 'returnReference' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getReturnReference() {
		checkDisposed();
		return this.returnReference;
	}
	
	/**
	 * Sets a new value for the attribute 'returnReference'.
	 * 
	 * @param returnReference the new value to set
	 */
	public void setReturnReference(String returnReference) {
		checkDisposed();
		this.returnReference = returnReference;
	}
	
	/**
	 * Return the value of the 'shipmentDate' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public Date getShipmentDate() {
		checkDisposed();
		return this.shipmentDate;
	}
	
	/**
	 * Sets a new value for the attribute 'shipmentDate'.
	 * 
	 * @param shipmentDate the new value to set
	 */
	public void setShipmentDate(Date shipmentDate) {
		checkDisposed();
		this.shipmentDate = shipmentDate;
	}
	
	/**
	 * Return the value of the 'lengthInCM' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public int getLengthInCM() {
		checkDisposed();
		return this.lengthInCM;
	}
	
	/**
	 * Sets a new value for the attribute 'lengthInCM'.
	 * 
	 * @param lengthInCM the new value to set
	 */
	public void setLengthInCM(int lengthInCM) {
		checkDisposed();
		this.lengthInCM = lengthInCM;
	}
	
	/**
	 * Return the value of the 'widthInCM' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public int getWidthInCM() {
		checkDisposed();
		return this.widthInCM;
	}
	
	/**
	 * Sets a new value for the attribute 'widthInCM'.
	 * 
	 * @param widthInCM the new value to set
	 */
	public void setWidthInCM(int widthInCM) {
		checkDisposed();
		this.widthInCM = widthInCM;
	}
	
	/**
	 * Return the value of the 'heightInCM' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public int getHeightInCM() {
		checkDisposed();
		return this.heightInCM;
	}
	
	/**
	 * Sets a new value for the attribute 'heightInCM'.
	 * 
	 * @param heightInCM the new value to set
	 */
	public void setHeightInCM(int heightInCM) {
		checkDisposed();
		this.heightInCM = heightInCM;
	}
	
	/**
	 * Return the value of the 'weightInGram' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getWeightInGram() {
		checkDisposed();
		return this.weightInGram;
	}
	
	/**
	 * Sets a new value for the attribute 'weightInGram'.
	 * 
	 * @param weightInGram the new value to set
	 */
	public void setWeightInGram(String weightInGram) {
		checkDisposed();
		this.weightInGram = weightInGram;
	}
	
	/**
	 * Return the value of the 'recipientType' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public RecipientType getRecipientType() {
		checkDisposed();
		return this.recipientType;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientType'.
	 * 
	 * @param recipientType the new value to set
	 */
	public void setRecipientType(RecipientType recipientType) {
		checkDisposed();
		this.recipientType = recipientType;
	}
	
	/**
	 * Return the value of the 'recipientName1' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getRecipientName1() {
		checkDisposed();
		return this.recipientName1;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientName1'.
	 * 
	 * @param recipientName1 the new value to set
	 */
	public void setRecipientName1(String recipientName1) {
		checkDisposed();
		this.recipientName1 = recipientName1;
	}
	
	/**
	 * Return the value of the 'recipientName2' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getRecipientName2() {
		checkDisposed();
		return this.recipientName2;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientName2'.
	 * 
	 * @param recipientName2 the new value to set
	 */
	public void setRecipientName2(String recipientName2) {
		checkDisposed();
		this.recipientName2 = recipientName2;
	}
	
	/**
	 * Return the value of the 'recipientName3' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getRecipientName3() {
		checkDisposed();
		return this.recipientName3;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientName3'.
	 * 
	 * @param recipientName3 the new value to set
	 */
	public void setRecipientName3(String recipientName3) {
		checkDisposed();
		this.recipientName3 = recipientName3;
	}
	
	/**
	 * Return the value of the 'recipientStreet' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getRecipientStreet() {
		checkDisposed();
		return this.recipientStreet;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientStreet'.
	 * 
	 * @param recipientStreet the new value to set
	 */
	public void setRecipientStreet(String recipientStreet) {
		checkDisposed();
		this.recipientStreet = recipientStreet;
	}
	
	/**
	 * Return the value of the 'recipientStreetNumber' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getRecipientStreetNumber() {
		checkDisposed();
		return this.recipientStreetNumber;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientStreetNumber'.
	 * 
	 * @param recipientStreetNumber the new value to set
	 */
	public void setRecipientStreetNumber(String recipientStreetNumber) {
		checkDisposed();
		this.recipientStreetNumber = recipientStreetNumber;
	}
	
	/**
	 * Return the value of the 'recipientZipCode' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getRecipientZipCode() {
		checkDisposed();
		return this.recipientZipCode;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientZipCode'.
	 * 
	 * @param recipientZipCode the new value to set
	 */
	public void setRecipientZipCode(String recipientZipCode) {
		checkDisposed();
		this.recipientZipCode = recipientZipCode;
	}
	
	/**
	 * Return the value of the 'recipientCity' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getRecipientCity() {
		checkDisposed();
		return this.recipientCity;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientCity'.
	 * 
	 * @param recipientCity the new value to set
	 */
	public void setRecipientCity(String recipientCity) {
		checkDisposed();
		this.recipientCity = recipientCity;
	}
	
	/**
	 * Return the value of the 'recipientCountry' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getRecipientCountry() {
		checkDisposed();
		return this.recipientCountry;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientCountry'.
	 * 
	 * @param recipientCountry the new value to set
	 */
	public void setRecipientCountry(String recipientCountry) {
		checkDisposed();
		this.recipientCountry = recipientCountry;
	}
	
	/**
	 * Return the value of the 'recipientCountryISOCode' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getRecipientCountryISOCode() {
		checkDisposed();
		return this.recipientCountryISOCode;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientCountryISOCode'.
	 * 
	 * @param recipientCountryISOCode the new value to set
	 */
	public void setRecipientCountryISOCode(String recipientCountryISOCode) {
		checkDisposed();
		this.recipientCountryISOCode = recipientCountryISOCode;
	}
	
	/**
	 * Return the value of the 'recipientEMail' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getRecipientEMail() {
		checkDisposed();
		return this.recipientEMail;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientEMail'.
	 * 
	 * @param recipientEMail the new value to set
	 */
	public void setRecipientEMail(String recipientEMail) {
		checkDisposed();
		this.recipientEMail = recipientEMail;
	}
	
	/**
	 * Return the value of the 'recipientPhone' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getRecipientPhone() {
		checkDisposed();
		return this.recipientPhone;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientPhone'.
	 * 
	 * @param recipientPhone the new value to set
	 */
	public void setRecipientPhone(String recipientPhone) {
		checkDisposed();
		this.recipientPhone = recipientPhone;
	}
	
	/**
	 * Return the value of the 'recipientContactPerson' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getRecipientContactPerson() {
		checkDisposed();
		return this.recipientContactPerson;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientContactPerson'.
	 * 
	 * @param recipientContactPerson the new value to set
	 */
	public void setRecipientContactPerson(String recipientContactPerson) {
		checkDisposed();
		this.recipientContactPerson = recipientContactPerson;
	}
	
	/**
	 * Return the value of the 'recipientPostNumber' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getRecipientPostNumber() {
		checkDisposed();
		return this.recipientPostNumber;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientPostNumber'.
	 * 
	 * @param recipientPostNumber the new value to set
	 */
	public void setRecipientPostNumber(String recipientPostNumber) {
		checkDisposed();
		this.recipientPostNumber = recipientPostNumber;
	}
	
	/**
	 * Return the value of the 'recipientTypeId' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getRecipientTypeId() {
		checkDisposed();
		return this.recipientTypeId;
	}
	
	/**
	 * Sets a new value for the attribute 'recipientTypeId'.
	 * 
	 * @param recipientTypeId the new value to set
	 */
	public void setRecipientTypeId(String recipientTypeId) {
		checkDisposed();
		this.recipientTypeId = recipientTypeId;
	}
	
	/**
	 * Return the value of the 'shipperAddressRef' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public ShipperAddress getShipperAddressRef() {
		checkDisposed();
		return this.shipperAddressRef;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperAddressRef'.
	 * 
	 * @param shipperAddressRef the new value to set
	 */
	public void setShipperAddressRef(ShipperAddress shipperAddressRef) {
		checkDisposed();
		this.shipperAddressRef = shipperAddressRef;
	}
	
	/**
	 * Return the value of the 'shipperName1' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperName1() {
		checkDisposed();
		return this.shipperName1;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperName1'.
	 * 
	 * @param shipperName1 the new value to set
	 */
	public void setShipperName1(String shipperName1) {
		checkDisposed();
		this.shipperName1 = shipperName1;
	}
	
	/**
	 * Return the value of the 'shipperName2' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperName2() {
		checkDisposed();
		return this.shipperName2;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperName2'.
	 * 
	 * @param shipperName2 the new value to set
	 */
	public void setShipperName2(String shipperName2) {
		checkDisposed();
		this.shipperName2 = shipperName2;
	}
	
	/**
	 * Return the value of the 'shipperName3' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperName3() {
		checkDisposed();
		return this.shipperName3;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperName3'.
	 * 
	 * @param shipperName3 the new value to set
	 */
	public void setShipperName3(String shipperName3) {
		checkDisposed();
		this.shipperName3 = shipperName3;
	}
	
	/**
	 * Return the value of the 'shipperStreet' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperStreet() {
		checkDisposed();
		return this.shipperStreet;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperStreet'.
	 * 
	 * @param shipperStreet the new value to set
	 */
	public void setShipperStreet(String shipperStreet) {
		checkDisposed();
		this.shipperStreet = shipperStreet;
	}
	
	/**
	 * Return the value of the 'shipperStreetNumber' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperStreetNumber() {
		checkDisposed();
		return this.shipperStreetNumber;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperStreetNumber'.
	 * 
	 * @param shipperStreetNumber the new value to set
	 */
	public void setShipperStreetNumber(String shipperStreetNumber) {
		checkDisposed();
		this.shipperStreetNumber = shipperStreetNumber;
	}
	
	/**
	 * Return the value of the 'shipperZipCode' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperZipCode() {
		checkDisposed();
		return this.shipperZipCode;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperZipCode'.
	 * 
	 * @param shipperZipCode the new value to set
	 */
	public void setShipperZipCode(String shipperZipCode) {
		checkDisposed();
		this.shipperZipCode = shipperZipCode;
	}
	
	/**
	 * Return the value of the 'shipperCity' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperCity() {
		checkDisposed();
		return this.shipperCity;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperCity'.
	 * 
	 * @param shipperCity the new value to set
	 */
	public void setShipperCity(String shipperCity) {
		checkDisposed();
		this.shipperCity = shipperCity;
	}
	
	/**
	 * Return the value of the 'shipperCountry' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperCountry() {
		checkDisposed();
		return this.shipperCountry;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperCountry'.
	 * 
	 * @param shipperCountry the new value to set
	 */
	public void setShipperCountry(String shipperCountry) {
		checkDisposed();
		this.shipperCountry = shipperCountry;
	}
	
	/**
	 * Return the value of the 'shipperCountryISOCode' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperCountryISOCode() {
		checkDisposed();
		return this.shipperCountryISOCode;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperCountryISOCode'.
	 * 
	 * @param shipperCountryISOCode the new value to set
	 */
	public void setShipperCountryISOCode(String shipperCountryISOCode) {
		checkDisposed();
		this.shipperCountryISOCode = shipperCountryISOCode;
	}
	
	/**
	 * Return the value of the 'shipperEMail' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperEMail() {
		checkDisposed();
		return this.shipperEMail;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperEMail'.
	 * 
	 * @param shipperEMail the new value to set
	 */
	public void setShipperEMail(String shipperEMail) {
		checkDisposed();
		this.shipperEMail = shipperEMail;
	}
	
	/**
	 * Return the value of the 'shipperPhone' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperPhone() {
		checkDisposed();
		return this.shipperPhone;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperPhone'.
	 * 
	 * @param shipperPhone the new value to set
	 */
	public void setShipperPhone(String shipperPhone) {
		checkDisposed();
		this.shipperPhone = shipperPhone;
	}
	
	/**
	 * Return the value of the 'shipperContactPerson' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperContactPerson() {
		checkDisposed();
		return this.shipperContactPerson;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperContactPerson'.
	 * 
	 * @param shipperContactPerson the new value to set
	 */
	public void setShipperContactPerson(String shipperContactPerson) {
		checkDisposed();
		this.shipperContactPerson = shipperContactPerson;
	}
	
	/**
	 * Return the value of the 'shipperReference' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipperReference() {
		checkDisposed();
		return this.shipperReference;
	}
	
	/**
	 * Sets a new value for the attribute 'shipperReference'.
	 * 
	 * @param shipperReference the new value to set
	 */
	public void setShipperReference(String shipperReference) {
		checkDisposed();
		this.shipperReference = shipperReference;
	}
	
	/**
	 * Return the value of the 'shipmentReference' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getShipmentReference() {
		checkDisposed();
		return this.shipmentReference;
	}
	
	/**
	 * Sets a new value for the attribute 'shipmentReference'.
	 * 
	 * @param shipmentReference the new value to set
	 */
	public void setShipmentReference(String shipmentReference) {
		checkDisposed();
		this.shipmentReference = shipmentReference;
	}
	
	/**
	 * Return the value of the 'createReturnLabel' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public boolean getCreateReturnLabel() {
		checkDisposed();
		return this.createReturnLabel;
	}
	
	/**
	 * Sets a new value for the attribute 'createReturnLabel'.
	 * 
	 * @param createReturnLabel the new value to set
	 */
	public void setCreateReturnLabel(boolean createReturnLabel) {
		checkDisposed();
		this.createReturnLabel = createReturnLabel;
	}
	
	/**
	 * Return the value of the 'printOnlyIfCodeable' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public boolean getPrintOnlyIfCodeable() {
		checkDisposed();
		return this.printOnlyIfCodeable;
	}
	
	/**
	 * Sets a new value for the attribute 'printOnlyIfCodeable'.
	 * 
	 * @param printOnlyIfCodeable the new value to set
	 */
	public void setPrintOnlyIfCodeable(boolean printOnlyIfCodeable) {
		checkDisposed();
		this.printOnlyIfCodeable = printOnlyIfCodeable;
	}
	
	/**
	 * Return the value of the 'cashOnDelivery' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public String getCashOnDelivery() {
		checkDisposed();
		return this.cashOnDelivery;
	}
	
	/**
	 * Sets a new value for the attribute 'cashOnDelivery'.
	 * 
	 * @param cashOnDelivery the new value to set
	 */
	public void setCashOnDelivery(String cashOnDelivery) {
		checkDisposed();
		this.cashOnDelivery = cashOnDelivery;
	}
	
	/**
	 * Return the value of the 'deliveryTimeframe' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public ShipmentTimeframe getDeliveryTimeframe() {
		checkDisposed();
		return this.deliveryTimeframe;
	}
	
	/**
	 * Sets a new value for the attribute 'deliveryTimeframe'.
	 * 
	 * @param deliveryTimeframe the new value to set
	 */
	public void setDeliveryTimeframe(ShipmentTimeframe deliveryTimeframe) {
		checkDisposed();
		this.deliveryTimeframe = deliveryTimeframe;
	}
	
	/**
	 * Return the value of the 'shipmentLabelURL' attribute.
	 * Readonly
	 * @return the value of the attribute
	 */
	public String getShipmentLabelURL() {
		checkDisposed();
		return this.shipmentLabelURL;
	}
	
	/**
	 * Sets a new value for the attribute 'shipmentLabelURL'.
	 * Readonly
	 * @param shipmentLabelURL the new value to set
	 */
	public void setShipmentLabelURL(String shipmentLabelURL) {
		checkDisposed();
		this.shipmentLabelURL = shipmentLabelURL;
	}
	
	/**
	 * Return the value of the 'shipmentLabelLink' attribute.
	 * Readonly
	 * @return the value of the attribute
	 */
	public String getShipmentLabelLink() {
		checkDisposed();
		return this.shipmentLabelLink;
	}
	
	/**
	 * Sets a new value for the attribute 'shipmentLabelLink'.
	 * Readonly
	 * @param shipmentLabelLink the new value to set
	 */
	public void setShipmentLabelLink(String shipmentLabelLink) {
		checkDisposed();
		this.shipmentLabelLink = shipmentLabelLink;
	}
	
	/**
	 * Return the value of the 'returnLabelURL' attribute.
	 * Readonly
	 * @return the value of the attribute
	 */
	public String getReturnLabelURL() {
		checkDisposed();
		return this.returnLabelURL;
	}
	
	/**
	 * Sets a new value for the attribute 'returnLabelURL'.
	 * Readonly
	 * @param returnLabelURL the new value to set
	 */
	public void setReturnLabelURL(String returnLabelURL) {
		checkDisposed();
		this.returnLabelURL = returnLabelURL;
	}
	
	/**
	 * Return the value of the 'exportDocURL' attribute.
	 * Readonly
	 * @return the value of the attribute
	 */
	public String getExportDocURL() {
		checkDisposed();
		return this.exportDocURL;
	}
	
	/**
	 * Sets a new value for the attribute 'exportDocURL'.
	 * Readonly
	 * @param exportDocURL the new value to set
	 */
	public void setExportDocURL(String exportDocURL) {
		checkDisposed();
		this.exportDocURL = exportDocURL;
	}
	
	/**
	 * Return the value of the 'outputType' attribute.
	 * 
	 * @return the value of the attribute
	 */
	public ShipmentOutputType getOutputType() {
		checkDisposed();
		return this.outputType;
	}
	
	/**
	 * Sets a new value for the attribute 'outputType'.
	 * 
	 * @param outputType the new value to set
	 */
	public void setOutputType(ShipmentOutputType outputType) {
		checkDisposed();
		this.outputType = outputType;
	}
	
	/**
	 * Return the value of the 'packages' reference.
	 * 
	 * @return the value of the attribute
	 */
	public List<ShipmentPackage> getPackages() {
		// Returns a read-only view backed by the live list. Later additions show through it, and
		// any attempt to modify it throws UnsupportedOperationException. The first call creates an
		// empty list if none exists yet.
		checkDisposed();
		return Collections.unmodifiableList(internalGetPackages());
	}
	
	/**
	 * Sets the given list of entity to the containment reference 'packages'.
	 * 
	 * @param shipmentPackages
	 *            the list of entity to set
	 */
	public void setPackages(List<ShipmentPackage> shipmentPackages) {
		// Iterates over a copy so that the loop is not disturbed if detaching a package changes
		// the live list. All old packages are detached before any new one is attached.
		for (ShipmentPackage oldElement : new ArrayList<>(internalGetPackages())) {
			removeFromPackages(oldElement);
		}
		// A null argument throws NullPointerException here, after the old packages have already
		// been detached.
		for (ShipmentPackage newElement : shipmentPackages) {
			addToPackages(newElement);
		}
	}
	
	/**
	 * Returns the value of the containment reference 'packages', creating an empty list if none exists yet.
	 * 
	 * @return the value of the attribute
	 */
	public List<ShipmentPackage> internalGetPackages() {
		// create the list lazily
		if (packages == null) {
			// The list starts empty rather than null, so callers never need a null check on it.
			packages = new ArrayList<ShipmentPackage>();
		}
		return packages;
	}
	
	/**
	 * Adds the given entity to the containment reference 'packages'.
	 * 
	 * @param shipmentPackage
	 *            the entity to add
	 */
	public void addToPackages(ShipmentPackage shipmentPackage) {
		// This sets the link on the package side and does not touch the list here directly. A null
		// package throws NullPointerException on this call.
		checkDisposed();
		shipmentPackage.setShipment(this);
	}
	
	/**
	 * Removes the given entity from the containment reference 'packages'.
	 * 
	 * @param shipmentPackage
	 *            the entity to remove
	 */
	public void removeFromPackages(ShipmentPackage shipmentPackage) {
		checkDisposed();
		// Clears the package's link back to this shipment. This runs even if the package was never
		// in this shipment's list.
		shipmentPackage.setShipment(null);
	}
	
	/**
	 * Adds the given entity to the internal containment reference 'packages'.
	 * 
	 * @param shipmentPackage
	 *            the entity to add
	 */
	public void internalAddToPackages(ShipmentPackage shipmentPackage) {
		// A null package is ignored instead of being added.
		if (shipmentPackage == null) {
			return;
		}
		// There is no duplicate check. A package added twice appears twice in the list.
		internalGetPackages().add(shipmentPackage);
	}
	
	/**
	 * Removes the given entity from the internal containment reference 'packages'.
	 * 
	 * @param shipmentPackage
	 *            the entity to remove
	 */
	public void internalRemoveFromPackages(ShipmentPackage shipmentPackage) {
		// Removes only the first matching entry. A null or absent package leaves the list
		// unchanged.
		internalGetPackages().remove(shipmentPackage);
	}
	
	
	/**
	 * Return the value of the 'requestCreationDate' attribute.
	 * Readonly
	 * @return the value of the attribute
	 */
	public Date getRequestCreationDate() {
		checkDisposed();
		return this.requestCreationDate;
	}
	
	/**
	 * Sets a new value for the attribute 'requestCreationDate'.
	 * Readonly
	 * @param requestCreationDate the new value to set
	 */
	public void setRequestCreationDate(Date requestCreationDate) {
		checkDisposed();
		this.requestCreationDate = requestCreationDate;
	}
	
	/**
	 * Sets the current value of 'creation date' into the given entity attribute.
	 */
	public void setCreationDate() {
		// Uses the local clock of the JVM that runs the persist, with millisecond precision. Only
		// seconds are shown, per the date_time property on the field.
		Date _date = new java.util.Date();
		this.requestCreationDate = _date;
	}
	
	
	
	/**
	 * Callback method for the event when this entity is about to be removed from the data store.
	 */
	@Override
	@PreRemove
	protected void preRemove() {
		// Detaches every package before this row is deleted, using the same copy-then-iterate
		// pattern as setPackages.
		try {
			for (ShipmentPackage oldElement : new ArrayList<>(internalGetPackages())) {
				removeFromPackages(oldElement);
			}
		} catch(Exception e) {
			// The exception is logged and then rethrown, so the removal still fails.
			log.error("exception in preRemove: ", e);
			throw e;
		}
	}

	
	/**
	 * This entity takes part in no superindex, so the list is always empty. A new list is built on
	 * each call, so callers may modify the result.
	 */
	@Override
	public List<java.lang.Class<? extends IEntity>> getSuperindexEntities() {
		return new ArrayList<>();
	}
	
	/**
	 * Left empty because there are no superindexes to maintain for this entity in any persistence
	 * mode.
	 */
	@Override
	public void updateSuperindexes(final EntityManager entityManager, PersistenceMode persistenceMode) {
	}
	
	/**
	 * Does nothing, which matches needsFullySuperindexRebuild() always returning false.
	 */
	public static void fullyRebuildSuperindexes(EntityManager em) {
	}
	
	/**
	 * Always false, so callers never schedule a full rebuild for this entity.
	 */
	public static boolean needsFullySuperindexRebuild() {
		return false;
	}

	/**
	 * Callback method for the event when this entity is about to be persisted to the data store.
	 */
	@PrePersist
	protected void prePersistHook() {
		// Stamps requestCreationDate just before the insert. Since this hook runs only on persist,
		// later updates keep the original timestamp.
		try {
			setCreationDate();
		} catch(Exception e) {
			// Logged and then rethrown, so a failure here aborts the persist instead of saving a
			// row without a creation date.
			log.error("exception in prePersistHook: ", e);
			throw e;
		}
	}
	
	/**
	 * Callback method for the event when this entity has been persisted to the data store.
	 */
	@PostPersist
	protected void postPersistHook() {
	}
	
	/**
	 * Callback method for the event when this entity has been updated in the data store.
	 */
	@PostUpdate
	protected void postUpdateHook() {
	}
}
