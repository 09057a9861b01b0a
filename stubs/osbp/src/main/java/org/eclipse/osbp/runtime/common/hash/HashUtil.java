// Stand-in for the platform's hash helper: the key under which a mapping context keeps an object.
package org.eclipse.osbp.runtime.common.hash;

import java.lang.reflect.Method;

public class HashUtil {
	/**
	 * Returns "class name:id" of the given object, the id read through its getId(); null when
	 * the object has no id.
	 */
	public static String createObjectWithIdHash(Class<?> clazz, Object in) {
		try {
			Method getId = in.getClass().getMethod("getId");
			Object id = getId.invoke(in);
			return id == null ? null : clazz.getName() + ":" + id;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No id on " + in, e);
		}
	}
}
