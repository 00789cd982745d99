/*
 * Turns a list of strings into rows built from laundry_item_listview_row. Each row shows the
 * string in the AdventPro-Regular asset font next to an icon whose drawable name comes from
 * BucatoManager.getIndumentoIcon. getCount and getItem read the adapter's own _items reference
 * rather than the superclass storage. getView reuses a recycled row when the ListView offers one
 * and inflates a new row only otherwise.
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

public class SelectIndumentiArrayAdapter extends ArrayAdapter<String> {

    private static final String tag = "itemArrayAdapter";
    /**
     * Both view fields are overwritten on every getView call with the views of the row being
     * filled, so they only ever refer to the most recent row.
     */
    private ImageView itemImg = null;
    private TextView itemDesc = null;
    /**
     * The constructor stores the caller's list object itself here, not a copy.
     */
    private List<String> _items = new ArrayList<String>();
    private Context context;

    public SelectIndumentiArrayAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        _items = objects;
    }

    public void setItems(List<String> items){
        _items = items;
    }


    public int getCount() {
        return _items.size();
    }

    /**
     * List.get throws IndexOutOfBoundsException for an index outside 0 to getCount() - 1.
     */
    public String getItem(int index) {
        return _items.get(index);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            Log.d(tag, "Starting XML Row Inflation ... ");
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the ListView adds the row itself; passing parent only
            // lets the row's layout params resolve.
            row = inflater.inflate(R.layout.laundry_item_listview_row, parent, false);
            Log.d(tag, "Successfully completed XML Row Inflation!");
        }

        // Get item
        String item = getItem(position);

        // Get reference to ImageView
        itemImg = row.findViewById(R.id.laundryItemListViewImg);


        // Get UI Text field components
        itemDesc = row.findViewById(R.id.laundryItemListViewDesc);

        // Display item description in corresponding UI component
        Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/AdventPro-Regular.ttf");
        itemDesc.setTypeface(type);
        itemDesc.setText(item);

        String imgFileName = BucatoManager.getIndumentoIcon(item);
        // A string that BucatoManager returns no icon name for gets the favorite_icon drawable
        // instead.
        if(imgFileName == null) imgFileName = "favorite_icon";
        // The lookup is by resource name in this app's package, so the name must match a drawable
        // file name without its extension.
        int resID = context.getResources().getIdentifier(imgFileName, "drawable",  context.getPackageName() );

        // getIdentifier yields 0 when no drawable has that name. The ImageView is then cleared,
        // so a recycled row doesn't show another item's icon.
        if (resID != 0){
            itemImg.setImageDrawable(context.getResources().getDrawable(resID));
        } else {
            itemImg.setImageDrawable(null);
        }


        return row;
    }

}
