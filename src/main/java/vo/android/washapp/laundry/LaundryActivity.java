/*
 * Lets the user build a list of washing items and then either works out one shared wash setting
 * for all of them or names the item that cannot join the load. Data moves to and from child
 * screens through the SingletonParametersBridge singleton. A favorite Laundry may arrive under
 * bridge_parameter_favorite_laundry, LaundryItemPropertyActivity returns a new or edited
 * WashingItem, and SporcoLevelDialogActivity returns the level that getTempMin and getTempMax use.
 * onActivityResult dispatches on the two request codes, and valutaBucato checks pairwise
 * compatibility with BucatoManager.allowedComb before merging each item's ModoLavaggio into one
 * text. The ViewFlipper shows the list as child 0 and the result as child 1, and onKeyDown steps
 * back from the result when Back is pressed.
 */
package vo.android.washapp.laundry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;
import vo.android.washapp.YWeatherCondition;
import vo.android.washapp.actionbar.ActionItem;
import vo.android.washapp.actionbar.QuickAction;
import vo.android.washapp.favorites.FavoritesActivity;
import vo.android.washapp.favorites.FavoritesLaundries;
import vo.android.washapp.hints.ConsigliTypeActivity;
import vo.android.washapp.spots.SpotsListActivity;
import vo.android.washapp.symbols.SymbolsActivity;

/**
 * The item list, selected row and chosen level are kept as fields because the anonymous listeners
 * and onActivityResult run as separate callbacks and all read or change them.
 */
public class LaundryActivity extends Activity{
	ListView _listView;
	ViewFlipper _viewFlipper;
	
	/**
	 * Lets anonymous listeners pass the activity as a Context, since inside them this refers to
	 * the listener object.
	 */
	Context _context = this;
	/**
	 * Holds either the imported Laundry's list or a new empty list; the adapter, the quick
	 * actions, onActivityResult, valutaBucato and favorite saving all work on this one list.
	 */
	List<WashingItem> _washingItems; 
	
	
	/**
	 * Action ids given to the two QuickAction items and compared in its click listener to pick
	 * modify or delete.
	 */
	private static final int ID_MODIFY	= 1;
	private static final int ID_DELETE	= 2;
	private QuickAction quickAction;
	/**
	 * Set by the long click; modify, delete and the replace step in onActivityResult all index by
	 * it, so it must still name the edited row when the child screen returns.
	 */
	private int mSelectedRow = 0;
	
	/**
	 * Holds the value read back from the bridge; getTempMin and getTempMax pick the _spMlt pair
	 * for 2, the _spNrm pair for 1 and the _spLgr pair for anything else, including the initial 0.
	 */
	int _sporcoLevel = 0;
	/**
	 * Non-null only when a Laundry came through the bridge; it stops the automatic add screen at
	 * the end of onCreate and prefills the favorite name.
	 */
	Laundry _importedLaundry = null;
	
