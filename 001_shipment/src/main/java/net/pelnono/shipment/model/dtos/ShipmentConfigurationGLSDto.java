/*
 * Extends the shipment configuration DTO with an operation mode, separate user and password pairs
 * for test and production mode, an account number and a manual-mode endpoint URL, mapped to the
 * ShipmentConfigurationGLS entity. Its setters follow the parent's pattern: reject a disposed
 * object, store the value, then fire a property change carrying the old and new values. Its
 * getters only log when the object is disposed. Inherited parent fields, including the lazily
 * loaded shipper template, work unchanged because this class adds no references of its own.
 */
package net.pelnono.shipment.model.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;

import net.pelnono.shipment.model.entities.ShipmentConfigurationGLS;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.IsDto;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@IsDto
public class ShipmentConfigurationGLSDto extends ShipmentConfigurationDto implements IDto, Serializable, PropertyChangeListener {

	/**
	 * A separate static logger from the parent's. Setters declared here trace under this class
	 * name, while inherited setters trace under the parent's.
	 */
	private static Logger log = LoggerFactory.getLogger(ShipmentConfigurationGLSDto.class);

	/**
	 * Starts as null; only setOperationMode changes it.
	 */
	private OperationMode operationMode;
	private String testModeUser;
	/**
	 * The annotation attaches the key type with value password to this field as metadata. The
	 * getter still returns the stored string as it is.
	 */
	@Properties(properties={@Property(key = "type", value="password")})
	private String testModePassword;
	private String productionModeUser;
	@Properties(properties={@Property(key = "type", value="password")})
	private String productionModePassword;
	private String accountNumber;
	private String manualModeEndpointURL;

	/**
	 * Overrides the parent's three-entry list with a new single-entry list naming only this class.
	 */
	public ArrayList<String> getSubtypes() {
		ArrayList<String> result = new ArrayList<String>();
		result.add("net.pelnono.shipment.model.dtos.ShipmentConfigurationGLSDto");
		return result;
	}

	/**
	 * Java runs the parent constructor first, and its installLazyCollections call already
	 * dispatches to the override here. The call below then runs it a second time, and each run
	 * reaches the parent's version.
	 */
	public ShipmentConfigurationGLSDto() {
		installLazyCollections();
	}

	/**
	 * Adds no collections of its own, so it only delegates up the chain.
	 */
	protected void installLazyCollections() {
		super.installLazyCollections();
	}
    
	/**
	 * @throws RuntimeException
	 *             if dto is disposed
	 */
	private void checkDisposed(){
		// Re-declared because the parent's checkDisposed is private and not visible here. The
		// parent's setters keep using their own copy.
		if(isDisposed()){
			throw new RuntimeException("Object already disposed: "+this);
		}
	}
    
	@Dispose()
	public void dispose(){
		// A second call on a disposed object returns here before reaching the parent's dispose,
		// which has the same guard.
		if(isDisposed()){
			return;
		}
		super.dispose();
	}

	@Override
	public Class<?> getEntityClass() {

		// Overrides the parent's entity class, so mapping for this DTO targets
		// ShipmentConfigurationGLS rather than ShipmentConfiguration.
		return ShipmentConfigurationGLS.class;
	}

	/**
	 * Returns the operationMode
	 * <p>
	 *
	 * @return the operationMode
	 */
	public OperationMode getOperationMode() {
		// Reading a disposed object is allowed and only logged at debug level, unlike setting,
		// which throws.
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.operationMode;
	}

