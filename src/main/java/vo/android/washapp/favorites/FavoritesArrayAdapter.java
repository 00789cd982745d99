/*
 * Adapts a list of Laundry objects to rows that show only the laundry's name in a font loaded from
 * the app's assets. The list passed in is kept by reference, so callers that change it and call
 * notifyDataSetChanged see the change on screen. getCount and getItem read from _items.
 */
package vo.android.washapp.favorites;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vo.android.washapp.R;
import vo.android.washapp.laundry.Laundry;

public class FavoritesArrayAdapter extends ArrayAdapter<Laundry> {

	private static final String tag = "FavoritesArrayAdapter";

	private TextView favoriteNameTxtView = null;

	/**
	 * It holds the same list object given to the constructor, not a copy.
	 */
	private List<Laundry> _items = new ArrayList<Laundry>();

	private Context context;
	int _row_layout_Id;


	public FavoritesArrayAdapter(Context context, int row_layout_Id, List<Laundry> objects) {
		super(context, row_layout_Id, objects);
		this.context = context;
		this._items = objects;
		this._row_layout_Id = row_layout_Id;
	}

	public void setItems(List<Laundry> objects){
		_items = objects;
	}

	/**
	 * The count comes from _items, so after setItems the ListView sizes itself from the new list.
	 */
	@Override
	public int getCount() {
		return _items.size();
	}

	@Override
	public Laundry getItem(int index) {
		return _items.get(index);
	}
	
	public void updateLaundryName(int index, String name){
		_items.get(index).setName(name);
	}
	
	public void removeItem(int index){
		_items.remove(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// convertView is non-null when the ListView recycles a row layout:
		// in that case only its contents are updated
		View row = convertView;
		// The row layout is inflated only when the ListView has no recycled row to pass in; a
		// recycled row only gets its text and font set again.
		if (row == null) {
			Log.d(tag, "Starting XML Row Inflation ... ");
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(_row_layout_Id, parent, false);
			Log.d(tag, "Successfully completed XML Row Inflation!");
		}

		// Get item
		Laundry favoriteName = getItem(position);

			// Get the TextView
			favoriteNameTxtView = (TextView) row.findViewById(R.id.favoriteName);
			// The typeface is created from the asset on every getView call and applied to the name
			// view.
			Typeface type = Typeface.createFromAsset( context.getAssets(),"fonts/AdventPro-Regular.ttf");
			favoriteNameTxtView.setTypeface(type);

		// modificare le views
		favoriteNameTxtView.setText(favoriteName.getName());

		return row;
	}

}
