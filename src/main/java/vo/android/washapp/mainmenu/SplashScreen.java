/*
 * Shows a splash layout while a background thread parses four XML assets through BucatoManager,
 * SpotsManager, ConsigliManager and SymbolsManager. The layout gets the horizontal background when
 * the display is wider than it is tall. After parsing, the thread waits up to _splashTime
 * milliseconds on its own monitor, and a touch calls notifyAll on that same Thread object to end
 * the wait early. The thread then starts MainMenuActivity and finishes the splash activity.
 */
package vo.android.washapp.mainmenu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

import vo.android.washapp.R;
import vo.android.washapp.hints.ConsigliManager;
import vo.android.washapp.laundry.BucatoManager;
import vo.android.washapp.spots.SpotsManager;
import vo.android.washapp.symbols.SymbolsManager;

public class SplashScreen extends Activity {
    /* Time in milliseconds the splash screen waits before the main menu */
    protected int _splashTime = 300;
    /* Thread used to show the SplashScreen activity */
    private Thread splashThread = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        // Orientation is judged from the display's pixel size rather than from the configuration.
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
        	LinearLayout layout = (LinearLayout) findViewById(R.id.splashscreen_linearlayout);
		    layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.splashscreen_horizontal));
        }
        startSplashScreen();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Locks the Thread object, the same monitor the thread waits on in run. notifyAll
            // therefore wakes it before _splashTime elapses. A touch that arrives before the
            // thread reaches wait finds no waiter, and the full delay still runs.
            synchronized (splashThread) {
            	splashThread.notifyAll();
            }
        }
        // Every touch event is reported as handled.
        return true;
    }
    
    private void startSplashScreen() {
    	// Keeps the activity for the Intent, since inside the anonymous Thread "this" refers to
    	// the thread.
    	final SplashScreen screen = this;
    	splashThread = new Thread() {
            @Override
            public void run() {
            	// Get the current resources and assets
    			Resources res = getResources();
            	AssetManager assets = getApplicationContext().getAssets();
    			InputStream inputStream = null;
            	// Parse the bucato XML file
        		BucatoManager bucatoParser = new BucatoManager();
        		String fileName = res.getString(R.string.bucato_filename);
        		// An open failure is ignored: inputStream keeps its previous value, null for the
        		// first file, and that value is passed to parse.
        		try {
        			inputStream = assets.open(fileName);
        		} catch (IOException e1) {}
        		bucatoParser.parse(inputStream);
        		// Parse the spots XML file
        		SpotsManager spotsParser = new SpotsManager();
        		fileName = res.getString(R.string.spots_filename);
        		try {
        			inputStream = assets.open(fileName);
        		} catch (IOException e1) {}
        		spotsParser.parse(inputStream);
        		// Parse the consigli XML file
        		ConsigliManager consigliParser = new ConsigliManager();
        		fileName = res.getString(R.string.consigli_filename);
        		try {
        			inputStream = assets.open(fileName);
        		} catch (IOException e1) {}
        		consigliParser.parse(inputStream);
        		// Parse the simboli XML file
        		SymbolsManager simboliParser = new SymbolsManager();
        		fileName = res.getString(R.string.simboli_filename);
        		try {
        			inputStream = assets.open(fileName);
        		} catch (IOException e1) {}
        		simboliParser.parse(inputStream);
        		// Wait for the splash time or a touch from the user
                try {
                    // Inside run, "this" is the Thread, the same object that onTouchEvent locks
                    // through splashThread.
                    synchronized(this) {
                        wait(_splashTime);
                    }
                }
                catch(InterruptedException ex) {
                	// The finally block still runs after this return, so an interrupt also opens
                	// the main menu.
                	return;
                }
                finally {
                	// Start the main menu
                	Intent i = new Intent();
                    i.setClass(screen, MainMenuActivity.class);
                    startActivity(i);
                    // Finishing removes the splash from the back stack, so Back from the menu does
                    // not return to it.
                    finish();
                }
            }
        };
        splashThread.start();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Setting the layout again reapplies the background that matches the new width and height.
        // The parsing thread is not touched.
        setContentView(R.layout.splashscreen);
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
        	LinearLayout layout = (LinearLayout) findViewById(R.id.splashscreen_linearlayout);
		    layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.splashscreen_horizontal));
        }
    }
    
    private int getOrientation() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// For example, 800x480 gives landscape, while a square display counts as portrait.
		return (screenWidth > screenHeight ? 
				Configuration.ORIENTATION_LANDSCAPE : 
					Configuration.ORIENTATION_PORTRAIT);
	}
}
