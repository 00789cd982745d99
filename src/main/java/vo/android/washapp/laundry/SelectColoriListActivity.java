/*
 * Shows a full-screen list of strings handed over through SingletonParametersBridge and reports
 * which one the user taps. When the activity is being recreated, onCreate takes "_dialogItemsList"
 * and "_dialogSelectedItem" from the saved Bundle; otherwise it takes them from the bridge. In
 * both cases it then removes the two bridge entries. onSaveInstanceState writes both values into
 * the Bundle so that the next recreation finds them. SelectColoriArrayAdapter draws the rows under
 * a title from R.string.selectColoriList_title in the AdventPro-Bold font. A tap puts the row
 * position into the bridge under "_dialogSelectedItem", sets RESULT_OK and finishes.
 */
package vo.android.washapp.laundry;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;

public class SelectColoriListActivity extends Activity {


    ListView _listView;
    ViewFlipper _viewFlipper;


    int _dialogSelectedItem;
    /**
     * The adapter gets this same list object, so the rows shown are exactly these strings in this
     * order.
     */
    List<String> _dialogItemsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.laundry_item_list_main);

        TextView tv = findViewById(R.id.topLabel);
        tv.setText(getResources().getString(R.string.selectColoriList_title));
        Typeface type = Typeface.createFromAsset(getAssets(),"fonts/AdventPro-Bold.ttf");
        tv.setTypeface(type);


        // retrieve the items to be shown in the list
        _dialogItemsList = savedInstanceState != null ? savedInstanceState.getStringArrayList("_dialogItemsList")
                : (List<String>) SingletonParametersBridge.getInstance().getParameter("_dialogItemsList");
        // Both parameters are removed as soon as they are read, so the caller has to store them
        // again before each start. A recreated activity (e.g. after a rotation) reads the ones
        // saved by onSaveInstanceState instead.
        SingletonParametersBridge.getInstance().removeParameter("_dialogItemsList");

        // Index of the item automatically selected
        _dialogSelectedItem = savedInstanceState != null ? savedInstanceState.getInt("_dialogSelectedItem")
                : (int) SingletonParametersBridge.getInstance().getParameter("_dialogSelectedItem");
        // The cast above unboxes the bridge value, so the caller must store an Integer under
        // "_dialogSelectedItem" before starting. A missing entry makes the cast throw a
        // NullPointerException.
        SingletonParametersBridge.getInstance().removeParameter("_dialogSelectedItem");


        _listView = findViewById(R.id.laundry_items_listview);
        // The list must be non-null. A missing "_dialogItemsList" entry leaves null here, and the
        // ListView's first call to getCount would then throw.
        ArrayAdapter<String> adapter = new SelectColoriArrayAdapter(this, R.layout.laundry_item_listview_row, _dialogItemsList);

        _listView.setAdapter(adapter);
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // hidden parameter, not visible in the intent, but visible from the caller
                SingletonParametersBridge.getInstance().addParameter("_dialogSelectedItem", position);
                // RESULT_OK tells the caller to read the tapped position from the bridge.
                // Positions count from 0 in list order, so tapping the third row stores 2.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        initToolbar();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Calling super first keeps the framework's own saving of view state.
        super.onSaveInstanceState(outState);
        // putStringArrayList takes an ArrayList, so the List field is copied into one.
        outState.putStringArrayList("_dialogItemsList", new ArrayList<String>(_dialogItemsList));
        outState.putInt("_dialogSelectedItem", _dialogSelectedItem);
    }

    private Drawable getResizedImg(Bitmap bitmap, float scaleWidth, float scaleHeight){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bitmap
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                bitmap, (int)(width*scaleWidth), (int)(height*scaleHeight), true);

        // make a Drawable from Bitmap to allow to set the BitMap
        // to the ImageView, ImageButton or what ever
        return new BitmapDrawable(resizedBitmap);

    }


    /**
     * Each of the five toolbar buttons only closes this screen. No result is set, so the caller
     * gets RESULT_CANCELED and this activity stores no position.
     */
    private void initToolbar(){

        Button b = findViewById(R.id.toolbar_home_btn);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button b1 = findViewById(R.id.toolbar_laundry_btn);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button b2 = findViewById(R.id.toolbar_consigli_btn);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button b3 = findViewById(R.id.toolbar_simboli_btn);
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button b4 = findViewById(R.id.toolbar_preferiti_btn);
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private int getOrientation() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels > dm.heightPixels ?
                Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }


}
