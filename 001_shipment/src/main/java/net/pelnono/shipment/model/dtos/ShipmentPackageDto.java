package net.pelnono.shipment.model.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;

import net.pelnono.shipment.model.entities.ShipmentPackage;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.LazyManyToOneResolver;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Hidden;
import org.eclipse.osbp.runtime.common.annotations.IsDto;
import org.eclipse.osbp.runtime.common.annotations.ReadOnly;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Package belonging to a shipment. The link is two-way: ShipmentDto holds the package collection
 * that setShipment keeps in step.
 */
@IsDto
public class ShipmentPackageDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private static Logger log = LoggerFactory.getLogger(ShipmentPackageDto.class);

	private String trackId;
	private String referenceNumber;
	/**
	 * A primitive int, so a new package has weight 0 rather than null. No range check is applied
	 * anywhere here.
	 */
	private int weightInGram;
	private String shipmentLabelLink;
	/**
	 * These URL fields are marked ReadOnly, yet their public setters still assign the value and
	 * fire change events.
	 */
	@ReadOnly
	private String shipmentLabelURL;
	@ReadOnly
	private String returnLabelURL;
	@ReadOnly
	private String exportDocURL;
	@DomainReference
	@FilterDepth(depth = 0)
	private ShipmentDto shipment;
	@Hidden
	private boolean $$shipmentResolved;

	/**
	 * Lists only this type. No subtypes are named.
	 */
	public ArrayList<String> getSubtypes() {
		ArrayList<String> result = new ArrayList<String>();
		result.add("net.pelnono.shipment.model.dtos.ShipmentPackageDto");
		return result;
	}

	public ShipmentPackageDto() {
		installLazyCollections();
	}

	protected void installLazyCollections() {
		super.installLazyCollections();
	}
    
	/**
	 * @throws RuntimeException
	 *             if dto is disposed
	 */
	private void checkDisposed(){
		if(isDisposed()){
			throw new RuntimeException("Object already disposed: "+this);
		}
	}
    
	/**
	 * A repeated call returns early, so disposing twice does not reach the parent dispose again.
	 */
	@Dispose()
	public void dispose(){
		if(isDisposed()){
			return;
		}
		super.dispose();
	}

	@Override
	public Class<?> getEntityClass() {

		return ShipmentPackage.class;
	}

	/**
	 * Returns the trackId
	 * <p>
	 *
	 * @return the trackId
	 */
	public String getTrackId() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.trackId;
	}

	/**
	 * Sets <code>trackId</code>
	 * <p>
	 *
	 * @param trackId
	 *            the trackId
	 */
	public void setTrackId(String trackId) {
		checkDisposed();
		if(log.isTraceEnabled() && this.trackId!=trackId){
			log.trace("firePropertyChange(\"trackId\", {}, {}, {} ) to {} listeners", this.hashCode(), this.trackId, trackId, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final java.lang.String oldValue = this.trackId;
		this.trackId = trackId;
		firePropertyChange("trackId", oldValue, trackId);
	}

	/**
	 * Returns the referenceNumber
	 * <p>
	 *
	 * @return the referenceNumber
	 */
	public String getReferenceNumber() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.referenceNumber;
	}

	/**
	 * Sets <code>referenceNumber</code>
	 * <p>
	 *
	 * @param referenceNumber
	 *            the referenceNumber
	 */
	public void setReferenceNumber(String referenceNumber) {
		checkDisposed();
		if(log.isTraceEnabled() && this.referenceNumber!=referenceNumber){
			log.trace("firePropertyChange(\"referenceNumber\", {}, {}, {} ) to {} listeners", this.hashCode(), this.referenceNumber, referenceNumber, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final java.lang.String oldValue = this.referenceNumber;
		this.referenceNumber = referenceNumber;
		firePropertyChange("referenceNumber", oldValue, referenceNumber);
	}

	/**
	 * Returns the weightInGram
	 * <p>
	 *
	 * @return the weightInGram
	 */
	public int getWeightInGram() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.weightInGram;
	}

	/**
	 * Sets <code>weightInGram</code>
	 * <p>
	 *
	 * @param weightInGram
	 *            the weightInGram
	 */
	public void setWeightInGram(int weightInGram) {
		checkDisposed();
		// Comparing primitives, this traces exactly when the weight changes, whereas the String
		// setters compare references.
		if(log.isTraceEnabled() && this.weightInGram!=weightInGram){
			log.trace("firePropertyChange(\"weightInGram\", {}, {}, {} ) to {} listeners", this.hashCode(), this.weightInGram, weightInGram, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		// Boxed so the change event carries Integer objects for both the old and the new weight.
		final java.lang.Integer oldValue = this.weightInGram;
		this.weightInGram = weightInGram;
		firePropertyChange("weightInGram", oldValue, weightInGram);
	}

	/**
	 * Returns the shipmentLabelLink
	 * <p>
	 *
	 * @return the shipmentLabelLink
	 */
	public String getShipmentLabelLink() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.shipmentLabelLink;
	}

	/**
	 * Sets <code>shipmentLabelLink</code>
	 * <p>
	 *
	 * @param shipmentLabelLink
	 *            the shipmentLabelLink
	 */
	public void setShipmentLabelLink(String shipmentLabelLink) {
		checkDisposed();
		if(log.isTraceEnabled() && this.shipmentLabelLink!=shipmentLabelLink){
			log.trace("firePropertyChange(\"shipmentLabelLink\", {}, {}, {} ) to {} listeners", this.hashCode(), this.shipmentLabelLink, shipmentLabelLink, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final java.lang.String oldValue = this.shipmentLabelLink;
		this.shipmentLabelLink = shipmentLabelLink;
		firePropertyChange("shipmentLabelLink", oldValue, shipmentLabelLink);
	}

	/**
	 * Returns the shipmentLabelURL
	 * <p>
	 *
	 * @return the shipmentLabelURL
	 */
	public String getShipmentLabelURL() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.shipmentLabelURL;
	}

	/**
	 * Sets <code>shipmentLabelURL</code>
	 * <p>
	 *
	 * @param shipmentLabelURL
	 *            the shipmentLabelURL
	 */
	public void setShipmentLabelURL(String shipmentLabelURL) {
		checkDisposed();
		if(log.isTraceEnabled() && this.shipmentLabelURL!=shipmentLabelURL){
			log.trace("firePropertyChange(\"shipmentLabelURL\", {}, {}, {} ) to {} listeners", this.hashCode(), this.shipmentLabelURL, shipmentLabelURL, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final java.lang.String oldValue = this.shipmentLabelURL;
		this.shipmentLabelURL = shipmentLabelURL;
		firePropertyChange("shipmentLabelURL", oldValue, shipmentLabelURL);
	}

	/**
	 * Returns the returnLabelURL
	 * <p>
	 *
	 * @return the returnLabelURL
	 */
	public String getReturnLabelURL() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.returnLabelURL;
	}

	/**
	 * Sets <code>returnLabelURL</code>
	 * <p>
	 *
	 * @param returnLabelURL
	 *            the returnLabelURL
	 */
	public void setReturnLabelURL(String returnLabelURL) {
		checkDisposed();
		if(log.isTraceEnabled() && this.returnLabelURL!=returnLabelURL){
			log.trace("firePropertyChange(\"returnLabelURL\", {}, {}, {} ) to {} listeners", this.hashCode(), this.returnLabelURL, returnLabelURL, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final java.lang.String oldValue = this.returnLabelURL;
		this.returnLabelURL = returnLabelURL;
		firePropertyChange("returnLabelURL", oldValue, returnLabelURL);
	}

	/**
	 * Returns the exportDocURL
	 * <p>
	 *
	 * @return the exportDocURL
	 */
	public String getExportDocURL() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.exportDocURL;
	}

	/**
	 * Sets <code>exportDocURL</code>
	 * <p>
	 *
	 * @param exportDocURL
	 *            the exportDocURL
	 */
	public void setExportDocURL(String exportDocURL) {
		checkDisposed();
		if(log.isTraceEnabled() && this.exportDocURL!=exportDocURL){
			log.trace("firePropertyChange(\"exportDocURL\", {}, {}, {} ) to {} listeners", this.hashCode(), this.exportDocURL, exportDocURL, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final java.lang.String oldValue = this.exportDocURL;
		this.exportDocURL = exportDocURL;
		firePropertyChange("exportDocURL", oldValue, exportDocURL);
	}

	/**
	 * Returns the shipment
	 * <p>
	 *
	 * @return the shipment
	 */
	public ShipmentDto getShipment() {
		// Unlike the plain getters, this getter throws on a disposed DTO.
		checkDisposed();
		// It resolves at most once, and only from a detached entity and never while mapping
		// towards the entity. A null result also sets the flag, so it is not retried.
		if (!$$shipmentResolved && this.shipment==null) {
			if (!$$shipmentResolved && this.entityDetached != null && !getMappingContext().isToEntityMapping()) {
				LazyManyToOneResolver resolver = new LazyManyToOneResolver(getMappingContext(), this.entityDetached, getClass(), ShipmentDto.class, "shipment");
				this.shipment = (ShipmentDto)resolver.resolve();
				$$shipmentResolved = true;
			}
		}
		return this.shipment;
	}

	/**
	 * Sets <code>shipment</code> and keeps the packages of the old and the new
	 * <code>shipment</code> in sync.
	 * <p>
	 *
	 * @param shipment
	 *            the shipment
	 */
	public void setShipment(ShipmentDto shipment) {
		checkDisposed();
		// Clearing the shipment before it has been resolved first loads the current one. Without
		// that load, the old shipment would keep listing this package.
		if(shipment == null && !$$shipmentResolved){
			getShipment();
		}
		// The order is: remove from the old shipment, assign, then add to the new one. Assigning
		// the same shipment again therefore removes and re-adds this package.
		if(this.shipment!=null){
			this.shipment.internalRemoveFromPackages(this);
		}
		internalSetShipment(shipment);
		if(this.shipment!=null){
			this.shipment.internalAddToPackages(this);
		}
	}

	/**
	 * Sets <code>shipment</code>
	 * <p>
	 * NOTE that this setter is for internal use only!<br>
	 * Do <b>not</b> use this method to maintain application logic. It is only
	 * exposed for technical reason.<br>
	 * It is recommended to use {@link ShipmentPackageDto#setShipment(ShipmentDto shipment)} instead
	 * because this will set this instance at the given <code>shipment</code>
	 * correctly to ensure model integrity.
	 * <p>
	 *
	 * @param shipment
	 *            the shipment
	 */
	public void internalSetShipment(ShipmentDto shipment) {
		// This skips the disposed check and touches neither shipment's package collection, so a
		// direct caller must keep that collection consistent itself.
		if(log.isTraceEnabled() && this.shipment!=shipment){
			log.trace("firePropertyChange(\"shipment\", {}, {}, {} ) to {} listeners", this.hashCode(), this.shipment, shipment, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final net.pelnono.shipment.model.dtos.ShipmentDto oldValue = this.shipment;
		this.shipment = shipment;
		firePropertyChange("shipment", oldValue, shipment);
		// Marking the reference resolved keeps a later getShipment from overwriting an explicitly
		// assigned value, even null, with a lazily loaded one.
		$$shipmentResolved = true;
	}

	/**
	 * Returns the $$resolved state of shipment
	 * <p>
	 *
	 * @return the $$resolved state of shipment
	 */
	public boolean is$$shipmentResolved() {
		return $$shipmentResolved;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
	}
}
