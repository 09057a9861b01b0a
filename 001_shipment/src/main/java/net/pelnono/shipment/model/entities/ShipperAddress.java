/*
 * Stores a shipper's address in SHIPPER_ADDRESS: three name lines, street and number, zip code,
 * city, country and its ISO code, e-mail, phone, contact person and reference. The rank-0 domain
 * key addressId is filled in by deriveAddressId() when it is blank. The JPA pre-persist and
 * pre-update hooks call that method, so each insert and update writes either the caller's id or a
 * derived one. All getters and setters run checkDisposed() first and throw after dispose(). The
 * remove, post-persist and post-update hooks and the superindex methods are empty.
 */
package net.pelnono.shipment.model.entities;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Index;
import javax.persistence.PostPersist;
import javax.persistence.PostUpdate;
import javax.persistence.PrePersist;
import javax.persistence.PreRemove;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.eclipse.osbp.core.api.persistence.IPersistenceService;
import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.dsl.common.datatypes.PersistenceMode;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ADDRESS_ID is unique, and deriveAddressId() fills it from the names, city and street when it is
 * blank. Two addresses with identical values in those fields therefore clash on insert.
 */
@Entity
@Table(name="SHIPPER_ADDRESS", 
	indexes = { 
		@Index(name="SHIPPER_DDRESSDDRESS_ID_INDEX", columnList="ADDRESS_ID", unique=true)
	}
)
@  SuppressWarnings("all")
public class ShipperAddress extends BaseUUID implements IEntity {
	
	// Returns the same shipmentData persistence unit as the other entities in this package.
	public static String getPersistenceUnit() {
		return "shipmentData";
	}
	
	private static Logger log = LoggerFactory.getLogger(ShipperAddress.class);
	
	private static IPersistenceService persistenceService;
	
	
	// This is the rank-0 domain key. If left null or empty, it is derived by deriveAddressId() before
	// every insert and update.
	@Column(name="ADDRESS_ID")
	@DomainKey(rank=0)
	private String addressId;
	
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
	

	public ShipperAddress() {
		super();
	}
	
