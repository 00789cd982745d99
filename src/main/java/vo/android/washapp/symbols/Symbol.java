/*
 * Holds a symbol's drawable resource name and its short and long description texts, which the list
 * rows and the detail screen display.
 */
package vo.android.washapp.symbols;

public class Symbol {
	
	public String _image, _shortDesc, _longDesc;
	
	public Symbol(String img, String shortDesc, String longDesc) {
		_image = img;
		_shortDesc = shortDesc;
		_longDesc = longDesc;
	}
	
	@Override
	public String toString() {
			return "toString not defined";
		}
	public String getImage() {
		return _image;
	}
	
	public String getShortDesc() {
		return _shortDesc;
	}
	
	public String getLongDesc() {
		return _longDesc;
	}
}
