/*
 * Pairs a name with a list of WashingItem. The list reference is stored and returned as given, so
 * changes are shared.
 */
package vo.android.washapp.laundry;

import java.util.List;

public class Laundry
{
	String _name = "";
	List<WashingItem> _laundry = null;

	public Laundry(String name, List<WashingItem> laundry)
	{
		_name = name;
		_laundry = laundry;
	}

	public String getName() { return _name; }
	public void setName(String n) { _name = n; }

	public List<WashingItem> getLaundry() { return _laundry; }
}
