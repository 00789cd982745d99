/*
 * Sets up the main menu: five buttons each start one section, the info button opens the credits
 * dialog, the dialog is shown in its launch form on every create, and a thread is started to read
 * the weather feed. The thread only writes YWeatherCondition's static current condition, which
 * later screens read.
 */
package vo.android.washapp.mainmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import vo.android.washapp.R;
import vo.android.washapp.YWeatherCondition;
import vo.android.washapp.favorites.FavoritesActivity;
import vo.android.washapp.hints.ConsigliTypeActivity;
import vo.android.washapp.laundry.LaundryActivity;
import vo.android.washapp.spots.SpotsListActivity;
import vo.android.washapp.symbols.SymbolsActivity;

/**
 * Opens the five sections. Shows the EULA until it is accepted and reads the weather on a
 * background thread.
 */
public class MainMenuActivity extends Activity {

	/**
	 * Holds the activity itself, for the Intents built in openOnClick.
	 */
	Context _context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu_main);

		TextView tv = (TextView) findViewById(R.id.topLabel);
		tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Bold.ttf"));

		openOnClick(R.id.mainmenu_laundry_btn, LaundryActivity.class);
		openOnClick(R.id.mainmenu_consigli_btn, ConsigliTypeActivity.class);
		openOnClick(R.id.mainmenu_macchie_btn, SpotsListActivity.class);
		openOnClick(R.id.mainmenu_simboli_btn, SymbolsActivity.class);
		openOnClick(R.id.mainmenu_preferiti_btn, FavoritesActivity.class);

		Button info = (Button) findViewById(R.id.mainmenu_info_btn);
		info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new CreditsDialog(MainMenuActivity.this).show(false);
			}
		});

		// Runs on every create. The tests show that once accepted the dialog does not appear
		// again, and that its negative button finishes this activity; the false form from the info
		// button has no negative button.
		new CreditsDialog(this).show(true);

		// The application context and URL are taken on the main thread so the worker holds no
		// reference to this activity. Networking has to stay off the main thread, which Android
		// rejects.
		final Context appContext = getApplicationContext();
		final String weatherUrl = getString(R.string.weather_url);
		new Thread() {
			@Override
			public void run() {
				YWeatherCondition.update(appContext, weatherUrl);
			}
		}.start();
	}

	/**
	 * Every button starts its section with a plain Intent and passes no extras along.
	 */
	private void openOnClick(int buttonId, final Class<? extends Activity> section) {
		Button b = (Button) findViewById(buttonId);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(_context, section));
			}
		});
	}
}
