/*
 * Mapped JPA superclass that gives each entity a random UUID string id, an optimistic-lock version
 * column and a transient disposed flag. The id and version accessors call checkDisposed first, so
 * after dispose() has run they throw a RuntimeException. equals requires the same class, id and
 * version, while hashCode uses the id alone, so two copies of one row at different versions
 * compare unequal but hash alike.
 */
package net.pelnono.shipment.model.entities;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.EntityListeners;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PreRemove;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.eclipse.osbp.dsl.common.datatypes.IEntity;
import org.eclipse.osbp.dsl.common.datatypes.PersistenceMode;
import org.eclipse.osbp.jpa.services.listener.EntityInfoListener;
import org.eclipse.osbp.runtime.common.annotations.Dispose;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MappedSuperclass
@EntityListeners({ EntityInfoListener.class })
public class BaseUUID implements IEntity {
	private static Logger log = LoggerFactory.getLogger(BaseUUID.class);
	// Because the flag is transient it is never stored, so a freshly loaded instance starts as not
	// disposed.
	@Transient
	@Dispose
	private boolean disposed;

	@Dispose
	public boolean isDisposed() {
		return disposed;
	}

	private void checkDisposed() {
		if (isDisposed()) {
			throw new RuntimeException("Object already disposed: " + this);
		}
	}

	@Dispose
	public void dispose() {
		if (isDisposed()) {
			return;
		}
		this.disposed = true;
	}

	@Id
	@Column(name = "ID")
	private String id;

	public String getId() {
		checkDisposed();
		return this.id;
	}

	public void setId(String id) {
		checkDisposed();
		this.id = id;
	}

	@Version
	@Column(name = "VERSION")
	private int version;

	public int getVersion() {
		checkDisposed();
		return this.version;
	}

	public void setVersion(int version) {
		checkDisposed();
		this.version = version;
	}

	public BaseUUID() {
		// The id is set at construction, so an unsaved entity already has its key and a stable
		// hash.
		this.id = UUID.randomUUID().toString();
	}

	public boolean equalVersions(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		BaseUUID other = (BaseUUID) obj;
		if (this.id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!this.id.equals(other.id)) {
			return false;
		}
		if (other.version != this.version) {
			return false;
		} 
		return true;
	}

	public boolean equals(Object obj) {
		return equalVersions(obj);
	}

	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id counts here: a null id hashes to 31, and any other id to 31 + id.hashCode().
		result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
		return result;
	}

	@PreRemove
	protected void preRemove() {
	}

	public List<Class<? extends IEntity>> getSuperindexEntities() {
		return new ArrayList<>();
	}

	public void updateSuperindexes(EntityManager entityManager, PersistenceMode persistenceMode) {
	}

}
