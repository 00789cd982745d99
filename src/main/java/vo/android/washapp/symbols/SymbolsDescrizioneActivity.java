/*
 * Shows the image and both descriptions of the symbol whose list position the list screen put in
 * SingletonParametersBridge, keeping that position across recreation through the saved instance
 * state. Its toolbar does not navigate by itself: each button stores a destination code under
 * "GoToAnotherActivity", sets RESULT_OK and finishes, leaving SymbolsActivity to open the chosen
 * section.
 */
package vo.android.washapp.symbols;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;

public class SymbolsDescrizioneActivity extends Activity {

	/**
	 * Index into SymbolsManager.getSimboli(); null when neither the bridge nor a saved state
	 * supplied one, and the views then keep their layout contents.
	 */
	Integer _selectedSymbolPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.symbols_detail_main);

		TextView tv = (TextView)findViewById(R.id.topLabel);
		tv.setText(getResources().getString(R.string.simboli_title));	
		tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Bold.ttf"));
		
		// A saved state wins over the bridge, because after recreation the bridge entry has
		// already been removed.
		_selectedSymbolPosition = savedInstanceState != null ? (Integer) savedInstanceState.get("ShowSymbolDetailes") : (Integer)
				SingletonParametersBridge.getInstance().getParameter("ShowSymbolDetailes");
		// Removed once read so a later opening cannot reuse this position. A recreated screen
		// (e.g. after a rotation) reads the one saved by onSaveInstanceState instead.
		SingletonParametersBridge.getInstance().removeParameter("ShowSymbolDetailes");

		
		if(_selectedSymbolPosition != null) {
			// The position must fit the list the list screen displayed, so a tapped row maps to
			// the same symbol here.
			Symbol symbol = SymbolsManager.getSimboli().get(_selectedSymbolPosition);
			
			String imgFileName = symbol.getImage();
			if(imgFileName == null) {
				imgFileName = "listrow_normal";
			}
			int resID = getResources().getIdentifier(imgFileName, "drawable", getPackageName());
			// Unlike the list rows, an unknown name leaves the layout's own image in place rather
			// than clearing it.
			if(resID != 0) {
				ImageView img = (ImageView)findViewById(R.id.SymbolsDetailViewImg);
				img.setImageDrawable(getResources().getDrawable(resID));
			}
			
			TextView shortDesc = (TextView)findViewById(R.id.SymbolsDetailShortDescTextView);
			shortDesc.setText(symbol.getShortDesc());

			TextView longDesc = (TextView)findViewById(R.id.SymbolsDetailLongDescTextView);
			longDesc.setText(symbol.getLongDesc());
		}
		
		initToolbar();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored only when known, since putInt needs an int; with nothing saved, the next onCreate
		// falls back to the bridge.
		if(_selectedSymbolPosition != null) outState.putInt("ShowSymbolDetailes", _selectedSymbolPosition);
	}

	// Each toolbar button reports its destination back to the calling list screen
	private void initToolbar() {
		final Button _homeButton = (Button)findViewById(R.id.toolbar_home_btn);
		_homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 0 makes the list screen finish too, so home closes both screens; codes 1 to
				// 4 below pick the section it starts.
				SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 0);
				// The destination travels in the bridge, which is filled before finish so that the
				// value is there when the list screen's onActivityResult runs.
				setResult(RESULT_OK, getIntent());
				finish();
			}
		});
		
		final Button _laundryButton = (Button)findViewById(R.id.toolbar_laundry_btn);
		_laundryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 1);
				setResult(RESULT_OK, getIntent());
				finish();
			}
		});
		
		final Button _spotsButton = (Button)findViewById(R.id.toolbar_macchie_btn);
		_spotsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 2);
				setResult(RESULT_OK, getIntent());
				finish();
			}
		});
	
		final Button _consigliButton = (Button)findViewById(R.id.toolbar_consigli_btn);
		_consigliButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 3);
				setResult(RESULT_OK, getIntent());
				finish();
			}
		});
		
		final Button _favoritesButton = (Button)findViewById(R.id.toolbar_preferiti_btn);
		_favoritesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 4);
				setResult(RESULT_OK, getIntent());
				finish();
			}
		});
	}
}
