/*
 * Loads laundry rules from an XML stream into static tables and answers lookups over them. parse
 * builds a DOM, then reads three sections in order: icon names into three maps, allowed
 * tessuto/colore pairs into combs, and wash modes into modi. The static getters read these shared
 * tables, so parse must have run before any of them. The cascading lists of indumento, then
 * tessuto, then colore are built from the distinct values found in modi.
 */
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

public class BucatoManager 
{
	/**
	 * Icon names keyed by each element's name attribute; the maps are created by parse, so the
	 * icon getters throw NullPointerException if called before parse.
	 */
	private static HashMap<String,String> indumentiMap = null;		private static HashMap<String,String> tessutiMap = null;		private static HashMap<String,String> coloriMap = null;
	/**
	 * Both lists keep document order, so any lookup that scans them returns the first matching
	 * entry.
	 */
	private static final ArrayList<CombinazionePermessa> combs = new ArrayList<CombinazionePermessa>();		private static final ArrayList<ModoLavaggio> modi = new ArrayList<ModoLavaggio>();
	private DocumentBuilderFactory factory;
	private DocumentBuilder builder;

	/**
	 * Returns the attribute's text, or null when the element lacks that attribute; callers use
	 * null to apply a default or to skip the element.
	 */
	private String getNodeValue(NamedNodeMap attr, String name) 
	{
		Node tmp = null;
		String val = null;
		tmp = attr.getNamedItem(name);
		if (tmp != null)
			val = tmp.getNodeValue();
		return val;
	}

	public static String getIndumentoIcon(String indumento)	{ return indumentiMap.get(indumento); }
	public static String getTessutoIcon(String tessuto) { return tessutiMap.get(tessuto); }
	public static String getColoreIcon(String colore) { return coloriMap.get(colore); }
	/**
	 * Scans modi and returns the first mode whose indumento, tessuto and colore all equal the
	 * item's, or null if none does. equals is called on the item's fields, so a null field throws
	 * NullPointerException.
	 */
	public static ModoLavaggio getModoLavaggio(WashingItem item) 	
	{ 
		for (int i=0; i<modi.size();i++)
			if (item.indumento.equals(modi.get(i)._indumento) && 
				item.tessuto.equals(modi.get(i)._tessuto) &&
				item.colore.equals(modi.get(i)._colore))
				return modi.get(i);
		
		return null; 
	}
	
	/**
	 * The maps are replaced first, so icons from an earlier stream are dropped. Each section
	 * reader expects its section element to exist; otherwise item(0) is null and getChildNodes
	 * throws NullPointerException, which is not caught here. Parser and I/O errors are only
	 * printed, and the tables keep whatever was loaded before the failure.
	 */
	public void parse(InputStream inStream)
	{
		indumentiMap = new HashMap<String,String>(); tessutiMap = new HashMap<String,String>(); coloriMap = new HashMap<String,String>();
		
		try {
	
			factory = DocumentBuilderFactory.newInstance();
			builder = factory.newDocumentBuilder();
			builder.isValidating();
			
			Document doc = builder.parse( inStream, null);
			// normalize merges adjacent text nodes, so each run of text is a single child node in
			// the lists read below.
			doc.getDocumentElement().normalize();
			
			parseCapiLavabili(doc);	
			parseCombinazioniPermessa(doc);
			parseModiLavaggio(doc);
		} 
		catch (SAXException e) { e.printStackTrace(); }
		catch (IOException e) { e.printStackTrace(); }
		catch (ParserConfigurationException e) { e.printStackTrace(); }		
	}
		
	/**
	 * Reads only the direct children of the first lavabili element. Each child with a name
	 * attribute goes into the map chosen by its tag (capo, tessuto or colore). Other tags are
	 * ignored, and a repeated name overwrites the earlier icon.
	 */
	public void parseCapiLavabili(Document doc)
	{
		NodeList nodeList = doc.getElementsByTagName("lavabili").item(0).getChildNodes();
		int length = nodeList.getLength();
		for (int i=0; i<length; i++)
		{
			Node tmp = nodeList.item(i);
			if (tmp.getNodeType() == Node.ELEMENT_NODE)		
			{
				NamedNodeMap attr = tmp.getAttributes();
				String name = getNodeValue(attr, "name");
				// An element without img gets favorite_icon, the same fallback that updateLayouts
				// uses.
				String img = getNodeValue(attr, "img");	if (img == null) img = "favorite_icon";
				if (name != null)
				{
					if (tmp.getNodeName().equals("capo")) indumentiMap.put(name, img);
					else if (tmp.getNodeName().equals("tessuto")) tessutiMap.put(name, img);
					else if (tmp.getNodeName().equals("colore")) coloriMap.put(name, img);
				}
			}
		}
	}
	
	public static List<CombinazionePermessa> getCombinazioniPermesse() { return combs; }
	
