// Stand-in for the DHL and GLS web APIs: renders a carrier's labels from the shipment data it received.
package net.pelnono.shipment.carrier;

import static net.pelnono.shipment.carrier.CarrierApi.text;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.pelnono.shipment.carrier.CarrierApi.Parcel;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * A label per parcel: ZPL2 text when the shipment asked for outputType ZPL2, a PDF page
 * otherwise (A4 for the label format S_A4, A6 for any other).
 */
final class LabelRenderer {

	static boolean isZpl(List<Parcel> parcels) {
		return text(parcels.get(0).shipment(), "outputType").equals("ZPL2");
	}

	static byte[] render(String carrier, List<Parcel> parcels) throws IOException {
		return isZpl(parcels) ? zpl(carrier, parcels) : pdf(carrier, parcels);
	}

	/** What a label says, the tracking number aside. A return label swaps shipper and recipient. */
	static List<String> lines(String carrier, Parcel parcel) {
		JsonNode shipment = parcel.shipment();
		List<String> lines = new ArrayList<>();
		lines.add(String.join("  ", carrier.toUpperCase(), text(shipment, "product"), text(shipment, "shipmentDate")).trim());
		lines.add(parcel.returnLabel() ? "Return label"
				: "Package " + parcel.index() + " of " + parcel.count() + ", " + parcel.weightInGram() + " g");
		lines.add("From:");
		lines.addAll(address(shipment.path(parcel.returnLabel() ? "recipient" : "shipper")));
		lines.add("To:");
		lines.addAll(address(shipment.path(parcel.returnLabel() ? "shipper" : "recipient")));
		JsonNode account = shipment.path("account");
		addPresent(lines, "Account ", text(account, parcel.returnLabel() ? "returnNumber" : "number"));
		addPresent(lines, "Reference ", text(shipment, parcel.returnLabel() ? "returnReference" : "customerReference"));
		addPresent(lines, "Delivery ", text(shipment, "deliveryTimeframe"));
		JsonNode dimensions = shipment.path("dimensions");
		lines.add("Size " + text(dimensions, "lengthInCM") + " x " + text(dimensions, "widthInCM") + " x "
				+ text(dimensions, "heightInCM") + " cm");
		addPresent(lines, "Format ", text(shipment, "labelFormat"));
		return lines;
	}

	private static List<String> address(JsonNode address) {
		List<String> lines = new ArrayList<>();
		for (String line : List.of(text(address, "name1"), text(address, "name2"), text(address, "name3"),
				text(address, "street") + " " + text(address, "streetNumber"),
				text(address, "zipCode") + " " + text(address, "city"), text(address, "country"))) {
			addPresent(lines, "", line.trim());
		}
		return lines;
	}

	private static void addPresent(List<String> lines, String caption, String value) {
		if (!value.isEmpty()) {
			lines.add(caption + value);
		}
	}

	private static byte[] zpl(String carrier, List<Parcel> parcels) {
		StringBuilder zpl = new StringBuilder();
		for (Parcel parcel : parcels) {
			zpl.append("^XA^CI28\n");
			int y = 30;
			for (String line : lines(carrier, parcel)) {
				// ^ and ~ start commands, so they cannot stand in field data.
				zpl.append("^FO30,").append(y).append("^A0N,24,24^FD").append(line.replaceAll("[\\^~]", " ")).append("^FS\n");
				y += 30;
			}
			zpl.append("^FO30,").append(y + 20).append("^BCN,100,Y,N,N^FD").append(parcel.number()).append("^FS\n");
			zpl.append("^XZ\n");
		}
		return zpl.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] pdf(String carrier, List<Parcel> parcels) throws IOException {
		try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
			PDType1Font bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
			for (Parcel parcel : parcels) {
				PDRectangle size = text(parcel.shipment(), "labelFormat").equals("S_A4") ? PDRectangle.A4 : PDRectangle.A6;
				PDPage page = new PDPage(size);
				document.addPage(page);
				try (PDPageContentStream content = new PDPageContentStream(document, page)) {
					content.beginText();
					content.newLineAtOffset(20, size.getHeight() - 30);
					content.setLeading(13);
					content.setFont(font, 10);
					for (String line : lines(carrier, parcel)) {
						// The standard fonts know only the Latin-1 range.
						content.showText(line.replaceAll("[^\\x20-\\x7E\\xA0-\\xFF]", "?"));
						content.newLine();
					}
					content.newLine();
					content.setFont(bold, 16);
					content.showText(parcel.number());
					content.endText();
				}
			}
			document.save(out);
			return out.toByteArray();
		}
	}
}
