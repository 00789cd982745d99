/*
 * Binds the Symbol list to rows of the given layout, inflating a row only when the ListView offers
 * none to recycle, then filling in its one-line short description and its image.
 */
package vo.android.washapp.symbols;

import android.content.Context;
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

public class SymbolsArrayAdapter extends ArrayAdapter<Symbol> {

	private static final String tag = "SymbolsArrayAdapter";
	int _layoutResourceId;
	private Context _context;
	/**
	 * getCount, getItem and getView read this list, not the one kept by the superclass, so a list
	 * given to setItems is the one read from then on.
	 */
	private List<Symbol> _items = new ArrayList<Symbol>();

	public SymbolsArrayAdapter(Context context, int layoutResourceId, List<Symbol> objects) {
		super(context, layoutResourceId, objects);
		this._layoutResourceId = layoutResourceId;
		this._context = context;
		this._items = objects;
	}

	public void setItems(List<Symbol> objects) {
		this._items = objects;
	}

	@Override
	public int getCount() {
		return _items.size();
	}

	@Override
	public Symbol getItem(int index) {
		return _items.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			Log.d(tag, "Starting XML Row Inflation ... ");
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(_layoutResourceId, parent, false);
			Log.d(tag, "Successfully completed XML Row Inflation!");
		}

		Symbol symbol = _items.get(position);

		TextView tv = (TextView)row.findViewById(R.id.symbolsItemListViewDesc);
		// Keeps the short description to one line; the long text is only shown on the detail
		// screen.
		tv.setMaxLines(1);
		tv.setText(symbol.getShortDesc());

		String imgFileName = symbol.getImage();
		if(imgFileName == null) {
			// A symbol with no image name falls back to the drawable named listrow_normal.
			imgFileName = "listrow_normal";
		}
		// The name is looked up among this package's drawables at run time, so a name such as
		// "wash_30" resolves to the id of a drawable with that file name if one exists.
		int resID = _context.getResources().getIdentifier(imgFileName, "drawable", _context.getPackageName());
		// getIdentifier returns 0 for an unknown name, and the image is then cleared, so a
		// recycled row shows no other symbol's picture.
		ImageView img = (ImageView)row.findViewById(R.id.symbolsItemListViewImg);
		if(resID != 0) {
			img.setImageDrawable(_context.getResources().getDrawable(resID));
		} else {
			img.setImageDrawable(null);
		}
		
		return row;
	}
}
