package net.pelnono.shipment.model.functionlibraries;

import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryPackage;
import org.osgi.service.component.annotations.Component;

/**
 * Package representation for {@code FunctionLibraryPackage}
 */
@Component(service = IFunctionLibraryPackage.class)
public final class FunctionLibraryPackage implements IFunctionLibraryPackage {
}
