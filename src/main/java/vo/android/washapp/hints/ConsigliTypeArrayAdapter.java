package vo.android.washapp.hints;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vo.android.washapp.R;

/**
 * Adapter showing one type label per row.
 */
public class ConsigliTypeArrayAdapter extends ArrayAdapter<String> {

		int _layoutResourceId;
		private static final String tag = "ConsigliTypeArrayAdapter";    
		private List<String> _items = new ArrayList<String>();
		private Context _context;  
		
	    /** This is the constructor of the adapter */    
	    public ConsigliTypeArrayAdapter(Context context, int layoutResourceId, 
	    						List<String> objects) {  
	    	 super(context, layoutResourceId, objects);
	    	 _layoutResourceId = layoutResourceId;
		     _context = context;
		     // Keeps the caller's list by reference. getCount, getItem and getView read it
		     // directly.
		     _items = objects;
	    }    
	    
	    /** This method sets the items in the adapter, helping refresh */    
	    public void setItems(List<String> objects) {    
	    	// Does not notify the view. The caller must call notifyDataSetChanged after swapping
	    	// lists.
	    	this._items = objects;    
	    }    
	    
	    /** This method returns the number of items in the adapter */    
	    @Override    
	    public int getCount() {    
	    	return _items.size();    
	    }    

	    /** This method returns an item from the adapter, given a position */    
	    @Override    
	    public String getItem(int index) {    
	    	return _items.get(index);    
	    }    

	    /**    
	     * This is the core of the Adapter.    
	     * Not going too hard into details, this is the method that transforms    
	     * an XML file layout into a real Android View Object    
	     */    
	    @Override    
	    public View getView(int position, View convertView, ViewGroup parent) {    
	    	View row = convertView;    
	    	// A recycled row is reused. attachToRoot is false because the ListView attaches the
	    	// row itself.
	    	if (row == null) {    
	    		Log.d(tag, "Starting XML Row Inflation ... ");    		
	    		LayoutInflater inflater = (LayoutInflater) getContext()    
	    								  .getSystemService(Context.LAYOUT_INFLATER_SERVICE);     
	    		row = inflater.inflate(_layoutResourceId, parent, false);    		    		
	    		Log.d(ConsigliTypeArrayAdapter.tag, "Successfully completed XML Row Inflation!");    
	    	}    

	    	String consigliType = _items.get(position);

	    	TextView tv = (TextView)row.findViewById(R.id.consigliTypeItemListTextView);	
			
			// Each label is limited to a single line in the row.
			tv.setMaxLines(1);
			
			tv.setText(consigliType);  
	    	
	    	return row;
	    }

}
