/*
 * Holds the GLS-specific settings of a shipment configuration as a JPA entity in
 * SHIPMENT_CONFIGURATIONGLS. These are an operation mode, separate test and production
 * credentials, an account number and a manual-mode endpoint URL. Each getter and setter first
 * calls checkDisposed(), so once dispose() has marked the object, any read or write throws.
 * Removal runs through preRemove(), which delegates to the superclass and logs a failure before
 * rethrowing it. The superindex methods and the post-persist and post-update hooks report nothing
 * and do nothing.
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rows carrying the discriminator SHIPMENT_CONFIGURATIONGLS load as this subclass of
 * ShipmentConfiguration. The unique index keeps CONFIG_NAME distinct across the table, so
 * inserting a second GLS configuration with the same name fails in the database.
 */
@Entity
@Table(name="SHIPMENT_CONFIGURATIONGLS", 
	indexes = { 
		@Index(name="SHPMNT_CNFGURTNGL_SCNFG_NM_NDX", columnList="CONFIG_NAME", unique=true)
	}
)
@DiscriminatorValue("SHIPMENT_CONFIGURATIONGLS")
@  SuppressWarnings("all")
public class ShipmentConfigurationGLS extends ShipmentConfiguration implements IEntity {
	
	// Names the persistence unit shipmentData, the same unit that ShipmentPackage and
	// ShipperAddress return.
	public static String getPersistenceUnit() {
		return "shipmentData";
	}
	
	private static Logger log = LoggerFactory.getLogger(ShipmentConfigurationGLS.class);
	
	private static IPersistenceService persistenceService;
	
	
	@Column(name="OPERATION_MODE")
	private OperationMode operationMode;
	
	@Column(name="TEST_MODE_USER")
	private String testModeUser;
	
	// The type=password property pair is metadata for whatever reads these annotations; the field
	// itself is an ordinary String column, and the production password below is tagged the same
	// way.
	@Column(name="TEST_MODE_PASSWORD")
	@Properties(properties = {@Property( key = "type", value = "password")})
	private String testModePassword;
	
	@Column(name="PRODUCTION_MODE_USER")
	private String productionModeUser;
	
	@Column(name="PRODUCTION_MODE_PASSWORD")
	@Properties(properties = {@Property( key = "type", value = "password")})
	private String productionModePassword;
	
	@Column(name="ACCOUNT_NUMBER")
	private String accountNumber;
		
	@Column(name="MANUAL_MODE_ENDPOINTURL")
	private String manualModeEndpointURL;
	
	public ShipmentConfigurationGLS() {
		super();
	}
	
	// Guard called by every getter and setter here: it throws a RuntimeException whose message
	// includes this object's toString() when isDisposed() is true.
	private void checkDisposed() {
		if(isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}
	
	@Dispose()
	public void dispose(){
		// Once isDisposed() reports true, further calls return here without reaching
		// super.dispose().
		if(isDisposed()){
			return;
		}
		super.dispose();



	}
	
	
	public OperationMode getOperationMode(){
		checkDisposed();
		return this.operationMode;
	}
	
	public void setOperationMode(OperationMode operationMode){
		checkDisposed();		this.operationMode = operationMode;
	}
	
	public String getTestModeUser(){
		checkDisposed();
		return this.testModeUser;
	}
	
	public void setTestModeUser(String testModeUser){
		checkDisposed();		this.testModeUser = testModeUser;
	}
	
	public String getTestModePassword(){
		checkDisposed();
		return this.testModePassword;
	}
	
	public void setTestModePassword(String testModePassword){
		checkDisposed();		this.testModePassword = testModePassword;
	}
	
	public String getProductionModeUser(){
		checkDisposed();
		return this.productionModeUser;
	}
	
	public void setProductionModeUser(String productionModeUser){
		checkDisposed();		this.productionModeUser = productionModeUser;
	}
	
	public String getProductionModePassword(){
		checkDisposed();
		return this.productionModePassword;
	}
	
	public void setProductionModePassword(String productionModePassword){
		checkDisposed();		this.productionModePassword = productionModePassword;
	}
	
	public String getAccountNumber(){
		checkDisposed();
		return this.accountNumber;
	}
	
	public void setAccountNumber(String accountNumber){
		checkDisposed();		this.accountNumber = accountNumber;
	}
	
	public String getManualModeEndpointURL(){
		checkDisposed();
		return this.manualModeEndpointURL;
	}
	
	public void setManualModeEndpointURL(String manualModeEndpointURL){
		checkDisposed();		this.manualModeEndpointURL = manualModeEndpointURL;
	}
	
	@PreRemove
	protected void preRemove() {
		try{
		super.preRemove() ;



		} catch(Exception e) {
			// Logs with the stack trace, then rethrows the same exception so the JPA removal still
			// fails.
			log.error("exception in preRemove: ", e);
			throw e;
		}
	}
	
	
	// Builds a new empty list on each call, so a caller that changes it affects no later result.
	public List<Class<? extends IEntity>> getSuperindexEntities() {
		return new ArrayList<>();
	}

	public void updateSuperindexes(EntityManager entityManager,	PersistenceMode operation) {
	}	
	
	public static void fullyRebuildSuperindexes(EntityManager entityManager) {
	}
	
	// Returns false, in line with fullyRebuildSuperindexes above doing nothing.
	public static boolean needsFullySuperindexRebuild() {
		return false;
	}
	
	// Empty lifecycle callbacks, so nothing runs after an insert or update of this entity.
	@PostPersist
	protected void postPersistHook() {
	}

	@PostUpdate
	protected void postUpdateHook() {
	}
	
}
