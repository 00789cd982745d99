/*
 * Keeps the favorite laundries in a static list shared by the whole app and saves it to the
 * default SharedPreferences as Gson JSON under one key. The JSON is a Favorites wrapper around the
 * list. Loading replaces the list reference, so callers should load first and then call
 * getFavorites, and every later edit goes to that one list until the next load.
 */
package vo.android.washapp.favorites;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vo.android.washapp.laundry.Laundry;

// Static holder of the favorite laundries, persisted in SharedPreferences
public class FavoritesLaundries {

	static String favoritesCode = "vo.android.washapp.favorites";	
	private static List<Laundry> _favorites = new ArrayList<Laundry>();

	FavoritesLaundries(){

	}



	/**
	 * Matches names exactly and with case, for example "Casa" does not match "casa". It returns
	 * false when the list is null or empty.
	 */
	public static boolean contains(String laundry){
		if (_favorites!=null){
			for (int i = 0; i < _favorites.size(); i++){
				if(_favorites.get(i).getName().equals(laundry))
					return true;
			}
		}
		return false;
	}

	public static void loadFromSharedPreferences(Context context){

		SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		Gson gson = new Gson();
		String json = appSharedPrefs.getString(favoritesCode, "");
		if (json != null){
			// If the parsed Favorites is null, the list already in memory is kept; otherwise its
			// list replaces the current one.
			Favorites favorites = gson.fromJson(json, Favorites.class);
			if (favorites!=null){
				_favorites = favorites.getItems();
			}
		} else {
			// When no string comes back, the current in-memory list is written out as the stored
			// value.
			SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
			json = gson.toJson(new Favorites(_favorites));
			prefsEditor.putString(favoritesCode, json);
			prefsEditor.commit(); 
		}
		
	}

	// salva su SharedPreferences
	public static void storeToSharedPreferences(Context context) {

		// usare SharedPreferences
		SharedPreferences appSharedPrefs = 
				PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
		Gson gson = new Gson();
		// The whole list is written again on every call, replacing the earlier JSON under the same
		// key.
		String json = gson.toJson(new Favorites(_favorites));
		prefsEditor.putString(favoritesCode, json);
		prefsEditor.commit();


	}

	// aggiungere preferito (alla lista)
	public static void add(Laundry fav){
		_favorites.add(fav);
	}

	// recuperare un item
	public static Laundry get(int i){
		return _favorites.get(i);
	}

	// recuperare la lista
	public static List<Laundry> getFavorites(){
		return _favorites;
	}

	// recuperare indice di
	public static int indexOf(String favName){
		for (int i = 0; i < _favorites.size(); i++)
			if (favName.equals(_favorites.get(i).getName()))
				return i;
		// -1 means no favorite has exactly this name; otherwise the index of the first match is
		// returned.
		return -1;
	}


}
