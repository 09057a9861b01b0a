/*
 * Holds the connection settings of one shipping configuration: an operation mode, user and
 * password pairs for test and production, an ekp value, an attendanceNumber, an endpoint for
 * manual mode and a label format. Every setter takes one path: it throws once the dto is disposed,
 * may write a trace line, stores the new value and then announces it through the inherited
 * firePropertyChange, so bound listeners see each edit. Getters still answer after disposal and
 * only log it at debug level. Disposal, mapping context set-up and incoming change events all
 * defer to the superclass.
 */
package net.pelnono.shipment.model.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;

import net.pelnono.shipment.model.entities.ShipmentConfigurationDHL;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.IsDto;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adds its fields on top of ShipmentConfigurationDto and reuses that superclass's change support
 * and disposal state.
 */
@IsDto
@SuppressWarnings("all")
public class ShipmentConfigurationDHLDto extends ShipmentConfigurationDto
		implements IDto, Serializable, PropertyChangeListener {

	private static Logger log = LoggerFactory.getLogger(ShipmentConfigurationDHLDto.class);

	/**
	 * Returns the fully qualified type names of this dto.
	 */
	@Override
	public java.util.ArrayList<String> getSubtypes() {
		// A fresh list on each call, holding just this class's own qualified name, so callers may
		// change it without affecting later results.
		java.util.ArrayList<String> result = new java.util.ArrayList<String>();
		result.add("net.pelnono.shipment.model.dtos.ShipmentConfigurationDHLDto");
		return result;
	}

	public ShipmentConfigurationDHLDto() {
		// Runs after the superclass constructors have finished; the override only delegates, so
		// any actual set-up lives in the superclass.
		installLazyCollections();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void installLazyCollections() {
		super.installLazyCollections();
	}

	/**
	 * A private copy of the disposal guard, used by every setter below: it throws RuntimeException
	 * naming this object once isDisposed reports true.
	 */
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Override
	@Dispose
	public void dispose() {
		// Already disposed objects return at once; otherwise disposal and its event are left to
		// the superclass.
		if (isDisposed()) {
			return;
		}

		super.dispose();
	}

	@Override
	public Class<?> getEntityClass() {
		// Names the entity class this dto pairs with, overriding the superclass answer.
		return ShipmentConfigurationDHL.class;
	}

	/**
	 * Selects among TEST, PRODUCTION and MANUAL; null until set, since no default is assigned.
	 */
	private OperationMode operationMode;
	/**
	 * Test credentials come as two user and password pairs, auth and operation, while production
	 * has a single pair.
	 */
	private String testModeAuthUser;
	/**
	 * Tagged with type password like the other three annotated fields; these four are also the
	 * ones whose setters mask values in trace output.
	 */
	@Properties(properties = { @Property(key = "type", value = "password") })
	private String testModeAuthPassword;
	private String testModeOperationUser;
	@Properties(properties = { @Property(key = "type", value = "password") })
	private String testModeOperationPassword;
	private String productionModeUser;
	@Properties(properties = { @Property(key = "type", value = "password") })
	private String productionModePassword;
	private String ekp;
	@Properties(properties = { @Property(key = "type", value = "password") })
	private String attendanceNumber;
	/**
	 * Only an address string; nothing in this class checks or opens it.
	 */
	private String manualModeEndpointURL;
	/**
	 * One of the label format constants, or null while unset.
	 */
	private LabelFormatZPL labelFormatDHL;

	/**
	 * @return the operationMode
	 */
	public OperationMode getOperationMode() {
		// A disposed dto still returns the stored value; the condition is only logged at debug
		// level, unlike the setters, which throw.
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return operationMode;
	}

	/**
	 * @param operationMode
	 *            the operationMode to set
	 */
	public void setOperationMode(final OperationMode operationMode) {
		// Throws before any state changes, so a call on a disposed dto leaves the old value and
		// listeners untouched.
		checkDisposed();
		// Enums compare by identity, so this trace guard is exact; the value is stored and fired
		// whether or not it changed.
		if (log.isTraceEnabled() && this.operationMode != operationMode) {
			log.trace("firePropertyChange(\"operationMode\", {}, {}, {} ) to {} listeners",
					new Object[] { this.hashCode(), this.operationMode, operationMode,
							propertyChangeSupport.getPropertyChangeListeners().length });
		}
		OperationMode oldOperationMode = this.operationMode;
		this.operationMode = operationMode;

		// Listeners for operationMode or for all properties receive the old and new mode; null is
		// accepted and reported like any other value.
		firePropertyChange("operationMode", oldOperationMode, operationMode);

	}

	/**
	 * @return the testModeAuthUser
	 */
	public String getTestModeAuthUser() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return testModeAuthUser;
	}

	/**
	 * @param testModeAuthUser
	 *            the testModeAuthUser to set
	 */
	public void setTestModeAuthUser(final String testModeAuthUser) {
		checkDisposed();
		// The reference check only gates the trace line; two equal strings held in different
		// objects still log a change here.
		if (log.isTraceEnabled() && this.testModeAuthUser != testModeAuthUser) {
			log.trace("firePropertyChange(\"testModeAuthUser\", {}, {}, {} ) to {} listeners",
					new Object[] { this.hashCode(), this.testModeAuthUser, testModeAuthUser,
							propertyChangeSupport.getPropertyChangeListeners().length });
		}
		String oldTestModeAuthUser = this.testModeAuthUser;
		this.testModeAuthUser = testModeAuthUser;

		// When old and new are both null an event is still sent, since only equal non-null pairs
		// are dropped by the support object.
		firePropertyChange("testModeAuthUser", oldTestModeAuthUser, testModeAuthUser);

	}

	/**
	 * @return the testModeAuthPassword
	 */
	public String getTestModeAuthPassword() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return testModeAuthPassword;
	}

	/**
	 * @param testModeAuthPassword
	 *            the testModeAuthPassword to set
	 */
	public void setTestModeAuthPassword(final String testModeAuthPassword) {
		checkDisposed();
		if (log.isTraceEnabled() && this.testModeAuthPassword != testModeAuthPassword) {
			// Logs *** for both old and new so the secret never reaches the trace output; the
			// event itself still carries the real values to listeners.
			log.trace("firePropertyChange(\"testModeAuthPassword\", {}, {}, {} ) to {} listeners",
					new Object[] { this.hashCode(), "***", "***",
							propertyChangeSupport.getPropertyChangeListeners().length });
		}
		String oldTestModeAuthPassword = this.testModeAuthPassword;
		this.testModeAuthPassword = testModeAuthPassword;

		firePropertyChange("testModeAuthPassword", oldTestModeAuthPassword, testModeAuthPassword);

	}

	/**
	 * @return the testModeOperationUser
	 */
	public String getTestModeOperationUser() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return testModeOperationUser;
	}

	/**
	 * @param testModeOperationUser
	 *            the testModeOperationUser to set
	 */
	public void setTestModeOperationUser(final String testModeOperationUser) {
		checkDisposed();
		if (log.isTraceEnabled() && this.testModeOperationUser != testModeOperationUser) {
			log.trace("firePropertyChange(\"testModeOperationUser\", {}, {}, {} ) to {} listeners",
					new Object[] { this.hashCode(), this.testModeOperationUser, testModeOperationUser,
							propertyChangeSupport.getPropertyChangeListeners().length });
		}
		String oldTestModeOperationUser = this.testModeOperationUser;
		this.testModeOperationUser = testModeOperationUser;

		firePropertyChange("testModeOperationUser", oldTestModeOperationUser, testModeOperationUser);

	}

	/**
	 * @return the testModeOperationPassword
	 */
	public String getTestModeOperationPassword() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return testModeOperationPassword;
	}

	/**
	 * @param testModeOperationPassword
	 *            the testModeOperationPassword to set
	 */
	public void setTestModeOperationPassword(final String testModeOperationPassword) {
		checkDisposed();
		if (log.isTraceEnabled() && this.testModeOperationPassword != testModeOperationPassword) {
			// Masked the same way as the auth password.
			log.trace("firePropertyChange(\"testModeOperationPassword\", {}, {}, {} ) to {} listeners",
					new Object[] { this.hashCode(), "***", "***",
							propertyChangeSupport.getPropertyChangeListeners().length });
		}
		String oldTestModeOperationPassword = this.testModeOperationPassword;
		this.testModeOperationPassword = testModeOperationPassword;

		firePropertyChange("testModeOperationPassword", oldTestModeOperationPassword, testModeOperationPassword);

	}

	/**
	 * @return the productionModeUser
	 */
	public String getProductionModeUser() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return productionModeUser;
	}

	/**
	 * @param productionModeUser
	 *            the productionModeUser to set
	 */
	public void setProductionModeUser(final String productionModeUser) {
		checkDisposed();
		if (log.isTraceEnabled() && this.productionModeUser != productionModeUser) {
			log.trace("firePropertyChange(\"productionModeUser\", {}, {}, {} ) to {} listeners",
					new Object[] { this.hashCode(), this.productionModeUser, productionModeUser,
							propertyChangeSupport.getPropertyChangeListeners().length });
		}
		String oldProductionModeUser = this.productionModeUser;
		this.productionModeUser = productionModeUser;

		firePropertyChange("productionModeUser", oldProductionModeUser, productionModeUser);

	}

	/**
	 * @return the productionModePassword
	 */
	public String getProductionModePassword() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return productionModePassword;
	}

	/**
	 * @param productionModePassword
	 *            the productionModePassword to set
	 */
	public void setProductionModePassword(final String productionModePassword) {
		checkDisposed();
		if (log.isTraceEnabled() && this.productionModePassword != productionModePassword) {
			// Masked the same way as the test passwords.
			log.trace("firePropertyChange(\"productionModePassword\", {}, {}, {} ) to {} listeners",
					new Object[] { this.hashCode(), "***", "***",
							propertyChangeSupport.getPropertyChangeListeners().length });
		}
		String oldProductionModePassword = this.productionModePassword;
		this.productionModePassword = productionModePassword;

		firePropertyChange("productionModePassword", oldProductionModePassword, productionModePassword);

	}

	/**
	 * @return the ekp
	 */
	public String getEkp() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return ekp;
	}

	/**
	 * @param ekp
	 *            the ekp to set
	 */
	public void setEkp(final String ekp) {
		checkDisposed();
		if (log.isTraceEnabled() && this.ekp != ekp) {
			// ekp values are logged in full, unlike the masked fields.
			log.trace("firePropertyChange(\"ekp\", {}, {}, {} ) to {} listeners", new Object[] { this.hashCode(),
					this.ekp, ekp, propertyChangeSupport.getPropertyChangeListeners().length });
		}
		String oldEkp = this.ekp;
		this.ekp = ekp;

		firePropertyChange("ekp", oldEkp, ekp);

	}

	/**
	 * @return the attendanceNumber
	 */
	public String getAttendanceNumber() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return attendanceNumber;
	}

	/**
	 * @param attendanceNumber
	 *            the attendanceNumber to set
	 */
	public void setAttendanceNumber(final String attendanceNumber) {
		checkDisposed();
		if (log.isTraceEnabled() && this.attendanceNumber != attendanceNumber) {
			// attendanceNumber is masked like the passwords, matching its password-typed
			// annotation.
			log.trace("firePropertyChange(\"attendanceNumber\", {}, {}, {} ) to {} listeners",
					new Object[] { this.hashCode(), "***", "***",
							propertyChangeSupport.getPropertyChangeListeners().length });
		}
		String oldAttendanceNumber = this.attendanceNumber;
		this.attendanceNumber = attendanceNumber;

		firePropertyChange("attendanceNumber", oldAttendanceNumber, attendanceNumber);

	}

	/**
	 * @return the manualModeEndpointURL
	 */
	public String getManualModeEndpointURL() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return manualModeEndpointURL;
	}

	/**
	 * @param manualModeEndpointURL
	 *            the manualModeEndpointURL to set
	 */
	public void setManualModeEndpointURL(final String manualModeEndpointURL) {
		checkDisposed();
		// Stored without validation; the URL text reaches listeners exactly as given.
		if (log.isTraceEnabled() && this.manualModeEndpointURL != manualModeEndpointURL) {
			log.trace("firePropertyChange(\"manualModeEndpointURL\", {}, {}, {} ) to {} listeners",
					new Object[] { this.hashCode(), this.manualModeEndpointURL, manualModeEndpointURL,
							propertyChangeSupport.getPropertyChangeListeners().length });
		}
		String oldManualModeEndpointURL = this.manualModeEndpointURL;
		this.manualModeEndpointURL = manualModeEndpointURL;

		firePropertyChange("manualModeEndpointURL", oldManualModeEndpointURL, manualModeEndpointURL);

	}

	/**
	 * @return the labelFormatDHL
	 */
	public LabelFormatZPL getLabelFormatDHL() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return labelFormatDHL;
	}

	/**
	 * @param labelFormatDHL
	 *            the labelFormatDHL to set
	 */
	public void setLabelFormatDHL(final LabelFormatZPL labelFormatDHL) {
		checkDisposed();
		if (log.isTraceEnabled() && this.labelFormatDHL != labelFormatDHL) {
			log.trace("firePropertyChange(\"labelFormatDHL\", {}, {}, {} ) to {} listeners",
					new Object[] { this.hashCode(), this.labelFormatDHL, labelFormatDHL,
							propertyChangeSupport.getPropertyChangeListeners().length });
		}
		LabelFormatZPL oldLabelFormatDHL = this.labelFormatDHL;
		this.labelFormatDHL = labelFormatDHL;

		// Listeners see the previous and the new constant, for example S_A4 followed by
		// S_910_300_700.
		firePropertyChange("labelFormatDHL", oldLabelFormatDHL, labelFormatDHL);

	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Handling is left to the superclass.
		super.propertyChange(event);
	}

}
