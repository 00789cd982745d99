/*
 * Shows a message handed over by the caller, under a toolbar. onCreate takes the message from
 * SingletonParametersBridge under the LaundryMode key, then removes it from the bridge so it is
 * read only once, and shows it in the long-description view.
 */
package vo.android.washapp.laundry;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;

public class LaundryModeActivity extends Activity
{
	int _sporcoLevel;
	List<WashingItem> _washingItems;
	Context _context = this;
	String _selectedSpot = "";

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.laundrymode_main);

		SingletonParametersBridge bridge = SingletonParametersBridge.getInstance();
		// The value must be a String, or the cast throws ClassCastException; a null value leaves
		// the description text empty.
		String msg = (String)bridge.getParameter("LaundryMode");
		bridge.removeParameter("LaundryMode");

		TextView tv = (TextView) findViewById(R.id.topLabel);
		tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Bold.ttf"));

		TextView descTextView = (TextView) findViewById(R.id.laundrymodeLongDescTextView);
		descTextView.setText(msg);
		
		initToolbar();
	}
	
	/**
	 * Each of the five toolbar buttons only calls finish, so every one of them returns to the
	 * screen that started this activity.
	 */
	private void initToolbar()
	{
		Button homeButton = (Button)findViewById(R.id.toolbar_home_btn);
		homeButton.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				finish();
			};
		});
		
		Button laundryButton = (Button)findViewById(R.id.toolbar_laundry_btn);
		laundryButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			};
		});
		
		Button consigliButton = (Button)findViewById(R.id.toolbar_consigli_btn);
		consigliButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			};
		});
		
		Button simboliButton = (Button)findViewById(R.id.toolbar_simboli_btn);
		simboliButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			};
		});
		
		Button preferitiButton = (Button)findViewById(R.id.toolbar_preferiti_btn);
		preferitiButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			};
		});
	}
}
