/*
 * Holds one hint as three strings: a type used to group hints, a short description shown in the
 * list and used for search, and a long description shown on the detail screen.
 */
package vo.android.washapp.hints;

public class Consigli {
	
	public String _type = null;
	public String _shortDesc = null;
	public String _longDesc = null;
	
	public Consigli(String type, String shortDesc, String longDesc){
		_type = type;
		_shortDesc = shortDesc;
		_longDesc = longDesc;
	}
	
	public String toString(){
		return "toString not defined";
	}	
	
	public String getType(){
		return _type;
		
	}
	
	public String getShortDesc(){
		return _shortDesc;	
	}
	
	public String getLongDesc(){
		return _longDesc;
	}
}
