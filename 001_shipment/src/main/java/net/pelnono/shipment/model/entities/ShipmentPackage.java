/*
 * Maps one package of a shipment to the SHIPMENT_PACKAGE table: tracking id, reference number,
 * weight in grams, a label link and three document URLs. It also holds a lazily fetched
 * many-to-one link to its Shipment. setShipment() keeps both sides of that link in step by calling
 * the Shipment's internal remove and add methods around internalSetShipment(), which changes only
 * this side. Every getter and setter goes through checkDisposed(), so use after dispose() throws a
 * RuntimeException. The remove, persist and update hooks and the superindex methods do no work.
 */
package net.pelnono.shipment.model.entities;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PostPersist;
import javax.persistence.PostUpdate;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.core.api.persistence.IPersistenceService;
import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.dsl.common.datatypes.PersistenceMode;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name="SHIPMENT_PACKAGE")
@  SuppressWarnings("all")
public class ShipmentPackage extends BaseUUID implements IEntity {
	
	public static String getPersistenceUnit() {
		return "shipmentData";
	}
	
	private static Logger log = LoggerFactory.getLogger(ShipmentPackage.class);
	
	private static IPersistenceService persistenceService;
	
	
	@Column(name="TRACK_ID")
	private String trackId;
	
	@Column(name="REFERENCE_NUMBER")
	private String referenceNumber;
	
	// Primitive int: a package that is never given a weight holds 0, not null.
	@Column(name="WEIGHT_IN_GRAM")
	private int weightInGram;
	
	@Column(name="SHIPMENT_LABEL_LINK")
	private String shipmentLabelLink;
	
	// @ReadOnly is runtime metadata, shared by the return-label and export-document URLs below;
	// within this class, setShipmentLabelURL still assigns the field after only the
	// checkDisposed() check.
	@Column(name="SHIPMENT_LABELURL")
	@ReadOnly
	private String shipmentLabelURL;
		
	@Column(name="RETURN_LABELURL")
	@ReadOnly
	private String returnLabelURL;
		
	@Column(name="EXPORT_DOCURL")
	@ReadOnly
	private String exportDocURL;
		
	// LAZY fetch lets the JPA provider defer loading the Shipment until it is first read;
	// SHIPMENT_ID holds the foreign key.
	@ManyToOne(fetch=FetchType.LAZY)

	@JoinColumn(name="SHIPMENT_ID")
	private Shipment shipment;

	public ShipmentPackage() {
		super();
	}
	
	private void checkDisposed() {
		if(isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
	
	@Dispose()
	public void dispose(){
		if(isDisposed()){
			return;
		}
		super.dispose();



	}
	
	
	public String getTrackId(){
		checkDisposed();
		return this.trackId;
	}
	
	public void setTrackId(String trackId){
		checkDisposed();		this.trackId = trackId;
	}
	
	public String getReferenceNumber(){
		checkDisposed();
		return this.referenceNumber;
	}
	
	public void setReferenceNumber(String referenceNumber){
		checkDisposed();		this.referenceNumber = referenceNumber;
	}
	
	public int getWeightInGram(){
		checkDisposed();
		return this.weightInGram;
	}
	
	public void setWeightInGram(int weightInGram){
		checkDisposed();		this.weightInGram = weightInGram;
	}
	
	public String getShipmentLabelLink(){
		checkDisposed();
		return this.shipmentLabelLink;
	}
	
	public void setShipmentLabelLink(String shipmentLabelLink){
		checkDisposed();		this.shipmentLabelLink = shipmentLabelLink;
	}
	
	public String getShipmentLabelURL(){
		checkDisposed();
		return this.shipmentLabelURL;
	}
	
	public void setShipmentLabelURL(String shipmentLabelURL){
		checkDisposed();		this.shipmentLabelURL = shipmentLabelURL;
	}
	
	
	public String getReturnLabelURL(){
		checkDisposed();
		return this.returnLabelURL;
	}
	
	public void setReturnLabelURL(String returnLabelURL){
		checkDisposed();		this.returnLabelURL = returnLabelURL;
	}
	
	
	public String getExportDocURL(){
		checkDisposed();
		return this.exportDocURL;
	}
	
	public void setExportDocURL(String exportDocURL){
		checkDisposed();		this.exportDocURL = exportDocURL;
	}
	

	
	public Shipment getShipment() {
		checkDisposed();
		return shipment;
	}
	
	public void setShipment(Shipment shipment) {
		checkDisposed();
		// Detaches from the old shipment first so its package collection no longer lists this
		// package; passing null therefore only detaches.
		if (this.shipment != null) {
			this.shipment.internalRemoveFromPackages(this);
		}
		internalSetShipment(shipment);
		// Registers with the new shipment after the field is set. For example, moving package P
		// from shipment A to shipment B removes P from A's packages, points P at B, and then adds
		// P to B's packages.
		if (this.shipment != null) {
			this.shipment.internalAddToPackages(this);
		}
	}
	
	// Writes only the field and touches no collection, so calling it alone leaves the Shipment's
	// packages unchanged; setShipment() wraps it with the matching remove and add calls.
	public void internalSetShipment(Shipment shipment) {
		this.shipment = shipment;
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
	
	@PostPersist
	protected void postPersistHook() {
	}

	@PostUpdate
	protected void postUpdateHook() {
	}
	
}
