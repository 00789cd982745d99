/*
 * Holds one tip from the spots XML: the spot, tissue and color it applies to, its advice text, and
 * the remedies that addRemedy appends in order.
 */
package vo.android.washapp.spots;

import java.util.ArrayList;

public class SpotsTip {
    public String _spot;
    public String _tissue;
    public String _color;
    public String _advice;
    
    public ArrayList<String> _remedyList = new ArrayList<String>();
    
    public SpotsTip(String spotA, String tissueA, String colorA, String adviceA){
    	_spot = spotA; 
    	_tissue = tissueA; 
    	_color = colorA; 
    	_advice = adviceA;
    }
    
    public void addRemedy(String s){
    	_remedyList.add(s);
    }
    
    @Override
    public String toString(){
    	return "toString not defined";
    }

	public String getSpot() {
		return _spot;
	}
	public String getTissue() {
		return _tissue;
	}
	public String getColor() {
		return _color;
	}
	/**
	 * Returns the list itself, so changes a caller makes to it show up in this tip.
	 */
	public ArrayList<String> getRemedyList() {
		return _remedyList;
	}
	public String getAdvice() {
		return _advice;
	}
}
