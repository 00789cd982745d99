package vo.android.washapp.hints;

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

/**
 * Adapter over a list held by reference. Changes the owner makes to that list appear after
 * notifyDataSetChanged.
 */
public class ConsigliArrayAdapter extends ArrayAdapter<Consigli> {

	int _layoutResourceId;
	private static final String tag = "ConsigliArrayAdapter";    
	private List<Consigli> _items = new ArrayList<Consigli>();
	private Context _context;  
	
    /** This is the constructor of the adapter */    
    public ConsigliArrayAdapter(Context context, int layoutResourceId, 
    						List<Consigli> objects) {  
    	 super(context, layoutResourceId, objects);
    	 _layoutResourceId = layoutResourceId;
	     _context = context;
	     // The caller's list is kept as is, and getCount and getItem read it directly.
	     _items = objects;
    }    
    
    /** This method sets the items in the adapter, helping refresh */    
    public void setItems(List<Consigli> objects) {    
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
    public Consigli getItem(int index) {    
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
    	// A recycled row is reused as is. attachToRoot is false because the ListView attaches the
    	// row itself.
    	if (row == null) {    
    		Log.d(tag, "Starting XML Row Inflation ... ");    		
    		LayoutInflater inflater = (LayoutInflater) getContext()    
    								  .getSystemService(Context.LAYOUT_INFLATER_SERVICE);     
    		row = inflater.inflate(_layoutResourceId, parent, false);    		    		
    		Log.d(tag, "Successfully completed XML Row Inflation!");    
    	}    

    	//Getting specific consiglio
    	Consigli consiglio = getItem(position);

    	//Getting source TextViews
    	TextView tv = (TextView)row.findViewById(R.id.consigliItemsListViewDesc);	
		// The font is loaded from assets on every getView call, including for recycled rows.
		Typeface type = Typeface.createFromAsset(_context.getAssets(),"fonts/AdventPro-Regular.ttf"); 
		tv.setTypeface(type);   
		//Populating the views with their respective datas
		tv.setText(consiglio.getShortDesc());
    	
    	return row;
    }    
	
}
