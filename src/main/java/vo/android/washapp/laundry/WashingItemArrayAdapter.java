/*
 * Turns a list of WashingItem into rows of washing_listitem, each showing an icon and a text for
 * indumento, tessuto and colore. Icon names come from the BucatoManager lookups, fall back to
 * favorite_icon, and are resolved to drawable ids by name at runtime. Counting and item lookup
 * read the adapter's own wItems reference. setItems replaces only that reference, so the list
 * given to the ArrayAdapter superclass stays the one passed to the constructor.
 */
package vo.android.washapp.laundry;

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

public class WashingItemArrayAdapter extends ArrayAdapter<WashingItem> {

	private static final String tag = "WashingItemArrayAdapter";
	
	/**
	 * Backing list for getCount and getItem. The constructor and setItems store the caller's list
	 * reference rather than a copy.
	 */
	private List<WashingItem> wItems = new ArrayList<WashingItem>();
	private Context context;
	/**
	 * These widget fields are reassigned on every getView call, so they only hold the widgets of
	 * the last row bound.
	 */
	private ImageView indumentoImg;
	private TextView indumentoDesc;
	private ImageView tessutoImg;
	private TextView tessutoDesc;
	private ImageView coloreImg;
	private TextView coloreDesc;
	
	public WashingItemArrayAdapter(Context context, int textViewResourceId, List<WashingItem> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		wItems = objects;
	}
	
	/**
	 * Swaps the list reference without calling notifyDataSetChanged.
	 */
	public void setItems(List<WashingItem> objects) {
		wItems = objects;
	}
	
	@Override
	public int getCount() {
		return this.wItems.size();
	}

	@Override
	public WashingItem getItem(int index) {
		return this.wItems.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		// A new row is inflated only when the ListView offers no recycled view. A recycled row
		// keeps its old contents until each widget is set below.
		if (row == null) {
			Log.d(tag, "Starting XML Row Inflation ... ");
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.washing_listitem, parent, false);
			Log.d(tag, "Successfully completed XML Row Inflation!");
		}
		// Get item
		WashingItem wItem = getItem(position);

		// Get reference to ImageView
		indumentoImg = (ImageView) row.findViewById(R.id.indumento_img);
		indumentoDesc = (TextView) row.findViewById(R.id.indumento_desc);
		// Change font of indumento
		Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/AdventPro-Regular.ttf");
		indumentoDesc.setTypeface(type);
		// Get reference to ImageView
		tessutoImg = (ImageView) row.findViewById(R.id.tessuto_img);
		tessutoDesc = (TextView) row.findViewById(R.id.tessuto_desc);
		// Change font of tessuto
		type = Typeface.createFromAsset(context.getAssets(),"fonts/AdventPro-Regular.ttf");
		tessutoDesc.setTypeface(type);
		// Get reference to ImageView
		coloreImg = (ImageView) row.findViewById(R.id.colore_img);
		coloreDesc = (TextView) row.findViewById(R.id.colore_desc);
		// Change font of colore
		type = Typeface.createFromAsset(context.getAssets(),"fonts/AdventPro-Regular.ttf");
		coloreDesc.setTypeface(type);
		
		// Populate row widgets
		String imgFileName = BucatoManager.getIndumentoIcon(wItem.indumento);
		// Any value without an icon mapping is shown with favorite_icon.
		if (imgFileName == null)
			imgFileName = "favorite_icon";
		// Looks the name up as a drawable in this app's package. For example, a mapping to
		// "favorite_icon" yields the id of that drawable.
		int resID = context.getResources().
				getIdentifier(imgFileName, "drawable", context.getPackageName());
		// getIdentifier returns 0 when no drawable has that name. The ImageView is then cleared,
		// so a recycled row doesn't keep the previous row's icon.
		if (resID > 0) {
			indumentoImg.setImageDrawable(context.getResources().getDrawable(resID));
		} else {
			indumentoImg.setImageDrawable(null);
		}
		indumentoDesc.setText(wItem.indumento);
		imgFileName = BucatoManager.getTessutoIcon(wItem.tessuto);
		if (imgFileName == null)
			imgFileName = "favorite_icon";
		resID = context.getResources().
				getIdentifier(imgFileName, "drawable", context.getPackageName());
		if (resID > 0) {
			tessutoImg.setImageDrawable(context.getResources().getDrawable(resID));
		} else {
			tessutoImg.setImageDrawable(null);
		}
		tessutoDesc.setText(wItem.tessuto);
		imgFileName = BucatoManager.getColoreIcon(wItem.colore);
		if (imgFileName == null)
			imgFileName = "favorite_icon";
		resID = context.getResources().
				getIdentifier(imgFileName, "drawable", context.getPackageName());
		if (resID > 0) {
			coloreImg.setImageDrawable(context.getResources().getDrawable(resID));
		} else {
			coloreImg.setImageDrawable(null);
		}
		coloreDesc.setText(wItem.colore);

		return row;
	}
}
