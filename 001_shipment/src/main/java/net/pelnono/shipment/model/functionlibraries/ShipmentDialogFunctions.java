/*
 * Supplies static hooks for a shipment dialog: defaults for a new ShipmentDto, clearing of
 * provider-issued results when a copy is saved, and reactions to field focus changes. The shared
 * step is filterShipmentProducts, which reads the main ShipmentDto from the Eclipse context,
 * narrows the product combo box to the provider's products and corrects the selected product to
 * match. Choosing a shipment configuration sets the provider and account number, filters products,
 * then copies the configuration's shipper template into the dto; test-mode configurations also
 * fill blank recipient fields with placeholders. Every boolean hook changes the main dto in place
 * and returns true.
 */
package net.pelnono.shipment.model.functionlibraries;

import com.google.common.base.Objects;
import com.vaadin.data.Container;
import com.vaadin.data.util.filter.Compare;
import com.vaadin.data.util.filter.Or;
import com.vaadin.ui.Component;

import java.time.Instant;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import net.pelnono.shipment.AbstractShipmentService;
import net.pelnono.shipment.ShipmentProductsPerProvider;
import net.pelnono.shipment.model.dtos.OperationMode;
import net.pelnono.shipment.model.dtos.RecipientType;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDHLDto;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationDto;
import net.pelnono.shipment.model.dtos.ShipmentConfigurationGLSDto;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentProduct;
import net.pelnono.shipment.model.dtos.ShipmentProvider;
import net.pelnono.shipment.model.dtos.ShipperAddressDto;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osbp.ecview.core.common.context.IViewContext;
import org.eclipse.osbp.ecview.core.common.model.core.YView;
import org.eclipse.osbp.ecview.core.common.services.IWidgetAssocationsService;
import org.eclipse.osbp.ecview.core.extension.model.extension.YBeanReferenceField;
import org.eclipse.osbp.runtime.web.ecview.presentation.vaadin.internal.EnumComboBoxPresentation;
import org.eclipse.osbp.ui.api.functionlibrary.IFunctionLibraryGroup;
import org.eclipse.osbp.vaaclipse.addons.softwarefactory.utils.DialogHelper;
import org.eclipse.xtext.xbase.lib.Conversions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is used in order to provide methods that can be called by alias.
 */
@SuppressWarnings("all")
public final class ShipmentDialogFunctions implements IFunctionLibraryGroup {
  /**
   * The logger category is the class name prefixed with "functiongroup.".
   */
  private static Logger log = LoggerFactory.getLogger(("functiongroup." + ShipmentDialogFunctions.class.getName()));
  
  /**
   * Restricts the product combo box to the products of the selected provider
   * and resets the selected product if it is not offered by that provider.
   */
  public static final void filterShipmentProducts(final IEclipseContext context) {
    // The main dto must not be null, because its provider is read below whenever the product
    // widget is a CustomComboBox.
    final ShipmentDto currentShipmentDto = ((ShipmentDto) DialogHelper.getMainDtoFromEclipseContext(context));
    // Nothing is filtered or reset unless the widget for the field "shipmentProduct" is a
    // CustomComboBox.
    final Component cb = DialogHelper.getWidgetForField("shipmentProduct", context);
    if ((cb instanceof EnumComboBoxPresentation.CustomComboBox)) {
      final ShipmentProduct[] shipmentProductsForProvider = ShipmentProductsPerProvider.getShipmentProducts(currentShipmentDto.getShipmentProvider());
      final Container.Filter[] filterParts = new Container.Filter[shipmentProductsForProvider.length];
      for (int i = 0; (i < shipmentProductsForProvider.length); i++) {
        // Each allowed product becomes one equality test on the combo item property "enumx", and
        // the Or below keeps an item if any test matches.
        filterParts[i] = new Compare.Equal("enumx", shipmentProductsForProvider[i]);
      }
      final Or filter = new Or(filterParts);
      ((EnumComboBoxPresentation.CustomComboBox)cb).setAdHocFilter(filter);
      // A product the provider does not offer is replaced. For example, if the provider offers [A,
      // B] and C is selected, the dto gets A; if the provider offers no products, the dto gets
      // null.
      if (!((List<ShipmentProduct>)Conversions.doWrapArray(shipmentProductsForProvider)).contains(currentShipmentDto.getShipmentProduct())) {
        if (((List<ShipmentProduct>)Conversions.doWrapArray(shipmentProductsForProvider)).isEmpty()) {
          currentShipmentDto.setShipmentProduct(null);
        } else {
          currentShipmentDto.setShipmentProduct(shipmentProductsForProvider[0]);
        }
      }
    }
  }
  
