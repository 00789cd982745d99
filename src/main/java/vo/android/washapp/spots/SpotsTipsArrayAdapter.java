/*
 * Supplies remedy strings to a ListView. getCount and getItem read _items, the list given to the
 * constructor or to setItems, so that list decides which rows exist; getView reuses a recycled row
 * when given one, otherwise inflates one, and puts the string in its remedy TextView with a font
 * from the assets.
 */
package vo.android.washapp.spots;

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

public class SpotsTipsArrayAdapter extends ArrayAdapter<String> {

	private Context context;
	private List<String> _items = new ArrayList<String>();
	private static final String tag = "SpotsRimediArrayAdapter";

	/**
	 * getView builds every row itself, so the resource id passed here does not choose the row
	 * layout.
	 */
	public SpotsTipsArrayAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this._items = objects;
	}
	
	public void setItems(List<String> objects) {
		this._items = objects;
	}
	
	@Override
	public int getCount() {
		return this._items.size();
	}

	@Override
	public String getItem(int index) {
		return this._items.get(index);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			Log.d(tag, "Starting XML Row Inflation ... ");
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.spotstips_response_listview_row,
					parent, false);
			Log.d(tag, "Successfully completed XML Row Inflation!");
		}
		
		String remedy = this.getItem(position);
		TextView remDesc = (TextView) row.findViewById(R.id.spotstips_response_remedy);
		Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/AdventPro-Regular.ttf");
		remDesc.setTypeface(type); 
		remDesc.setText(remedy);
			
		return row;
	}
}
