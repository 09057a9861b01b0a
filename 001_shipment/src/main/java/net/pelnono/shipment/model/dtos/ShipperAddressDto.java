/*
 * Holds a shipper address as fourteen string properties and reports every change through the
 * inherited firePropertyChange. Each setter first calls checkDisposed, then saves the old value,
 * stores the new one and passes both on, so a disposed object refuses writes with a
 * RuntimeException. Each getter, by contrast, only logs at debug level when disposed and still
 * returns the stored value. The disposed flag and the change support come from BaseUUIDDto, and
 * getEntityClass ties this object to the ShipperAddress entity.
 */
package net.pelnono.shipment.model.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;

import net.pelnono.shipment.model.entities.ShipperAddress;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.IsDto;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data transfer object for a shipper (sender) address, identified by its address id.
 * 
 * 
 */
@SuppressWarnings("all")
@IsDto
public class ShipperAddressDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {
  /**
   * Static, so one logger serves every instance; the getters log at debug level and the setters at
   * trace level.
   */
  private static Logger log = LoggerFactory.getLogger(ShipperAddressDto.class);
  
  /**
   * Rank 0 marks addressId as the only domain key field in this class, in line with the class
   * comment that says the address is identified by its id.
   */
  @DomainKey(rank = 0)
  
  private String addressId;
  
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
  
  /**
   * Builds a new list on each call holding only this class's own fully qualified name, so callers
   * may change the result without affecting later calls.
   */
  public ArrayList<String> getSubtypes() {
    ArrayList<String> result = new ArrayList<String>();
    result.add("net.pelnono.shipment.model.dtos.ShipperAddressDto");
    return result;
  }
  
  /**
   * Runs the lazy-collection hook at construction so that the base class setup is done before any
   * setter can fire a change.
   */
  public ShipperAddressDto() {
    installLazyCollections();
  }
  
  /**
   * Adds nothing of its own, because every field here is a plain String; it only keeps the base
   * class behaviour.
   */
  @Override
  protected void installLazyCollections() {
    super.installLazyCollections();
  }
  
  /**
   * Guards the setters. Writing to a disposed object throws, and the message includes this
   * object's toString.
   */
  private void checkDisposed() {
    if (isDisposed()) {
      throw(new RuntimeException("Object already disposed: " + this));
    }
  }
  
  /**
   * The early return makes a second dispose call a no-op, so super.dispose runs only while the
   * object is not yet disposed.
   */
  @Override
  @Dispose
  public void dispose() {
    if (isDisposed()) {
      return;
    }
    super.dispose();
  }
  
  /**
   * Names ShipperAddress as the entity class that this DTO corresponds to.
   */
  @Override
  public Class<?> getEntityClass() {
    return ShipperAddress.class;
  }
  
  /**
   * A disposed object still returns its last value here; the debug line is the only sign that the
   * read came after dispose.
   */
  public String getAddressId() {
    if (isDisposed()) {
      log.debug("!!!!{} isDisposed!!!", this);
    }
    return addressId;
  }
  
