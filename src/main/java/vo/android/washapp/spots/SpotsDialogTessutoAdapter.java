/*
 * Binds each dialog row to a single text view that shows the item string in the same asset font as
 * the main spots list. Rows come from _items, which the constructor and setItems set. getView
 * inflates spots_dialog_listview_row only when no recycled view is passed, and it sets the text on
 * every call, so a reused row never keeps an old label.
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

/**
 * Text-only variant of SpotsArrayAdapter for dialog rows.
 */
public class SpotsDialogTessutoAdapter extends ArrayAdapter<String>{
	
	private static final String tag = "SpotsDialogTessutoAdapter";
	
    private ImageView spotsImg;
	private TextView spotsDesc;
	
	private List<String> _items = new ArrayList<String>();
	
	private Context context;
	
	public SpotsDialogTessutoAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
		spotsImg = null;
		spotsDesc = null;
		this.context = context;
		_items = objects;
	}
	
	/**
	 * Replaces only the list read by getCount and getItem; the superclass keeps the constructor's
	 * list, and nothing here notifies the ListView.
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
    		row = inflater.inflate(R.layout.spots_dialog_listview_row, parent, false);
    		Log.d(tag, "Successfully completed XML Row Inflation!");
    	}

    	String item = getItem(position);
    	spotsDesc = (TextView)row.findViewById(R.id.spotsItemsListViewDesc);
			
    	Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/AdventPro-Regular.ttf");
		spotsDesc.setTypeface(type);
    	
		spotsDesc.setText(item);

		return row;
	}
	
}
