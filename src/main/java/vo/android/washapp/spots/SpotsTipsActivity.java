/*
 * Lets the user pick a tissue and a colour for the spot selected in SpotsManager, then opens the
 * remedies screen for that combination. onCreate collects the distinct tissues of the spot's tips
 * and the colours of the current tissue, shows the choice through updateLayouts and wires the
 * listeners. Each pick goes through SpotsDialogActivity: the list and current index are placed in
 * SingletonParametersBridge under shared keys, and the new index comes back the same way in
 * onActivityResult. Toolbar buttons and a RESULT_OK from the remedies screen both end this
 * activity with RESULT_OK.
 */
package vo.android.washapp.spots;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;

public class SpotsTipsActivity extends Activity {
    
    // Dialogs codes
    private final static int CODE_DIALOG_TESSUTI = 101;
    /**
     * Both dialog codes start the same SpotsDialogActivity, so only the request code tells
     * onActivityResult whether the returned index is a tissue or a colour.
     */
    private final static int CODE_DIALOG_COLORI = 102;
    
    // TipsResponse Activity code
    private final static int CODE_TIPSRESPONSE_ACTIVITY =100;
    
    Context _context = this;
    String _selectedSpot = "";
    
    //// CHOOSE TISSUTO /////////////////
    List<String> _tessutiDialogItemsList;
    /**
     * Index into _tessutiDialogItemsList; starting at 0 makes the first tissue met among the
     * spot's tips the initial choice, and the colour list and the remedies lookup both depend on
     * it.
     */
    int _tessutiDialogSelectedItem = 0;
    
    // CHOOSE COLOR /////////////////
    List<String> _coloriDialogItemsList;
    /**
     * Indexes into _coloriDialogItemsList. It resets to the first colour when a new tissue is
     * picked.
     */
    int _coloriDialogSelectedItem = 0;
    
