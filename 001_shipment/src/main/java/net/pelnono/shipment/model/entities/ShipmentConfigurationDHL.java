/*
 * JPA entity holding DHL-specific settings as a subclass of ShipmentConfiguration in the JOINED
 * hierarchy, so each row in SHIPMENT_CONFIGURATIONDHL pairs with a SHIPMENT_CONFIGURATION row of
 * the same id, tagged SHIPMENT_CONFIGURATIONDHL in DISC. It adds an operation mode, separate
 * credentials for test authentication, test operation and production, an EKP, an attendance
 * number, a manual-mode endpoint URL and a label format. Four string fields carry a type property
 * of password. The label format enum is written through an EclipseLink object type converter that
 * maps each constant to a code string.
 */
package net.pelnono.shipment.model.entities;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Index;
import javax.persistence.PostPersist;
import javax.persistence.PostUpdate;
import javax.persistence.PreRemove;
import javax.persistence.Table;

import org.eclipse.osbp.core.api.persistence.IPersistenceService;
import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.dsl.common.datatypes.PersistenceMode;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.Properties;
import org.eclipse.osbp.runtime.common.annotations.Property;
import org.eclipse.persistence.annotations.ConversionValue;
import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.ObjectTypeConverter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "SHIPMENT_CONFIGURATIONDHL", indexes = {
		@Index(name = "SHPMNT_CNFGURTNDH_LCNFG_NM_NDX", columnList = "CONFIG_NAME", unique = true) })
@DiscriminatorValue("SHIPMENT_CONFIGURATIONDHL")
public class ShipmentConfigurationDHL extends ShipmentConfiguration implements IEntity {
  private static Logger log = LoggerFactory.getLogger(ShipmentConfigurationDHL.class);
  private static IPersistenceService persistenceService;

	public static String getPersistenceUnit() {
		return "shipmentData";
	}
	
	// This class has its own private check, since the copies in its superclasses are private.
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// Returns early if already disposed; otherwise the call goes up through
		// ShipmentConfiguration to BaseUUID, which sets the flag.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	// There is no @Enumerated here, so JPA stores the mode by ordinal (TEST 0, PRODUCTION 1,
	// MANUAL 2), and reordering the enum would change what stored rows mean.
	@Column(name = "OPERATION_MODE")
	private OperationMode operationMode;

	public OperationMode getOperationMode() {
		checkDisposed();
		return this.operationMode;
	}

	// Accepts null, and nothing here checks the mode against which credentials are filled in.
	public void setOperationMode(OperationMode operationMode) {
		checkDisposed();
		this.operationMode = operationMode;
	}

	// Test mode has two credential pairs (auth user and password, operation user and password),
	// while production has a single user and password.
	@Column(name = "TEST_MODE_AUTH_USER")
	private String testModeAuthUser;

	public String getTestModeAuthUser() {
		checkDisposed();
		return this.testModeAuthUser;
	}

	public void setTestModeAuthUser(String testModeAuthUser) {
		checkDisposed();
		this.testModeAuthUser = testModeAuthUser;
	}

	// The type=password property is field metadata only; there is no converter on this column, so
	// the value is stored as set.
	@Column(name = "TEST_MODE_AUTH_PASSWORD")
	@Properties(properties = { @Property(key = "type", value = "password") })
	private String testModeAuthPassword;

	public String getTestModeAuthPassword() {
		checkDisposed();
		return this.testModeAuthPassword;
	}

	public void setTestModeAuthPassword(String testModeAuthPassword) {
		checkDisposed();
		this.testModeAuthPassword = testModeAuthPassword;
	}

	@Column(name = "TEST_MODE_OPERATION_USER")
	private String testModeOperationUser;

	public String getTestModeOperationUser() {
		checkDisposed();
		return this.testModeOperationUser;
	}

	public void setTestModeOperationUser(String testModeOperationUser) {
		checkDisposed();
		this.testModeOperationUser = testModeOperationUser;
	}

	@Column(name = "TEST_MODE_OPERATION_PASSWORD")
	@Properties(properties = { @Property(key = "type", value = "password") })
	private String testModeOperationPassword;

	public String getTestModeOperationPassword() {
		checkDisposed();
		return this.testModeOperationPassword;
	}

	public void setTestModeOperationPassword(String testModeOperationPassword) {
		checkDisposed();
		this.testModeOperationPassword = testModeOperationPassword;
	}

	@Column(name = "PRODUCTION_MODE_USER")
	private String productionModeUser;

	public String getProductionModeUser() {
		checkDisposed();
		return this.productionModeUser;
	}

