// Stand-in for the platform runtime annotation of the same name: marks the dialog method that
// e4's ContextInjectionFactory.invoke calls for this state.
package org.eclipse.osbp.runtime.common.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IsDirty {
}
