/*
 * Shows the full text of one hint chosen on the list screen. The hint comes from the bridge under
 * "ShowDetailedHint" and is removed right after reading. Toolbar buttons store a destination code
 * under "GoToAnotherActivity" and finish with RESULT_OK. ConsigliActivity passes that result up to
 * ConsigliTypeActivity, which does the actual navigation.
 */
package vo.android.washapp.hints;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import vo.android.washapp.R;
import vo.android.washapp.SingletonParametersBridge;

public class ConsigliDescrizioneActivity  extends Activity{

	 Consigli _selectedHint = null;

	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.consigli_detail_main);
	        
	        // If no hint was stored, this is null, and both text blocks below are skipped.
	        _selectedHint = (Consigli)SingletonParametersBridge.getInstance().getParameter("ShowDetailedHint");
	        
	        // Removed right after reading, so the bridge no longer holds this hint once the screen
	        // is built.
	        SingletonParametersBridge.getInstance().removeParameter("ShowDetailedHint");   
	        	        
	        TextView tv = (TextView)this.findViewById(R.id.topLabel);
	        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/AdventPro-Bold.ttf");
	        tv.setTypeface(custom_font);
	        tv.setText(this.getResources().getString(R.string.consigli_title));
	        
	    
	        // The null check comes first, so && stops before getShortDesc is called on a missing
	        // hint. An empty description leaves the layout's own text in place.
	        if((_selectedHint != null) && (_selectedHint.getShortDesc().length() > 0)){
	         	tv = (TextView) findViewById(R.id.ConsigliDetailShortDescTextView);
	        	tv.setText(_selectedHint.getShortDesc());
	        }
	        		
	        // Same rule as the short description: a null hint or an empty long description leaves
	        // this view unchanged.
	        if((_selectedHint != null) && (_selectedHint.getLongDesc().length() > 0)){
	        	tv = (TextView) findViewById(R.id.ConsigliDetailLongDescTextView);
	       	    tv.setText(_selectedHint.getLongDesc());
	        }   		
	        
	        this.initToolbar();
	    }
	    
	    
		/**
		 * Uses the same codes as ConsigliActivity's toolbar. The RESULT_OK arrives there under
		 * CODE_CONSIGLI_DESCRIPTION, which makes that screen finish and forward the result.
		 */
		private void initToolbar(){
			
			//Home Button
			Button b = (Button)findViewById(R.id.toolbar_home_btn);
			b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 0);
					ConsigliDescrizioneActivity.this.setResult(RESULT_OK, getIntent());
					ConsigliDescrizioneActivity.this.finish();
				}
			});
			
			//Laundry Button
			Button b1 = (Button)findViewById(R.id.toolbar_laundry_btn);
			b1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 1);
					ConsigliDescrizioneActivity.this.setResult(RESULT_OK, getIntent());
					ConsigliDescrizioneActivity.this.finish();
				}
			});
			
			//Macchie Button
			Button b2 = (Button)findViewById(R.id.toolbar_macchie_btn);
			b2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 2);
					ConsigliDescrizioneActivity.this.setResult(RESULT_OK, getIntent());
					ConsigliDescrizioneActivity.this.finish();
				}
			});
			
			//Preferiti Button
			Button b3  = (Button)findViewById(R.id.toolbar_preferiti_btn);
			b3.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 4);
					ConsigliDescrizioneActivity.this.setResult(RESULT_OK, getIntent());
					ConsigliDescrizioneActivity.this.finish();
				}});
			
			//Simboli Button
			Button b4  = (Button)findViewById(R.id.toolbar_simboli_btn);
			b4.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					SingletonParametersBridge.getInstance().addParameter("GoToAnotherActivity", 5);
					ConsigliDescrizioneActivity.this.setResult(RESULT_OK, getIntent());
					ConsigliDescrizioneActivity.this.finish();
				}});

  
		}   	
}