	/**
	 * Sets <code>operationMode</code>
	 * <p>
	 *
	 * @param operationMode
	 *            the operationMode
	 */
	public void setOperationMode(OperationMode operationMode) {
		checkDisposed();
		// The trace message is assembled only when trace logging is enabled; the event below fires
		// regardless.
		if(log.isTraceEnabled() && this.operationMode!=operationMode){
			log.trace("firePropertyChange(\"operationMode\", {}, {}, {} ) to {} listeners", this.hashCode(), this.operationMode, operationMode, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		// Captures the previous mode first, so on the first assignment the event reports old null
		// and the new mode.
		final net.pelnono.shipment.model.dtos.OperationMode oldValue = this.operationMode;
		this.operationMode = operationMode;
		firePropertyChange("operationMode", oldValue, operationMode);
	}

	/**
	 * Returns the testModeUser
	 * <p>
	 *
	 * @return the testModeUser
	 */
	public String getTestModeUser() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.testModeUser;
	}

	/**
	 * Sets <code>testModeUser</code>
	 * <p>
	 *
	 * @param testModeUser
	 *            the testModeUser
	 */
	public void setTestModeUser(String testModeUser) {
		checkDisposed();
		if(log.isTraceEnabled() && this.testModeUser!=testModeUser){
			log.trace("firePropertyChange(\"testModeUser\", {}, {}, {} ) to {} listeners", this.hashCode(), this.testModeUser, testModeUser, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final java.lang.String oldValue = this.testModeUser;
		this.testModeUser = testModeUser;
		firePropertyChange("testModeUser", oldValue, testModeUser);
	}

	/**
	 * Returns the testModePassword
	 * <p>
	 *
	 * @return the testModePassword
	 */
	public String getTestModePassword() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.testModePassword;
	}

	/**
	 * Sets <code>testModePassword</code>
	 * <p>
	 *
	 * @param testModePassword
	 *            the testModePassword
	 */
	public void setTestModePassword(String testModePassword) {
		checkDisposed();
		// The condition still compares the stored and incoming values; only the logged arguments
		// are replaced.
		if(log.isTraceEnabled() && this.testModePassword!=testModePassword){
			// password values are masked in the log
			log.trace("firePropertyChange(\"testModePassword\", {}, {}, {} ) to {} listeners", this.hashCode(), "****", "****", propertyChangeSupport.getPropertyChangeListeners().length);
		}
		// Listeners receive the event with the actual old and new values, since only the trace
		// arguments are replaced.
		final java.lang.String oldValue = this.testModePassword;
		this.testModePassword = testModePassword;
		firePropertyChange("testModePassword", oldValue, testModePassword);
	}

	/**
	 * Returns the productionModeUser
	 * <p>
	 *
	 * @return the productionModeUser
	 */
	public String getProductionModeUser() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.productionModeUser;
	}

	/**
	 * Sets <code>productionModeUser</code>
	 * <p>
	 *
	 * @param productionModeUser
	 *            the productionModeUser
	 */
	public void setProductionModeUser(String productionModeUser) {
		checkDisposed();
		if(log.isTraceEnabled() && this.productionModeUser!=productionModeUser){
			log.trace("firePropertyChange(\"productionModeUser\", {}, {}, {} ) to {} listeners", this.hashCode(), this.productionModeUser, productionModeUser, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final java.lang.String oldValue = this.productionModeUser;
		this.productionModeUser = productionModeUser;
		firePropertyChange("productionModeUser", oldValue, productionModeUser);
	}

	/**
	 * Returns the productionModePassword
	 * <p>
	 *
	 * @return the productionModePassword
	 */
	public String getProductionModePassword() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.productionModePassword;
	}

	/**
	 * Sets <code>productionModePassword</code>
	 * <p>
	 *
	 * @param productionModePassword
	 *            the productionModePassword
	 */
	public void setProductionModePassword(String productionModePassword) {
		checkDisposed();
		if(log.isTraceEnabled() && this.productionModePassword!=productionModePassword){
			// password values are masked in the log
			log.trace("firePropertyChange(\"productionModePassword\", {}, {}, {} ) to {} listeners", this.hashCode(), "****", "****", propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final java.lang.String oldValue = this.productionModePassword;
		this.productionModePassword = productionModePassword;
		firePropertyChange("productionModePassword", oldValue, productionModePassword);
	}

	/**
	 * Returns the accountNumber
	 * <p>
	 *
	 * @return the accountNumber
	 */
	public String getAccountNumber() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.accountNumber;
	}

	/**
	 * Sets <code>accountNumber</code>
	 * <p>
	 *
	 * @param accountNumber
	 *            the accountNumber
	 */
	public void setAccountNumber(String accountNumber) {
		// Stored as a String, so leading zeros or letters in an account number are kept as
		// entered.
		checkDisposed();
		if(log.isTraceEnabled() && this.accountNumber!=accountNumber){
			log.trace("firePropertyChange(\"accountNumber\", {}, {}, {} ) to {} listeners", this.hashCode(), this.accountNumber, accountNumber, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final java.lang.String oldValue = this.accountNumber;
		this.accountNumber = accountNumber;
		firePropertyChange("accountNumber", oldValue, accountNumber);
	}

	/**
	 * Returns the manualModeEndpointURL
	 * <p>
	 *
	 * @return the manualModeEndpointURL
	 */
	public String getManualModeEndpointURL() {
		if(isDisposed()){
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return this.manualModeEndpointURL;
	}

	/**
	 * Sets <code>manualModeEndpointURL</code>
	 * <p>
	 *
	 * @param manualModeEndpointURL
	 *            the manualModeEndpointURL
	 */
	public void setManualModeEndpointURL(String manualModeEndpointURL) {
		// Accepts any string with no URL format check. A malformed value is stored and fired like
		// any other.
		checkDisposed();
		if(log.isTraceEnabled() && this.manualModeEndpointURL!=manualModeEndpointURL){
			log.trace("firePropertyChange(\"manualModeEndpointURL\", {}, {}, {} ) to {} listeners", this.hashCode(), this.manualModeEndpointURL, manualModeEndpointURL, propertyChangeSupport.getPropertyChangeListeners().length);
		}
		final java.lang.String oldValue = this.manualModeEndpointURL;
		this.manualModeEndpointURL = manualModeEndpointURL;
		firePropertyChange("manualModeEndpointURL", oldValue, manualModeEndpointURL);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Delegates unchanged to the parent, which in turn delegates further up.
		super.propertyChange(event);
	}
}
