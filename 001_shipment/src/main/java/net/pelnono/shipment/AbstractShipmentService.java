package net.pelnono.shipment;

import com.vaadin.ui.UI;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Collection;

import javax.persistence.LockModeType;

import net.pelnono.shipment.model.dtos.ShipmentConfigurationDto;
import net.pelnono.shipment.model.dtos.ShipmentDto;
import net.pelnono.shipment.model.dtos.ShipmentProduct;

import org.eclipse.osbp.dsl.dto.lib.impl.DtoServiceAccess;
import org.eclipse.osbp.jpa.services.Query;
import org.eclipse.osbp.jpa.services.filters.LCompare;
import org.eclipse.osbp.runtime.common.filter.IDTOService;

/**
 * Base for provider-specific shipment services: ShipmentDto lookups by key, the label directory
 * layout, and helpers that load bytes from disk or web.
 */
public abstract class AbstractShipmentService {
	
	/**
	 * 
	 * @return IDTOService of the type ShipmentDto, which can be used to persist shipment data
	 */
	public static IDTOService<ShipmentDto> getShipmentDtoService() {
		return DtoServiceAccess.getService(ShipmentDto.class);
	}
	
	/**
	 * 
	 * @param id the id of a ShipmentDto
	 * @return a ShipmentDto, whose id is equal with the input parameter, null in case there is no ShipmentDto with the given id
	 */
	protected ShipmentDto getDtoById(String id) {
		IDTOService<ShipmentDto> shipmentDtoService = getShipmentDtoService();
		Query query = new Query(new LCompare.Equal("id", id));
		// Reads without a lock. The query on the id is expected to match at most one row.
		Collection<ShipmentDto> results = shipmentDtoService.find(query, UI.getCurrent(), LockModeType.NONE);

		// No match gives null rather than an exception, so callers must check for it.
		if (results.size() == 0) {
			return null;
		}
		return results.iterator().next();
	}
	
	/**
	 * 
	 * @param shipmentNumber the shipmentNumber of a ShipmentDto
	 * @return the first ShipmentDto found with the given shipmentNumber, null if no such ShipmentDto exists
	 */
	protected ShipmentDto getDtoByShipmentNumber(String shipmentNumber) {
		IDTOService<ShipmentDto> shipmentDtoService = getShipmentDtoService();
		Query query = new Query(new LCompare.Equal("shipmentNumber", shipmentNumber));
		// Several shipments may share a number. Only the first one the service returns is used,
		// and no ordering is requested.
		Collection<ShipmentDto> results = shipmentDtoService.find(query, UI.getCurrent(), LockModeType.NONE);

		if (results.size() == 0) {
			return null;
		}
		return results.iterator().next();
	}
	
	
	/**
	 * Utility method to construct a directory consisting of 4
	 * subdirectories, build from a given uuid, e.g. a uuid 
	 * f77a8dd2-b94b-404c-9b84-e4a0bbbcda30 will be split on '-' chars,
	 * and the parts "f77a8dd2", "b94b", "404c" and "9b84" are used;
	 * the part after the last '-' is not used.
	 * With a given prefixDirectory "c:\myroot", the final target directory 
	 * with a path expression concatenation of prefixDirectory plus the uuid
	 * parts will then be "c:\myroot\f77a8dd2\b94b\404c\9b84".
	 * 
	 * @param prefixDirectory the prefixDirectory as described above.
	 * @param uuid the uuid to be used as subdirectory names, including its '-' separators.
	 * @return the resulting target directory path
	 */
	protected static String getDirectoryFromUUID(String prefixDirectory, String uuid) {
		// The uuid must contain exactly four '-' separators. Fewer leaves null parts, which
		// Paths.get rejects, and more overruns this four-element array.
		String[] uuidParts = new String[4];
		int uuidPartsIndex = 0;
		int startIndex = 0;
		int nextSeparatorAtIndex = uuid.indexOf("-", startIndex);
		
		// indexOf returns -1 when no separator remains, which is below startIndex and ends the
		// loop.
		while (nextSeparatorAtIndex >= startIndex) {
			uuidParts[uuidPartsIndex] = uuid.substring(startIndex, nextSeparatorAtIndex);
			startIndex = nextSeparatorAtIndex + 1;
			nextSeparatorAtIndex = uuid.indexOf("-", startIndex);
			uuidPartsIndex += 1;
		}
		Path fullTargetDir = Paths.get(prefixDirectory, uuidParts[0], uuidParts[1], uuidParts[2], uuidParts[3]);
		return fullTargetDir.toString();
	}
		
