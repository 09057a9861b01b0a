// Stand-in for the platform's marker of a function library package.
package org.eclipse.osbp.ui.api.functionlibrary;

public interface IFunctionLibraryPackage {
}
