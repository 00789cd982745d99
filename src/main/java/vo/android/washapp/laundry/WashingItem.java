/*
 * Holds one laundry entry as three public strings (garment, fabric, colour); equals compares all
 * three by value.
 */
package vo.android.washapp.laundry;

public class WashingItem {
	public String indumento;
	public String tessuto;
	public String colore;
	
	public WashingItem() {
		
	}
	
	/**
	 * Needs at least three elements, taken in that order; extra elements are ignored.
	 */
	public WashingItem(String[] item) {
		this(item[0], item[1], item[2]);
	}
	
	public WashingItem(String indumento, String tessuto, String colore) {
		this.indumento = indumento;
		this.tessuto = tessuto;
		this.colore = colore;
	}
	
	public boolean equals(WashingItem i) {
		return this.indumento.equals(i.indumento)
				&& this.tessuto.equals(i.tessuto)
				&& this.colore.equals(i.colore);
	}
	
	@Override
	public String toString() {
		return "toString not defined";
	}
}
