/*
 * Shows the hints of one type chosen on the previous screen, filters them live by a search text,
 * and opens the detail screen for a tapped hint. The chosen type label arrives through the
 * SingletonParametersBridge under "ConsigliTypeSelected". Its position in consigli_types_array
 * maps it to an internal type name, which selects hints from ConsigliManager into _consigliTyped.
 * filteredHints is the list the adapter displays; the text watcher rebuilds it in place and then
 * notifies the adapter. When the detail screen or a toolbar button ends with RESULT_OK, this
 * activity also finishes with RESULT_OK, so ConsigliTypeActivity can read "GoToAnotherActivity".
 */
package vo.android.washapp.hints;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;

public class ConsigliActivity  extends Activity{

	 /**
	  * Request code used to recognise the detail screen's result in onActivityResult.
	  */
	 private static final int CODE_CONSIGLI_DESCRIPTION = 100;
	
	/**
	 * Every hint of the selected type, filled once in onCreate; each filter pass reads from this
	 * list.
	 */
	ArrayList<Consigli> _consigliTyped = new ArrayList<Consigli>();
	 ConsigliArrayAdapter adapter; 
	 EditText edittext;
	 /**
	  * Backing list shared by reference with the adapter, so it is changed only with clear and
	  * add, never reassigned.
	  */
	 private ArrayList<Consigli> filteredHints = new ArrayList<Consigli>();
	 /**
	  * Type label as shown on the type screen, kept so onSaveInstanceState can store it.
	  */
	 String _consigliTypeLabel;

	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.consigli_main);
	        
	        //Get selected consiglio type from the previous activity, or from the saved state when
	        //recreated (e.g. after a rotation), since the bridge value is removed below
	        _consigliTypeLabel = savedInstanceState != null ? savedInstanceState.getString("ConsigliTypeSelected")
	        		: (String) SingletonParametersBridge.getInstance().getParameter("ConsigliTypeSelected");
	        // This local copy is overwritten below with the internal type name, while
	        // _consigliTypeLabel keeps the label.
	        String consigliTypeSelected = _consigliTypeLabel;
	        
	        //Remove values after storing it in a local variable
            SingletonParametersBridge.getInstance().removeParameter("ConsigliTypeSelected"); 
            
            //Get current consiglio type and perform an internal mapping
            //to find the corrispondent internal type name
            String[] types = getResources().getStringArray(R.array.consigli_types_array);
            // Finds the label's index in the resource array. Index 0 maps to "naturale", 1 to
            // "segreto", and any other index maps to "eco", including types.length when no entry
            // matches.
            int i = 0;
            while(i < types.length && types[i].equals(consigliTypeSelected) == false){
            	i++;
            }
            if(i == 0)
           	    consigliTypeSelected = "naturale";
            else if(i == 1)
            	consigliTypeSelected = "segreto";
            else 
            	consigliTypeSelected = "eco";
            
            //Take all available hints
	        List<Consigli> consigli = ConsigliManager.getConsigli();
	        //Extracting only the one corresponding to the current type
	        for(int k = 0; k < consigli.size(); k++){
	        	// The call is made on the mapped name, which is never null, so a hint whose type
	        	// is null is simply skipped.
	        	if(consigliTypeSelected.equals(consigli.get(k).getType()))
	        		_consigliTyped.add(consigli.get(k));
	        }
	        
	        TextView tv = (TextView)this.findViewById(R.id.topLabel);
	        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Bold.ttf");     	 
	        tv.setTypeface(custom_font);       
	        tv.setText(this.getResources().getString(R.string.consigli_title));
	        
	        edittext = (EditText) findViewById(R.id.ConsigliSearchInputText);	
	        edittext.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Each keystroke rebuilds filteredHints from _consigliTyped. An empty search
					// text restores every hint of the type.
					filteredHints.clear();
			    	if(edittext.getText().toString().length() > 0){
			    		for(int i = 0; i < _consigliTyped.size(); i++){
			    			String shortDesc = _consigliTyped.get(i).getShortDesc();
			    			// Both sides are uppercased, so the match ignores case: "vin" becomes
			    			// "VIN", which is found in "VINO ROSSO". indexOf returns -1 when the
			    			// text is absent.
			    			if(shortDesc.toUpperCase().indexOf(edittext.getText().toString().toUpperCase()) != -1){
			    				filteredHints.add(_consigliTyped.get(i));
			    			}
			    		}	    		
			    	}
			    	else{
			    		for(int i = 0; i < _consigliTyped.size(); i++){
		    				filteredHints.add(_consigliTyped.get(i));
			    		}	
			    	}					
					// Without this call the ListView would keep drawing the old rows, even though
					// the shared list has changed.
					adapter.notifyDataSetChanged();
					
				}
	        });
	        
	        
				    
	       	 
			// Initial fill, so that all hints of the type are shown before anything is typed.
			for(int k = 0; k < _consigliTyped.size(); k++){
				filteredHints.add(_consigliTyped.get(k));
        	}	       
	        
	        ListView _listView = (ListView) findViewById(R.id.hints_listview);
	        
	        // The adapter receives the same filteredHints object that the watcher mutates.
	        adapter = new ConsigliArrayAdapter(this, R.layout.consigli_listview_row, filteredHints);
	        
	        _listView.setAdapter(adapter);
	        
	        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					
						//Take detailed hint and add they in a shared resource bridge
						//to be shown in the next activity
						Consigli cons = filteredHints.get(position);
						// The position indexes filteredHints, which matches the rows on screen.
						// ConsigliDescrizioneActivity reads the hint under this key and removes
						// it.
						SingletonParametersBridge.getInstance().addParameter("ShowDetailedHint", cons);
						
						// Started for a result, so that a toolbar choice made on the detail screen
						// comes back through onActivityResult.
						startActivityForResult(new Intent(ConsigliActivity.this, ConsigliDescrizioneActivity.class), CODE_CONSIGLI_DESCRIPTION);
						
					
				}				
			});	        
	        
	        this.initToolbar();
	    }
	    
	    @Override
	    protected void onSaveInstanceState(Bundle outState) {
	    	super.onSaveInstanceState(outState);
	    	// The label is saved, not the internal name, because onCreate maps the label again on
	    	// recreation.
	    	outState.putString("ConsigliTypeSelected", _consigliTypeLabel);
	    }
	    
	    protected void onActivityResult(int requestCode, int resultCode, Intent data){
            
	    	super.onActivityResult(requestCode, resultCode, data);

            // A back press gives RESULT_CANCELED, so this screen stays open. Only a RESULT_OK from
            // the detail screen, which that screen sets only from its toolbar, closes this screen
            // too and forwards RESULT_OK upward.
            if(resultCode == Activity.RESULT_OK && requestCode == CODE_CONSIGLI_DESCRIPTION){
               setResult(RESULT_OK, getIntent());
               ConsigliActivity.this.finish();
            }
            
	    }
	    
		/**
		 * Each button stores a destination code under "GoToAnotherActivity" and finishes with
		 * RESULT_OK: 0 home, 1 laundry, 2 macchie, 4 preferiti, 5 simboli. ConsigliTypeActivity
		 * reads the code and opens the screen.
		 */
		private void initToolbar(){
			
			//Home Button
			Button b = (Button)findViewById(R.id.toolbar_home_btn);
			b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The code is stored before finishing, so it is already in the bridge when the
					// parent's onActivityResult runs.
					SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 0);
					ConsigliActivity.this.setResult(RESULT_OK, getIntent());
					ConsigliActivity.this.finish();
				}
			});
			
			//Laundry Button
			Button b1 = (Button)findViewById(R.id.toolbar_laundry_btn);
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 1);
					ConsigliActivity.this.setResult(RESULT_OK, getIntent());
					ConsigliActivity.this.finish();
				}
			});
			
			//Macchie Button
			Button b2 = (Button)findViewById(R.id.toolbar_macchie_btn);
			b2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 2);
					ConsigliActivity.this.setResult(RESULT_OK, getIntent());
					ConsigliActivity.this.finish();
				}
			});
			
			//Preferiti Button
			Button b3  = (Button)findViewById(R.id.toolbar_preferiti_btn);
			b3.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 4);
					ConsigliActivity.this.setResult(RESULT_OK, getIntent());
					ConsigliActivity.this.finish();
				}});
			
			//Simboli Button
			Button b4  = (Button)findViewById(R.id.toolbar_simboli_btn);
			b4.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 5);
					ConsigliActivity.this.setResult(RESULT_OK, getIntent());
					ConsigliActivity.this.finish();
				}});

  
		}  

    	
}
