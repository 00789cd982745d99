/*
 * Lists the strings of R.array.sporcolevel_array with SporcoLevelDialogAdapter. On a tap it stores
 * the tapped position in SingletonParametersBridge under "SporcoLevel", returns RESULT_OK with the
 * activity's own starting Intent and finishes.
 */
package vo.android.washapp.laundry;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;

public class SporcoLevelDialogActivity extends Activity{

    int _dialogSelectedItem;

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sporcolevel_dialog_main);



        ListView _listView = findViewById(R.id.sporcoLevel_dialog_listview);

        // Prepare the array of items to display in the ListView
        ArrayList<String> items = new ArrayList<String>();
        String[] levels = getResources().getStringArray(R.array.sporcolevel_array);
        // The array is copied into an ArrayList because the adapter takes a List. Entries keep
        // their array order, so a tapped position equals the array index, e.g. the first entry
        // gives 0.
        for(String level : levels) items.add(level);

        // Use custom layout
        ArrayAdapter<String> adapter = new SporcoLevelDialogAdapter(this, R.layout.sporcolevel_dialog_listview_row, items);
        _listView.setAdapter(adapter);
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SingletonParametersBridge bridge = SingletonParametersBridge.getInstance();
                bridge.addParameter("SporcoLevel", position);
                // The starting Intent goes back unchanged, so the caller gets its own extras back
                // and no new data.
                setResult(Activity.RESULT_OK, SporcoLevelDialogActivity.this.getIntent());
                finish();
            }
        });


    }


}
