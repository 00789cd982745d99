/*
 * Shows the text of R.string.eula in an AlertDialog and records acceptance as the string "true"
 * under creditsCode in the default SharedPreferences. With testDisclaimerAccepted true, the dialog
 * appears only until acceptance is stored and offers Accetto or Esci. With false, it appears on
 * every call with a single OK button, which also stores acceptance.
 */
package vo.android.washapp.mainmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import vo.android.washapp.R;

public class CreditsDialog {
		
		private Activity mActivity;
		static String creditsCode = "vo.android.washapp.creditsdialog";
		
		public CreditsDialog(Activity context){
			mActivity = context;
		}
		
		public void show(boolean testDisclaimerAccepted) {
			// For example, show(true) after acceptance does nothing, while show(false) always
			// displays the text.
			if ((testDisclaimerAccepted == false) 
					|| (disclaimerAccepted(mActivity) == false)) {
				String title = mActivity.getString(R.string.app_name);
				String message = mActivity.getString(R.string.eula);
				if (testDisclaimerAccepted == true) {
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
						.setTitle(title)
						.setMessage(message)
						.setPositiveButton("Accetto", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int i) {
								if (!disclaimerAccepted(mActivity)) {
									storeDisclaimerAccepted(mActivity);
								}
								dialogInterface.dismiss();
							}
						})
						.setNegativeButton("Esci", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int i) {
								// Esci closes the hosting activity only while nothing is stored.
								// Otherwise it just dismisses the dialog.
								if (!disclaimerAccepted(mActivity)) {
									mActivity.finish();
								}
								dialogInterface.dismiss();
							}
						});
					builder.create().show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
						.setTitle(title)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int i) {
								if (!disclaimerAccepted(mActivity)) {
									storeDisclaimerAccepted(mActivity);
								}
								dialogInterface.dismiss();
							}
						});
					builder.create().show();
				}
			}
		}
		
		public boolean disclaimerAccepted(Context context) {
			SharedPreferences appSharedPrefs = PreferenceManager
	    			.getDefaultSharedPreferences(context);
			// A missing key reads as the empty string, so it counts as not accepted.
			String accepted = appSharedPrefs.getString(creditsCode, "");
	    	return ((accepted != null)
	    			&& (accepted.equals("true")));
		}
		
		public void storeDisclaimerAccepted(Context context) {
			SharedPreferences appSharedPrefs = PreferenceManager
	    			.getDefaultSharedPreferences(context);
			SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
			prefsEditor.putString(creditsCode, "true");
			// commit writes the flag before returning, so later disclaimerAccepted calls see it.
			prefsEditor.commit();
		}
	}
