package net.pelnono.shipment;

import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentProvider;

public interface IShipmentService {
		
	/**
	 * Marker in target file names. createShipmentLabel uses it to tie a stored label to its
	 * ShipmentDto.
	 */
	public static final String TARGET_FILENAME_NUMBER_PATTERN = "#RUNNING_NUMBER#";

	/**
	 * The returned provider is the key in ShipmentServiceManager, so two services with the same
	 * provider replace each other.
	 */
	public ShipmentProvider getShipmentProvider();

	/**
	 *  The general contract here is to perform all of the web access in order to create a shipment label,
	 *	and to persist the retrieved label to the local file system (if needed). Please note the use of 
	 *  TARGET_FILENAME_NUMBER_PATTERN which usually makes it easy to associate a product label with
	 *  a concrete ShipmentDto.
	 * 
	 * @param shipmentDto -- the shipmentDto for which a shipment number and a concrete shipment label shall be created
	 * @return true in case there were no exceptions (at least 
	 *         the shipment number should be available in the shipmentDto), 
	 *         false in all other cases (i.e. the status message will contain details when returning "false")
	 */
	public boolean createShipmentLabel(ShipmentDto shipmentDto);
	
	public boolean validateShipmentData(ShipmentDto shipmentDto);
	
	public boolean cancelShipmentLabel(ShipmentDto shipmentDto);
			
	public byte[] getShipmentLabel(ShipmentDto shipmentDto);
	

}