  /**
   * Looks up the Vaadin widget bound to a field of the main bean, using the key "<viewId>.<main
   * bean class simple name>.<field>". For example, view "v" with a ShipmentDto and field
   * "shipmentProduct" gives "v.ShipmentDto.shipmentProduct".
   */
  public static final Component getWidgetForField(final String simpleFieldName, final IViewContext viewContext) {
    Component result = null;
    // The result stays null when the view model is not a YView.
    final Object view = viewContext.getViewEditpart().getModel();
    if ((view instanceof YView)) {
      // The bean "main" must be set, because its runtime class names the middle part of the key.
      final String dtoTypeName = viewContext.getBean("main").getClass().getSimpleName();
      final String fullFieldName = ((YView) view).getId() + "." + dtoTypeName + "." + simpleFieldName;
      final IWidgetAssocationsService<Component, EObject> service = ((IWidgetAssocationsService<Component, EObject>) viewContext.getService(IWidgetAssocationsService.ID));
      final EObject modelElement = service.getModelElement(fullFieldName);
      result = service.getWidget(modelElement);
    }
    return result;
  }
  
  /**
   * Copies all 13 shipper fields from the template, overwriting the target's values, including
   * with nulls.
   */
  public static final void shipperAddressTemplateDataToDto(final ShipperAddressDto addressTemplate, final ShipmentDto target) {
    // If either argument is null, the method returns and nothing is copied.
    if (((addressTemplate == null) || (target == null))) {
      return;
    }
    target.setShipperName1(addressTemplate.getShipperName1());
    target.setShipperName2(addressTemplate.getShipperName2());
    target.setShipperName3(addressTemplate.getShipperName3());
    target.setShipperStreet(addressTemplate.getShipperStreet());
    target.setShipperCity(addressTemplate.getShipperCity());
    target.setShipperStreetNumber(addressTemplate.getShipperStreetNumber());
    target.setShipperZipCode(addressTemplate.getShipperZipCode());
    target.setShipperCountry(addressTemplate.getShipperCountry());
    target.setShipperCountryISOCode(addressTemplate.getShipperCountryISOCode());
    target.setShipperContactPerson(addressTemplate.getShipperContactPerson());
    target.setShipperPhone(addressTemplate.getShipperPhone());
    target.setShipperEMail(addressTemplate.getShipperEMail());
    target.setShipperReference(addressTemplate.getShipperReference());
  }
  
  /**
   * Only recipient name, street, city and zip code are filled, and only when they are null or
   * empty, so typed values are kept.
   */
  public static final void fillDummyRecipientData(final ShipmentDto dto) {
    if (((dto.getRecipientName1() == null) || dto.getRecipientName1().isEmpty())) {
      dto.setRecipientName1("Max Mustermann");
    }
    if (((dto.getRecipientStreet() == null) || dto.getRecipientStreet().isEmpty())) {
      dto.setRecipientStreet("Alexanderplatz");
    }
    if (((dto.getRecipientCity() == null) || dto.getRecipientCity().isEmpty())) {
      dto.setRecipientCity("Berlin");
    }
    if (((dto.getRecipientZipCode() == null) || dto.getRecipientZipCode().isEmpty())) {
      dto.setRecipientZipCode("10178");
    }
  }
  
  /**
   * Sets defaults on a new dto: provider, product, private recipient, the current time as shipment
   * date, and the same country for shipper and recipient.
   */
  public static final boolean initialize(final Object clazz, final IEclipseContext context) {
    final ShipmentDto dto = ((ShipmentDto) clazz);
    dto.setShipmentProvider(ShipmentProvider.DHL);
    dto.setShipmentProduct(ShipmentProduct.DHL_NATIONAL);
    dto.setRecipientType(RecipientType.PRIVATE_ADDRESS);
    dto.setShipmentDate(Date.from(Instant.now()));
    dto.setShipperCountryISOCode("DE");
    dto.setShipperCountry("Deutschland");
    dto.setRecipientCountryISOCode("DE");
    dto.setRecipientCountry("Deutschland");
    // A status code of -1 with its message means no label has been requested yet; being nonzero,
    // it lets createShipmentLabelCanExecute enable the label action.
    dto.setStatusCode((-1));
    // The message is stored as Base64 bytes of the text, encoded with the platform's default
    // charset.
    dto.setStatusMessage(Base64.getEncoder().encode("Kein Label angefordert".getBytes()));
    return true;
  }
  
