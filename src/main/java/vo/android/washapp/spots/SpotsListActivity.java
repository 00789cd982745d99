/*
 * Main screen of the spots section: it lists every spot name from SpotsManager and, on a tap,
 * opens SpotsTipsActivity. The chosen spot travels through SpotsManager's static selected spot,
 * not through the Intent. When the tips screen returns RESULT_OK it leaves a "GoToAnotherActivity"
 * code in SingletonParametersBridge, and onActivityResult either closes this screen or jumps to
 * another section; the toolbar makes the same jumps directly. SpotsManager.parse must have run
 * before onCreate, since the adapter reads SpotsManager.getSpots and a null list fails on the
 * first getCount.
 */
package vo.android.washapp.spots;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;
import vo.android.washapp.favorites.FavoritesActivity;
import vo.android.washapp.hints.ConsigliTypeActivity;
import vo.android.washapp.laundry.LaundryActivity;
import vo.android.washapp.symbols.SymbolsActivity;

public class SpotsListActivity extends Activity {

	/**
	 * Request code that lets onActivityResult tell the tips screen's result apart from any other
	 * result.
	 */
	private static final int CODE_TIPS_ACTIVITY = 100;

	ListView _listView;
	ViewFlipper _viewFlipper;
	
	/**
	 * Set to the activity at construction so the anonymous listeners can build Intents with it.
	 */
	Context	_context = this;
	
	@Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.spotslist_main);

      TextView tv = (TextView)findViewById(R.id.topLabel);
      tv.setText(getResources().getString(R.string.spots_title));
  	  tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Bold.ttf"));
    	
      _listView = (ListView)this.findViewById(R.id.spots_listview);
      ArrayAdapter<String> adapter = new SpotsArrayAdapter(this, R.layout.spots_listview_row, SpotsManager.getSpots());
      _listView.setAdapter(adapter);
      
      _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The Intent below carries no extras, so the spot name stored here is the only spot
			// information handed on to the next screen.
			SpotsManager.setSelectedSpot( (String)_listView.getAdapter().getItem(position) );
		
		  	startActivityForResult(new Intent(_context, SpotsTipsActivity.class), CODE_TIPS_ACTIVITY);
		}
      });

	  initToolbar();
  }
	
	private Drawable getResizedImg(Bitmap image, float newWidth, float newHeight){
		int width = image.getWidth();
		int height = image.getHeight();
		
		//create a matrix for the manipulation
		Matrix matrix = new Matrix();
		
		//resize the bit map
		matrix.postScale(newWidth, newHeight);
		
		//recreate the new Bitmap
		Bitmap resizedBitmap = Bitmap.createScaledBitmap(image, (int)(width * newWidth), (int)(height * newHeight), true);

		//make a Drawable from Bitmap to allow to set the Bitmap to the ImageView, ImageButton or what ever
		return new BitmapDrawable(resizedBitmap);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode==RESULT_OK && requestCode == CODE_TIPS_ACTIVITY){
			// The Integer unboxing requires a stored code whenever the tips screen returns
			// RESULT_OK; removing it at once keeps a stale code from being read on a later return.
			int response = (Integer)SingletonParametersBridge.getInstance().getParameter("GoToAnotherActivity");
			SingletonParametersBridge.getInstance().removeParameter("GoToAnotherActivity");
	
			// Code 0 only closes this screen; codes 1, 3, 4 and 5 open LaundryActivity,
			// ConsigliTypeActivity, FavoritesActivity and SymbolsActivity and then close it; any
			// other value, such as 2, leaves the list open.
			switch (response){
				case 0:
					finish();
				break;
				case 5:
					startActivity(new Intent(_context, SymbolsActivity.class));
					finish();
				break;
				case 1:
					startActivity(new Intent(_context, LaundryActivity.class));
					finish();
				break;
				case 3:
					startActivity(new Intent(_context, ConsigliTypeActivity.class));
					finish();
				break;
				case 4:
					startActivity(new Intent(_context, FavoritesActivity.class));
					finish();
				break;
			}
		}
	}
	
	private int getOrientation() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (dm.widthPixels > dm.heightPixels) {
			return Configuration.ORIENTATION_LANDSCAPE;
		} else {
			return Configuration.ORIENTATION_PORTRAIT;
		}
	}

	/**
	 * Home closes this screen, and every other toolbar button starts its section and then finishes
	 * this one, so going back from that section does not return here.
	 */
	private void initToolbar() {
		Button b = (Button)findViewById(R.id.toolbar_home_btn);
	    b.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
		    	finish();
		    }
	    });
	    	
		b = (Button)findViewById(R.id.toolbar_laundry_btn);
	    b.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
		    	startActivity(new Intent(_context, LaundryActivity.class));
		    	
		    	finish();
		    }
	    });
	    
	    b = (Button)findViewById(R.id.toolbar_consigli_btn);
	    b.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
		    	startActivity(new Intent(_context, ConsigliTypeActivity.class));
		    	
		    	finish();
		    }
	    });
	    
	    b = (Button)findViewById(R.id.toolbar_simboli_btn);
	    b.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
		    	startActivity(new Intent(_context, SymbolsActivity.class));
		    	
		    	finish();
		    }
	    });
	    
	    b = (Button)findViewById(R.id.toolbar_preferiti_btn);
	    b.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
		    	startActivity(new Intent(_context, FavoritesActivity.class));
		    	
		    	finish();		
		    }
	    });
	}
}
