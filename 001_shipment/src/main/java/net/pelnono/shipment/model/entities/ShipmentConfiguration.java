/*
 * Root JPA entity of the shipment configuration hierarchy, stored in SHIPMENT_CONFIGURATION with a
 * unique index on CONFIG_NAME. JOINED inheritance with the string DISC discriminator means that
 * subclasses such as ShipmentConfigurationDHL keep their own columns in separate tables joined by
 * id. It holds settings common to all subclasses: a name used as the domain key, a local label
 * store directory, a lazily fetched shipper address template and a label retention period in days.
 * As in BaseUUID, every accessor here throws once the object is disposed.
 */
package net.pelnono.shipment.model.entities;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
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
import org.eclipse.osbp.runtime.common.annotations.DomainKey;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "SHIPMENT_CONFIGURATION", indexes = {
		@Index(name = "SHPMNT_CONFGURTONCONFG_NM_NDX", columnList = "CONFIG_NAME", unique = true) })
@Inheritance(strategy = InheritanceType.JOINED)
@DiscriminatorColumn(name = "DISC", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("SHIPMENT_CONFIGURATION")
public class ShipmentConfiguration extends BaseUUID implements IEntity {
  private static Logger log = LoggerFactory.getLogger(ShipmentConfiguration.class);
  private static IPersistenceService persistenceService;

	public static String getPersistenceUnit() {
		return "shipmentData";
	}
	
	// This is a private copy of the check, because BaseUUID's version is private and cannot be
	// called from here.
	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// Repeated calls stop here; otherwise the call passes to BaseUUID, which sets the flag.
		if (isDisposed()) {
			return;
		}
		super.dispose();
	}

	// Rank 0 domain key; the unique CONFIG_NAME index makes the database reject a second row with
	// the same name.
	@DomainKey(rank = 0)
	@Column(name = "CONFIG_NAME")
	private String configName;

	public String getConfigName() {
		checkDisposed();
		return this.configName;
	}

	public void setConfigName(String configName) {
		checkDisposed();
		this.configName = configName;
	}

	@Column(name = "LOCAL_LABEL_STORE_DIRECTORY")
	private String localLabelStoreDirectory;

	public String getLocalLabelStoreDirectory() {
		checkDisposed();
		return this.localLabelStoreDirectory;
	}

	public void setLocalLabelStoreDirectory(String localLabelStoreDirectory) {
		checkDisposed();
		this.localLabelStoreDirectory = localLabelStoreDirectory;
	}

	// The fetch is lazy, so the shipper address behind SHIPPER_TEMPLATE_ID may only be loaded on
	// first access, which needs an open persistence context.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SHIPPER_TEMPLATE_ID")
	private ShipperAddress shipperTemplate;

	public ShipperAddress getShipperTemplate() {
		checkDisposed();
		return this.shipperTemplate;
	}

	public void setShipperTemplate(ShipperAddress shipperTemplate) {
		checkDisposed();
		this.shipperTemplate = shipperTemplate;
	}

	// A boxed Integer, so null means no value was set, which is distinct from zero days.
	@Column(name = "DAYS_BEFORE_LABEL_DELETION")
	private Integer daysBeforeLabelDeletion;

	public Integer getDaysBeforeLabelDeletion() {
		checkDisposed();
		return this.daysBeforeLabelDeletion;
	}

	public void setDaysBeforeLabelDeletion(Integer daysBeforeLabelDeletion) {
		checkDisposed();
		this.daysBeforeLabelDeletion = daysBeforeLabelDeletion;
	}

  // Only delegates to BaseUUID's empty hook; ShipmentConfigurationDHL overrides it in turn.
  @PreRemove
  protected void preRemove() {
    super.preRemove();
	}

  public List<Class<? extends IEntity>> getSuperindexEntities() {
    return new ArrayList<>();
  }
  
  public void updateSuperindexes(EntityManager entityManager, PersistenceMode persistenceMode) {
  }
  
  // A static no-op; needsFullySuperindexRebuild below reports false.
  public static void fullyRebuildSuperindexes(EntityManager entityManager) {
  }
  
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
