package vo.android.washapp.symbols;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Static list of care symbols filled by parse from simbolo elements with img, shortDesc and
 * longDesc attributes.
 */
public class SymbolsManager {
	private static ArrayList<Symbol> simboli = new ArrayList<Symbol>();

	public static List<Symbol> getSimboli() {
		return simboli;
	}

	/**
	 * The list is replaced first, so a failed parse leaves it empty. Parse errors are printed and
	 * not rethrown.
	 */
	public void parse(InputStream inStream) {
		simboli = new ArrayList<Symbol>();
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.parse(inStream, null);
			NodeList nodes = doc.getElementsByTagName("simbolo");
			for (int i = 0; i < nodes.getLength(); i++) {
				NamedNodeMap attr = nodes.item(i).getAttributes();
				simboli.add(new Symbol(attr.getNamedItem("img").getNodeValue(),
						attr.getNamedItem("shortDesc").getNodeValue(),
						attr.getNamedItem("longDesc").getNodeValue()));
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
