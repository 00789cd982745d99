/*
 * Loads the spots data from an XML stream into static collections that the rest of the section
 * reads through static getters. parse must be called on an instance before any getter is used:
 * until then every collection is null, so getSpots returns null and the icon lookups throw. Each
 * call to parse replaces all five collections with new empty ones and refills them, so lists
 * obtained earlier keep their old contents. The selected spot is a separate static string, set
 * through setSelectedSpot and read through getSelectedSpot.
 */
package vo.android.washapp.spots;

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

public class SpotsManager{
	/**
	 * Maps a spot description to a drawable name; filled only from spot elements that have an img
	 * attribute.
	 */
	private static HashMap<String, String> spotsMap = null;
	/**
	 * Spot names in the order they are first seen, taken from spot image entries and from the spot
	 * attribute of tip entries; each name appears once.
	 */
	private static ArrayList<String> spots = null;
	private static HashMap<String, String> colorsMap = null;
	private static HashMap<String, String> tissuesMap = null;
	private static ArrayList<SpotsTip> tips = null;
	
    private DocumentBuilderFactory factory;
    private DocumentBuilder builder;

    public SpotsManager() {
    }

	/**
	 * Returns null when the attribute is missing, which the callers use to skip incomplete
	 * elements.
	 */
	private String getNodeValue(NamedNodeMap attributes, String name){
	    Node node = attributes.getNamedItem(name);
	    String value = null;
	    if (node != null){
	    	value = node.getNodeValue();
	    }
		return value;
	}
	
	public static String getSpotIcon(String spot){
		return spotsMap.get(spot);
	}
	
	public static String getTissueIcon(String tissue){
		return tissuesMap.get(tissue);
	}
	
	public static String getColorIcon(String color){
		return colorsMap.get(color);
	}
	
	public static List<String> getSpots(){
		return spots;
	}
	
	public static List<SpotsTip> getTips(){
		return tips;
	}
	
	/**
	 * Expects a root spots element holding images (with spot, tissue and color children that carry
	 * desc and img) and tips (with tip children that carry spot, tissue, color and advice plus
	 * remedy children). Every exception comes from building or parsing the document before any
	 * collection is filled, so on a parse error the error is only printed and the collections stay
	 * empty.
	 */
	public void parse(InputStream inStream){
		spotsMap = new HashMap<String, String>();
		spots = new ArrayList<String>();
		colorsMap = new HashMap<String, String>();
		tissuesMap = new HashMap<String, String>();
		tips = new ArrayList<SpotsTip>();
		
	    try {
	    	factory = DocumentBuilderFactory.newInstance();
	        builder = factory.newDocumentBuilder();
	        builder.isValidating();
	        
	        Document doc = builder.parse(inStream, null);
	        doc.getDocumentElement().normalize();
	        
	        NodeList nodes = doc.getChildNodes();
	        
	        if (nodes != null){
	        	// Only the document's first child is checked, so a comment, doctype or processing
	        	// instruction placed before the spots root leaves everything empty.
	        	Node node = nodes.item(0);
	        	if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals("spots")){
	        		// ora sono nel nodo <spots> e lavoro sui suoi childNode
	        		nodes = node.getChildNodes();
	        		for (int i=0; i<nodes.getLength(); i++){
	        			node = nodes.item(i);
	        			if (node.getNodeType() == Node.ELEMENT_NODE){
	        				if (node.getNodeName().equals("images")){
	        					// ora sono nel nodo <images> e lavoro sui suoi childNode
	        					NodeList childNodes = node.getChildNodes();
	        					if (childNodes != null) {
	        						for (int k=0; k<childNodes.getLength(); k++){
	        							Node childNode = childNodes.item(k);
	        		        			if (childNode.getNodeType() == Node.ELEMENT_NODE){
	        		        				NamedNodeMap attr = childNode.getAttributes();
	        		        				String desc = getNodeValue(attr, "desc");
	        		        				String img = getNodeValue(attr, "img");
	        		        				if (childNode.getNodeName().equals("spot")){
	        		        					if (img!=null){
		        		        					// A repeated spot keeps its first image, while
		        		        					// repeated tissue and color entries below overwrite
		        		        					// earlier ones: two spot entries with desc "x" and
		        		        					// img "a", then "b", map x to a.
		        		        					if (!spots.contains(desc)){
	        		        						spotsMap.put(desc, img);	
	        		        						spots.add(desc);
		        		        					}
	        		        					}
	        		        				} else if (childNode.getNodeName().equals("tissue")){
	        		        					if (img!=null){
	        		        						tissuesMap.put(desc, img);	
	        		        					}
	        		        				} else if (childNode.getNodeName().equals("color")){
	        		        					if (img!=null){
	        		        						colorsMap.put(desc, img);	
	        		        					}
	        		        				}
	        		        			}
	        						}
	        					}
	        				} else if (node.getNodeName().equals("tips")){
	        					// ora sono nel nodo <tips> e lavoro sui suoi childNode
	        					NodeList tipNodes = node.getChildNodes();
	        					if (tipNodes != null) {
	        						for (int j=0; j<tipNodes.getLength(); j++){
	        							Node tipNode = tipNodes.item(j);
	        		        			if (tipNode.getNodeType() == Node.ELEMENT_NODE){
	        		        				if (tipNode.getNodeName().equals("tip")){
			        	        				NamedNodeMap attr = tipNode.getAttributes();
		        		        				String spot = getNodeValue(attr, "spot");
		        		        				String tissue = getNodeValue(attr, "tissue");
		        		        				String colore = getNodeValue(attr, "color");
		        		        				String advice = getNodeValue(attr, "advice");
		        		        				// A tip that lacks any of the four attributes is
		        		        				// dropped together with its remedies.
		        		        				if ( (spot!=null) && (tissue!=null) && (colore!=null) && (advice!=null) ){
		        		        					SpotsTip tip = new SpotsTip(spot, tissue, colore, advice);
		        		        					NodeList childNodes = tipNode.getChildNodes();
		        		        					if (childNodes != null){
		        		        						for (int k=0; k<childNodes.getLength(); k++){
		        		        							Node childNode = childNodes.item(k);
		        		        		        			if (childNode.getNodeType() == Node.ELEMENT_NODE){
		        		        		        				if (childNode.getNodeName().equals("remedy")){
		        		        		        					// Remedies are kept in document order, each as the
		        		        		        					// text of its remedy child.
		        		        		        					tip.addRemedy(childNode.getTextContent());
		        		        		        				}
		        		        		        			}
		        		        		        		}
		        		        					}
		        		        					tips.add(tip);
		        		        					// A spot named only in tips still joins the list but
		        		        					// has no icon in spotsMap.
		        		        					if (!spots.contains(spot)){
			        		        					spots.add(spot);
		        		        					}
		        		        				}
		        	        				}
	        		        			}
	        						}
	        					}
	        				}
	        			}
	        		} 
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
	
	/**
	 * Starts as the empty string, so a read before any selection gets "" rather than null.
	 */
	static String _selectedSpot = "";
	public static String getSelectedSpot(){
		return _selectedSpot;
	}
	
	public static void setSelectedSpot(String s){
		_selectedSpot = s;
	}	
}
