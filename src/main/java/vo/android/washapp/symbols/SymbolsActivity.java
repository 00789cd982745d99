/*
 * Shows the symbol list and opens the detail screen for a tapped row, passing the row position
 * through the shared SingletonParametersBridge rather than the intent. When the detail screen
 * closes with RESULT_OK, the destination code it left in the same bridge decides whether this
 * screen just closes or first starts another section. The toolbar here reaches the same five
 * destinations directly, and every choice finishes this activity, so sections replace each other
 * instead of stacking.
 */
package vo.android.washapp.symbols;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;
import vo.android.washapp.favorites.FavoritesActivity;
import vo.android.washapp.hints.ConsigliTypeActivity;
import vo.android.washapp.laundry.LaundryActivity;
import vo.android.washapp.spots.SpotsListActivity;

public class SymbolsActivity extends Activity {

	/**
	 * Request code matched in onActivityResult to recognise results coming back from the detail
	 * screen.
	 */
	private static final int CODE_SYMBOL_DESCACTIVITY = 100;

    SymbolsArrayAdapter adapter;
    
    Context _context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.symbols_main);

		TextView tv = (TextView)findViewById(R.id.topLabel);
		tv.setText(getResources().getString(R.string.simboli_title));	
		tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Bold.ttf"));

		ListView _listView = (ListView) findViewById(R.id.symbols_listview);
		// The list comes from SymbolsManager.getSimboli(), which the detail screen indexes with
		// the same position, so both screens must see it in the same order.
		_listView.setAdapter(new SymbolsArrayAdapter(this, R.layout.symbols_listview_row, SymbolsManager.getSimboli()));
		_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// The key "ShowSymbolDetailes" must match the one the detail screen reads and then
				// removes; pos is the row index, so tapping the third row stores 2.
				SingletonParametersBridge.getInstance().addParameter("ShowSymbolDetailes", pos);
				startActivityForResult(new Intent(SymbolsActivity.this, SymbolsDescrizioneActivity.class), CODE_SYMBOL_DESCACTIVITY);
			}
		});

		initToolbar();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A detail screen closed with the back key sets no result, so it comes back as
		// RESULT_CANCELED and this list stays open.
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
			case CODE_SYMBOL_DESCACTIVITY:
				// The detail screen stores which toolbar destination was chosen
				Integer response = (Integer)
				SingletonParametersBridge.getInstance().getParameter("GoToAnotherActivity");
				
				// Cleared right after reading so an old choice cannot be acted on after a later
				// return.
				SingletonParametersBridge.getInstance().removeParameter("GoToAnotherActivity");
				
				// Codes as set by the detail toolbar: 0 (home) only closes this screen, while 1
				// laundry, 2 spots, 3 hints and 4 favorites each start that screen before
				// finishing this one.
				switch(response) {
				case 0:
					finish();
					break;
				case 1:
					startActivity(new Intent(_context,  LaundryActivity.class));
					finish();
					break;
				case 2:
					startActivity(new Intent(_context,  SpotsListActivity.class));
					finish();
					break;
				case 3:
					startActivity(new Intent(_context,  ConsigliTypeActivity.class));
					finish();
					break;
				case 4:
					startActivity(new Intent(_context,  FavoritesActivity.class));
					finish();
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Home only finishes, returning to whatever launched this screen; the other buttons start
	 * their section first.
	 */
	private void initToolbar() {
		final Button _homeButton = (Button)findViewById(R.id.toolbar_home_btn);
		_homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		final Button _laundryButton = (Button)findViewById(R.id.toolbar_laundry_btn);
		_laundryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(_context,  LaundryActivity.class));
				finish();
			}
		});
		
		final Button _spotsButton = (Button)findViewById(R.id.toolbar_macchie_btn);
		_spotsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(_context,  SpotsListActivity.class));
				finish();
			}
		});
	
		final Button _consigliButton = (Button)findViewById(R.id.toolbar_consigli_btn);
		_consigliButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(_context,  ConsigliTypeActivity.class));
				finish();
			}
		});
		
		final Button _favoritesButton = (Button)findViewById(R.id.toolbar_preferiti_btn);
		_favoritesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(_context,  FavoritesActivity.class));
				finish();
			}
		});
	}
}
