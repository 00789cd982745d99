/*
 * Shows a list of strings as a dialog and reports the tapped row back to the activity that started
 * it. The items and the current selection arrive through SingletonParametersBridge, so a caller
 * must add "_dialogItemsList" and "_dialogSelectedItem" before starting it; the Integer unboxing
 * fails when the selection is absent. A tap stores the row position under "_dialogSelectedItem" in
 * the bridge, sets RESULT_OK and finishes, and the caller reads that position when it handles the
 * result.
 */
package vo.android.washapp.spots;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;

public class SpotsDialogActivity extends Activity {

	int _dialogSelectedItem;
	List<String> _dialogItemsList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spots_dialog_main);

		// Each parameter is removed right after it is read, so a later dialog cannot pick up
		// values left by this one. A recreated dialog (e.g. after a rotation) reads the ones saved
		// by onSaveInstanceState instead.
		_dialogItemsList = savedInstanceState != null ? savedInstanceState.getStringArrayList("_dialogItemsList")
				: (List<String>)SingletonParametersBridge.getInstance().getParameter("_dialogItemsList");
		SingletonParametersBridge.getInstance().removeParameter("_dialogItemsList");
		_dialogSelectedItem = savedInstanceState != null ? savedInstanceState.getInt("_dialogSelectedItem")
				: (Integer)SingletonParametersBridge.getInstance().getParameter("_dialogSelectedItem");
		SingletonParametersBridge.getInstance().removeParameter("_dialogSelectedItem");
	
		ListView _listView = (ListView)this.findViewById(R.id.spots_dialog_listview);
		
		// short lists get wrap-content height, 5dp margins and a 1dp divider
		if ( _dialogItemsList.size() < 3 ){
			// Converts dp to pixels with rounding: at density 1.5, 1dp becomes (int)(1.5 + 0.5) =
			// 2 px and 5dp becomes (int)(7.5 + 0.5) = 8 px.
			float scale = getResources().getDisplayMetrics().density;
			int _1dp = (int)(1 * scale + 0.5f);
			int _5dp = (int)(5 * scale + 0.5f);
	
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	    			LinearLayout.LayoutParams.MATCH_PARENT,
	    			LinearLayout.LayoutParams.WRAP_CONTENT ); 
	        params.setMargins(_5dp, _5dp, _5dp, _5dp);
	        _listView.setLayoutParams(params);
	        _listView.setDividerHeight(_1dp);
        }
		
		
		ArrayAdapter<String> adapter = new SpotsDialogTessutoAdapter(this, R.layout.spots_dialog_listview_row, _dialogItemsList);
		_listView.setAdapter(adapter);
		_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SingletonParametersBridge.getInstance().addParameter("_dialogSelectedItem", position);
				SpotsDialogActivity.this.setResult(RESULT_OK);
				finish();
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A copy is stored because the bundle takes an ArrayList, while the list read from the
		// bridge is only typed as List.
		outState.putStringArrayList("_dialogItemsList", new ArrayList<String>(_dialogItemsList));
		outState.putInt("_dialogSelectedItem", _dialogSelectedItem);
	}
}