	// Every getter and setter calls this; after dispose() marks the object, any get or set throws
	// a RuntimeException whose message includes this object's toString().
	private void checkDisposed() {
		if(isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
	
	@Dispose()
	public void dispose(){
		// Once isDisposed() reports true, further calls stop here, before super.dispose().
		if(isDisposed()){
			return;
		}
		super.dispose();



	}
	
	
	public String getAddressId(){
		checkDisposed();
		return this.addressId;
	}
	
	// A non-empty id set here is kept by deriveAddressId(); setting null or an empty value lets
	// the next insert or update rebuild it from the name, city and street fields.
	public void setAddressId(String addressId){
		checkDisposed();		this.addressId = addressId;
	}
	
	public String getShipperName1(){
		checkDisposed();
		return this.shipperName1;
	}
	
	public void setShipperName1(String shipperName1){
		checkDisposed();		this.shipperName1 = shipperName1;
	}
	
	public String getShipperName2(){
		checkDisposed();
		return this.shipperName2;
	}
	
	public void setShipperName2(String shipperName2){
		checkDisposed();		this.shipperName2 = shipperName2;
	}
	
	public String getShipperName3(){
		checkDisposed();
		return this.shipperName3;
	}
	
	public void setShipperName3(String shipperName3){
		checkDisposed();		this.shipperName3 = shipperName3;
	}
	
	public String getShipperStreet(){
		checkDisposed();
		return this.shipperStreet;
	}
	
	public void setShipperStreet(String shipperStreet){
		checkDisposed();		this.shipperStreet = shipperStreet;
	}
	
	public String getShipperStreetNumber(){
		checkDisposed();
		return this.shipperStreetNumber;
	}
	
	public void setShipperStreetNumber(String shipperStreetNumber){
		checkDisposed();		this.shipperStreetNumber = shipperStreetNumber;
	}
	
	public String getShipperZipCode(){
		checkDisposed();
		return this.shipperZipCode;
	}
	
	public void setShipperZipCode(String shipperZipCode){
		checkDisposed();		this.shipperZipCode = shipperZipCode;
	}
	
	public String getShipperCity(){
		checkDisposed();
		return this.shipperCity;
	}
	
	public void setShipperCity(String shipperCity){
		checkDisposed();		this.shipperCity = shipperCity;
	}
	
	public String getShipperCountry(){
		checkDisposed();
		return this.shipperCountry;
	}
	
	public void setShipperCountry(String shipperCountry){
		checkDisposed();		this.shipperCountry = shipperCountry;
	}
	
	public String getShipperCountryISOCode(){
		checkDisposed();
		return this.shipperCountryISOCode;
	}
	
	public void setShipperCountryISOCode(String shipperCountryISOCode){
		checkDisposed();		this.shipperCountryISOCode = shipperCountryISOCode;
	}
	
	public String getShipperEMail(){
		checkDisposed();
		return this.shipperEMail;
	}
	
	public void setShipperEMail(String shipperEMail){
		checkDisposed();		this.shipperEMail = shipperEMail;
	}
	
	public String getShipperPhone(){
		checkDisposed();
		return this.shipperPhone;
	}
	
	public void setShipperPhone(String shipperPhone){
		checkDisposed();		this.shipperPhone = shipperPhone;
	}
	
	public String getShipperContactPerson(){
		checkDisposed();
		return this.shipperContactPerson;
	}
	
	public void setShipperContactPerson(String shipperContactPerson){
		checkDisposed();		this.shipperContactPerson = shipperContactPerson;
	}
	
	public String getShipperReference(){
		checkDisposed();
		return this.shipperReference;
	}
	
	public void setShipperReference(String shipperReference){
		checkDisposed();		this.shipperReference = shipperReference;
	}
	
	// Leaves a non-empty addressId untouched. Otherwise it joins shipperName1, shipperName2,
	// shipperName3, shipperCity and shipperStreet, in that order, with a comma and space between
	// each. Street number, zip code, country and the contact fields play no part.
	public void deriveAddressId() {
		if(addressId == null || addressId.isEmpty()) {
			// String concatenation writes a null field as the text null, so an address with only
			// shipperName1 "Main Office" and shipperCity "Bonn" becomes "Main Office, null, null,
			// Bonn, null".
			addressId = shipperName1 + ", " + shipperName2 + ", " + shipperName3 + ", " + shipperCity + ", " + shipperStreet;
			// Keeps at most the first 254 characters: a 300-character join is cut to 254, while a
			// 40-character one stays whole. Two addresses that differ only after character 254
			// therefore get the same id.
			addressId = addressId.substring(0, Math.min(addressId.length(), 254));
		}
	}

	// Nothing runs before this entity is removed.
	@PreRemove
	protected void preRemove() {

	}
	
	// Builds a new empty list on each call; this entity reports no superindex entities.
	public List<Class<? extends IEntity>> getSuperindexEntities() {
		return new ArrayList<>();
	}

	public void updateSuperindexes(EntityManager entityManager,	PersistenceMode operation) {
	}	
	
	public static void fullyRebuildSuperindexes(EntityManager entityManager) {
	}
	
	// Returns false, in line with the empty fullyRebuildSuperindexes above.
	public static boolean needsFullySuperindexRebuild() {
		return false;
	}
	
	// Runs deriveAddressId() before the insert so the unique ADDRESS_ID holds a value. Any exception
	// is logged and rethrown, which aborts the persist.
	@PrePersist
	protected void prePersistHook() {
		try{
		deriveAddressId();

		} catch(Exception e) {
			log.error("exception in prePersistHook: ", e);
			throw e;
		}
	}

	// Empty callback, so nothing runs after an insert.
	@PostPersist
	protected void postPersistHook() {
	}

	// Reruns deriveAddressId() so an id cleared after insert is rebuilt from the current fields
	// before the update. Failures are logged and rethrown.
	@PreUpdate
	protected void preUpdateHook() {
		try{
		deriveAddressId();

		} catch(Exception e) {
			log.error("exception in preRemove: ", e);
			throw e;
		}
	}

	// Empty callback, so nothing runs after an update.
	@PostUpdate
	protected void postUpdateHook() {
	}
	
}
