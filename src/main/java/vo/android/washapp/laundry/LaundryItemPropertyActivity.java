/*
 * Lets the user choose an item's indumento, tessuto and colore through three cascading lists built
 * from BucatoManager's modes. The item to edit arrives through SingletonParametersBridge, or from
 * the saved state after recreation; null means a new item is being added. Each row opens a list
 * activity and passes it the current list and index through the bridge, and onActivityResult reads
 * the chosen index back and rebuilds the dependent lists. OK returns the item built from the three
 * labels through the bridge.
 */
package vo.android.washapp.laundry;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;

public class LaundryItemPropertyActivity extends Activity
{
	/**
	 * Serves as both the bridge key and the saved-state key: the caller puts the item to edit
	 * here, and OK puts the result back under the same key.
	 */
	public static final String bridge_parameter_washing_item = "bridge_parameter_washing_item";

	/**
	 * Request codes that tell onActivityResult which of the three lists answered.
	 */
	private static final int CODE_DIALOG_INDUMENTI = 101;
	private static final int CODE_DIALOG_TESSUTI = 102;
	private static final int CODE_DIALOG_COLORI = 103;

	WashingItem _item = null;

	boolean firstTime = true;
	/**
	 * Indexes into the lists below. Each list depends on the selections above it, so its index
	 * resets to 0 whenever a parent choice changes.
	 */
	int _indumentiDialogSelectedItem = 0;
	int _tessutiDialogSelectedItem = 0;
	int _coloriDialogSelectedItem = 0;
	ArrayList<String> _indumentiDialogItemsList;
	ArrayList<String> _tessutiDialogItemsList;
	ArrayList<String> _coloriDialogItemsList;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.laundry_item_main);

		TextView tv = (TextView) findViewById(R.id.topLabel);
		tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Bold.ttf"));
		tv.setText(getResources().getString(R.string.laundrycomposing_title));

		SingletonParametersBridge bridge = SingletonParametersBridge.getInstance();
		String[] savedItem = savedInstanceState != null ? savedInstanceState.getStringArray(bridge_parameter_washing_item) : null;
		_item = savedItem != null ? new WashingItem(savedItem) : (WashingItem)bridge.getParameter(bridge_parameter_washing_item);
		// Removed at once so a later launch doesn't pick up this item; a recreated activity (e.g.
		// after a rotation) takes the one saved by onSaveInstanceState. Null means a new item is
		// being added.
		bridge.removeParameter(bridge_parameter_washing_item);

		// Each selection stays at 0 unless the item's value is found in its list, so a value no
		// longer offered shows the first entry instead. An empty modes table makes get(0) throw
		// IndexOutOfBoundsException.
		_indumentiDialogItemsList = BucatoManager.getIndumentiUtilizzabili();
		if (_item != null)
		{
			int index = _indumentiDialogItemsList.indexOf(_item.indumento);
			if (index != -1) _indumentiDialogSelectedItem = index;
		}

		// Example: if the item's indumento is at index 2, the tessuti come only from that
		// indumento's modes, and the item's tessuto is searched for in this narrowed list.
		_tessutiDialogItemsList = BucatoManager.getTessutiDatoIndumento(_indumentiDialogItemsList.get(_indumentiDialogSelectedItem));
		if (_item != null)
		{
			int index = _tessutiDialogItemsList.indexOf(_item.tessuto);
			if (index != -1) _tessutiDialogSelectedItem = index;
		}

		_coloriDialogItemsList = BucatoManager.getColoriDatiIndumentoETessuto(_indumentiDialogItemsList.get(_indumentiDialogSelectedItem),
				                                                      _tessutiDialogItemsList.get(_tessutiDialogSelectedItem));
		if (_item != null)
		{
			int index = _coloriDialogItemsList.indexOf(_item.colore);
			if (index != -1) _coloriDialogSelectedItem = index;
		}
		
		// The labels must be filled before any click, because getCurrentItem reads the chosen
		// values back from these TextViews.
		updateLayouts();
		
		RelativeLayout indumentiLayout = (RelativeLayout)findViewById(R.id.chooseIndumentiLayout);
		indumentiLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Passes the list and current index to the list activity through the bridge.
				// onActivityResult later reads the chosen index from the _dialogSelectedItem key.
				SingletonParametersBridge.getInstance().addParameter("_dialogItemsList", _indumentiDialogItemsList);
				SingletonParametersBridge.getInstance().addParameter("_dialogSelectedItem", _indumentiDialogSelectedItem);
				Intent i = new Intent(LaundryItemPropertyActivity.this, SelectIndumentiListActivity.class);
				startActivityForResult(i, CODE_DIALOG_INDUMENTI);
			}
		});

		RelativeLayout tessutiLayout = (RelativeLayout)findViewById(R.id.chooseTessutiLayout);
		tessutiLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				SingletonParametersBridge.getInstance().addParameter("_dialogItemsList", _tessutiDialogItemsList);
				SingletonParametersBridge.getInstance().addParameter("_dialogSelectedItem", _tessutiDialogSelectedItem);
				Intent i = new Intent(LaundryItemPropertyActivity.this, SelectTessutiListActivity.class);
				startActivityForResult(i, CODE_DIALOG_TESSUTI);
			}
		});

		RelativeLayout coloriLayout = (RelativeLayout)findViewById(R.id.chooseColoriLayout);
		coloriLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				SingletonParametersBridge.getInstance().addParameter("_dialogItemsList", _coloriDialogItemsList);
				SingletonParametersBridge.getInstance().addParameter("_dialogSelectedItem", _coloriDialogSelectedItem);
				Intent i = new Intent(LaundryItemPropertyActivity.this, SelectColoriListActivity.class);
				startActivityForResult(i, CODE_DIALOG_COLORI);
			}
		});
		
		Button btnOk = (Button)findViewById(R.id.laundryItemPropertyOkButton);
		btnOk.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// There are three outcomes. With no original item this is an add: AddingOperation
				// is set on the returned intent. An item equal under WashingItem.equals means
				// nothing changed, and the result is RESULT_CANCELED. Otherwise the edited item
				// goes back through the bridge with RESULT_OK.
				WashingItem cItem = getCurrentItem();
				if (_item == null)
				{
					// getIntent() returns the intent that started this activity; it is reused as
					// the result data.
					getIntent().putExtra("AddingOperation", true);
					SingletonParametersBridge.getInstance().addParameter(LaundryItemPropertyActivity.bridge_parameter_washing_item, cItem);
					setResult(RESULT_OK, getIntent());
				}
				else if (_item.equals(cItem))
					setResult(RESULT_CANCELED, getIntent());
				else
				{
					SingletonParametersBridge.getInstance().addParameter(LaundryItemPropertyActivity.bridge_parameter_washing_item, cItem);
					setResult(RESULT_OK, getIntent());
				}
				finish();
			}
		});

		Button btnCancel = (Button)findViewById(R.id.laundryItemPropertyCancelButton);
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				setResult(RESULT_CANCELED, getIntent());
				finish();
			}
		});
	}

	/**
	 * Only the original item's three strings are saved, matching the String[] constructor that
	 * onCreate uses on recreation. onCreate then rebuilds the selections from those values, not
	 * from choices made in the lists.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (_item != null)
			outState.putStringArray(bridge_parameter_washing_item, new String[] { _item.indumento, _item.tessuto, _item.colore });
	}

	/**
	 * Shows the selected entry of each list with its icon. The icon name comes from BucatoManager,
	 * falls back to favorite_icon, and is resolved as a drawable by name. getIdentifier returns 0
	 * for an unknown name, and then the current image is left as it is.
	 */
	private void updateLayouts()
	{
		Typeface type = Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Regular.ttf");
		String item = _indumentiDialogItemsList.get(_indumentiDialogSelectedItem);
		TextView tv = (TextView) findViewById(R.id.laundrySelectIndumentiText);
		tv.setText(item);
		tv.setTypeface(type);
		String imgFileName = BucatoManager.getIndumentoIcon(item);
		if (imgFileName == null) imgFileName = "favorite_icon";
		int resID = getResources().getIdentifier(imgFileName, "drawable", getPackageName());
		if (resID > 0)
		{
			ImageView iv = (ImageView) findViewById(R.id.laundrySelectIndumentiIcon);
			iv.setImageDrawable(getResources().getDrawable(resID));
		}

		String tessutoItem = _tessutiDialogItemsList.get(_tessutiDialogSelectedItem);
		TextView tessutiText = (TextView)findViewById(R.id.laundrySelectTessutiText);
		tessutiText.setText(tessutoItem);
		tessutiText.setTypeface(type);
		imgFileName = BucatoManager.getTessutoIcon(tessutoItem);
		if (imgFileName == null) imgFileName = "favorite_icon";
		resID = getResources().getIdentifier(imgFileName, "drawable", getPackageName());
		if (resID > 0)
		{
			ImageView iv = (ImageView) findViewById(R.id.laundrySelectTessutiIcon);
			iv.setImageDrawable(getResources().getDrawable(resID));
		}

		String coloreItem = _coloriDialogItemsList.get(_coloriDialogSelectedItem);
		TextView coloriText = (TextView)findViewById(R.id.laundrySelectColoriText);
		coloriText.setText(coloreItem);
		coloriText.setTypeface(type);
		imgFileName = BucatoManager.getColoreIcon(coloreItem);
		if (imgFileName == null) imgFileName = "favorite_icon";
		resID = getResources().getIdentifier(imgFileName, "drawable", getPackageName());
		if (resID > 0)
		{
			ImageView iv = (ImageView) findViewById(R.id.laundrySelectColoriIcon);
			iv.setImageDrawable(getResources().getDrawable(resID));
		}
	}

	/**
	 * Builds the result from the visible labels rather than from the lists; this works because
	 * updateLayouts writes each selected entry into them.
	 */
	private WashingItem getCurrentItem()
	{
		String ind = ((TextView)findViewById(R.id.laundrySelectIndumentiText)).getText().toString();
		String tes = ((TextView)findViewById(R.id.laundrySelectTessutiText)).getText().toString();
		String col = ((TextView)findViewById(R.id.laundrySelectColoriText)).getText().toString();
		return new WashingItem(ind, tes, col);
	}

	/**
	 * Only RESULT_OK is handled, so a cancelled list leaves all selections unchanged. Choosing an
	 * indumento resets tessuto and colore to 0 and rebuilds both lists; choosing a tessuto resets
	 * only colore. Example: moving indumento from 0 to 3 loads entry 3's tessuti, then the colori
	 * for entry 3 and its first tessuto.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK)
		{
			if (requestCode == CODE_DIALOG_INDUMENTI)
			{
				// The stored index is unboxed to int, so a null under this key throws
				// NullPointerException.
				_indumentiDialogSelectedItem = (Integer)SingletonParametersBridge.getInstance().getParameter("_dialogSelectedItem");
				
				_tessutiDialogSelectedItem = 0;
				_tessutiDialogItemsList = BucatoManager.getTessutiDatoIndumento(_indumentiDialogItemsList.get(_indumentiDialogSelectedItem));

				_coloriDialogSelectedItem = 0;
				_coloriDialogItemsList = BucatoManager.getColoriDatiIndumentoETessuto(_indumentiDialogItemsList.get(_indumentiDialogSelectedItem),
		                                                              _tessutiDialogItemsList.get(_tessutiDialogSelectedItem));
			}
			else if (requestCode == CODE_DIALOG_TESSUTI)
			{
				_tessutiDialogSelectedItem = (Integer)SingletonParametersBridge.getInstance().getParameter("_dialogSelectedItem");

				_coloriDialogSelectedItem = 0;
				_coloriDialogItemsList = BucatoManager.getColoriDatiIndumentoETessuto(_indumentiDialogItemsList.get(_indumentiDialogSelectedItem),
		                                                              _tessutiDialogItemsList.get(_tessutiDialogSelectedItem));
			}
			else if (requestCode == CODE_DIALOG_COLORI)
			{
				_coloriDialogSelectedItem = (Integer)SingletonParametersBridge.getInstance().getParameter("_dialogSelectedItem");
			}
			
			// The index key is cleared so a later result cannot pick up this one.
			SingletonParametersBridge.getInstance().removeParameter("_dialogSelectedItem");
			updateLayouts();
		}
	}
}
