/*
 * Renders each string as a text-only row. getView inflates the layout id given to the constructor
 * and writes the string into that row's sporcoLevelListViewDesc view in the AdventPro-Regular
 * asset font. getCount and getItem read the adapter's own _items reference rather than the
 * superclass storage. getView reuses a recycled row when the ListView offers one.
 */
package vo.android.washapp.laundry;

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

public class SporcoLevelDialogAdapter extends ArrayAdapter<String> {

    private static final String tag = "SporcoLevelDialogAdapter";
    private TextView desc = null;
    private List<String> _items = new ArrayList<String>();
    private Context context;
    /**
     * getView inflates this layout for each new row, and the constructor also passes it to the
     * superclass.
     */
    private int _layoutId;

    public SporcoLevelDialogAdapter(Context context, int layoutId, List<String> objects) {
        super(context, layoutId, objects);

        this.context = context;
        _items = objects;
        _layoutId = layoutId;
    }

    public void setItems(List<String> items){

        _items = items;

    }

    @Override
    public int getCount(){

        return _items.size();

    }

    @Override
    public String getItem(int index){

        // List.get throws IndexOutOfBoundsException for an index outside 0 to getCount() - 1.
        return _items.get(index);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        if(row == null) {

            Log.d(tag,"Starting XML Row Inflation ... ");
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // the layout resource is passed as argument to the constructor
            row = inflater.inflate(_layoutId, parent, false);
            Log.d(tag,"Successfully completed XML Row Inflation!");
        }

        // Get item
        String level = getItem(position);


        // The layout passed to the constructor must contain a TextView with this id. Without it,
        // desc is null and setTypeface throws.
        desc = row.findViewById(R.id.sporcoLevelListViewDesc);

        // Display item description in corresponding UI component
        Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/AdventPro-Regular.ttf");
        desc.setTypeface(type);
        desc.setText(level);


        return row;

    }

}
