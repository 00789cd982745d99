/*
 * Shows the stored favorite laundries in a list and lets the user rename, delete or open each one.
 * onCreate first loads the favorites from SharedPreferences into the static FavoritesLaundries
 * holder, then binds that same list to a FavoritesArrayAdapter. Rename and delete edit this shared
 * list in place, write it back to SharedPreferences and tell the adapter to redraw. A long press
 * records the row in mSelectedRow before the QuickAction popup opens, and the popup's handler acts
 * on that row. A plain tap hands the laundry to LaundryActivity through SingletonParametersBridge
 * and closes this screen, and the toolbar buttons do the same for the other screens.
 */
package vo.android.washapp.favorites;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;
import vo.android.washapp.actionbar.ActionItem;
import vo.android.washapp.actionbar.QuickAction;
import vo.android.washapp.hints.ConsigliTypeActivity;
import vo.android.washapp.laundry.Laundry;
import vo.android.washapp.laundry.LaundryActivity;
import vo.android.washapp.spots.SpotsListActivity;
import vo.android.washapp.symbols.SymbolsActivity;

// favorites activity: lists the stored favorite laundries and lets the user rename or delete them
public class FavoritesActivity extends Activity {

	/**
	 * These ids are given to the popup's ActionItems and come back as actionId in onItemClick,
	 * which uses them to choose between rename and delete.
	 */
	private static final int ID_MODIFY = 1;
	private static final int ID_DELETE = 2;
	/**
	 * One popup serves every row; it holds no row of its own and relies on mSelectedRow, which the
	 * long-click listener sets before showing it.
	 */
	private QuickAction quickAction;
	// context
	Context _context = this;
	// list view
	ListView _listView;
	// selected item in the listview
	private int mSelectedRow = 0;



	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorites_main);
		
		TextView tv = (TextView) findViewById(R.id.topLabel);
		tv.setText( getResources().getString(R.string.favorites_title) );
		tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Bold.ttf"));

		// recuperare i preferiti da SharedPreferences
		FavoritesLaundries.loadFromSharedPreferences(_context.getApplicationContext());
		
		// This has to come after loadFromSharedPreferences, because loading replaces the holder's
		// list. The adapter then wraps this same list object, so later in-place edits appear once
		// notifyDataSetChanged is called.
		List<Laundry> fav = FavoritesLaundries.getFavorites();
		
		// collegare la lista dei preferiti con la list view
		FavoritesArrayAdapter adapter = new FavoritesArrayAdapter(FavoritesActivity.this,
				R.layout.favorites_listview_item, fav);

		_listView = (ListView) findViewById(R.id.favorites_listview);
		_listView.setAdapter(adapter);
		
		quickAction = new QuickAction(FavoritesActivity.this, LinearLayout.HORIZONTAL);
		ActionItem modifyItem = new ActionItem(ID_MODIFY, getResources().getString(R.string.favoritesItemRinomina), getResources().getDrawable(R.drawable.actionbar_modifica));
		ActionItem deleteItem = new ActionItem(ID_DELETE, getResources().getString(R.string.favoritesItemCancella), getResources().getDrawable(R.drawable.actionbar_cancella));
		quickAction.addActionItem(modifyItem);	
		quickAction.addActionItem(deleteItem);

		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				if (actionId == ID_MODIFY) {
					
					// recuperare l'item selezionato
					final List<Laundry> favs = FavoritesLaundries.getFavorites();
					// The current name fills the input, and selectAll makes typing replace it
					// rather than add to it.
					final String oldName = favs.get(mSelectedRow).getName();
					
					final EditText input = new EditText(_context);
					input.setText(oldName);
					input.selectAll();

					new AlertDialog.Builder(_context)
							.setTitle(getResources().getString(R.string.favoritesItemRenameDialogTitle))
							.setMessage(getResources().getString(R.string.favoritesItemRenameDialogText))
							.setView(input)
							.setPositiveButton("Ok",
									new DialogInterface.OnClickListener() {
										// A rename is applied only if the text differs from the
										// current name, matches no other favorite and is not
										// empty. Comparisons are exact and case-sensitive, so
										// renaming "Casa" to "casa" is accepted.
										public void onClick(DialogInterface dialog, int whichButton) {
											
											// modificare la selezione
											String newName = input.getText().toString();
											// modificare solo se è stato scritto qualcosa di nuovo
											List<Laundry> favs = FavoritesLaundries.getFavorites();
											// Example: keeping "Casa" unchanged does nothing at
											// all, while typing "Lavoro" when another favorite
											// already has that name leads to the error dialog in
											// the else branch.
											if (newName.equals(favs.get(mSelectedRow).getName() )==false){
												// modificare solo se non esiste una lavanderia con il mismo nome
												if (FavoritesLaundries.contains(newName) == false){
													// Empty text is dropped without any message and the
													// old name stays.
													if (newName.length()>0){
														// modificare solo se la stringa contiene qualcosa
														favs.get(mSelectedRow).setName(newName);
														// The name was changed on the shared Laundry object,
														// so storing the holder persists it; the adapter's
														// list holds the same object and only needs a
														// redraw.
														FavoritesLaundries.storeToSharedPreferences(_context.getApplicationContext());
														// modificare la lista sul view adapter chiamando notifyDataSetChanged
														FavoritesArrayAdapter adapter = (FavoritesArrayAdapter) _listView
																.getAdapter();
														adapter.notifyDataSetChanged();
													}
												}else{
													// The name is taken, so this informational dialog
													// only closes itself and leaves the name as it was.
													AlertDialog.Builder builder = new AlertDialog.Builder(_context)
															.setTitle(getResources().getString(R.string.favoritesItemDialogTitle))
															.setMessage(getResources().getString(R.string.favoritesItemDialogText))
															.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
																public void onClick(DialogInterface dialogInterface, int i) {
																	dialogInterface.dismiss();
																}
															});
													AlertDialog alert = builder.create();
													alert.show();
												}
											}
										}
									})
							.setNegativeButton(getResources().getString(R.string.favoritesItemAnnulla),
									new DialogInterface.OnClickListener() {
										// Cancelling keeps the old name; nothing is stored.
										public void onClick(DialogInterface dialog, int whichButton) {
										}
									}).show();


				} else if (actionId == ID_DELETE) {
					
					// recuperare l'item selezionato
					List<Laundry> fav = FavoritesLaundries.getFavorites();
					// cancellare l'item
					fav.remove(mSelectedRow);
					
					// modificare FavoritesLaundries 
					FavoritesLaundries.storeToSharedPreferences(_context.getApplicationContext());
					
					// modificare la lista sul view adapter chiamando notifyDataSetChanged
					FavoritesArrayAdapter adapter = (FavoritesArrayAdapter) _listView
							.getAdapter();
					// The row was removed from the list the adapter wraps, so notifying is enough
					// to drop it from the view. The adapter is then set again on the ListView.
					adapter.notifyDataSetChanged();
					_listView.setAdapter(adapter);

				}
			}
		});

		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			// listener dismiss
			@Override
			public void onDismiss() {
			}
		});

		// Returning true consumes the long press, so the tap listener below does not also open the
		// laundry.
		_listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id){
				// memorizzare il valore dell'item selezionato
				mSelectedRow = position;
				quickAction.show(view);
				// in base al risultato, modificare (prendresti anche la riga ecc) o cancellare
				return true;
			}
		});   

		_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				List<Laundry> favs = FavoritesLaundries.getFavorites();
				// position indexes the holder's list directly, because the adapter shows that list
				// in the same order.
				Laundry laundry = favs.get(position);
				// The chosen laundry goes through the bridge under LaundryActivity's key, and
				// finish closes this screen once LaundryActivity starts.
				SingletonParametersBridge.getInstance().addParameter(LaundryActivity.bridge_parameter_favorite_laundry, laundry);
				Intent myIntent = new Intent(_context, LaundryActivity.class);
				startActivity(myIntent);
				finish();
			}
		});


		// Wires the bottom toolbar; each button except home starts another screen and then
		// finishes this one.
		initToolbar();
	}

	// toolbar
	// init components
	private void initToolbar(){

		// home button
		Button b = (Button)findViewById(R.id.toolbar_home_btn);
		// Home only closes this activity and goes back to whatever screen is underneath.
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});


		// lavadry button
		b = (Button)findViewById(R.id.toolbar_laundry_btn);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unlike a tap on a row, this starts LaundryActivity without putting any laundry
				// into the bridge.
				Intent myIntent = new Intent(_context, LaundryActivity.class);
				startActivity(myIntent);
				finish();
			}
		});

		// consigli button
		b = (Button)findViewById(R.id.toolbar_consigli_btn);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent myIntent = new Intent(_context, ConsigliTypeActivity.class);
				startActivity(myIntent);
				finish();
			}
		});

		// simboli button
		b = (Button)findViewById(R.id.toolbar_simboli_btn);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent myIntent = new Intent(_context, SymbolsActivity.class);
				startActivity(myIntent);
				finish();
			}
		});

		// macchie button
		b = (Button)findViewById(R.id.toolbar_macchie_btn);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent myIntent = new Intent(_context, SpotsListActivity.class);
				startActivity(myIntent);
				finish();
			}
		});
	}
}
