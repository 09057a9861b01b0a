// Stand-in for the platform's marker of a function library group.
package org.eclipse.osbp.ui.api.functionlibrary;

public interface IFunctionLibraryGroup {
}
