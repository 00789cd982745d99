/*
 * Lists the hint types from consigli_types_array and starts ConsigliActivity for the tapped type,
 * passing its label through the bridge under "ConsigliTypeSelected". It ends the result chain:
 * when ConsigliActivity returns RESULT_OK, this activity reads and removes the code stored under
 * "GoToAnotherActivity". It then starts the matching screen and finishes, or only finishes for
 * code 0. Its own toolbar navigates directly, without the bridge.
 */
package vo.android.washapp.hints;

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

import java.util.ArrayList;

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;
import vo.android.washapp.favorites.FavoritesActivity;
import vo.android.washapp.laundry.LaundryActivity;
import vo.android.washapp.spots.SpotsListActivity;
import vo.android.washapp.symbols.SymbolsActivity;

public class ConsigliTypeActivity  extends Activity{

	 /**
	  * Request code checked in onActivityResult, so that only results from ConsigliActivity are
	  * acted on.
	  */
	 private static final int CODE_CONSIGLI_TYPED = 200;
	 /**
	  * Kept as a field so the anonymous listeners can build Intents from it.
	  */
	 Context _context = this;
	 ConsigliTypeArrayAdapter adapter;  

	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.consigli_type_main);
	        
	        TextView tv = (TextView)this.findViewById(R.id.topLabel);
	        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Bold.ttf");
	        tv.setTypeface(custom_font);
	        tv.setText(this.getResources().getString(R.string.consigli_title));
	        
	        //Get all consigli types        
	        String[] types = getResources().getStringArray(R.array.consigli_types_array);
	            
	        //Init the array that is used to show the types
	        ArrayList<String> consigliTypes = new ArrayList<String>();
	            
	        // Copies the resource array into a List, which is the type the adapter's constructor
	        // takes.
	        for(int i=0; i < types.length; i++)
	        	consigliTypes.add(types[i]);
	            
	        //Init Adapter for populating the listview
	        ListView _listView = (ListView) findViewById(R.id.consiglitype_listview);
	        _listView.setAdapter(new ConsigliTypeArrayAdapter(this, R.layout.consigli_type_listview_row, consigliTypes));
	        	        
	        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					
						//Share the choosen type within the singleton bridge
						SingletonParametersBridge.getInstance().addParameter("ConsigliTypeSelected", consigliTypes.get(position));
						// The label is stored before the start, so ConsigliActivity's onCreate
						// finds it under "ConsigliTypeSelected".
						startActivityForResult(new Intent(ConsigliTypeActivity.this, ConsigliActivity.class), CODE_CONSIGLI_TYPED);
						
					
				}				
			});	        
	        
	        this.initToolbar();
	        
	    }
	 
		 protected void onActivityResult(int requestCode, int resultCode, Intent data){
			    super.onActivityResult(requestCode, resultCode, data);
				 
			    // Any other result, such as RESULT_CANCELED from a back press, returns the user to
			    // this list unchanged.
			    if(resultCode != Activity.RESULT_OK || requestCode != CODE_CONSIGLI_TYPED)	    
					return;
				
	            // Unboxing needs a stored value. Every path that returns RESULT_OK to this screen,
	            // from ConsigliActivity or its detail screen, stores the code first.
	            int response = (Integer) SingletonParametersBridge.getInstance().getParameter("GoToAnotherActivity");
	        	
	        	// Removed so that a later result cannot reuse an old destination code.
	        	SingletonParametersBridge.getInstance().removeParameter("GoToAnotherActivity");
				
				// Codes 1, 2, 4 and 5 start the matching screen and then finish this one. Code 0
				// only finishes. A code with no case, such as 3, leaves this screen open.
				switch(response){
				
					case 0: //Home
						ConsigliTypeActivity.this.finish();
						break;
					
					case 1: //Laundry	
						startActivity(new Intent(_context,LaundryActivity.class));
						ConsigliTypeActivity.this.finish();
						break;
		
		
					case 2: //Spots
						startActivity(new Intent(_context,SpotsListActivity.class));
						ConsigliTypeActivity.this.finish();
						break;
		
										
					case 4: //Preferiti
						startActivity(new Intent(_context,FavoritesActivity.class));
						ConsigliTypeActivity.this.finish();						
						break;
		
					case 5: //Simboli
						startActivity(new Intent(_context,SymbolsActivity.class));
						ConsigliTypeActivity.this.finish();						
						break;
		
				}			    	 
		 }
	    
		/**
		 * Unlike the child screens, this toolbar acts at once: it starts the target screen and
		 * finishes, and home only finishes.
		 */
		private void initToolbar(){
			
			//Home Button
			Button b = (Button)findViewById(R.id.toolbar_home_btn);
			b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ConsigliTypeActivity.this.finish();
				}
			});
			
			//Laundry Button
			Button b1 = (Button)findViewById(R.id.toolbar_laundry_btn);
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The target is started before this activity finishes.
					startActivity(new Intent(_context,LaundryActivity.class));
				    ConsigliTypeActivity.this.finish();
				}
			});
			
			//Macchie Button
			Button b2 = (Button)findViewById(R.id.toolbar_macchie_btn);
			b2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startActivity(new Intent(_context,SpotsListActivity.class));
					ConsigliTypeActivity.this.finish();
				}
			});
			
			//Simboli Button
			Button b3  = (Button)findViewById(R.id.toolbar_simboli_btn);
			b3.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					startActivity(new Intent(_context,SymbolsActivity.class));
					ConsigliTypeActivity.this.finish();
				}});
			
			//Preferiti Button
			Button b4  = (Button)findViewById(R.id.toolbar_preferiti_btn);
			b4.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					startActivity(new Intent(_context,FavoritesActivity.class));
					ConsigliTypeActivity.this.finish();
				}});

  
		}     	  

}
