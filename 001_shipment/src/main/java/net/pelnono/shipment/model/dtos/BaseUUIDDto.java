/*
 * Serves as a bound-property data transfer object keyed by a random UUID string, carrying an int
 * version plus dirty and disposed flags. Setters check disposal, store the value and report it
 * through firePropertyChange to listeners registered with the add methods. The constructor adopts
 * the current MappingContext via installLazyCollections, replacing it when that context is mapping
 * towards entities, and getMappingContext later falls back to the current or a newly created
 * context. Passing an entity to initialize is what makes isPersisted report true.
 */
package net.pelnono.shipment.model.dtos;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.UUID;

import net.pelnono.shipment.model.entities.BaseUUID;

import org.eclipse.osbp.dsl.common.datatypes.IDto;
import org.eclipse.osbp.dsl.dto.lib.MappingContext;
import org.eclipse.osbp.runtime.common.annotations.Dirty;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.eclipse.osbp.runtime.common.annotations.Hidden;
import org.eclipse.osbp.runtime.common.annotations.Id;
import org.eclipse.osbp.runtime.common.annotations.IsDto;
import org.eclipse.osbp.runtime.common.annotations.Version;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@IsDto
@SuppressWarnings("all")
public class BaseUUIDDto implements IDto, Serializable, PropertyChangeListener {

	private static Logger log = LoggerFactory.getLogger(BaseUUIDDto.class);

	/**
	 * Created per instance before any constructor body runs, so listeners can be added as soon as
	 * the object exists.
	 */
	protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	/**
	 * Indicates if the object has been disposed of.
	 */
	@Dispose
	private boolean disposed;

	/**
	 * dirty state - indicates a change within this dto
	 */
	@Dirty
	private transient boolean dirty;

	@Hidden
	protected MappingContext $$mappingContext;

	/**
	 * Set only by initialize; passing null there returns the dto to the not-persisted state.
	 */
	@Hidden
	protected Object entityDetached;

	/**
	 * The dto counts as persisted once an entity has been attached to it.
	 */
	public boolean isPersisted() {
		if (entityDetached != null)
			return true;
		return false;
	}
	/**
	 * Each new instance starts with its own random UUID string, so even an unsaved dto already has
	 * an id.
	 */
	@Id
	private String id  = UUID.randomUUID().toString();
	@Version
	private int version;

	public BaseUUIDDto() {
		installLazyCollections();
	}

	/**
	 * If the current context is in to-entity mapping, it stops being current and a new context is
	 * made current and kept here, with a warning logged; any other context, or none, is kept as
	 * found.
	 */
	protected void installLazyCollections() {
		$$mappingContext = MappingContext.getCurrent();
		if ($$mappingContext != null && $$mappingContext.isToEntityMapping()) {
			MappingContext.getCurrent().unmakeCurrent();
			$$mappingContext = new MappingContext();
			$$mappingContext.makeCurrent();
			log.warn("recreated invalid context");
		}
	}

	public boolean isDisposed() {
		return disposed;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		log.debug("propertyChangeSupport.addPropertyChangeListener({})", listener);
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		log.debug("propertyChangeSupport.addPropertyChangeListener({}, {})", propertyName, listener);		
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		log.debug("propertyChangeSupport.removePropertyChangeListener({})", listener);
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		log.debug("propertyChangeSupport.removePropertyChangeListener({}, {})", propertyName, listener);		
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}

	/**
	 * The support object sends nothing when old and new values are equal and non-null, so
	 * reassigning the same non-null value stays silent.
	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		if (propertyChangeSupport != null) {
			propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
		}
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Marks object as dirty when set to true.
	 * 
	 * @param dirty
	 */
	public void setDirty(boolean dirty) {
		// Throws RuntimeException once disposed, so a disposed dto can no longer be marked or
		// cleared.
		checkDisposed();
		if (this.dirty == dirty) {
			return;
		}
		if (log.isTraceEnabled()) {
			 log.trace("firePropertyChange(\"dirty\", {}, {}, {} ) to {} listeners", new Object[] {this.hashCode(), this.dirty, dirty, propertyChangeSupport.getPropertyChangeListeners().length});
		}
		Boolean oldDirty = this.dirty;
		this.dirty = dirty;

		firePropertyChange("dirty", oldDirty, dirty);
	}

	public void initialize(Object entity) {
		this.entityDetached = entity;
	}

		
	/**
	 * Prefers the stored context, then MappingContext.getCurrent(), then a new context stored in
	 * $$mappingContext but not made current, so later calls return that same object.
	 */
	public MappingContext getMappingContext() {
		MappingContext temp = null;
		if ($$mappingContext != null) {
			// we have our mapping context
			temp = $$mappingContext;
		} else if (MappingContext.getCurrent() != null) {
			// we use the available context
			temp = MappingContext.getCurrent();
		} else {
			// no context available, so create one for this dto
			$$mappingContext = new MappingContext();
			temp = $$mappingContext;
		}
		return temp;
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		// Repeat calls return here, so the disposed event fires only once; afterwards each setter
		// in this class throws through checkDisposed.
		if (isDisposed()) {
			return;
		}

		Boolean oldDisposed = this.disposed;
		this.disposed = true;

		firePropertyChange("disposed", oldDisposed, true);
		
		
	}

	

	@Override
	public Class<?> getEntityClass() {
		return BaseUUID.class;
	}

	
	public String getId() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return id;
	}

	public void setId(
		String id
	) {
		checkDisposed();
		// No early return here: the id is always stored and passed on, and this trace check
		// compares references, so an equal string held in another object still logs.
		if (log.isTraceEnabled() && this.id != id) {
			 log.trace("firePropertyChange(\"id\", {}, {}, {} ) to {} listeners", new Object[] {this.hashCode(), this.id, id, propertyChangeSupport.getPropertyChangeListeners().length});
		}
		String oldId = this.id;
		this.id = id;

		firePropertyChange("id", oldId, id);
		
		
	}
	
	public int getVersion() {
		if (isDisposed()) {
			log.debug("!!!!{} isDisposed!!!", this);
		}
		return version;
	}

	public void setVersion(
		int version
	) {
		checkDisposed();
		if (this.version == version) {
			return;
		}
		if (log.isTraceEnabled()) {
			 log.trace("firePropertyChange(\"version\", {}, {}, {} ) to {} listeners", new Object[] {this.hashCode(), this.version, version, propertyChangeSupport.getPropertyChangeListeners().length});
		}
		Integer oldVersion = this.version;
		this.version = version;

		firePropertyChange("version", oldVersion, version);
		
		
	}


	/**
	 * Requires the same runtime class, the same id (two null ids match) and the same version; two
	 * dtos with id x, one at version 3 and one at 4, give false.
	 */
	public boolean equalVersions(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BaseUUIDDto other = (BaseUUIDDto) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (other.version != version)
			return false;
		return true;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Incoming events are ignored.
	}

}