  /**
   * The steps run in a fixed order: the disposed check, the optional trace, capturing the old
   * value, assigning the field, then firing the change.
   */
  public void setAddressId(String addressId) {
    checkDisposed();
    // The check compares references, not string contents, so passing an equal but distinct String
    // still writes the trace line. Nothing is built for the log unless trace is enabled.
    if (log.isTraceEnabled() && this.addressId != addressId) {
      log.trace("firePropertyChange(\"addressId\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(), this.addressId, addressId, propertyChangeSupport.getPropertyChangeListeners().length });
    }
    // The old value must be captured before the field is overwritten, or firePropertyChange would
    // receive the new value twice.
    String oldAddressId = this.addressId;
    this.addressId = addressId;
    // Hands the property name and both values to the inherited firePropertyChange; the name must
    // match the field name used in the trace text.
    firePropertyChange("addressId", oldAddressId, addressId);
  }
  
  public String getShipperName1() {
    if (isDisposed()) {
      log.debug("!!!!{} isDisposed!!!", this);
    }
    return shipperName1;
  }
  
  /**
   * Works like setAddressId. For example, changing shipperName1 from null to a name fires
   * "shipperName1" with old value null.
   */
  public void setShipperName1(String shipperName1) {
    checkDisposed();
    if (log.isTraceEnabled() && this.shipperName1 != shipperName1) {
      log.trace("firePropertyChange(\"shipperName1\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(), this.shipperName1, shipperName1, propertyChangeSupport.getPropertyChangeListeners().length });
    }
    String oldShipperName1 = this.shipperName1;
    this.shipperName1 = shipperName1;
    firePropertyChange("shipperName1", oldShipperName1, shipperName1);
  }
  
  public String getShipperName2() {
    if (isDisposed()) {
      log.debug("!!!!{} isDisposed!!!", this);
    }
    return shipperName2;
  }
  
  /**
   * Calling this after dispose throws before anything is stored, so the field keeps its previous
   * value.
   */
  public void setShipperName2(String shipperName2) {
    checkDisposed();
    if (log.isTraceEnabled() && this.shipperName2 != shipperName2) {
      log.trace("firePropertyChange(\"shipperName2\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(), this.shipperName2, shipperName2, propertyChangeSupport.getPropertyChangeListeners().length });
    }
    String oldShipperName2 = this.shipperName2;
    this.shipperName2 = shipperName2;
    firePropertyChange("shipperName2", oldShipperName2, shipperName2);
  }
  
  public String getShipperName3() {
    if (isDisposed()) {
      log.debug("!!!!{} isDisposed!!!", this);
    }
    return shipperName3;
  }
  
  /**
   * Same write sequence as the other setters; null is accepted and stored as is.
   */
  public void setShipperName3(String shipperName3) {
    checkDisposed();
    if (log.isTraceEnabled() && this.shipperName3 != shipperName3) {
      log.trace("firePropertyChange(\"shipperName3\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(), this.shipperName3, shipperName3, propertyChangeSupport.getPropertyChangeListeners().length });
    }
    String oldShipperName3 = this.shipperName3;
    this.shipperName3 = shipperName3;
    firePropertyChange("shipperName3", oldShipperName3, shipperName3);
  }
  
  public String getShipperStreet() {
    if (isDisposed()) {
      log.debug("!!!!{} isDisposed!!!", this);
    }
    return shipperStreet;
  }
  
  /**
   * Street and street number are kept in separate properties, and each fires its own change event.
   */
  public void setShipperStreet(String shipperStreet) {
    checkDisposed();
    if (log.isTraceEnabled() && this.shipperStreet != shipperStreet) {
      log.trace("firePropertyChange(\"shipperStreet\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(), this.shipperStreet, shipperStreet, propertyChangeSupport.getPropertyChangeListeners().length });
    }
    String oldShipperStreet = this.shipperStreet;
    this.shipperStreet = shipperStreet;
    firePropertyChange("shipperStreet", oldShipperStreet, shipperStreet);
  }
  
  public String getShipperStreetNumber() {
    if (isDisposed()) {
      log.debug("!!!!{} isDisposed!!!", this);
    }
    return shipperStreetNumber;
  }
  
  /**
   * Stored as a String, so a value such as a number with a letter suffix is kept exactly as given.
   */
  public void setShipperStreetNumber(String shipperStreetNumber) {
    checkDisposed();
    if (log.isTraceEnabled() && this.shipperStreetNumber != shipperStreetNumber) {
      log.trace("firePropertyChange(\"shipperStreetNumber\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(), this.shipperStreetNumber, shipperStreetNumber, propertyChangeSupport.getPropertyChangeListeners().length });
    }
    String oldShipperStreetNumber = this.shipperStreetNumber;
    this.shipperStreetNumber = shipperStreetNumber;
    firePropertyChange("shipperStreetNumber", oldShipperStreetNumber, shipperStreetNumber);
  }
  
  public String getShipperZipCode() {
    if (isDisposed()) {
      log.debug("!!!!{} isDisposed!!!", this);
    }
    return shipperZipCode;
  }
  
  /**
   * Like every other field here, the zip code is stored without validation or trimming.
   */
  public void setShipperZipCode(String shipperZipCode) {
    checkDisposed();
    if (log.isTraceEnabled() && this.shipperZipCode != shipperZipCode) {
      log.trace("firePropertyChange(\"shipperZipCode\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(), this.shipperZipCode, shipperZipCode, propertyChangeSupport.getPropertyChangeListeners().length });
    }
    String oldShipperZipCode = this.shipperZipCode;
    this.shipperZipCode = shipperZipCode;
    firePropertyChange("shipperZipCode", oldShipperZipCode, shipperZipCode);
  }
  
  public String getShipperCity() {
    if (isDisposed()) {
      log.debug("!!!!{} isDisposed!!!", this);
    }
    return shipperCity;
  }
  
  /**
   * Fires "shipperCity" even when the new value equals the old one; any suppression of unchanged
   * values is left to the inherited method.
   */
  public void setShipperCity(String shipperCity) {
    checkDisposed();
    if (log.isTraceEnabled() && this.shipperCity != shipperCity) {
      log.trace("firePropertyChange(\"shipperCity\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(), this.shipperCity, shipperCity, propertyChangeSupport.getPropertyChangeListeners().length });
    }
    String oldShipperCity = this.shipperCity;
    this.shipperCity = shipperCity;
    firePropertyChange("shipperCity", oldShipperCity, shipperCity);
  }
  
  public String getShipperCountry() {
    if (isDisposed()) {
      log.debug("!!!!{} isDisposed!!!", this);
    }
    return shipperCountry;
  }
  
  /**
   * Holds the country as free text, independent of shipperCountryISOCode; neither setter updates
   * the other.
   */
  public void setShipperCountry(String shipperCountry) {
    checkDisposed();
    if (log.isTraceEnabled() && this.shipperCountry != shipperCountry) {
      log.trace("firePropertyChange(\"shipperCountry\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(), this.shipperCountry, shipperCountry, propertyChangeSupport.getPropertyChangeListeners().length });
    }
    String oldShipperCountry = this.shipperCountry;
    this.shipperCountry = shipperCountry;
    firePropertyChange("shipperCountry", oldShipperCountry, shipperCountry);
  }
  
  public String getShipperCountryISOCode() {
    if (isDisposed()) {
      log.debug("!!!!{} isDisposed!!!", this);
    }
    return shipperCountryISOCode;
  }
  
  /**
   * Stores the ISO code exactly as passed; no check is made against a code list.
   */
  public void setShipperCountryISOCode(String shipperCountryISOCode) {
    checkDisposed();
    if (log.isTraceEnabled() && this.shipperCountryISOCode != shipperCountryISOCode) {
      log.trace("firePropertyChange(\"shipperCountryISOCode\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(), this.shipperCountryISOCode, shipperCountryISOCode, propertyChangeSupport.getPropertyChangeListeners().length });
    }
    String oldShipperCountryISOCode = this.shipperCountryISOCode;
    this.shipperCountryISOCode = shipperCountryISOCode;
    firePropertyChange("shipperCountryISOCode", oldShipperCountryISOCode, shipperCountryISOCode);
  }
  
  public String getShipperEMail() {
    if (isDisposed()) {
      log.debug("!!!!{} isDisposed!!!", this);
    }
    return shipperEMail;
  }
  
  /**
   * The property name fired here is "shipperEMail", with that exact capitalisation, matching the
   * field.
   */
  public void setShipperEMail(String shipperEMail) {
    checkDisposed();
    if (log.isTraceEnabled() && this.shipperEMail != shipperEMail) {
      log.trace("firePropertyChange(\"shipperEMail\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(), this.shipperEMail, shipperEMail, propertyChangeSupport.getPropertyChangeListeners().length });
    }
    String oldShipperEMail = this.shipperEMail;
    this.shipperEMail = shipperEMail;
    firePropertyChange("shipperEMail", oldShipperEMail, shipperEMail);
  }
  
  public String getShipperPhone() {
    if (isDisposed()) {
      log.debug("!!!!{} isDisposed!!!", this);
    }
    return shipperPhone;
  }
  
  /**
   * Follows the same order: check, trace, save the old value, assign, fire.
   */
  public void setShipperPhone(String shipperPhone) {
    checkDisposed();
    if (log.isTraceEnabled() && this.shipperPhone != shipperPhone) {
      log.trace("firePropertyChange(\"shipperPhone\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(), this.shipperPhone, shipperPhone, propertyChangeSupport.getPropertyChangeListeners().length });
    }
    String oldShipperPhone = this.shipperPhone;
    this.shipperPhone = shipperPhone;
    firePropertyChange("shipperPhone", oldShipperPhone, shipperPhone);
  }
  
  public String getShipperContactPerson() {
    if (isDisposed()) {
      log.debug("!!!!{} isDisposed!!!", this);
    }
    return shipperContactPerson;
  }
  
  /**
   * A disposed object rejects this write with a RuntimeException, just as for every other
   * property.
   */
  public void setShipperContactPerson(String shipperContactPerson) {
    checkDisposed();
    if (log.isTraceEnabled() && this.shipperContactPerson != shipperContactPerson) {
      log.trace("firePropertyChange(\"shipperContactPerson\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(), this.shipperContactPerson, shipperContactPerson, propertyChangeSupport.getPropertyChangeListeners().length });
    }
    String oldShipperContactPerson = this.shipperContactPerson;
    this.shipperContactPerson = shipperContactPerson;
    firePropertyChange("shipperContactPerson", oldShipperContactPerson, shipperContactPerson);
  }
  
  public String getShipperReference() {
    if (isDisposed()) {
      log.debug("!!!!{} isDisposed!!!", this);
    }
    return shipperReference;
  }
  
  /**
   * Last of the fourteen properties; it uses the same write sequence as the rest.
   */
  public void setShipperReference(String shipperReference) {
    checkDisposed();
    if (log.isTraceEnabled() && this.shipperReference != shipperReference) {
      log.trace("firePropertyChange(\"shipperReference\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(), this.shipperReference, shipperReference, propertyChangeSupport.getPropertyChangeListeners().length });
    }
    String oldShipperReference = this.shipperReference;
    this.shipperReference = shipperReference;
    firePropertyChange("shipperReference", oldShipperReference, shipperReference);
  }
  
  /**
   * Forwards every incoming event to the base class and adds no handling of its own.
   */
  @Override
  public void propertyChange(PropertyChangeEvent event) {
    super.propertyChange(event);
  }
}