	/**
	 * True if any comb matches the two tessuto/colore pairs in either order; false when combs is
	 * empty.
	 */
	public static boolean allowedComb(String tes1, String tes2, String col1, String col2) 
	{
		for (int i=0; i<combs.size(); i++)
			if (combs.get(i).allowed(tes1, tes2, col1, col2) == true) return true;
		return false;
	}
	
	/**
	 * Each comb element adds one CombinazionePermessa. A missing attribute is stored as null, and
	 * that comb then never matches, because allowed calls equals on the caller's strings.
	 */
	public void parseCombinazioniPermessa(Document doc)
	{
		NodeList nodeList = doc.getElementsByTagName("combinazioni_tessuti_ammesse").item(0).getChildNodes();
		int length = nodeList.getLength();
		for (int i=0; i<length; i++)
		{
			Node tmp = nodeList.item(i);
			if (tmp.getNodeType() == Node.ELEMENT_NODE)		
				if (tmp.getNodeName().equals("comb"))
				{
					NamedNodeMap attr = tmp.getAttributes();
					String tes1 = getNodeValue(attr, "tes1");
					String col1 = getNodeValue(attr, "col1");
					String tes2 = getNodeValue(attr, "tes2");
					String col2 = getNodeValue(attr, "col2");
					combs.add(new CombinazionePermessa(tes1, tes2, col1, col2));  
				}
		}
	}
	
	public void parseModiLavaggio(Document doc)
	{
		NodeList nodeList = doc.getElementsByTagName("modi_lavaggio");
		nodeList = nodeList.item(0).getChildNodes();
		int length = nodeList.getLength();
		for (int i=0; i<length; i++)
		{
			Node tmp = nodeList.item(i);
			if (tmp.getNodeType() == Node.ELEMENT_NODE && tmp.getNodeName().equals("modo"))		
			{
				NamedNodeMap attr = tmp.getAttributes();
				String ind = getNodeValue(attr, "capo");
				String tes = getNodeValue(attr, "tessuto");
				String col = getNodeValue(attr, "colore");
				// These six attributes are required. If one is missing, Integer.valueOf(null)
				// throws NumberFormatException, which parse does not catch.
				int spLgrTmin = Integer.valueOf(getNodeValue(attr, "spLgrTmin"));
				int spLgrTmax = Integer.valueOf(getNodeValue(attr, "spLgrTmax"));
				int spNrmTmin = Integer.valueOf(getNodeValue(attr, "spNrmTmin"));
				int spNrmTmax = Integer.valueOf(getNodeValue(attr, "spNrmTmax"));
				int spMltTmin = Integer.valueOf(getNodeValue(attr, "spMltTmin"));
				int spMltTmax = Integer.valueOf(getNodeValue(attr, "spMltTmax"));
				String lav = getNodeValue(attr, "lavaggio");				
				String centr = getNodeValue(attr, "centrifuga");
				String det = getNodeValue(attr, "detersivo");
				String amm = getNodeValue(attr, "ammorbidente");
				String cand = getNodeValue(attr, "candeggina");
				String sbianc = getNodeValue(attr, "sbiancante");
				String smac = getNodeValue(attr, "smacchiatore");
				String acchiap = getNodeValue(attr, "acchiappacolore");
				String rov = getNodeValue(attr, "rovesciato");
				modi.add(new ModoLavaggio(ind,tes,col,spLgrTmin,spLgrTmax,spNrmTmin,spNrmTmax,
										  spMltTmin,spMltTmax,lav,centr,det,amm,cand,sbianc,
										  smac,acchiap,rov));  
			}
		}
	}
	
	/**
	 * Returns the distinct indumento values in first-seen order; contains skips values already
	 * added.
	 */
	public static ArrayList<String> getIndumentiUtilizzabili()
	{
		ArrayList<String> ret = new ArrayList<String>();
		
		for (int i=0; i<modi.size(); i++)
			if (ret.contains(modi.get(i)._indumento) == false)
				ret.add(modi.get(i)._indumento);
		
		return ret;
	}
	
	/**
	 * Returns the distinct tessuto values among modes whose indumento equals the argument, or an
	 * empty list if there are none.
	 */
	public static ArrayList<String> getTessutiDatoIndumento(String indumento)
	{
		ArrayList<String> ret = new ArrayList<String>();
		
		for (int i=0; i<modi.size(); i++)
			if (indumento.equals(modi.get(i)._indumento))
				if (ret.contains(modi.get(i)._tessuto) == false)
					ret.add(modi.get(i)._tessuto);
		
		return ret;
	}
	
	/**
	 * Returns the distinct colore values among modes that match both indumento and tessuto; this
	 * is the last step of the cascade.
	 */
	public static ArrayList<String> getColoriDatiIndumentoETessuto(String indumento, String tessuto)
	{
		ArrayList<String> ret = new ArrayList<String>();
		
		for (int i=0; i<modi.size(); i++)
				if (indumento.equals(modi.get(i)._indumento) &&
					tessuto.equals(modi.get(i)._tessuto))
					if (ret.contains(modi.get(i)._colore) == false)
						ret.add(modi.get(i)._colore);
		
		return ret;
	}
}