    /**
     * Everything except the toolbar depends on a selected spot; when SpotsManager has none, the
     * labels keep their layout defaults and the pick and remedy controls get no listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spotstips_main);
        
        ////////////////////////////////////////////////////////////////////////////////
        //// Get Selected spot
        ////////////////////////////////////////////////////////////////////////////////
        String selectedSpot = SpotsManager.getSelectedSpot();
        if (selectedSpot != null) {
                    
	        // Set Main Top Label
	        TextView tv = (TextView) findViewById(R.id.topLabel);
	        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Bold.ttf");
	        tv.setTypeface(type);
	        tv.setText(selectedSpot);
	        
	        String imgFileName = SpotsManager.getSpotIcon(selectedSpot);
	        // Spots without an icon name fall back to the listrow_normal drawable; getIdentifier
	        // returns 0 when no drawable has the name, and the image view then keeps what the
	        // layout gave it.
	        if (imgFileName == null)
	        	imgFileName = "listrow_normal";
			int resID = getResources().getIdentifier(imgFileName, "drawable", getPackageName());
			if (resID != 0) {
				ImageView spotImg = (ImageView) findViewById(R.id.selectedSpotImageView);
				spotImg.setImageDrawable(getResources().getDrawable(resID));
			}
	        	        
	        ////////////////////////////////////////////////////////////////////////////////
	        // Compute layout elements
	        ///////////////////////////////////////////////////////////////////////////////
	        
	        // TESSUTI
	        _tessutiDialogItemsList = new ArrayList<String>();
	        // Tissues are kept once each, in the order their first tip appears; e.g. tips (S,
	        // cotton, white), (S, cotton, red), (S, wool, white) for spot S give [cotton, wool].
	        for (SpotsTip tip : SpotsManager.getTips()) {
	        	if (tip.getSpot().equals(selectedSpot)) {
	        		String tissue = tip.getTissue();
	        		if (!_tessutiDialogItemsList.contains(tissue)) {
	        			_tessutiDialogItemsList.add(tissue);
	        		}
	        	}
	        }
	        
	        // COLORI
	        _coloriDialogItemsList = new ArrayList<String>();
	        for (SpotsTip tip : SpotsManager.getTips()) {
	        	// At least one tip must match the spot, or get(0) fails here. Colors come from
	        	// the tips of this spot with the current tissue, deduplicated in first-seen order.
	        	if (tip.getSpot().equals(selectedSpot) && tip.getTissue().equals(_tessutiDialogItemsList.get(_tessutiDialogSelectedItem))) {
	        		if (!_coloriDialogItemsList.contains(tip.getColor())) {
	        			_coloriDialogItemsList.add(tip.getColor());
	        		}
	        	}
	        }
	        	        
	        ////////////////////////////////////////////////////////////////////////////////
	        // Layout Initializations
	        ///////////////////////////////////////////////////////////////////////////////
	        
	        // Init Selected Tissue and Color label
	        updateLayouts();
	        
	        ////////////////////////////////////////////////////////////////////////////////
	        // Layout Listeners
	        ///////////////////////////////////////////////////////////////////////////////
	        
	        // Listener for tissue selection
	        RelativeLayout layout = (RelativeLayout) findViewById(R.id.chooseTessutiLayout);
	        layout.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View view) {
		        	// Load data 
		        	SingletonParametersBridge.getInstance().addParameter("_dialogItemsList", _tessutiDialogItemsList);
		            SingletonParametersBridge.getInstance().addParameter("_dialogSelectedItem", _tessutiDialogSelectedItem);
	
		            // Launch Dialog
		            Intent i = new Intent(SpotsTipsActivity.this, SpotsDialogActivity.class);
					// The chosen index comes back in onActivityResult under _dialogSelectedItem,
					// told apart by this request code.
					startActivityForResult(i, CODE_DIALOG_TESSUTI);
	            }
	        });
	      
	        // Listener for Color selection
	        RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.chooseColoriLayout);
	        layout1.setOnClickListener(new View.OnClickListener() {
	        	public void onClick(View view) {
	        		// Load data
	        		SingletonParametersBridge.getInstance().addParameter("_dialogItemsList", _coloriDialogItemsList);
		            SingletonParametersBridge.getInstance().addParameter("_dialogSelectedItem", _coloriDialogSelectedItem);
		            
	        		// Launch Dialog
	        		Intent i = new Intent(SpotsTipsActivity.this, SpotsDialogActivity.class);
					startActivityForResult(i, CODE_DIALOG_COLORI);
	            }
	        });  
	        	        
	        // "Ho macchiato" button listener
			Button b = (Button) findViewById(R.id.spots_macchia_btn);
			b.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	// Finishes without setResult, so a caller waiting for a result gets
	            	// RESULT_CANCELED rather than the RESULT_OK the toolbar buttons send.
	            	SpotsTipsActivity.this.finish();
	            }
	        });
			
			// "Rimedi" button behaviour
			Button b1 = (Button) findViewById(R.id.spots_rimedi_btn);
			b1.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	// Passes the chosen names, not indexes, to SpotsTipsResponseActivity, which
	            	// reads and removes both entries; that screen's toolbar ends it with
	            	// RESULT_OK, and onActivityResult then finishes this screen too.
	            	SingletonParametersBridge.getInstance().addParameter("_selectedTissue", _tessutiDialogItemsList.get(_tessutiDialogSelectedItem));
	            	SingletonParametersBridge.getInstance().addParameter("_selectedColor", _coloriDialogItemsList.get(_coloriDialogSelectedItem));
	            	Intent i = new Intent(SpotsTipsActivity.this, SpotsTipsResponseActivity.class);
	            	startActivityForResult(i, CODE_TIPSRESPONSE_ACTIVITY);
	            }
	        });
        }
		
        
        ////////////////////////////////////////////////////////////////////////////////
        //// Toolbar
        ////////////////////////////////////////////////////////////////////////////////
        
        initToolbar();
        
    }
    
    /**
     * Refreshes tissue and colour text and icons from the two lists and their current indexes,
     * with the same listrow_normal fallback as the spot icon; both lists must be non-empty and
     * each index in range, so after a tissue change the colour list is rebuilt and its index reset
     * before this runs.
     */
    private void updateLayouts()
    {
        // Init Selected Tissue label
        TextView tv = (TextView) findViewById(R.id.spotSelectTessutiText);
        tv.setText(_tessutiDialogItemsList.get(_tessutiDialogSelectedItem));
        
        String imgFileName = SpotsManager.getTissueIcon(_tessutiDialogItemsList.get(_tessutiDialogSelectedItem));
        if (imgFileName == null)
        	imgFileName = "listrow_normal";
		int resID = getResources().getIdentifier(imgFileName, "drawable", getPackageName());
		if (resID != 0) {
	        ImageView iv = (ImageView) findViewById(R.id.spotSelectTessutiIcon);
	        iv.setImageDrawable(getResources().getDrawable(resID));
		}
		
        // Init Selected Color label
        TextView tv1 = (TextView) findViewById(R.id.spotSelectColoriText);
        tv1.setText(_coloriDialogItemsList.get(_coloriDialogSelectedItem));
        
        imgFileName = SpotsManager.getColorIcon(_coloriDialogItemsList.get(_coloriDialogSelectedItem));
        if (imgFileName == null)
        	imgFileName = "listrow_normal";
		resID = getResources().getIdentifier(imgFileName, "drawable", getPackageName());
		if (resID != 0) {
	        ImageView iv = (ImageView) findViewById(R.id.spotSelectColoriIcon);
	        iv.setImageDrawable(getResources().getDrawable(resID));
		}
    }
    
    
    /**
     * Only RESULT_OK is acted on; a cancelled dialog leaves the current choice unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (resultCode == RESULT_OK) {
        	if (requestCode == CODE_DIALOG_TESSUTI) 
        	{
        		// The index is read and its key removed, so it does not stay in the bridge until
        		// the next dialog stores one.
        		_tessutiDialogSelectedItem = (Integer) SingletonParametersBridge.getInstance().getParameter("_dialogSelectedItem");
        		SingletonParametersBridge.getInstance().removeParameter("_dialogSelectedItem");	
        		
        		// COLORI
    	        _coloriDialogSelectedItem = 0;
    	        // The colour list is rebuilt for the new tissue as in onCreate, and its index was
    	        // reset to 0 first because the old index belongs to the old list; e.g. cotton with
    	        // [white, red, blue] and blue chosen (2), then wool with [white], would leave
    	        // index 2 past the end.
    	        _coloriDialogItemsList = new ArrayList<String>();
    	        for (SpotsTip tip : SpotsManager.getTips()) {
    	        	if (tip.getSpot().equals(SpotsManager.getSelectedSpot()) && tip.getTissue().equals(_tessutiDialogItemsList.get(_tessutiDialogSelectedItem))) {
    	        		if (!_coloriDialogItemsList.contains(tip.getColor())) {
    	        			_coloriDialogItemsList.add(tip.getColor());
    	        		}
    	        	}
    	        }
        		
        		updateLayouts();
        	} 
        	else if (requestCode == CODE_DIALOG_COLORI) 
        	{
        		_coloriDialogSelectedItem = (Integer) SingletonParametersBridge.getInstance().getParameter("_dialogSelectedItem");
        		SingletonParametersBridge.getInstance().removeParameter("_dialogSelectedItem");	
        		
        		updateLayouts();
        	}
        	else if (requestCode == CODE_TIPSRESPONSE_ACTIVITY) 
        	{
        		// The remedies screen only sets RESULT_OK from its toolbar, so this screen passes
        		// RESULT_OK and its own starting intent up and closes, leaving the
        		// GoToAnotherActivity value set there in the bridge.
        		setResult(RESULT_OK, getIntent());
        		finish();
        	}
        }
    }
    
    /**
     * Each button stores its own number (0, 1, 3, 4 or 5) under GoToAnotherActivity in the bridge
     * and finishes with RESULT_OK and the starting intent; the bridge value, not the intent,
     * carries which button was pressed.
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
     * Landscape when the display is wider than tall, otherwise portrait, so a square display
     * counts as portrait.
     */
    @SuppressWarnings("deprecation")
	private int getOrientation() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels > dm.heightPixels ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }
}
