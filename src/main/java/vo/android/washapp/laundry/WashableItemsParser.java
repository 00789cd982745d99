package vo.android.washapp.laundry;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Parses an XML stream of indumento, tessuto and colore elements. Each element's "desc" attribute
 * is mapped to its "img" attribute. Maps and lists are static, so every instance and every parse
 * call fills the same shared tables.
 */
public class WashableItemsParser {
	
	// DocumentBuilderFactory used to parse the document
	private DocumentBuilderFactory factory;
	// DocumentBuilder used to extract data from the document
	private DocumentBuilder builder;
	// HashMap used to store the feature - image file associations
	private static final HashMap<String, String> indumentiMap = new HashMap<String, String>();
	private static final HashMap<String, String> tessutiMap = new HashMap<String, String>();
	private static final HashMap<String, String> coloriMap = new HashMap<String, String>();
	/**
	 * Lists keep descriptions in first-seen document order, while the maps give the image lookup
	 * for each description.
	 */
	private static final ArrayList<String> indumenti = new ArrayList<String>();
	private static final ArrayList<String> tessuti = new ArrayList<String>();
	private static final ArrayList<String> colori = new ArrayList<String>();
	
	/**
	 * Method that extract an attribute from a particular element
	 * @param namedNodeMap
	 * Map of all the attributes for a given feature
	 * @param attrName
	 * Name of the particular attribute whose value we want to extract
	 * @return 
	 * Value of the desired attribute
	 */
	private String getNodeValue(NamedNodeMap namedNodeMap, String attrName) {
		// Returns null when the element has no attribute with that name.
		String value = null;
		Node node = namedNodeMap.getNamedItem(attrName);
		if (node != null) {
			value = node.getNodeValue();
		}
		return value;
	}
	
	public static String getIndumentoIcon(String indumento) {
		return indumentiMap.get(indumento);
	}
	
	public static String getTessutoIcon(String tessuto) {
		return tessutiMap.get(tessuto);
	}
	
	public static String getColoreIcon(String colore) {
		return coloriMap.get(colore);
	}
	
	/**
	 * Returns the live static list, so callers see entries added by later parse calls, and changes
	 * they make affect every other caller.
	 */
	public static List<String> getIndumenti() {
		return indumenti;
	}
	
	public static List<String> getTessuti() {
		return tessuti;
	}
	
	public static List<String> getColori() {
		return colori;
	}
	
	public void parse(InputStream inStream) {
		// Take the NodeList and check for all the features
		// Then update the HashMap with the association found
		// Feature - Image File
		try {
			factory = DocumentBuilderFactory.newInstance();
			
			builder = factory.newDocumentBuilder();
			builder.isValidating();
			// The whole document is built before any entry is added, so a malformed stream leaves
			// all maps and lists unchanged.
			Document doc = builder.parse(inStream, null);
			doc.getDocumentElement().normalize();
			// Obtain the list of all the features of the type Indumento
			NodeList indumentoElements = doc.getElementsByTagName("indumento");
			int indLen = indumentoElements.getLength();
			// Scan the list and update the HashMap
			for (int j = 0; j < indLen; j++) {
				// Obtain the list of all the attributes of the Indumento
				NamedNodeMap indAtts = indumentoElements.item(j).getAttributes();
				String indName = getNodeValue(indAtts, "desc");
				String indImg = getNodeValue(indAtts, "img");
				// The first element with a given description wins, and later duplicates with a
				// different img are ignored. A missing desc is stored once under a null key.
				if (!indumenti.contains(indName)) {
					indumentiMap.put(indName, indImg);
					indumenti.add(indName);
				}
			}
			// Obtain the list of all the features of the type Tessuto
			NodeList tessutoElements = doc.getElementsByTagName("tessuto");
			int tesLen = tessutoElements.getLength();
			// Scan the list and update the HashMap
			for (int j = 0; j < tesLen; j++) {
				// Obtain the list of all the attributes of the Tessuto
				NamedNodeMap tesAtts = tessutoElements.item(j).getAttributes();
				String tesName = getNodeValue(tesAtts, "desc");
				String tesImg = getNodeValue(tesAtts, "img");
				if (!tessuti.contains(tesName)) {
					tessutiMap.put(tesName, tesImg);
					tessuti.add(tesName);
				}
			}
			// Obtain the list of all the features of the type Colore
			NodeList coloreElements = doc.getElementsByTagName("colore");
			int colLen = coloreElements.getLength();
			// Scan the list and update the HashMap
			for (int j = 0; j < colLen; j++) {
				// Obtain the list of all the attributes of the Colore
				NamedNodeMap colAtts = coloreElements.item(j).getAttributes();
				String colName = getNodeValue(colAtts, "desc");
				String colImg = getNodeValue(colAtts, "img");
				if (!colori.contains(colName)) {
					coloriMap.put(colName, colImg);
					colori.add(colName);
				}
			}
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}
}
