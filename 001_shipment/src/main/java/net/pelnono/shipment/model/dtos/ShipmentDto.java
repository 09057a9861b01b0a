/*
 * Holds the data of one shipment as a transfer object paired with the Shipment entity, and fires a
 * property change event, through the firePropertyChange mechanism inherited from BaseUUIDDto, on
 * every setter call. Plain fields share one pattern: the setter throws once the object is
 * disposed, keeps the old value, stores the new one and fires an event named after the field,
 * while the getter only logs when disposed. Three single references (shipmentConfig,
 * previousShipment, shipperAddressRef) are loaded on first read from the detached entity through
 * LazyManyToOneResolver, and a hidden flag per reference records that loading or an explicit set
 * has happened. The packages collection is an OppositeDtoList keyed on this shipment's id;
 * addToPackages and removeFromPackages only set or clear the package's back reference, while the
 * internal add and remove methods change the backing list and, outside mapping mode, fire a
 * "packages" event.
 */
package net.pelnono.shipment.model.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import javax.validation.Valid;

import net.pelnono.shipment.model.entities.Shipment;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.AbstractOppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.LazyManyToOneResolver;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.dsl.dto.lib.OppositeDtoList;
import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Hidden;
import org.eclipse.osbp.runtime.common.annotations.IsDto;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;
import org.eclipse.osbp.runtime.common.filter.IDTOService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every setter, every reference getter and every public package method except the internal ones
 * call checkDisposed first, so after dispose they throw, while plain getters still return the last
 * stored value and only log at debug level. The class also implements PropertyChangeListener and
 * hands each received event to the base class. Fields such as entityDetached,
 * propertyChangeSupport and the methods isDisposed, getMappingContext and firePropertyChange are
 * not declared here and come from BaseUUIDDto.
 */
