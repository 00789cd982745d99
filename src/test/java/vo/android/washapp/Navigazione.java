package vo.android.washapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import vo.android.washapp.mainmenu.SplashScreen;

/**
 * Drives the app under Robolectric the way Android would: starts it from its launcher, creates
 * the screens it starts and hands their results back.
 */
public final class Navigazione {

	/** Starts SplashScreen, waits for its thread and returns the screen it opens, created. */
	public static Activity avviaApp() throws InterruptedException {
		return apri(avviaSplash());
	}

	/** Starts SplashScreen and waits for its thread to parse the data; returns what it starts. */
	public static Intent avviaSplash() throws InterruptedException {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		for (int i = 0; i < 400 && !splash.isFinishing(); i++) {
			Thread.sleep(25);
		}
		assertTrue(splash.isFinishing());
		idle();
		return shadowOf(splash).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T apri(Intent intent) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T activity = Robolectric.buildActivity(cls, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Turns the device on activity, a screen that doesn't handle the turn itself: Android saves its
	 * state and creates it anew from that. Returns the new screen.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T ruota(T activity) {
		Bundle state = new Bundle();
		new Instrumentation().callActivityOnSaveInstanceState(activity, state);
		T nuova = (T) Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(state).get();
		idle();
		return nuova;
	}

	/** The next screen that from started, created; null when it started none. */
	public static <T extends Activity> T prossima(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : Navigazione.<T>apri(intent);
	}

	/** Hands the finished child's result to the parent's onActivityResult. */
	public static void ritorna(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	public static void clic(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	public static void clicRiga(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** Long-presses a laid-out row, as the list does for a user. */
	public static void premiRiga(Activity activity, int listId, int position) {
		idle();
		ListView list = (ListView) activity.findViewById(listId);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
		idle();
	}

	/** Taps the item at position of the QuickAction popup shown last. */
	public static void scegliAzione(int position) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		((ViewGroup) popup.getContentView()).getChildAt(position).performClick();
		idle();
	}

	/** Class name of the next screen that from started. */
	public static String avviata(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** Resource id the drawable of an ImageView was created from. */
	public static int immagine(Activity activity, int imageId) {
		return shadowOf(((ImageView) activity.findViewById(imageId)).getDrawable()).getCreatedFromResId();
	}

	public static String testo(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static AlertDialog dialogo() {
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