	/**
	 * Bridge key for a Laundry handed to this screen; onCreate removes it after reading, so a
	 * later opening without a new value starts with an empty list.
	 */
	public static final String bridge_parameter_favorite_laundry = "bridge_parameter_favorite_laundry";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.laundry_main);
		
		TextView titleTextView = (TextView)findViewById(R.id.topLabel);
		titleTextView.setText(getResources().getString(R.string.laundrymain_title));
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Bold.ttf");
		titleTextView.setTypeface(tf);
		
		TextView shortDescTextView = (TextView)findViewById(R.id.laundrymodeShortDescTextView);
		shortDescTextView.setText(getResources().getString(R.string.laundrymodeShortDescText));
		_viewFlipper = (ViewFlipper)findViewById(R.id.viewflipper);
		
		
		SingletonParametersBridge bridge = SingletonParametersBridge.getInstance();
		_importedLaundry = (Laundry) bridge.getParameter(bridge_parameter_favorite_laundry);
		// A passed Laundry supplies its item list directly, and the key is cleared so it is not
		// read again.
		if (_importedLaundry != null) {
			_washingItems = _importedLaundry.getLaundry();
			bridge.removeParameter(bridge_parameter_favorite_laundry);
		} else
			_washingItems = new ArrayList<WashingItem>();
		
		// The adapter receives _washingItems itself, the same list that the delete and replace
		// branches below edit.
		WashingItemArrayAdapter adapter = new WashingItemArrayAdapter(getApplicationContext(), R.layout.washing_listitem, _washingItems);
		
		_listView = (ListView) findViewById(R.id.washing_item_listview);
		_listView.setAdapter(adapter);
		
		ActionItem modifyItem = new ActionItem(ID_MODIFY, getResources().getString(R.string.laundrymodeItemModifica), getResources().getDrawable(R.drawable.actionbar_modifica));
		ActionItem deleteItem = new ActionItem(ID_DELETE, getResources().getString(R.string.laundrymodeItemCancella), getResources().getDrawable(R.drawable.actionbar_cancella));
		
		quickAction = new QuickAction(this, LinearLayout.HORIZONTAL);
		
		quickAction.addActionItem(modifyItem);
		quickAction.addActionItem(deleteItem);
		
		//setup the action item click listener
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				// Modify hands the selected item to LaundryItemPropertyActivity through the
				// bridge; the edited item comes back in onActivityResult under the same key, and
				// AddingOperation tells it whether this was an add or an edit.
				if (actionId == ID_MODIFY) {
					WashingItem item = _washingItems.get(mSelectedRow);
					
					// pass the selected item to the property activity
					SingletonParametersBridge bridge = SingletonParametersBridge.getInstance();		
					bridge.addParameter(LaundryItemPropertyActivity.bridge_parameter_washing_item, item);
					
					//start LaundryItemPropertyActivity
					Intent i = new Intent(getApplicationContext(), LaundryItemPropertyActivity.class);
					startActivityForResult(i, CODE_ITEM_PROPERTY);
					
				} else if (actionId == ID_DELETE) {
					// Delete removes the row at mSelectedRow from the list and the item from the
					// adapter, then refreshes the view.
					WashingItem item = _washingItems.get(mSelectedRow);
					
			        _washingItems.remove(mSelectedRow);
			        ((WashingItemArrayAdapter)_listView.getAdapter()).remove(item);
			        ((WashingItemArrayAdapter)_listView.getAdapter()).notifyDataSetChanged();
				} 
			}
		});
		
		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {			
			@Override
			public void onDismiss() {

			}
		});
			
		_listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is stored before the popup opens so the chosen action applies to
				// this row.
				mSelectedRow = position; //set the selected row
		     	quickAction.show(view);
		     	
				// Returning true consumes the long press, so no ordinary item click follows it.
				return true;
			}
		});
		
		
		// toolbar
		initToolbar();
		
		
		//start LaundryItemPropertyActivity
		Button addItemButton = (Button)findViewById(R.id.AddlaundryItemButton);
		// Adding starts the property screen without a bridge item; the result arrives in
		// onActivityResult as a new item.
		addItemButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent i = new Intent(getApplicationContext(), LaundryItemPropertyActivity.class);
		        startActivityForResult(i, CODE_ITEM_PROPERTY);
			}
		});
		
		Button doLaundryButton = (Button)findViewById(R.id.DolaundryButton);
		doLaundryButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// With an empty list nothing starts, so valutaBucato never runs on zero items; the
				// level screen's result leads to valutaBucato through onActivityResult.
				if (_washingItems.size() > 0) 					
					startActivityForResult(new Intent(_context, SporcoLevelDialogActivity.class), CODE_SPORCO_LEVEL);
			}
		});
		
		
		Button saveFavoriteButton = (Button)findViewById(R.id.SaveToPreferiti);
		saveFavoriteButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				if (_washingItems.size() > 0) {
					// Favorites are loaded from shared preferences first, so the contains check
					// below sees what is stored.
					FavoritesLaundries.loadFromSharedPreferences(_context);
					
					final EditText input = new EditText(_context);
					// When editing an imported favorite its name is prefilled and selected, so
					// typing replaces it.
					if (_importedLaundry!=null) {
						input.setText(_importedLaundry.getName());
						input.selectAll();
					}
					
	            	new AlertDialog.Builder(_context)
	               .setTitle(getResources().getString(R.string.laundrymodeAddToFavoriteTitle))
	               .setMessage(getResources().getString(R.string.laundrymodeAddToFavoriteMsg))
	               .setView(input)
		            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int whichButton) {
		                   Editable value = input.getText();
		                   String inputName = value.toString();
		                   
		                   // A name that is already present shows a warning and nothing is stored;
		                   // an empty name is ignored without a message; otherwise a new Laundry
		                   // with the current list is added and the whole set is written back.
		                   if (!FavoritesLaundries.contains(inputName)) {
		                	   if (inputName.length() > 0) {
			                   		Laundry lan = new Laundry(inputName, _washingItems);
			                   		FavoritesLaundries.add(lan);
			                   	
			                   		FavoritesLaundries.storeToSharedPreferences(_context.getApplicationContext());
		                   		}		                   
		                   } 
		                   else {
		                	   AlertDialog.Builder builder = new AlertDialog.Builder(_context)
				                .setTitle(getResources().getString(R.string.laundrymodeAddToFavorite_WarningAlreadyPresent_Title))
				                .setMessage(getResources().getString(R.string.laundrymodeAddToFavorite_WarningAlreadyPresent_Msg))
					            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					                public void onClick(DialogInterface dialogInterface, int i) {
					                	dialogInterface.dismiss();
					                }
					           });
	 						
	 						builder.create().show(); 
		                   }
		               }
		           })
		           .setNegativeButton(getResources().getString(R.string.laundrymodeAddToFavoriteAnnulla), new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int whichButton) {
		                   // Do nothing.
		               }
		           }).show();
				}
			}
		});
				
		// Without an imported laundry the screen opens straight into adding the first item.
		if (_importedLaundry == null) {
			//start LaundryItemPropertyActivity
			Intent i = new Intent(getApplicationContext(), LaundryItemPropertyActivity.class);
	        startActivityForResult(i, CODE_ITEM_PROPERTY);
		}
	}
	
	/**
	 * Request codes that onActivityResult uses to tell the property screen from the level screen.
	 */
	private static final int CODE_ITEM_PROPERTY = 100;
	private static final int CODE_SPORCO_LEVEL = 101;
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);

	    // See which child activity is calling us back.
	    if (resultCode == RESULT_OK && requestCode == CODE_ITEM_PROPERTY) {
	       	SingletonParametersBridge bridge = SingletonParametersBridge.getInstance();		
			// The item is read and its key cleared at once, so a later request cannot pick up a
			// stale item.
			WashingItem item = (WashingItem) bridge.getParameter(LaundryItemPropertyActivity.bridge_parameter_washing_item);
			bridge.removeParameter(LaundryItemPropertyActivity.bridge_parameter_washing_item);
			
			// An AddingOperation extra of true means a new item; false or absent means the item
			// replaces the entry at mSelectedRow.
			if (data.getBooleanExtra("AddingOperation", false) == true) {
		        ModoLavaggio modoLavaggio = BucatoManager.getModoLavaggio(item);
		        // A null mode means BucatoManager has no mode for the item; it is then added
		        // without any dialog.
		        if (modoLavaggio != null) {
		        	String amano = getResources().getString(R.string.laundrymode_lavaggioAManoLabel); 
		        	// When the mode's _lavaggio equals the laundrymode_lavaggioAManoLabel string
		        	// the item is not added to the list; a dialog shows its settings instead,
		        	// using the _spMlt temperature pair whatever _sporcoLevel holds.
		        	if ( modoLavaggio._lavaggio.equals(amano) ) {
		        		String msg = getResources().getString(R.string.laundrymode_handwashing_indications);
		        		
		        		String temp = "";
		        		// Same temperature wording as in valutaBucato: a maximum below 30 shows
		        		// the cold label, equal bounds show one value, otherwise a range. Tmin 30
		        		// and Tmax 40 give "30°C - 40°C".
		        		if (modoLavaggio._spMltTmax < 30)
		        			temp = getResources().getString(R.string.laundrymode_temperaturaFreddaLabel);
		        		else if (modoLavaggio._spMltTmin == modoLavaggio._spMltTmax)
		        			temp += modoLavaggio._spMltTmax + "\u00B0C";
		        		else
		        			temp += modoLavaggio._spMltTmin + "\u00B0C - " + modoLavaggio._spMltTmax + "\u00B0C";
		        			
		        		// Each setting becomes a line starting with a dash, appended after the
		        		// indications text.
		        		msg += "-"+getResources().getString(R.string.laundrymode_temperaturaLabel) + 
		        				": "+ temp;
		        		
		        		msg += "\n-"+getResources().getString(R.string.laundrymode_detersivoLabel) + 
		        				": "+ modoLavaggio._detersivo;
		        		msg += "\n-"+getResources().getString(R.string.laundrymode_ammorbidenteLabel) + 
        						": "+ modoLavaggio._ammorbidente;
		        		msg += "\n-"+getResources().getString(R.string.laundrymode_candegginaLabel) + 
        						": "+ modoLavaggio._candeggina;
		        		msg += "\n-"+getResources().getString(R.string.laundrymode_sbiancanteLabel) + 
        						": "+ modoLavaggio._sbiancante;
		        		msg += "\n-"+getResources().getString(R.string.laundrymode_smacchiatoreLabel) + 
										": "+ modoLavaggio._smacchiatore;
		        		
		        		
						AlertDialog.Builder builder = new AlertDialog.Builder(_context)
			                .setTitle(getResources().getString(R.string.laundrymodeShortDescText))
			                .setMessage(msg)
				            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialogInterface, int i) {
				                	dialogInterface.dismiss();
				                }
				           });
						
						builder.create().show();
		        	} else {
		        		((WashingItemArrayAdapter)_listView.getAdapter()).add(item);
		        	}
		        } else {
		        	((WashingItemArrayAdapter)_listView.getAdapter()).add(item);
		        }
			} else {
		        // Removing and then inserting at the same index swaps the edited item in place,
		        // keeping the list order.
		        _washingItems.remove(mSelectedRow);
		        _washingItems.add(mSelectedRow, item);
		        ((WashingItemArrayAdapter)_listView.getAdapter()).notifyDataSetChanged();
			}
	    } else if (resultCode == RESULT_OK && requestCode == CODE_SPORCO_LEVEL) {
	    	SingletonParametersBridge bridge = SingletonParametersBridge.getInstance();		
			// The cast unboxes an Integer, so the level screen must have stored a value under
			// SporcoLevel; a missing one fails the unboxing.
			_sporcoLevel = (Integer) bridge.getParameter("SporcoLevel");
			bridge.removeParameter("SporcoLevel");
			
			valutaBucato();
	    }
	}
	
	 /**
	  * Wires the five toolbar buttons; home only finishes, while each of the other four starts its
	  * screen and then finishes this one, so pressing Back there does not return here.
	  */
	 private void initToolbar() {
    	Button btn = (Button)findViewById(R.id.toolbar_home_btn);
    	btn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				finish();
			}
		});
    	
    	btn = (Button)findViewById(R.id.toolbar_consigli_btn);
    	btn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent i = new Intent(_context, ConsigliTypeActivity.class);
				startActivity(i);
				finish();
			}
		});
    	
    	btn = (Button)findViewById(R.id.toolbar_macchie_btn);
    	btn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent i = new Intent(_context, SpotsListActivity.class);
				startActivity(i);
				finish();
			}
		});
    	
    	btn = (Button)findViewById(R.id.toolbar_simboli_btn);
    	btn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent i = new Intent(_context, SymbolsActivity.class);
                startActivity(i);
                finish();
			}
		});
    	
    	btn = (Button)findViewById(R.id.toolbar_preferiti_btn);
    	btn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent i = new Intent(_context, FavoritesActivity.class);
				startActivity(i);
				finish();
			}
		});
    }
	
	/**
	 * Pairs the tessuto and colore strings of one item so the compatibility loop and the failure
	 * message can read them by index.
	 */
	public class TessutoDaLavare {
		public String _tessuto;
		public String _colore;
	
		public TessutoDaLavare( String t, String c) {
			_tessuto = t;
			_colore = c;
		}
		
		/**
		 * Returns a fixed text rather than the field values.
		 */
		public String toString() {
			return "toString not defined"; 
		}
	}
	
	/**
	 * Runs after the level is chosen. It first builds a symmetric 0 or 1 matrix of allowedComb
	 * results for every pair of items; any zero makes the load not doable. A doable load merges
	 * every item's ModoLavaggio into the strictest settings, adds weather and drying advice when a
	 * condition is available, and flips to the result view. A load that is not doable shows a
	 * dialog naming the item with the fewest compatible partners.
	 */
	private void valutaBucato() {
		boolean bucatoFattibile = true;
				
		int cotoneItems = 0;
		int lanaItems = 0;
						
		ArrayList<TessutoDaLavare> tessutiDaLavare = new ArrayList<LaundryActivity.TessutoDaLavare>();
		
		// translate each element
        for(WashingItem item:_washingItems) {
        	TessutoDaLavare tdl = new TessutoDaLavare(item.tessuto, item.colore);
        	tessutiDaLavare.add(tdl);
        	
        	// The else-if means a tessuto containing both substrings counts only toward
        	// cotoneItems; the counts later choose the drying advice.
        	if (item.tessuto.indexOf("cotone") != -1) {
        		cotoneItems++;
        	} else if (item.tessuto.indexOf("lana") != -1) {
        		lanaItems++;
        	}
        }
        
        int nTes = 0;
        int [][] combTessutiDalavare 	= null;
        
		// Verify the compatibility between the washing item
		if (_washingItems.size() > 1) {
	        nTes = tessutiDaLavare.size();
			combTessutiDalavare = new int[nTes][nTes];
	        
			for (int i=0; i<nTes; i++ ) {
		        // Only j<=i is computed and mirrored into [j][i], filling the whole matrix with
		        // half the allowedComb calls; i==j also checks each item against itself.
		        for (int j=0; j<=i; j++ ) {
		        	String t1 = tessutiDaLavare.get(i)._tessuto;
		        	String c1 = tessutiDaLavare.get(i)._colore;
		        	String t2 = tessutiDaLavare.get(j)._tessuto;
		        	String c2 = tessutiDaLavare.get(j)._colore;
		        	
		        	if (BucatoManager.allowedComb(t1, t2, c1, c2)) {
		        		combTessutiDalavare[i][j] = 1;	
		        	} else {
		        		combTessutiDalavare[i][j] = 0;	
		        	}
		        	combTessutiDalavare[j][i] = combTessutiDalavare[i][j];
		        }
			}
			
			
			// Any zero in the lower triangle, diagonal included, marks the load as not doable;
			// break leaves only the inner loop, but the flag stays false.
			for (int i=0; i<nTes; i++ ) {
		        for (int j=0; j<=i; j++ ) {
		        	if (combTessutiDalavare[j][i] == 0) {
		        		bucatoFattibile = false;
		        		break;
		        	}
		        }
			}
		}
		
		
		if (bucatoFattibile == true) {
			// Calc the worst between all the configuration
			String msg 				= getResources().getString(R.string.laundrymode_washing_indications);
			
			// The temperature window narrows per item: tempMin rises to the largest item minimum
			// and tempMax falls to the smallest item maximum. Items with (30,40) and (40,60) give
			// tempMin 40 and tempMax 40.
			int tempMin				= 0;
			int tempMax				= 200;
			String asciugatura;
			// Each setting starts at its most permissive value and switches once if any item
			// requires the stricter one; because the check requires the starting value, it never
			// switches back.
			String lavaggio 		= getResources().getString(R.string.laundrymode_lavaggioLungoLabel);
			
			String detersivo 		= getResources().getString(R.string.laundrymode_detersivoVarioLabel);
			
			String centrifuga 		= getResources().getString(R.string.laundrymode_yesIndicator);
			String ammorbidente 	= getResources().getString(R.string.laundrymode_yesIndicator);
			String candeggina 		= getResources().getString(R.string.laundrymode_yesIndicator);
			String sbiancante 		= getResources().getString(R.string.laundrymode_yesIndicator);
			String smacchiatore 	= getResources().getString(R.string.laundrymode_yesIndicator);
			String acchiappacolore	= getResources().getString(R.string.laundrymode_yesIndicator);
			String rovesciato 		= getResources().getString(R.string.laundrymode_yesIndicator);
			
			for (int i=0; i<_washingItems.size(); i++) {
				// search for washing mode
		        ModoLavaggio modoLavaggio = BucatoManager.getModoLavaggio( _washingItems.get(i) );
		        
		        // Items without a mode leave every setting and the temperature window unchanged.
		        if (modoLavaggio != null) {
		        	int temp = getTempMin(modoLavaggio); 
		        	if (temp > tempMin) tempMin = temp;
		        	
		        	temp = getTempMax(modoLavaggio); 
		        	if (temp < tempMax) tempMax = temp;
		        	
		        	if (lavaggio.equals(getResources().getString(R.string.laundrymode_lavaggioLungoLabel)) ) {
		        		if ( modoLavaggio._lavaggio.equals(getResources().getString(R.string.laundrymode_lavaggioBreveLabel)) ) {
		        			lavaggio = modoLavaggio._lavaggio;
		        		}
		        	}
	        		
		        	if (centrifuga.equals(getResources().getString(R.string.laundrymode_yesIndicator)) ) {
		        		// The item side is compared with the literal "no" while the start value is
		        		// the laundrymode_yesIndicator string, so only an exact "no" switches the
		        		// setting.
		        		if ( modoLavaggio._centrifuga.equals("no") ) {
		        			centrifuga = modoLavaggio._centrifuga;
		        		}
		        	}
		        	
		        	if (detersivo.equals(getResources().getString(R.string.laundrymode_detersivoVarioLabel)) ) {
		        		if ( modoLavaggio._detersivo.equals(getResources().getString(R.string.laundrymode_detersivoLiquidoLabel)) ) {
		        			detersivo = modoLavaggio._detersivo;
		        		}
		        	}
		        	
		        	if (ammorbidente.equals(getResources().getString(R.string.laundrymode_yesIndicator)) ) {
		        		if ( modoLavaggio._ammorbidente.equals("no") ) {
		        			ammorbidente = modoLavaggio._ammorbidente;
		        		}
		        	}
		        	
		        	if (candeggina.equals(getResources().getString(R.string.laundrymode_yesIndicator)) ) {
		        		if ( modoLavaggio._candeggina.equals("no") ) {
		        			candeggina = modoLavaggio._candeggina;
		        		}
		        	}
		        	
		        	if (sbiancante.equals(getResources().getString(R.string.laundrymode_yesIndicator)) ) {
		        		if ( modoLavaggio._sbiancante.equals("no") ) {
		        			sbiancante = modoLavaggio._sbiancante;
		        		}
		        	}
		        	
		        	if (smacchiatore.equals(getResources().getString(R.string.laundrymode_yesIndicator)) ) {
		        		if ( modoLavaggio._smacchiatore.equals("no") ) {
		        			smacchiatore = modoLavaggio._smacchiatore;
		        		}
		        	}
		        	
		        	if (acchiappacolore.equals(getResources().getString(R.string.laundrymode_yesIndicator)) ) {
		        		if ( modoLavaggio._acchiappacolore.equals("no") ) {
		        			acchiappacolore = modoLavaggio._acchiappacolore;
		        		}
		        	}
		        	
		        	if (rovesciato.equals(getResources().getString(R.string.laundrymode_yesIndicator)) ) {
		        		if ( modoLavaggio._rovesciato.equals("no") ) {
		        			rovesciato = modoLavaggio._rovesciato;
		        		}
		        	}
		        	
				}
			}
			
			String temp = "";
    		// With the example above, tempMin and tempMax both 40 produce the single value "40°C".
    		if (tempMax < 30)
    			temp = getResources().getString(R.string.laundrymode_temperaturaFreddaLabel);
    		else if (tempMin == tempMax)
    			temp += tempMax + "\u00B0C";
    		else
    			temp += tempMin + "\u00B0C - " + tempMax + "\u00B0C";
    			
    		msg += getResources().getString(R.string.laundrymode_temperaturaLabel) + ": "+ temp;
			msg += "\n"+getResources().getString(R.string.laundrymode_lavaggioLabel) + ": "+ lavaggio;
			msg += "\n"+getResources().getString(R.string.laundrymode_centrifugaLabel) + ": "+ centrifuga;
			msg += "\n"+getResources().getString(R.string.laundrymode_detersivoLabel) + ": "+ detersivo;
			msg += "\n"+getResources().getString(R.string.laundrymode_ammorbidenteLabel) + ": "+ ammorbidente;
			msg += "\n"+getResources().getString(R.string.laundrymode_candegginaLabel) + ": "+ candeggina;
			msg += "\n"+getResources().getString(R.string.laundrymode_sbiancanteLabel) + ": "+ sbiancante;
			msg += "\n"+getResources().getString(R.string.laundrymode_smacchiatoreLabel) + ": "+ smacchiatore;
			msg += "\n"+getResources().getString(R.string.laundrymode_acchiappacoloreLabel) + ": "+ acchiappacolore;
			msg += "\n"+getResources().getString(R.string.laundrymode_rovesciatoLabel) + ": "+ rovesciato;
					
			// show the wash settings
			TextView longDescTextView 						= (TextView)findViewById(R.id.laundrymodeLongDescTextView);
			longDescTextView.setText(msg);
			
			
			// The weather block appears only when a current condition is available; otherwise its
			// layout is hidden.
			YWeatherCondition weatherCondition = YWeatherCondition.getCurrentCondition();
			if (weatherCondition != null) {
				findViewById(R.id.laundrymodeWeatherLayout).setVisibility(View.VISIBLE);
				TextView weatherConditionTextView 	= (TextView)findViewById(R.id.laundrymodeWeatherConditionTextView);
				weatherConditionTextView.setText(getResources().getString(R.string.laundrymode_meteoCondizioniLabel) + 
						": "+ weatherCondition.getMeteoDescription(_context));
				TextView weatherTempTextView 		= (TextView)findViewById(R.id.laundrymodeWeatherTempTextView);
				weatherTempTextView.setText(getResources().getString(R.string.laundrymode_meteoTemperaturaLabel) + 
						": "+ weatherCondition.getTemp() + "\u00B0C");					
				
				int iconResId = weatherCondition.getIconResource(_context);
				// A non-positive id leaves the icon view as it was.
				if (iconResId > 0) {
					ImageView weatherIconView = (ImageView)findViewById(R.id.laundrymodeWeatherConditionIcon);
					weatherIconView.setImageDrawable(_context.getResources().getDrawable(iconResId));
				}
				
				// valuta le condizioni meteo per aspiegare consigli di asciugatura all'aperto
				int temperature = Integer.valueOf(weatherCondition.getTemp());
				// A tie, including no item matching either substring, uses the lana values.
				if (cotoneItems > lanaItems) {
					// When vieta_esterno equals the yes indicator the _20_30 advice is used
					// whatever the temperature is.
					if (weatherCondition.vieta_esterno.equals(getResources().getString(R.string.laundrymode_yesIndicator))) {
						asciugatura = weatherCondition.cotone_20_30;
					} else if ( temperature < 0) {
						asciugatura = weatherCondition.cotone_sotto0;
					} else if ( temperature < 10) {
						asciugatura = weatherCondition.cotone_0_10;
					} else if ( temperature < 20) {
						asciugatura = weatherCondition.cotone_10_20;
					} else if ( temperature < 30) {
						asciugatura = weatherCondition.cotone_20_30;
					} else {
						asciugatura = weatherCondition.cotone_oltre30;
					}
				} else {
					if (weatherCondition.vieta_esterno.equals(getResources().getString(R.string.laundrymode_yesIndicator))) {
						asciugatura = weatherCondition.lana_20_30;
					} else if ( temperature < 0) {
						asciugatura = weatherCondition.lana_sotto0;
					} else if ( temperature < 10) {
						asciugatura = weatherCondition.lana_0_10;
					} else if ( temperature < 20) {
						asciugatura = weatherCondition.lana_10_20;
					} else if ( temperature < 30) {
						asciugatura = weatherCondition.lana_20_30;
					} else {
						asciugatura = weatherCondition.lana_oltre30;
					}
				}
				TextView asciugaturaTextView 		= (TextView)findViewById(R.id.laundrymodeWeatherAsciugaturaTextView);
				asciugaturaTextView.setText(getResources().getString(R.string.laundrymode_meteoAsciugaturaLabel) + 
						": "+ asciugatura);
			} else {
				findViewById(R.id.laundrymodeWeatherLayout).setVisibility(View.GONE);
			}
			
			// Moves to the result child; onKeyDown takes Back from there to the list.
			_viewFlipper.showNext();
		} else {
			if (combTessutiDalavare != null) {
				// Picks the row with the smallest row sum, diagonal included; the strict
				// comparison keeps the earliest row on ties. Three items with row sums 3, 2 and 2
				// name item 1.
				int rowMinimaFattibilita = 0;
				int minimoNumeroDiEleLavabili = nTes;
				
				for (int i=0; i<nTes; i++) {
					int eleFattibili = 0;
					for (int j=0; j<nTes; j++ ) {
						eleFattibili += combTessutiDalavare[i][j];
					}
					if (eleFattibili < minimoNumeroDiEleLavabili) {
						minimoNumeroDiEleLavabili = eleFattibili;
						rowMinimaFattibilita = i;
					}
				}
				
				// The message adds that item's tessuto and colore to the not-washable text.
				new AlertDialog.Builder(_context)
                	.setTitle(getResources().getString(R.string.laundrymodeFattibilita))
                	.setMessage(getResources().getString(R.string.laundrymodeNonLavabiliMsg)+" "+tessutiDaLavare.get(rowMinimaFattibilita)._tessuto+" "+tessutiDaLavare.get(rowMinimaFattibilita)._colore)
                	.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                		public void onClick(DialogInterface dialogInterface, int i) {
                			dialogInterface.dismiss();
                		}
                	}).create().show(); 
			}
		}
	}
	
	/**
	 * Back on the result child shows the list again and consumes the key; on the list, and for any
	 * other key, the default handling applies.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ( _viewFlipper.indexOfChild( _viewFlipper.getCurrentView() ) == 1) {
				_viewFlipper.showPrevious();
			} else {
				ret = super.onKeyDown(keyCode, event);
			}
		}
		else {
			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
	
	/**
	 * Chooses the minimum temperature for the current level; valutaBucato takes the largest of
	 * these across items.
	 */
	int getTempMin(ModoLavaggio mod) {
		return (_sporcoLevel == 2)? mod._spMltTmin : (_sporcoLevel == 1)? mod._spNrmTmin : mod._spLgrTmin;
	}
	
	/**
	 * Chooses the maximum temperature for the current level; valutaBucato takes the smallest of
	 * these across items.
	 */
	int getTempMax(ModoLavaggio mod) {
		return (_sporcoLevel == 2)? mod._spMltTmax : (_sporcoLevel == 1)? mod._spNrmTmax : mod._spLgrTmax;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    
	}
}