@IsDto
public class ShipmentDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
	/**
	 * One static logger shared by all instances; every trace and debug call is wrapped in
	 * isTraceEnabled or isDebugEnabled, so arguments such as the listener count are only computed
	 * when that level is on.
	 */
	private static Logger log = LoggerFactory.getLogger(ShipmentDto.class);
	/**
	 * Filled lazily by getShipmentConfig or directly by setShipmentConfig; null together with a
	 * false flag means no load has been attempted yet.
	 */
	@DomainReference
	@FilterDepth(depth = 0)
	private ShipmentConfigurationDto shipmentConfig;
	/**
	 * Turns true after a resolver run or after any setShipmentConfig call, even one that sets
	 * null, and from then on getShipmentConfig never calls the resolver again.
	 */
	@Hidden
	private boolean $$shipmentConfigResolved;
	/**
	 * Plain field with no lazy loading; it stays null until setShipmentProvider is called.
	 */
	private ShipmentProvider shipmentProvider;
	/**
	 * The ReadOnly marker does not stop the public setter shown below, which still stores the
	 * value and fires an event.
	 */
	@ReadOnly
	private String shipmentNumber;
	@ReadOnly
	private String returnShipmentNumber;
	@ReadOnly
	private Integer statusCode;
	/**
	 * Stored as a raw byte array; the getter hands out this same array, so a caller that edits its
	 * contents changes the DTO without any event.
	 */
	@ReadOnly
	@Properties(properties = { @Property(key = "type", value = "richTextArea") })
	@Valid
	private byte[] statusMessage;
	/**
	 * A reference to another object of this same class, loaded lazily like shipmentConfig; each
	 * getPreviousShipment call goes only one step back in a chain.
	 */
	@DomainReference
	@FilterDepth(depth = 0)
	private ShipmentDto previousShipment;
	/**
	 * Same role as the shipmentConfig flag, for previousShipment.
	 */
	@Hidden
	private boolean $$previousShipmentResolved;
	private ShipmentProduct shipmentProduct;
	private String shipperAccountNumber;
	private String shipperAccountNumberReturn;
	private String customerReference;
	private String returnReference;
	@Valid
	private Date shipmentDate;
	/**
	 * The three dimensions are primitive ints, so an unset dimension reads as 0, never null.
	 */
	private int lengthInCM;
	private int widthInCM;
	private int heightInCM;
	/**
	 * Weight is kept as text; nothing in this class parses or checks it as a number.
	 */
	private String weightInGram;
	private RecipientType recipientType;
	private String recipientName1;
	private String recipientName2;
	private String recipientName3;
	private String recipientStreet;
	private String recipientStreetNumber;
	private String recipientZipCode;
	private String recipientCity;
	private String recipientCountry;
	private String recipientCountryISOCode;
	private String recipientEMail;
	private String recipientPhone;
	private String recipientContactPerson;
	private String recipientPostNumber;
	/**
	 * Separate from recipientType above; each of the two setters changes only its own field, so
	 * keeping them consistent is left to callers.
	 */
	private String recipientTypeId;
	/**
	 * Lazily loaded shipper address reference; the inline shipperName1 through shipperReference
	 * fields below are independent values, and setting this reference does not fill them here.
	 */
	@DomainReference
	@FilterDepth(depth = 0)
	private ShipperAddressDto shipperAddressRef;
	/**
	 * Same role as the other hidden flags, for shipperAddressRef.
	 */
	@Hidden
	private boolean $$shipperAddressRefResolved;
	private String shipperName1;
	private String shipperName2;
	private String shipperName3;
	private String shipperStreet;
	private String shipperStreetNumber;
	private String shipperZipCode;
	private String shipperCity;
	private String shipperCountry;
	private String shipperCountryISOCode;
	private String shipperEMail;
	private String shipperPhone;
	private String shipperContactPerson;
	private String shipperReference;
	private String shipmentReference;
	/**
	 * Both booleans default to false; their getters use the get prefix rather than is.
	 */
	private boolean createReturnLabel;
	private boolean printOnlyIfCodeable;
	private String cashOnDelivery;
	private ShipmentTimeframe deliveryTimeframe;
	@ReadOnly
	private String shipmentLabelURL;
	@ReadOnly
	private String shipmentLabelLink;
	@ReadOnly
	private String returnLabelURL;
	@ReadOnly
	private String exportDocURL;
	private ShipmentOutputType outputType;
	/**
	 * Assigned an OppositeDtoList in installLazyCollections; internalGetPackages falls back to a
	 * plain ArrayList only if this field is null.
	 */
	@DomainReference
	@FilterDepth(depth = 0)
	private List<ShipmentPackageDto> packages;
	/**
	 * Carries a date_time property with the value SECOND for consumers of the annotation; the
	 * class itself stores and returns the Date unchanged.
	 */
	@ReadOnly
	@Properties(properties = { @Property(key = "date_time", value = "SECOND") })
	@Valid
	private Date requestCreationDate;

	/**
	 * Builds a new list on each call holding one entry, the fully qualified name of this class, so
	 * a caller may change the returned list without affecting any other call.
	 */
	public ArrayList<String> getSubtypes() {
		ArrayList<String> result = new ArrayList<String>();
		result.add("net.pelnono.shipment.model.dtos.ShipmentDto");
		return result;
	}

	/**
	 * The base constructor runs first, then installLazyCollections sets up the packages list, so a
	 * freshly built DTO always has a non-null packages list.
	 */
	public ShipmentDto() {
		super();
		installLazyCollections();
	}

	/**
	 * Calls the base version first so that collections set up by BaseUUIDDto exist before the
	 * packages list is created. The supplier is cast to the intersection type Supplier and
	 * Serializable so that the lambda itself is serializable, as the DTO is; it calls getId() each
	 * time it runs, so an id assigned after construction is still seen. The string "shipment.id"
	 * names the attribute path on the package side that the list uses to find its members.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
		this.packages = new OppositeDtoList<ShipmentPackageDto>(getMappingContext(), ShipmentPackageDto.class,
				"shipment.id", (Supplier<Object> & Serializable) () -> getId(), this);
	}

	/**
	 * Throws an unchecked RuntimeException whose message includes this object's toString text; it
	 * is the guard used before any write and before lazy loading.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	/**
	 * Returns at once when already disposed, so a second dispose call does not run the base
	 * disposal again.
	 */
	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	/**
	 * Names the entity class this DTO maps to and from.
	 */
	public Class<?> getEntityClass() {
		return Shipment.class;
	}

	/**
	 * Unlike plain getters, this one throws when disposed, because it may start a lazy load
	 * against the mapping context.
	 */
	public ShipmentConfigurationDto getShipmentConfig() {
		checkDisposed();

		// A stored value or a true flag skips the load; for example, after setShipmentConfig(null)
		// the flag is true and null is returned without any lookup.
		if (!$$shipmentConfigResolved && shipmentConfig == null) {
			// Loading needs both a detached entity and a mapping context that is not mapping
			// toward the entity. A DTO built without an entity has entityDetached null, so it
			// returns null and leaves the flag false, and a later call made after an entity is
			// attached tries again.
			if (!$$shipmentConfigResolved && entityDetached != null && !getMappingContext().isToEntityMapping()) {
				// The resolver gets the mapping context, the detached entity, this class, the
				// target DTO class and the attribute name "shipmentConfig" that it is to follow.
				final LazyManyToOneResolver resolver = new LazyManyToOneResolver(getMappingContext(), entityDetached,
						getClass(), net.pelnono.shipment.model.dtos.ShipmentConfigurationDto.class, "shipmentConfig");
				shipmentConfig = (ShipmentConfigurationDto) resolver.resolve();
				// Set even when the resolver returned null, so a reference that truly does not
				// exist is not looked up again on every read.
				$$shipmentConfigResolved = true;
			}
			return shipmentConfig;
		} else {
			return shipmentConfig;

		}
	}

	/**
	 * Throws when disposed; the old value is kept before the overwrite so the event carries both
	 * the old and new reference.
	 */
	public void setShipmentConfig(ShipmentConfigurationDto shipmentConfig) {
		checkDisposed();
		// Uses reference comparison, so the trace line is written only when a different object, or
		// null versus non-null, is set.
		if (log.isTraceEnabled() && this.shipmentConfig != shipmentConfig) {
			log.trace("firePropertyChange(\"shipmentConfig\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipmentConfig, shipmentConfig, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final ShipmentConfigurationDto old = this.shipmentConfig;
		this.shipmentConfig = shipmentConfig;
		firePropertyChange("shipmentConfig", old, shipmentConfig);
		// Marking the reference as resolved after the set means a deliberate null here is final
		// and lazy loading will not replace it.
		$$shipmentConfigResolved = true;
	}

	/**
	 * Lets callers tell whether a null shipmentConfig means nothing was loaded yet or that the
	 * reference was resolved or set to null.
	 */
	public boolean is$$shipmentConfigResolved() {
		return $$shipmentConfigResolved;
	}

	/**
	 * Disposal only produces a debug line here; the stored value is returned in either case.
	 */
	public ShipmentProvider getShipmentProvider() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipmentProvider;
	}

	/**
	 * Same write pattern as the other plain setters: guard, keep old value, store, fire
	 * "shipmentProvider".
	 */
	public void setShipmentProvider(ShipmentProvider shipmentProvider) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipmentProvider != shipmentProvider) {
			log.trace("firePropertyChange(\"shipmentProvider\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipmentProvider, shipmentProvider, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final ShipmentProvider old = this.shipmentProvider;
		this.shipmentProvider = shipmentProvider;
		firePropertyChange("shipmentProvider", old, shipmentProvider);
	}

	public String getShipmentNumber() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipmentNumber;
	}

	/**
	 * Fires "shipmentNumber" even when the new string equals the old one; whether listeners then
	 * see an event depends on the inherited firePropertyChange.
	 */
	public void setShipmentNumber(String shipmentNumber) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipmentNumber != shipmentNumber) {
			log.trace("firePropertyChange(\"shipmentNumber\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipmentNumber, shipmentNumber, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipmentNumber;
		this.shipmentNumber = shipmentNumber;
		firePropertyChange("shipmentNumber", old, shipmentNumber);
	}

	public String getReturnShipmentNumber() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return returnShipmentNumber;
	}

	public void setReturnShipmentNumber(String returnShipmentNumber) {
		checkDisposed();
		if (log.isTraceEnabled() && this.returnShipmentNumber != returnShipmentNumber) {
			log.trace("firePropertyChange(\"returnShipmentNumber\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.returnShipmentNumber, returnShipmentNumber,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.returnShipmentNumber;
		this.returnShipmentNumber = returnShipmentNumber;
		firePropertyChange("returnShipmentNumber", old, returnShipmentNumber);
	}

	/**
	 * Returns an Integer that may be null, unlike the int dimension getters.
	 */
	public Integer getStatusCode() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return statusCode;
	}

	public void setStatusCode(Integer statusCode) {
		checkDisposed();
		if (log.isTraceEnabled() && this.statusCode != statusCode) {
			log.trace("firePropertyChange(\"statusCode\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.statusCode, statusCode, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		// The old value is taken before the field is overwritten; reversing these two lines would
		// make the event report the new value as both old and new.
		final Integer old = this.statusCode;
		this.statusCode = statusCode;
		firePropertyChange("statusCode", old, statusCode);
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public byte[] getStatusMessage() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return statusMessage;
	}

	/**
	 * Stores the caller's array reference directly, so later edits to that array by the caller
	 * change this DTO without firing an event.
	 */
	public void setStatusMessage(byte[] statusMessage) {
		checkDisposed();
		if (log.isTraceEnabled() && this.statusMessage != statusMessage) {
			log.trace("firePropertyChange(\"statusMessage\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.statusMessage, statusMessage, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final byte[] old = this.statusMessage;
		this.statusMessage = statusMessage;
		firePropertyChange("statusMessage", old, statusMessage);
	}

	/**
	 * Same lazy load pattern as getShipmentConfig, asking the resolver for a ShipmentDto through
	 * the attribute "previousShipment".
	 */
	public ShipmentDto getPreviousShipment() {
		checkDisposed();

		if (!$$previousShipmentResolved && previousShipment == null) {
			if (!$$previousShipmentResolved && entityDetached != null && !getMappingContext().isToEntityMapping()) {
				final LazyManyToOneResolver resolver = new LazyManyToOneResolver(getMappingContext(), entityDetached,
						getClass(), net.pelnono.shipment.model.dtos.ShipmentDto.class, "previousShipment");
				// The resolver returns a plain Object, so the cast is what gives the previous
				// shipment its DTO type.
				previousShipment = (ShipmentDto) resolver.resolve();
				$$previousShipmentResolved = true;
			}
			return previousShipment;
		} else {
			return previousShipment;

		}
	}

	/**
	 * Setting null here also ends any later lazy load, because the flag is set at the end.
	 */
	public void setPreviousShipment(ShipmentDto previousShipment) {
		checkDisposed();
		if (log.isTraceEnabled() && this.previousShipment != previousShipment) {
			log.trace("firePropertyChange(\"previousShipment\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.previousShipment, previousShipment, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final ShipmentDto old = this.previousShipment;
		this.previousShipment = previousShipment;
		firePropertyChange("previousShipment", old, previousShipment);
		// Flag is set after the event is fired, so a listener that reads
		// is$$previousShipmentResolved during the event still sees the earlier flag value.
		$$previousShipmentResolved = true;
	}

	/**
	 * Exposes the previousShipment flag with the same meaning as is$$shipmentConfigResolved.
	 */
	public boolean is$$previousShipmentResolved() {
		return $$previousShipmentResolved;
	}

	public ShipmentProduct getShipmentProduct() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipmentProduct;
	}

	public void setShipmentProduct(ShipmentProduct shipmentProduct) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipmentProduct != shipmentProduct) {
			log.trace("firePropertyChange(\"shipmentProduct\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipmentProduct, shipmentProduct, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final ShipmentProduct old = this.shipmentProduct;
		this.shipmentProduct = shipmentProduct;
		firePropertyChange("shipmentProduct", old, shipmentProduct);
	}

	public String getShipperAccountNumber() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperAccountNumber;
	}

	/**
	 * Fires "shipperAccountNumber"; the separate return account number below has its own field and
	 * event name.
	 */
	public void setShipperAccountNumber(String shipperAccountNumber) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperAccountNumber != shipperAccountNumber) {
			log.trace("firePropertyChange(\"shipperAccountNumber\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperAccountNumber, shipperAccountNumber,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperAccountNumber;
		this.shipperAccountNumber = shipperAccountNumber;
		firePropertyChange("shipperAccountNumber", old, shipperAccountNumber);
	}

	public String getShipperAccountNumberReturn() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperAccountNumberReturn;
	}

	public void setShipperAccountNumberReturn(String shipperAccountNumberReturn) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperAccountNumberReturn != shipperAccountNumberReturn) {
			log.trace("firePropertyChange(\"shipperAccountNumberReturn\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperAccountNumberReturn, shipperAccountNumberReturn,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperAccountNumberReturn;
		this.shipperAccountNumberReturn = shipperAccountNumberReturn;
		firePropertyChange("shipperAccountNumberReturn", old, shipperAccountNumberReturn);
	}

	public String getCustomerReference() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return customerReference;
	}

	public void setCustomerReference(String customerReference) {
		checkDisposed();
		if (log.isTraceEnabled() && this.customerReference != customerReference) {
			log.trace("firePropertyChange(\"customerReference\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.customerReference, customerReference,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.customerReference;
		this.customerReference = customerReference;
		firePropertyChange("customerReference", old, customerReference);
	}

	public String getReturnReference() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return returnReference;
	}

	public void setReturnReference(String returnReference) {
		checkDisposed();
		if (log.isTraceEnabled() && this.returnReference != returnReference) {
			log.trace("firePropertyChange(\"returnReference\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.returnReference, returnReference, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.returnReference;
		this.returnReference = returnReference;
		firePropertyChange("returnReference", old, returnReference);
	}

	/**
	 * Returns the stored Date object, so changing it through its setters alters this DTO without
	 * an event.
	 */
	public Date getShipmentDate() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipmentDate;
	}

	/**
	 * Stores the given Date reference as is; the event carries the old and new object references.
	 */
	public void setShipmentDate(Date shipmentDate) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipmentDate != shipmentDate) {
			log.trace("firePropertyChange(\"shipmentDate\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipmentDate, shipmentDate, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final Date old = this.shipmentDate;
		this.shipmentDate = shipmentDate;
		firePropertyChange("shipmentDate", old, shipmentDate);
	}

	/**
	 * Reads 0 when never set, since the field is a primitive int.
	 */
	public int getLengthInCM() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return lengthInCM;
	}

	public void setLengthInCM(int lengthInCM) {
		checkDisposed();
		// Primitive ints compare by value here, so the trace line appears only on a real change,
		// for example 30 to 40 but not 30 to 30.
		if (log.isTraceEnabled() && this.lengthInCM != lengthInCM) {
			log.trace("firePropertyChange(\"lengthInCM\", {}, {}, {} ) to {} listeners", this.hashCode(), this.lengthInCM,
					lengthInCM, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		// Boxing the old value into an Integer lets firePropertyChange receive objects; for
		// example a change from 0 to 30 fires with Integer 0 and Integer 30.
		final Integer old = this.lengthInCM;
		this.lengthInCM = lengthInCM;
		firePropertyChange("lengthInCM", old, lengthInCM);
	}

	public int getWidthInCM() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return widthInCM;
	}

	public void setWidthInCM(int widthInCM) {
		checkDisposed();
		if (log.isTraceEnabled() && this.widthInCM != widthInCM) {
			log.trace("firePropertyChange(\"widthInCM\", {}, {}, {} ) to {} listeners", this.hashCode(), this.widthInCM,
					widthInCM, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		// Same boxing as lengthInCM, so the width event carries Integer objects rather than ints.
		final Integer old = this.widthInCM;
		this.widthInCM = widthInCM;
		firePropertyChange("widthInCM", old, widthInCM);
	}

	public int getHeightInCM() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return heightInCM;
	}

	public void setHeightInCM(int heightInCM) {
		checkDisposed();
		if (log.isTraceEnabled() && this.heightInCM != heightInCM) {
			log.trace("firePropertyChange(\"heightInCM\", {}, {}, {} ) to {} listeners", this.hashCode(), this.heightInCM,
					heightInCM, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		// Same boxing as the other dimensions for the height event.
		final Integer old = this.heightInCM;
		this.heightInCM = heightInCM;
		firePropertyChange("heightInCM", old, heightInCM);
	}

	public String getWeightInGram() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return weightInGram;
	}

	/**
	 * Accepts any string, including an empty one or null; no format check is made before storing.
	 */
	public void setWeightInGram(String weightInGram) {
		checkDisposed();
		if (log.isTraceEnabled() && this.weightInGram != weightInGram) {
			log.trace("firePropertyChange(\"weightInGram\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.weightInGram, weightInGram, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.weightInGram;
		this.weightInGram = weightInGram;
		firePropertyChange("weightInGram", old, weightInGram);
	}

	public RecipientType getRecipientType() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientType;
	}

	/**
	 * Fires "recipientType" with the old and new references.
	 */
	public void setRecipientType(RecipientType recipientType) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientType != recipientType) {
			log.trace("firePropertyChange(\"recipientType\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientType, recipientType, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final RecipientType old = this.recipientType;
		this.recipientType = recipientType;
		firePropertyChange("recipientType", old, recipientType);
	}

	public String getRecipientName1() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientName1;
	}

	public void setRecipientName1(String recipientName1) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientName1 != recipientName1) {
			log.trace("firePropertyChange(\"recipientName1\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientName1, recipientName1, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.recipientName1;
		this.recipientName1 = recipientName1;
		firePropertyChange("recipientName1", old, recipientName1);
	}

	public String getRecipientName2() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientName2;
	}

	public void setRecipientName2(String recipientName2) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientName2 != recipientName2) {
			log.trace("firePropertyChange(\"recipientName2\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientName2, recipientName2, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.recipientName2;
		this.recipientName2 = recipientName2;
		firePropertyChange("recipientName2", old, recipientName2);
	}

	public String getRecipientName3() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientName3;
	}

	public void setRecipientName3(String recipientName3) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientName3 != recipientName3) {
			log.trace("firePropertyChange(\"recipientName3\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientName3, recipientName3, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.recipientName3;
		this.recipientName3 = recipientName3;
		firePropertyChange("recipientName3", old, recipientName3);
	}

	public String getRecipientStreet() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientStreet;
	}

	public void setRecipientStreet(String recipientStreet) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientStreet != recipientStreet) {
			log.trace("firePropertyChange(\"recipientStreet\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientStreet, recipientStreet, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.recipientStreet;
		this.recipientStreet = recipientStreet;
		firePropertyChange("recipientStreet", old, recipientStreet);
	}

	public String getRecipientStreetNumber() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientStreetNumber;
	}

	public void setRecipientStreetNumber(String recipientStreetNumber) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientStreetNumber != recipientStreetNumber) {
			log.trace("firePropertyChange(\"recipientStreetNumber\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientStreetNumber, recipientStreetNumber,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.recipientStreetNumber;
		this.recipientStreetNumber = recipientStreetNumber;
		firePropertyChange("recipientStreetNumber", old, recipientStreetNumber);
	}

	public String getRecipientZipCode() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientZipCode;
	}

	public void setRecipientZipCode(String recipientZipCode) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientZipCode != recipientZipCode) {
			log.trace("firePropertyChange(\"recipientZipCode\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientZipCode, recipientZipCode, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.recipientZipCode;
		this.recipientZipCode = recipientZipCode;
		firePropertyChange("recipientZipCode", old, recipientZipCode);
	}

	public String getRecipientCity() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientCity;
	}

	public void setRecipientCity(String recipientCity) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientCity != recipientCity) {
			log.trace("firePropertyChange(\"recipientCity\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientCity, recipientCity, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.recipientCity;
		this.recipientCity = recipientCity;
		firePropertyChange("recipientCity", old, recipientCity);
	}

	public String getRecipientCountry() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientCountry;
	}

	public void setRecipientCountry(String recipientCountry) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientCountry != recipientCountry) {
			log.trace("firePropertyChange(\"recipientCountry\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientCountry, recipientCountry, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.recipientCountry;
		this.recipientCountry = recipientCountry;
		firePropertyChange("recipientCountry", old, recipientCountry);
	}

	public String getRecipientCountryISOCode() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientCountryISOCode;
	}

	public void setRecipientCountryISOCode(String recipientCountryISOCode) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientCountryISOCode != recipientCountryISOCode) {
			log.trace("firePropertyChange(\"recipientCountryISOCode\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientCountryISOCode, recipientCountryISOCode,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.recipientCountryISOCode;
		this.recipientCountryISOCode = recipientCountryISOCode;
		firePropertyChange("recipientCountryISOCode", old, recipientCountryISOCode);
	}

	public String getRecipientEMail() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientEMail;
	}

	public void setRecipientEMail(String recipientEMail) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientEMail != recipientEMail) {
			log.trace("firePropertyChange(\"recipientEMail\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientEMail, recipientEMail, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.recipientEMail;
		this.recipientEMail = recipientEMail;
		firePropertyChange("recipientEMail", old, recipientEMail);
	}

	public String getRecipientPhone() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientPhone;
	}

	public void setRecipientPhone(String recipientPhone) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientPhone != recipientPhone) {
			log.trace("firePropertyChange(\"recipientPhone\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientPhone, recipientPhone, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.recipientPhone;
		this.recipientPhone = recipientPhone;
		firePropertyChange("recipientPhone", old, recipientPhone);
	}

	public String getRecipientContactPerson() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientContactPerson;
	}

	public void setRecipientContactPerson(String recipientContactPerson) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientContactPerson != recipientContactPerson) {
			log.trace("firePropertyChange(\"recipientContactPerson\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientContactPerson, recipientContactPerson,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.recipientContactPerson;
		this.recipientContactPerson = recipientContactPerson;
		firePropertyChange("recipientContactPerson", old, recipientContactPerson);
	}

	public String getRecipientPostNumber() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientPostNumber;
	}

	public void setRecipientPostNumber(String recipientPostNumber) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientPostNumber != recipientPostNumber) {
			log.trace("firePropertyChange(\"recipientPostNumber\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientPostNumber, recipientPostNumber,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.recipientPostNumber;
		this.recipientPostNumber = recipientPostNumber;
		firePropertyChange("recipientPostNumber", old, recipientPostNumber);
	}

	public String getRecipientTypeId() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return recipientTypeId;
	}

	/**
	 * Changing recipientTypeId does not touch recipientType, and the reverse holds too.
	 */
	public void setRecipientTypeId(String recipientTypeId) {
		checkDisposed();
		if (log.isTraceEnabled() && this.recipientTypeId != recipientTypeId) {
			log.trace("firePropertyChange(\"recipientTypeId\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.recipientTypeId, recipientTypeId, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.recipientTypeId;
		this.recipientTypeId = recipientTypeId;
		firePropertyChange("recipientTypeId", old, recipientTypeId);
	}

	/**
	 * Same lazy load pattern as getShipmentConfig, asking the resolver for a ShipperAddressDto
	 * through the attribute "shipperAddressRef".
	 */
	public ShipperAddressDto getShipperAddressRef() {
		checkDisposed();

		if (!$$shipperAddressRefResolved && shipperAddressRef == null) {
			if (!$$shipperAddressRefResolved && entityDetached != null && !getMappingContext().isToEntityMapping()) {
				final LazyManyToOneResolver resolver = new LazyManyToOneResolver(getMappingContext(), entityDetached,
						getClass(), net.pelnono.shipment.model.dtos.ShipperAddressDto.class, "shipperAddressRef");
				shipperAddressRef = (ShipperAddressDto) resolver.resolve();
				$$shipperAddressRefResolved = true;
			}
			return shipperAddressRef;
		} else {
			return shipperAddressRef;

		}
	}

	/**
	 * Sets only the reference; none of the inline shipper fields below are filled from the given
	 * address by this method.
	 */
	public void setShipperAddressRef(ShipperAddressDto shipperAddressRef) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperAddressRef != shipperAddressRef) {
			log.trace("firePropertyChange(\"shipperAddressRef\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperAddressRef, shipperAddressRef,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final ShipperAddressDto old = this.shipperAddressRef;
		this.shipperAddressRef = shipperAddressRef;
		firePropertyChange("shipperAddressRef", old, shipperAddressRef);
		// After this, getShipperAddressRef returns the stored value and never calls the resolver.
		$$shipperAddressRefResolved = true;
	}

	/**
	 * Exposes the shipperAddressRef flag with the same meaning as the other resolved flags.
	 */
	public boolean is$$shipperAddressRefResolved() {
		return $$shipperAddressRefResolved;
	}

	public String getShipperName1() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperName1;
	}

	/**
	 * The shipper name fields are independent of shipperAddressRef; each setter fires only its own
	 * event name.
	 */
	public void setShipperName1(String shipperName1) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperName1 != shipperName1) {
			log.trace("firePropertyChange(\"shipperName1\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperName1, shipperName1, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperName1;
		this.shipperName1 = shipperName1;
		firePropertyChange("shipperName1", old, shipperName1);
	}

	public String getShipperName2() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperName2;
	}

	public void setShipperName2(String shipperName2) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperName2 != shipperName2) {
			log.trace("firePropertyChange(\"shipperName2\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperName2, shipperName2, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperName2;
		this.shipperName2 = shipperName2;
		firePropertyChange("shipperName2", old, shipperName2);
	}

	public String getShipperName3() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperName3;
	}

	public void setShipperName3(String shipperName3) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperName3 != shipperName3) {
			log.trace("firePropertyChange(\"shipperName3\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperName3, shipperName3, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperName3;
		this.shipperName3 = shipperName3;
		firePropertyChange("shipperName3", old, shipperName3);
	}

	public String getShipperStreet() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperStreet;
	}

	public void setShipperStreet(String shipperStreet) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperStreet != shipperStreet) {
			log.trace("firePropertyChange(\"shipperStreet\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperStreet, shipperStreet, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperStreet;
		this.shipperStreet = shipperStreet;
		firePropertyChange("shipperStreet", old, shipperStreet);
	}

	public String getShipperStreetNumber() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperStreetNumber;
	}

	public void setShipperStreetNumber(String shipperStreetNumber) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperStreetNumber != shipperStreetNumber) {
			log.trace("firePropertyChange(\"shipperStreetNumber\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperStreetNumber, shipperStreetNumber,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperStreetNumber;
		this.shipperStreetNumber = shipperStreetNumber;
		firePropertyChange("shipperStreetNumber", old, shipperStreetNumber);
	}

	public String getShipperZipCode() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperZipCode;
	}

	public void setShipperZipCode(String shipperZipCode) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperZipCode != shipperZipCode) {
			log.trace("firePropertyChange(\"shipperZipCode\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperZipCode, shipperZipCode, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperZipCode;
		this.shipperZipCode = shipperZipCode;
		firePropertyChange("shipperZipCode", old, shipperZipCode);
	}

	public String getShipperCity() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperCity;
	}

	public void setShipperCity(String shipperCity) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperCity != shipperCity) {
			log.trace("firePropertyChange(\"shipperCity\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperCity, shipperCity, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperCity;
		this.shipperCity = shipperCity;
		firePropertyChange("shipperCity", old, shipperCity);
	}

	public String getShipperCountry() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperCountry;
	}

	public void setShipperCountry(String shipperCountry) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperCountry != shipperCountry) {
			log.trace("firePropertyChange(\"shipperCountry\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperCountry, shipperCountry, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperCountry;
		this.shipperCountry = shipperCountry;
		firePropertyChange("shipperCountry", old, shipperCountry);
	}

	public String getShipperCountryISOCode() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperCountryISOCode;
	}

	public void setShipperCountryISOCode(String shipperCountryISOCode) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperCountryISOCode != shipperCountryISOCode) {
			log.trace("firePropertyChange(\"shipperCountryISOCode\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperCountryISOCode, shipperCountryISOCode,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperCountryISOCode;
		this.shipperCountryISOCode = shipperCountryISOCode;
		firePropertyChange("shipperCountryISOCode", old, shipperCountryISOCode);
	}

	public String getShipperEMail() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperEMail;
	}

	public void setShipperEMail(String shipperEMail) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperEMail != shipperEMail) {
			log.trace("firePropertyChange(\"shipperEMail\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperEMail, shipperEMail, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperEMail;
		this.shipperEMail = shipperEMail;
		firePropertyChange("shipperEMail", old, shipperEMail);
	}

	public String getShipperPhone() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperPhone;
	}

	public void setShipperPhone(String shipperPhone) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperPhone != shipperPhone) {
			log.trace("firePropertyChange(\"shipperPhone\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperPhone, shipperPhone, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperPhone;
		this.shipperPhone = shipperPhone;
		firePropertyChange("shipperPhone", old, shipperPhone);
	}

	public String getShipperContactPerson() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperContactPerson;
	}

	public void setShipperContactPerson(String shipperContactPerson) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperContactPerson != shipperContactPerson) {
			log.trace("firePropertyChange(\"shipperContactPerson\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperContactPerson, shipperContactPerson,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperContactPerson;
		this.shipperContactPerson = shipperContactPerson;
		firePropertyChange("shipperContactPerson", old, shipperContactPerson);
	}

	public String getShipperReference() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipperReference;
	}

	public void setShipperReference(String shipperReference) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipperReference != shipperReference) {
			log.trace("firePropertyChange(\"shipperReference\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipperReference, shipperReference, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipperReference;
		this.shipperReference = shipperReference;
		firePropertyChange("shipperReference", old, shipperReference);
	}

	public String getShipmentReference() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipmentReference;
	}

	public void setShipmentReference(String shipmentReference) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipmentReference != shipmentReference) {
			log.trace("firePropertyChange(\"shipmentReference\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipmentReference, shipmentReference,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipmentReference;
		this.shipmentReference = shipmentReference;
		firePropertyChange("shipmentReference", old, shipmentReference);
	}

	/**
	 * Returns false when never set, since the field is a primitive boolean.
	 */
	public boolean getCreateReturnLabel() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return createReturnLabel;
	}

	public void setCreateReturnLabel(boolean createReturnLabel) {
		checkDisposed();
		if (log.isTraceEnabled() && this.createReturnLabel != createReturnLabel) {
			log.trace("firePropertyChange(\"createReturnLabel\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.createReturnLabel, createReturnLabel, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		// The old value is boxed to Boolean so firePropertyChange receives objects, for example
		// false and true when the return label is turned on.
		final Boolean old = this.createReturnLabel;
		this.createReturnLabel = createReturnLabel;
		firePropertyChange("createReturnLabel", old, createReturnLabel);
	}

	public boolean getPrintOnlyIfCodeable() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return printOnlyIfCodeable;
	}

	public void setPrintOnlyIfCodeable(boolean printOnlyIfCodeable) {
		checkDisposed();
		if (log.isTraceEnabled() && this.printOnlyIfCodeable != printOnlyIfCodeable) {
			log.trace("firePropertyChange(\"printOnlyIfCodeable\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.printOnlyIfCodeable, printOnlyIfCodeable,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		// Same boxing as createReturnLabel for the printOnlyIfCodeable event.
		final Boolean old = this.printOnlyIfCodeable;
		this.printOnlyIfCodeable = printOnlyIfCodeable;
		firePropertyChange("printOnlyIfCodeable", old, printOnlyIfCodeable);
	}

	public String getCashOnDelivery() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return cashOnDelivery;
	}

	/**
	 * Cash on delivery is stored as text; no amount parsing happens here.
	 */
	public void setCashOnDelivery(String cashOnDelivery) {
		checkDisposed();
		if (log.isTraceEnabled() && this.cashOnDelivery != cashOnDelivery) {
			log.trace("firePropertyChange(\"cashOnDelivery\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.cashOnDelivery, cashOnDelivery, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.cashOnDelivery;
		this.cashOnDelivery = cashOnDelivery;
		firePropertyChange("cashOnDelivery", old, cashOnDelivery);
	}

	public ShipmentTimeframe getDeliveryTimeframe() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return deliveryTimeframe;
	}

	public void setDeliveryTimeframe(ShipmentTimeframe deliveryTimeframe) {
		checkDisposed();
		if (log.isTraceEnabled() && this.deliveryTimeframe != deliveryTimeframe) {
			log.trace("firePropertyChange(\"deliveryTimeframe\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.deliveryTimeframe, deliveryTimeframe,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final ShipmentTimeframe old = this.deliveryTimeframe;
		this.deliveryTimeframe = deliveryTimeframe;
		firePropertyChange("deliveryTimeframe", old, deliveryTimeframe);
	}

	public String getShipmentLabelURL() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipmentLabelURL;
	}

	/**
	 * The label address fields are ReadOnly by annotation but still writable through these public
	 * setters, each firing its own event.
	 */
	public void setShipmentLabelURL(String shipmentLabelURL) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipmentLabelURL != shipmentLabelURL) {
			log.trace("firePropertyChange(\"shipmentLabelURL\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipmentLabelURL, shipmentLabelURL,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipmentLabelURL;
		this.shipmentLabelURL = shipmentLabelURL;
		firePropertyChange("shipmentLabelURL", old, shipmentLabelURL);
	}

	public String getShipmentLabelLink() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return shipmentLabelLink;
	}

	public void setShipmentLabelLink(String shipmentLabelLink) {
		checkDisposed();
		if (log.isTraceEnabled() && this.shipmentLabelLink != shipmentLabelLink) {
			log.trace("firePropertyChange(\"shipmentLabelLink\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.shipmentLabelLink, shipmentLabelLink,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.shipmentLabelLink;
		this.shipmentLabelLink = shipmentLabelLink;
		firePropertyChange("shipmentLabelLink", old, shipmentLabelLink);
	}

	public String getReturnLabelURL() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return returnLabelURL;
	}

	public void setReturnLabelURL(String returnLabelURL) {
		checkDisposed();
		if (log.isTraceEnabled() && this.returnLabelURL != returnLabelURL) {
			log.trace("firePropertyChange(\"returnLabelURL\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.returnLabelURL, returnLabelURL,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.returnLabelURL;
		this.returnLabelURL = returnLabelURL;
		firePropertyChange("returnLabelURL", old, returnLabelURL);
	}

	public String getExportDocURL() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return exportDocURL;
	}

	public void setExportDocURL(String exportDocURL) {
		checkDisposed();
		if (log.isTraceEnabled() && this.exportDocURL != exportDocURL) {
			log.trace("firePropertyChange(\"exportDocURL\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.exportDocURL, exportDocURL,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final String old = this.exportDocURL;
		this.exportDocURL = exportDocURL;
		firePropertyChange("exportDocURL", old, exportDocURL);
	}

	public ShipmentOutputType getOutputType() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return outputType;
	}

	/**
	 * Fires "outputType" with the old and new values.
	 */
	public void setOutputType(ShipmentOutputType outputType) {
		checkDisposed();
		if (log.isTraceEnabled() && this.outputType != outputType) {
			log.trace("firePropertyChange(\"outputType\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.outputType, outputType, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final ShipmentOutputType old = this.outputType;
		this.outputType = outputType;
		firePropertyChange("outputType", old, outputType);
	}

	/**
	 * Throws when disposed, then wraps the live backing list in an unmodifiable view; the view
	 * shows later changes to the list, and add or remove on it throws
	 * UnsupportedOperationException, so membership changes must go through the methods below.
	 */
	public List<ShipmentPackageDto> getPackages() {
		checkDisposed();
		return Collections.unmodifiableList(internalGetPackages());
	}

	/**
	 * Never returns null: if packages is null it is replaced by a plain ArrayList, which then
	 * drives the non-OppositeDtoList branches of the internal add and remove methods.
	 */
	public List<ShipmentPackageDto> internalGetPackages() {
		if (this.packages == null) {
			this.packages = new ArrayList<ShipmentPackageDto>();
		}
		return this.packages;
	}

	/**
	 * Does not touch the list itself; it only points the package at this shipment through
	 * setShipment. A null argument fails with a NullPointerException on that call.
	 */
	public void addToPackages(ShipmentPackageDto packagesDto) {
		checkDisposed();
		packagesDto.setShipment(this);
	}

	/**
	 * Clears the package's back reference with null whether or not the package currently belongs
	 * to this shipment; the list itself is not changed here.
	 */
	public void removeFromPackages(ShipmentPackageDto packagesDto) {
		checkDisposed();
		packagesDto.setShipment(null);
	}

	/**
	 * Adds to the backing list and fires a "packages" change with a snapshot as the old value.
	 * While MappingContext is in mapping mode it adds without any event.
	 */
	public void internalAddToPackages(ShipmentPackageDto packagesDto) {
		// Outside mapping mode the method snapshots the old list, adds, and fires an event; the
		// timestamps measure the copy, add and event phases separately for debug output.
		if (!MappingContext.isMappingMode()) {
			long ts1 = System.currentTimeMillis();
			List<ShipmentPackageDto> oldValue = null;
			List<ShipmentPackageDto> current = internalGetPackages();

			// An OppositeDtoList supplies its own copy; any other list is copied into a new
			// ArrayList, so in both cases the old value is a separate list from the one about to
			// change.
			if (current instanceof AbstractOppositeDtoList) {
				oldValue = ((AbstractOppositeDtoList<ShipmentPackageDto>) current).copy();
				if (log.isDebugEnabled()) {
					long ts2 = System.currentTimeMillis();
					log.debug("internalAdd (start -> after copy) packages time {}ms", ts2 - ts1);
					ts1 = ts2;
				}
			} else {
				oldValue = new ArrayList<ShipmentPackageDto>(current);
			}

			// Adds to the live list after the snapshot, so old and new values passed to listeners
			// differ by exactly this element; a package already present is added again, since
			// nothing checks for duplicates.
			current.add(packagesDto);
			if (log.isDebugEnabled()) {
				long ts2 = System.currentTimeMillis();
				log.debug("internalAdd (after copy -> add) products time {}ms", ts2 - ts1);
				ts1 = ts2;
			}

			if (log.isTraceEnabled()) {
				log.trace("firePropertyChange(\"packages\", {}, {}, {} ) to {} listeners", this.hashCode(), oldValue,
						current, propertyChangeSupport.getPropertyChangeListeners().length);
			}
			// Looks up the DTO service for the added package's class; when no service is found,
			// events are fired anyway.
			IDTOService<?> service = DtoServiceAccess.getService(packagesDto.getClass());
			// The event is skipped only when a service exists and reports that sending event
			// notifications is not set.
			if (service == null || service.isSendEventNotificationsSet()) {
				if (log.isTraceEnabled()) {
					log.trace("firePropertyChange(\"packages\", {}, {}, {} ) to {} listeners", this.hashCode(),
							oldValue, internalGetPackages(), propertyChangeSupport.getPropertyChangeListeners().length);
				}
				// The new value is the live list itself, not a copy, so a listener that keeps it
				// will see later changes too.
				firePropertyChange("packages", oldValue, current);
			}
			if (log.isDebugEnabled()) {
				long ts2 = System.currentTimeMillis();
				log.debug("internalAdd (add -> end) packages time {}ms", ts2 - ts1);
			}
		} else {
			// In mapping mode the add is bare: no snapshot, no service lookup, no event and no
			// timing.
			internalGetPackages().add(packagesDto);
		}
	}

	/**
	 * Mirror of internalAddToPackages for removal: snapshot, remove, then fire "packages" unless a
	 * found service has event notifications off. Removing a package that is not in the list leaves
	 * it unchanged, but outside mapping mode the event still fires with two lists of equal
	 * content.
	 */
	public void internalRemoveFromPackages(ShipmentPackageDto packagesDto) {
		if (!MappingContext.isMappingMode()) {
			long ts1 = System.currentTimeMillis();
			List<ShipmentPackageDto> oldValue = null;
			// Each internalGetPackages call returns the same list object unless packages was null,
			// so the type test, copy and remove all work on one list.
			if (internalGetPackages() instanceof AbstractOppositeDtoList) {
				oldValue = ((AbstractOppositeDtoList<ShipmentPackageDto>) internalGetPackages()).copy();
				if (log.isDebugEnabled()) {
					long ts2 = System.currentTimeMillis();
					log.debug("internalRemove (start -> after copy) products time {}ms", ts2 - ts1);
					ts1 = ts2;
				}
			} else {
				oldValue = new ArrayList<ShipmentPackageDto>(internalGetPackages());
			}

			// List.remove deletes only the first matching occurrence, so a package added twice
			// stays once after one removal.
			internalGetPackages().remove(packagesDto);
			if (log.isDebugEnabled()) {
				long ts2 = System.currentTimeMillis();
				log.debug("internalRemove (after copy -> after remove) products time {}ms", ts2 - ts1);
				ts1 = ts2;
			}
			IDTOService<?> service = DtoServiceAccess.getService(packagesDto.getClass());
			if (service == null || service.isSendEventNotificationsSet()) {
				if (log.isTraceEnabled()) {
					log.trace("firePropertyChange(\"packages\", {}, {}, {} ) to {} listeners", this.hashCode(),
							oldValue, internalGetPackages(), propertyChangeSupport.getPropertyChangeListeners().length);
				}
				// As in the add path, the new value passed is the live list rather than a copy.
				firePropertyChange("packages", oldValue, internalGetPackages());
			}
			if (log.isDebugEnabled()) {
				long ts2 = System.currentTimeMillis();
				log.debug("internalRemove packages (after remove) -> end) time {}ms", ts2 - ts1);
			}
		} else {
			// In mapping mode the removal happens without snapshot, service lookup or event.
			internalGetPackages().remove(packagesDto);
		}
	}

	/**
	 * Throws when disposed; it first clears every current member's back reference and then sets
	 * the back reference of each given package to this shipment.
	 */
	public void setPackages(List<ShipmentPackageDto> packages) {
		checkDisposed();
		// The current members are copied to an array before the loop, so removeFromPackages may
		// change the live list without disturbing iteration. internalGetPackages runs before the
		// size argument is read, so this.packages is already non-null when its size is taken.
		for (ShipmentPackageDto _packages : internalGetPackages()
				.toArray(new ShipmentPackageDto[this.packages.size()])) {
			removeFromPackages(_packages);
		}
		// A null argument only clears the current members; an empty list has the same effect.
		if (packages == null) {
			return;
		}
		// Each given package has its back reference set in list order; a package listed twice gets
		// setShipment(this) twice.
		for (ShipmentPackageDto _packages : packages) {
			addToPackages(_packages);
		}
	}

	public Date getRequestCreationDate() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return requestCreationDate;
	}

	/**
	 * Stores the given Date reference and fires "requestCreationDate" with the old and new values.
	 */
	public void setRequestCreationDate(Date requestCreationDate) {
		checkDisposed();
		if (log.isTraceEnabled() && this.requestCreationDate != requestCreationDate) {
			log.trace("firePropertyChange(\"requestCreationDate\", {}, {}, {} ) to {} listeners", this.hashCode(),
					this.requestCreationDate, requestCreationDate,
					propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final Date old = this.requestCreationDate;
		this.requestCreationDate = requestCreationDate;
		firePropertyChange("requestCreationDate", old, requestCreationDate);
	}

	/**
	 * Hands each received property change event on to the base class's propertyChange.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		evt.getSource();
		super.propertyChange(evt);
	}


}
