/*
 * Backs the main spots list: each row shows a spot name in a font loaded from the app's assets,
 * next to an icon whose drawable name comes from SpotsManager.getSpotIcon. getCount and getItem
 * read _items rather than the superclass storage, so the list passed to the constructor, or later
 * to setItems, decides which rows exist.
 */
package vo.android.washapp.spots;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vo.android.washapp.R;

public class SpotsArrayAdapter extends ArrayAdapter<String>{
	
	private static final String tag = "SpotsArrayAdapter";
	
	/**
	 * These hold the views of the row most recently bound in getView; they are looked up again for
	 * every row, so no state carries from one row to the next.
	 */
	private ImageView spotsImg;
	private TextView spotsDesc;
	
	private List<String> _items = new ArrayList<String>();
	
	private Context context;

	public SpotsArrayAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
		spotsImg = null;
		spotsDesc = null;
		this.context = context;
		_items = objects;
	}
	
	/**
	 * Only swaps the list that getCount and getItem read; the superclass keeps the constructor's
	 * list, and nothing here tells the ListView that the data changed.
	 */
	public void setItems(List<String> objects){
		_items = objects;
	}
	
	@Override
	public int getCount(){
		return _items.size();
	}
	
	@Override
	public String getItem(int index){
		return _items.get(index);
	}
	
	@Override
	public View getView(int position, View convertView, android.view.ViewGroup parent) {
		View row = convertView;
		
		if (row == null){
    		Log.d(tag, "Starting XML Row Inflation ... ");
    		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		row = inflater.inflate(R.layout.spots_listview_row, parent, false);
    		Log.d(tag, "Successfully completed XML Row Inflation!");
    	}

    	String spot = getItem(position);
    	spotsImg = (ImageView)row.findViewById(R.id.spotsItemsListViewImg);
    	spotsDesc = (TextView)row.findViewById(R.id.spotsItemsListViewDesc);

    	Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/AdventPro-Regular.ttf");
		spotsDesc.setTypeface(type);
    	
    	// Spots that appear only in tip entries have no entry in the icon map, so the lookup
    	// returns null and the generic listrow_normal drawable is used.
    	String imgFileName = SpotsManager.getSpotIcon(spot);
    	if (imgFileName==null){
    		imgFileName = "listrow_normal";
    	}
		int resID = context.getResources().getIdentifier(imgFileName, "drawable", context.getPackageName());
		// getIdentifier returns 0 when no drawable has that name; the image view is then
		// cleared, so a recycled row shows no other spot's icon.
		if (resID != 0){
			spotsImg.setImageDrawable(context.getResources().getDrawable(resID));
		} else {
			spotsImg.setImageDrawable(null);
		}		
		spotsDesc.setText(spot);

		return row;
	}
	
}