	public void setProductionModeUser(String productionModeUser) {
		checkDisposed();
		this.productionModeUser = productionModeUser;
	}

	@Column(name = "PRODUCTION_MODE_PASSWORD")
	@Properties(properties = { @Property(key = "type", value = "password") })
	private String productionModePassword;

	public String getProductionModePassword() {
		checkDisposed();
		return this.productionModePassword;
	}

	public void setProductionModePassword(String productionModePassword) {
		checkDisposed();
		this.productionModePassword = productionModePassword;
	}

	// The EKP is stored as plain text and lacks the password property that the neighbouring
	// credentials carry.
	@Column(name = "EKP")
	private String ekp;

	public String getEkp() {
		checkDisposed();
		return this.ekp;
	}

	public void setEkp(String ekp) {
		checkDisposed();
		this.ekp = ekp;
	}

	// Tagged as a password, unlike the EKP above it.
	@Column(name = "ATTENDANCE_NUMBER")
	@Properties(properties = { @Property(key = "type", value = "password") })
	private String attendanceNumber;

	public String getAttendanceNumber() {
		checkDisposed();
		return this.attendanceNumber;
	}

	public void setAttendanceNumber(String attendanceNumber) {
		checkDisposed();
		this.attendanceNumber = attendanceNumber;
	}

	// Taken as-is; the setter does no format check on the URL.
	@Column(name = "MANUAL_MODE_ENDPOINTURL")
	private String manualModeEndpointURL;

	public String getManualModeEndpointURL() {
		checkDisposed();
		return this.manualModeEndpointURL;
	}

	public void setManualModeEndpointURL(String manualModeEndpointURL) {
		checkDisposed();
		this.manualModeEndpointURL = manualModeEndpointURL;
	}

	// With labelFormatDHLConverter, S_A4 is stored as A4 and S_910_300_700_oz as 910-300-700-oz,
	// so the S_ prefix is dropped and underscores become hyphens in the numbered codes. Any
	// constant added to LabelFormatZPL needs its own ConversionValue entry here, and renaming a
	// constant or code changes how existing rows are read.
	@Column(name = "LABEL_FORMATDHL")
  //this enum needs to be converted to a persitable string value
  @ObjectTypeConverter(name = "labelFormatDHLConverter", objectType = LabelFormatZPL.class, dataType = java.lang.String.class, conversionValues = { @ConversionValue(objectValue = "S_A4", dataValue = "A4"),@ConversionValue(objectValue = "S_910_300_700", dataValue = "910-300-700"),@ConversionValue(objectValue = "S_910_300_700_oz", dataValue = "910-300-700-oz"),@ConversionValue(objectValue = "S_910_300_710", dataValue = "910-300-710"),@ConversionValue(objectValue = "S_910_300_600", dataValue = "910-300-600"),@ConversionValue(objectValue = "S_910_300_610", dataValue = "910-300-610"),@ConversionValue(objectValue = "S_910_300_400", dataValue = "910-300-400"),@ConversionValue(objectValue = "S_910_300_410", dataValue = "910-300-410"),@ConversionValue(objectValue = "S_910_300_300", dataValue = "910-300-300"),@ConversionValue(objectValue = "S_910_300_300_oz", dataValue = "910-300-300-oz") })
  @Convert("labelFormatDHLConverter")
	private LabelFormatZPL labelFormatDHL;

	public LabelFormatZPL getLabelFormatDHL() {
		checkDisposed();
		return this.labelFormatDHL;
	}

	public void setLabelFormatDHL(LabelFormatZPL labelFormatDHL) {
		checkDisposed();
		this.labelFormatDHL = labelFormatDHL;
	}

  // Logs any exception from the superclass hook at error level and then rethrows it, so the
  // removal still fails.
  @PreRemove
  protected void preRemove() {
    try {
      super.preRemove();
    } catch (Exception e) {
      log.error("exception in preRemove: ", e);
      throw e;
    }
	}

  // Returns a new empty list on each call, so this type declares no superindex entities.
  public List<Class<? extends IEntity>> getSuperindexEntities() {
    return new ArrayList<>();
  }
  
  public void updateSuperindexes(EntityManager entityManager, PersistenceMode persistenceMode) {
  }
  
  public static void fullyRebuildSuperindexes(EntityManager entityManager) {
  }
  
  // Always false, which pairs with the no-op fullyRebuildSuperindexes above.
  public static boolean needsFullySuperindexRebuild() {
    return false;
  }
  
  // The post-persist and post-update hooks are empty; code placed in them runs after each insert
  // or update is written.
  @PostPersist
  protected void postPersistHook() {
  }
  
  @PostUpdate
  protected void postUpdateHook() {
  }
}
