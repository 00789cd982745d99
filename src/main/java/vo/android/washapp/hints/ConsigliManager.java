package vo.android.washapp.hints;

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
 * Static list of hints filled by parse from consiglio elements with type, shortDesc and longDesc
 * attributes.
 */
public class ConsigliManager {
	private static ArrayList<Consigli> consigli = new ArrayList<Consigli>();

	public static List<Consigli> getConsigli() {
		return consigli;
	}

	/**
	 * The list is replaced first, so a failed parse leaves it empty. Parse errors are printed and
	 * not rethrown.
	 */
	public void parse(InputStream inStream) {
		consigli = new ArrayList<Consigli>();
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.parse(inStream, null);
			NodeList nodes = doc.getElementsByTagName("consiglio");
			for (int i = 0; i < nodes.getLength(); i++) {
				NamedNodeMap attr = nodes.item(i).getAttributes();
				consigli.add(new Consigli(attr.getNamedItem("type").getNodeValue(),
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
