/*
 * Holds the editable fields of a shipment configuration as a data transfer object mapped to the
 * ShipmentConfiguration entity. Each setter first refuses to run on a disposed object, then stores
 * the value and passes the old and new values to firePropertyChange, so listeners see every
 * assignment. Getters only log a debug line when the object is disposed and still return the
 * field. The shipper template reference is loaded on first read from the detached entity through
 * LazyManyToOneResolver. A hidden flag records that it has been loaded or set, so it is not
 * fetched again.
 */
package net.pelnono.shipment.model.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;

import net.pelnono.shipment.model.entities.ShipmentConfiguration;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.LazyManyToOneResolver;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.eclipse.osbp.runtime.common.annotations.DomainReference;
import org.eclipse.osbp.runtime.common.annotations.FilterDepth;
import org.eclipse.osbp.runtime.common.annotations.Hidden;
import org.eclipse.osbp.runtime.common.annotations.IsDto;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@IsDto
public class ShipmentConfigurationDto extends BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	/**
	 * Private and static, so a subclass keeps its own logger, while methods inherited from here
	 * still log under this class name.
	 */
	private static Logger log = LoggerFactory.getLogger(ShipmentConfigurationDto.class);

	@DomainKey(rank = 0)
	private String configName;
	private String localLabelStoreDirectory;
	@DomainReference
	@FilterDepth(depth = 0)
	private ShipperAddressDto shipperTemplate;
	/**
	 * Turns true once shipperTemplate has been loaded by the getter or assigned by the setter.
	 * While it is false, a null shipperTemplate means not yet loaded rather than empty.
	 */
	@Hidden
	private boolean $$shipperTemplateResolved;
	/**
	 * A wrapper type, so null (not set) stays distinct from 0.
	 */
	private Integer daysBeforeLabelDeletion;

	/**
	 * Builds a new list on each call, naming this class and two subclasses by fully qualified
	 * name. The GLS subclass overrides it with a list holding only its own name.
	 */
	public ArrayList<String> getSubtypes() {
		ArrayList<String> result = new ArrayList<String>();
		result.add("net.pelnono.shipment.model.dtos.ShipmentConfigurationDto");
		result.add("net.pelnono.shipment.model.dtos.ShipmentConfigurationDHLDto");
		result.add("net.pelnono.shipment.model.dtos.ShipmentConfigurationGLSDto");
		return result;
	}

	/**
	 * The call dispatches to the most derived override. In a subclass instance it therefore runs
	 * here and again in the subclass constructor.
	 */
	public ShipmentConfigurationDto() {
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
		// Used by every setter here and by getShipperTemplate. Plain getters instead only log a
		// debug message when the object is disposed.
		if(isDisposed()){
			throw new RuntimeException("Object already disposed: "+this);
		}
	}
    
	@Dispose()
	public void dispose(){
		// Returns early when the object already reports itself disposed, so super.dispose is not
		// invoked on it again.
		if(isDisposed()){
			return;
		}
		super.dispose();
	}

	@Override
	public Class<?> getEntityClass() {

		// Names the entity type this DTO maps to; the GLS subclass overrides it with its own
		// entity class.
		return ShipmentConfiguration.class;
	}

	/**
	 * Returns the configName
	 * <p>
	 *
	 * @return the configName
	 */
	public String getConfigName() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.configName;
	}

	/**
	 * Sets <code>configName</code>
	 * <p>
	 *
	 * @param configName
	 *            the configName
	 */
	public void setConfigName(String configName) {
		checkDisposed();
		// The trace message is built only when trace logging is on. It reads the listener count
		// from propertyChangeSupport before the event is fired.
		if(log.isTraceEnabled() && this.configName!=configName){
			log.trace("firePropertyChange(\"configName\", {}, {}, {} ) to {} listeners", this.hashCode(), this.configName, configName, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		// The old value is captured before assignment so the change event carries both values. For
		// example, renaming from A to B fires configName with old A and new B.
		final java.lang.String oldValue = this.configName;
		this.configName = configName;
		firePropertyChange("configName", oldValue, configName);
	}

	/**
	 * Returns the localLabelStoreDirectory
	 * <p>
	 *
	 * @return the localLabelStoreDirectory
	 */
	public String getLocalLabelStoreDirectory() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.localLabelStoreDirectory;
	}

	/**
	 * Sets <code>localLabelStoreDirectory</code>
	 * <p>
	 *
	 * @param localLabelStoreDirectory
	 *            the localLabelStoreDirectory
	 */
	public void setLocalLabelStoreDirectory(String localLabelStoreDirectory) {
		checkDisposed();
		if(log.isTraceEnabled() && this.localLabelStoreDirectory!=localLabelStoreDirectory){
			log.trace("firePropertyChange(\"localLabelStoreDirectory\", {}, {}, {} ) to {} listeners", this.hashCode(), this.localLabelStoreDirectory, localLabelStoreDirectory, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final java.lang.String oldValue = this.localLabelStoreDirectory;
		this.localLabelStoreDirectory = localLabelStoreDirectory;
		firePropertyChange("localLabelStoreDirectory", oldValue, localLabelStoreDirectory);
	}

	/**
	 * Returns the shipperTemplate
	 * <p>
	 *
	 * @return the shipperTemplate
	 */
	public ShipperAddressDto getShipperTemplate() {
		checkDisposed();
		// Loading is attempted only while the flag is unresolved and the field is null. The inner
		// test also requires a detached entity and a mapping context that is not mapping towards
		// the entity. When entityDetached is null, the flag stays false and a later call tries
		// again.
		if (!$$shipperTemplateResolved && this.shipperTemplate==null) {
			if (!$$shipperTemplateResolved && this.entityDetached != null && !getMappingContext().isToEntityMapping()) {
				LazyManyToOneResolver resolver = new LazyManyToOneResolver(getMappingContext(), this.entityDetached, getClass(), ShipperAddressDto.class, "shipperTemplate");
				// resolve fetches the shipperTemplate reference of the detached entity. Its result
				// is kept even when it is null, because the flag is set next.
				this.shipperTemplate = (ShipperAddressDto)resolver.resolve();
				$$shipperTemplateResolved = true;
			}
		}
		return this.shipperTemplate;
	}

	/**
	 * Sets <code>shipperTemplate</code>
	 * <p>
	 *
	 * @param shipperTemplate
	 *            the shipperTemplate
	 */
	public void setShipperTemplate(ShipperAddressDto shipperTemplate) {
		checkDisposed();
		if(log.isTraceEnabled() && this.shipperTemplate!=shipperTemplate){
			log.trace("firePropertyChange(\"shipperTemplate\", {}, {}, {} ) to {} listeners", this.hashCode(), this.shipperTemplate, shipperTemplate, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final net.pelnono.shipment.model.dtos.ShipperAddressDto oldValue = this.shipperTemplate;
		this.shipperTemplate = shipperTemplate;
		firePropertyChange("shipperTemplate", oldValue, shipperTemplate);
		// Marking the field resolved after an explicit set stops the getter from replacing the
		// value set here, including null, with one loaded from the entity.
		$$shipperTemplateResolved = true;
	}

	/**
	 * Returns the $$resolved state of shipperTemplate
	 * <p>
	 *
	 * @return the $$resolved state of shipperTemplate
	 */
	public boolean is$$shipperTemplateResolved() {
		return $$shipperTemplateResolved;
	}

	/**
	 * Returns the daysBeforeLabelDeletion
	 * <p>
	 *
	 * @return the daysBeforeLabelDeletion
	 */
	public Integer getDaysBeforeLabelDeletion() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.daysBeforeLabelDeletion;
	}

	/**
	 * Sets <code>daysBeforeLabelDeletion</code>
	 * <p>
	 *
	 * @param daysBeforeLabelDeletion
	 *            the daysBeforeLabelDeletion
	 */
	public void setDaysBeforeLabelDeletion(Integer daysBeforeLabelDeletion) {
		checkDisposed();
		if(log.isTraceEnabled() && this.daysBeforeLabelDeletion!=daysBeforeLabelDeletion){
			log.trace("firePropertyChange(\"daysBeforeLabelDeletion\", {}, {}, {} ) to {} listeners", this.hashCode(), this.daysBeforeLabelDeletion, daysBeforeLabelDeletion, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final java.lang.Integer oldValue = this.daysBeforeLabelDeletion;
		this.daysBeforeLabelDeletion = daysBeforeLabelDeletion;
		firePropertyChange("daysBeforeLabelDeletion", oldValue, daysBeforeLabelDeletion);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Events this object receives as a listener are handed unchanged to the base class.
		super.propertyChange(event);
	}
}
