// Stand-in for the platform's DTO marker interface.
package org.eclipse.osbp.dsl.common.datatypes;

public interface IDto {
	Class<?> getEntityClass();
}
