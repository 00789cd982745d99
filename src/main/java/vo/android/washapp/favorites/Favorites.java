package vo.android.washapp.favorites;

import java.util.List;

import vo.android.washapp.laundry.Laundry;

// Helper class to store/load stuff with Gson
public class Favorites{

	/**
	 * Gson uses the field name as the JSON key, so renaming it orphans stored favorites.
	 */
	List<Laundry> _fav = null;
	public Favorites(List<Laundry> items){
		_fav = items;
	}
	public List<Laundry> getItems(){
		return _fav;
	}
	public void setItems(List<Laundry> items){
		_fav = items;
	}
}
