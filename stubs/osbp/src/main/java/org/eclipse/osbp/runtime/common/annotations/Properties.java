// Stand-in for the platform runtime annotation of the same name; it only marks members.
package org.eclipse.osbp.runtime.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Properties {
	Property[] properties();
}