  /**
   * dtoIsCopy must not be null, because it is unboxed here.
   */
  public static final boolean shipmentDialogPreSave(final Object clazz, final IEclipseContext context, final Boolean dtoIsCopy) {
    final ShipmentDto dto = ((ShipmentDto) clazz);
    if ((dtoIsCopy).booleanValue()) {
      // A saved copy drops the shipment and return numbers, status and document URLs, so it does
      // not share the original's label results.
      dto.setShipmentNumber(null);
      dto.setReturnShipmentNumber(null);
      dto.setStatusCode(null);
      dto.setStatusMessage(null);
      dto.setShipmentLabelURL(null);
      dto.setReturnLabelURL(null);
      dto.setExportDocURL(null);
    }
    return true;
  }
  
  /**
   * Does no work after saving and always reports success.
   */
  public static final boolean shipmentDialogPostSave(final Object clazz, final IEclipseContext context) {
    return true;
  }
  
  public static final boolean postShipmentConfigFocus(final Object clazz, final IEclipseContext context) {
    // clazz must be a YBeanReferenceField whose value is a ShipmentConfigurationDto or null; a
    // null value leaves the dto unchanged.
    ShipmentConfigurationDto configReference = ((ShipmentConfigurationDto) ((YBeanReferenceField)clazz).getValue());
    final ShipmentDto dto = ((ShipmentDto) DialogHelper.getMainDtoFromEclipseContext(context));
    if ((configReference != null)) {
      if ((configReference instanceof ShipmentConfigurationDHLDto)) {
        dto.setShipmentProvider(ShipmentProvider.DHL);
        // The product must suit the new provider before its code goes into the account number.
        ShipmentDialogFunctions.filterShipmentProducts(context);
        // The account number joins three parts as strings: the configuration's EKP, the numeric
        // code of the product chosen by the filtering step above, and the attendance number.
        dto.setShipperAccountNumber(((ShipmentConfigurationDHLDto)configReference).getEkp()
            + AbstractShipmentService.getProductNumericCode(dto.getShipmentProduct())
            + ((ShipmentConfigurationDHLDto)configReference).getAttendanceNumber());
        if (Objects.equal(((ShipmentConfigurationDHLDto)configReference).getOperationMode(), OperationMode.TEST)) {
          ShipmentDialogFunctions.fillDummyRecipientData(dto);
        }
      } else {
        // A configuration of neither subtype leaves provider and account number unchanged, but
        // products are still filtered and the shipper template is still applied.
        if ((configReference instanceof ShipmentConfigurationGLSDto)) {
          dto.setShipmentProvider(ShipmentProvider.GLS);
          dto.setShipperAccountNumber(((ShipmentConfigurationGLSDto)configReference).getAccountNumber());
          if (Objects.equal(((ShipmentConfigurationGLSDto)configReference).getOperationMode(), OperationMode.TEST)) {
            ShipmentDialogFunctions.fillDummyRecipientData(dto);
          }
        }
      }
      // In the DHL branch this repeats the filtering; in the GLS branch it is the first filtering
      // after the provider changed.
      ShipmentDialogFunctions.filterShipmentProducts(context);
      final ShipperAddressDto shipperTemplate = configReference.getShipperTemplate();
      if ((shipperTemplate != null)) {
        // The template is both stored as the reference and copied field by field into the dto.
        dto.setShipperAddressRef(shipperTemplate);
        ShipmentDialogFunctions.shipperAddressTemplateDataToDto(shipperTemplate, dto);
      }
    }
    return true;
  }
  
  public static final boolean postShipperAddressRefFocus(final Object clazz, final IEclipseContext context) {
    // The main dto is read from the view context's "main" value bean here rather than through
    // DialogHelper.
    final IViewContext viewContext = context.<IViewContext>get(IViewContext.class);
    ShipperAddressDto addressReference = ((ShipperAddressDto) ((YBeanReferenceField)clazz).getValue());
    final ShipmentDto dto = ((ShipmentDto) viewContext.getValueBeans().get("main").getValue());
    // A null address reference changes nothing, because the copy method returns on null input.
    ShipmentDialogFunctions.shipperAddressTemplateDataToDto(addressReference, dto);
    return true;
  }
  
  public static final boolean postShipmentProviderFocus(final Object clazz, final IEclipseContext context) {
    // Filters products again whenever this hook runs, so a new provider's product list takes
    // effect in the combo box.
    ShipmentDialogFunctions.filterShipmentProducts(context);
    return true;
  }
  
  public static final boolean preShipmentProductFocus(final Object clazz, final IEclipseContext context) {
    // Filtering also runs in this hook, so the list shown matches the dto's current provider.
    ShipmentDialogFunctions.filterShipmentProducts(context);
    return true;
  }
}
