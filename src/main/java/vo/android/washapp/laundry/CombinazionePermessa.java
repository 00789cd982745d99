/*
 * Holds one allowed pairing of two tessuto/colore pairs; allowed matches it in either order.
 */
package vo.android.washapp.laundry;

public class CombinazionePermessa
{
	public String _tessuto1;
	public String _tessuto2;
	public String _colore1;
	public String _colore2;

	public CombinazionePermessa(String tes1, String tes2, String col1, String col2)
	{
		_tessuto1 = tes1;
		_tessuto2 = tes2;
		_colore1 = col1;
		_colore2 = col2;
	}

	public String toString()
	{
		return "toString not defined";
	}

	/**
	 * Symmetric match: a comb built as (cotone, lana, bianco, nero) also accepts allowed(lana,
	 * cotone, nero, bianco). Null arguments throw NullPointerException.
	 */
	public boolean allowed(String tes1, String tes2, String col1, String col2)
	{
		if ((tes1.equals(_tessuto1) && col1.equals(_colore1) &&
			 tes2.equals(_tessuto2) && col2.equals(_colore2)) ||
			(tes1.equals(_tessuto2) && col1.equals(_colore2) &&
			 tes2.equals(_tessuto1) && col2.equals(_colore1))) return true;
		return false;
	}
}