	/**
	 * Builds the directory for the labels of the given shipment, below the
	 * local label store directory of its shipment configuration, using the
	 * directory tree created by getDirectoryFromUUID.
	 * 
	 * @param dto the ShipmentDto for which a directory name shall be created.
	 * @return the directory name.
	 */
	protected static String getLabelDownloadDirFromUUID(ShipmentDto dto) {
		// Requires a shipment configuration and an id in uuid form with four '-' separators.
		ShipmentConfigurationDto config = dto.getShipmentConfig();
		String baseDir = config.getLocalLabelStoreDirectory();
		return getDirectoryFromUUID(baseDir, dto.getId());
	}
	
	
	/**
	 * Load the entire contents of 'filename' as a byte array
	 * @param filename the file to read
	 * @return the file contents, null in case of I/O errors
	 */
	public static byte[] loadFileFromDisk(String filename) {
		try {
			File file = new File(filename);
			try (InputStream fileInputStream = new FileInputStream(file);
					BufferedInputStream inputStream = new BufferedInputStream(fileInputStream)) {
				// try-with-resources closes both streams on success and failure. Any I/O error,
				// including a missing file, gives null.
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				streamCopy(inputStream, outputStream);
				return outputStream.toByteArray();
			}
		} catch (IOException exception) {
			return null;
		}
	}
	
	/**
	 * Load the entire contents of a resource from 'url' as a byte array
	 * @param url the location of the resource
	 * @return the resource contents, null in case of I/O errors
	 */
	public static byte[] loadFileFromWeb(String url) {
		// A malformed url throws MalformedURLException, which is an IOException, so it also yields
		// null.
		try (BufferedInputStream in = new BufferedInputStream(new URL(url).openStream());
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) 
		{
		    byte[] dataBuffer = new byte[1024];
		    int bytesRead;
		    
		    // Only the bytes actually read are written, so a short final chunk adds no padding.
		    while ((bytesRead = in.read(dataBuffer, 0, dataBuffer.length)) != -1) 
		    {
		        byteArrayOutputStream.write(dataBuffer, 0, bytesRead);
		    }
		    return byteArrayOutputStream.toByteArray();
		} catch (IOException exception) {
		    return null;
		}
	}
	
	
	/** 
	 * Read all bytes from input stream and write them to output stream.
	 * 
	 * @param source InputStream to use for reading
	 * @param target OutputStream to write bytes to
	 * @throws IOException in case of I/O errors
	 */
	protected static void streamCopy(InputStream source, OutputStream target) throws IOException {
	    byte[] buf = new byte[8192];
	    int length;
	    // For a non-empty buffer, read blocks until at least one byte is available, so the loop
	    // ends only at end of stream, when read returns -1.
	    while ((length = source.read(buf)) > 0) {
	        target.write(buf, 0, length);
	    }
	}

	
	/**
	 * Returns a two-digit code; a null product throws on equals. Only DHL products map to codes,
	 * and DHL_NATIONAL and DHL_PRIO share "01". GLS and any other product give "00".
	 */
	public static String getProductNumericCode(ShipmentProduct product) {
		String productCode = "00";
		if (product.equals(ShipmentProduct.DHL_NATIONAL) || product.equals(ShipmentProduct.DHL_PRIO)) {
			productCode = "01";
		} else if (product.equals(ShipmentProduct.DHL_INTERNATIONAL)) {
			productCode = "53";
		} else if (product.equals(ShipmentProduct.DHL_EURO)) {
			productCode = "54";
		} else if (product.equals(ShipmentProduct.DHL_CONNECT)) {
			productCode = "55";
		} else if (product.equals(ShipmentProduct.DHL_WARENPOST)) {
			productCode = "62";
		}
		return productCode;
	}
	
	// encodes the status message as base64, a null message is treated as empty
	protected static byte[] base64EncodeStatusMessage(String statusMessage) {
		statusMessage = (statusMessage == null) ? "" : statusMessage;
		// getBytes uses the platform default charset, so the bytes before encoding depend on the
		// JVM setting. For example, "ok" encodes to "b2s=".
		return Base64.getEncoder().encode(statusMessage.getBytes());
	}
	
}
