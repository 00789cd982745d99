/*
 * Shows the remedies and advice for one spot, tissue and colour. onCreate takes the spot from
 * SpotsManager and the tissue and colour from SingletonParametersBridge, or from the saved state
 * when recreated, then scans SpotsManager's tips for the first one matching all three. That tip's
 * remedy list feeds a SpotsTipsArrayAdapter and its advice fills a text view. Only the toolbar
 * sets RESULT_OK, which SpotsTipsActivity answers by finishing too; leaving any other way returns
 * RESULT_CANCELED.
 */
package vo.android.washapp.spots;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;

public class SpotsTipsResponseActivity extends Activity {

	String _selectedSpot = "";
	String _selectedTissue;
	String _selectedColor;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spotstips_response_main);
        
        String selectedSpot = SpotsManager.getSelectedSpot();

        ////////////////////////////////////////////////////////////////////////////////
        //// Set top Label Text
        ////////////////////////////////////////////////////////////////////////////////
        
		TextView tv = (TextView) findViewById(R.id.topLabel);
		Typeface type = Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Bold.ttf");
		tv.setTypeface(type);
		tv.setText(selectedSpot);
	        	        
	  	// Set by the "Rimedi" button of SpotsTipsActivity. Each is removed once read, so it is
	  	// used by this screen only; a recreated screen (e.g. after a rotation) reads the ones saved
	  	// by onSaveInstanceState instead.
	  	_selectedTissue = savedInstanceState != null ? savedInstanceState.getString("_selectedTissue")
	  			: (String) SingletonParametersBridge.getInstance().getParameter("_selectedTissue");
	  	SingletonParametersBridge.getInstance().removeParameter("_selectedTissue");
	  	_selectedColor = savedInstanceState != null ? savedInstanceState.getString("_selectedColor")
	  			: (String) SingletonParametersBridge.getInstance().getParameter("_selectedColor");
	  	SingletonParametersBridge.getInstance().removeParameter("_selectedColor");
	  	// Stays null unless a tip matches; the tissue and colour come from lists built from this
	  	// spot's tips, so a match is expected, and the remedy list and advice below depend on it.
	  	SpotsTip selectedSpotsTip = null;
	  	
	  	// get tips
	    for (SpotsTip tip : SpotsManager.getTips()) {
        	// The first matching tip wins; any later tip with the same spot, tissue and colour is
        	// ignored.
        	if (tip.getSpot().equals(selectedSpot) && tip.getTissue().equals(_selectedTissue) && tip.getColor().equals(_selectedColor)) {
        		selectedSpotsTip = tip;
        		break;
        	}
        }
	    
	    // Same fallback as the pick screen: listrow_normal when the spot has no icon name, and no
	    // image change when no drawable has the name.
	    String imgFileName = SpotsManager.getSpotIcon(selectedSpot);
        if (imgFileName == null)
        	imgFileName = "listrow_normal";
		int resID = getResources().getIdentifier(imgFileName, "drawable", getPackageName());
		if (resID != 0) {
			ImageView spotImg = (ImageView) findViewById(R.id.spotresponse_Icon);
			spotImg.setImageDrawable(getResources().getDrawable(resID));
		}
	        
	    ////////////////////////////////////////////////////////////////////////////////
 	    //// Populate the spot ListView
 	    ////////////////////////////////////////////////////////////////////////////////
	  
 	    ListView _listView = (ListView) findViewById(R.id.spotsresponse_rimedi_listview);
        // The tip's remedy list is handed to the adapter as it is, giving one row per remedy
        // string in list order.
        ArrayAdapter<String> adapter = new SpotsTipsArrayAdapter(this, R.layout.spots_listview_row, selectedSpotsTip.getRemedyList());
        _listView.setAdapter(adapter);
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
            }
        });
	    
	    ////////////////////////////////////////////////////////////////////////////////
	    //// Advice
	    ///////////////////////////////////////////////////////////////////////////////
        
        TextView tv1 = (TextView) findViewById(R.id.spotresponse_rimedi_desc);
        // The advice uses the regular font while the title above uses the bold one.
        type = Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Regular.ttf");
        tv1.setTypeface(type); 
        tv1.setText(selectedSpotsTip.getAdvice());
        
        ////////////////////////////////////////////////////////////////////////////////
        //// Toolbar
        ////////////////////////////////////////////////////////////////////////////////
        
        initToolbar();

	}

	/**
	 * Stores the tissue and colour under the keys onCreate reads when savedInstanceState is not
	 * null.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("_selectedTissue", _selectedTissue);
		outState.putString("_selectedColor", _selectedColor);
	}
	    
    /**
     * Same buttons and numbers as the toolbar of SpotsTipsActivity; finishing with RESULT_OK here
     * makes that activity finish as well, so one press closes both screens and leaves the number
     * in the bridge under GoToAnotherActivity.
     */
    private void initToolbar()
    {
    	// "Home page" button behaviour
		Button b = (Button) findViewById(R.id.toolbar_home_btn);
		b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 0);
            	setResult(RESULT_OK, getIntent());
        		finish();
            }
        });
		
		// "Lavare" button behaviour
		Button b1 = (Button) findViewById(R.id.toolbar_laundry_btn);
		b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 1);
            	setResult(RESULT_OK, getIntent());
        		finish();
            }
        });
		
		// "Consigli" button behaviour
		Button b2 = (Button) findViewById(R.id.toolbar_consigli_btn);
		b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 3);
            	setResult(RESULT_OK, getIntent());
        		finish();
            }
        });
		
		// "Preferiti" button behaviour
		Button b3 = (Button) findViewById(R.id.toolbar_preferiti_btn);
		b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 4);
            	setResult(RESULT_OK, getIntent());
        		finish();
            }
        });
		
		// "Simboli" button behaviour
		Button b4 = (Button) findViewById(R.id.toolbar_simboli_btn);
		b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 5);
            	setResult(RESULT_OK, getIntent());
        		finish();
            }
        });
    }
    
	/**
	 * Landscape when width exceeds height, otherwise portrait.
	 */
	@SuppressWarnings("deprecation")
	private int getOrientation() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels > dm.heightPixels ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }

}
