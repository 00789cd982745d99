/*
 * Tests the favourites feature under Robolectric: saving the current load under a name from the
 * laundry screen, opening a stored load from the favourites list, and renaming or deleting an
 * entry through the long-press popup. Screens are driven with the Navigazione helpers, and every
 * check on what was stored goes through nomiSalvati, which reloads names from shared preferences
 * as a restarted app would.
 */
package vo.android.washapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vo.android.washapp.BucatoTest.apriBucato;
import static vo.android.washapp.BucatoTest.riga;
import static vo.android.washapp.Navigazione.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vo.android.washapp.favorites.FavoritesActivity;
import vo.android.washapp.favorites.FavoritesLaundries;
import vo.android.washapp.laundry.Laundry;
import vo.android.washapp.laundry.LaundryActivity;
import vo.android.washapp.laundry.WashingItem;

@RunWith(RobolectricTestRunner.class)
public class PreferitiTest {

	@Before
	public void nuovoProcesso() {
		// The favourites list is reached statically and lives as long as the JVM, so it is cleared
		// to make each test start as a fresh process would.
		FavoritesLaundries.getFavorites().clear();
	}

	/** Types name in the dialog shown last and presses its OK. */
	static void rispondi(String name) {
		AlertDialog dialog = dialogo();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets whatever the OK press queues, such as a warning dialog or a store, run before the
		// caller checks.
		idle();
	}

	/** The names stored, as a restarted app reads them back. */
	static List<String> nomiSalvati(Activity activity) {
		// Clearing first means the names returned come only from shared preferences; the in-memory
		// list is left holding this reloaded content for the rest of the test.
		FavoritesLaundries.getFavorites().clear();
		FavoritesLaundries.loadFromSharedPreferences(activity.getApplicationContext());
		List<String> names = new ArrayList<String>();
		for (Laundry l : FavoritesLaundries.getFavorites()) names.add(l.getName());
		return names;
	}

	@Test
	public void saveStoresANewNameOnlyAndSurvivesARestart() throws Exception {
		Activity laundry = apriBucato(new WashingItem("Maglietta", "cotone", "bianco"));
		clic(laundry, R.id.SaveToPreferiti);
		rispondi("Bianchi");
		assertEquals(Arrays.asList("Bianchi"), nomiSalvati(laundry));
		// Reads the reloaded entry, so this checks that the item's fabric was stored too, not just
		// the name.
		assertEquals("cotone", FavoritesLaundries.get(0).getLaundry().get(0).tessuto);

		clic(laundry, R.id.SaveToPreferiti);
		AlertDialog ask = dialogo();
		rispondi("Bianchi");
		AlertDialog warning = dialogo();
		// A different dialog after answering proves saving a name already present opened a
		// warning.
		assertNotSame(ask, warning);
		assertEquals(laundry.getString(R.string.laundrymodeAddToFavorite_WarningAlreadyPresent_Msg), shadowOf(warning).getMessage());

		clic(laundry, R.id.SaveToPreferiti);
		rispondi("");
		// An empty name is rejected: the stored names are still just Bianchi.
		assertEquals(Arrays.asList("Bianchi"), nomiSalvati(laundry));
	}

	@Test
	public void emptyLoadIsNotSaved() throws Exception {
		Activity laundry = apriBucato();
		// Cancels the screen the laundry screen started, leaving the load with no items.
		clic(prossima(laundry), R.id.laundryItemPropertyCancelButton);
		AlertDialog before = dialogo();
		clic(laundry, R.id.SaveToPreferiti);
		// No newer dialog than before means save did nothing; before may be null if no dialog was
		// ever shown, and the check still holds.
		assertSame(before, dialogo());
	}

	@Test
	public void tapOpensTheLoadWithoutTheEditor() throws Exception {
		Activity menu = avviaApp();
		FavoritesLaundries.add(new Laundry("Scuri", new ArrayList<WashingItem>(Arrays.asList(new WashingItem("Pantaloni", "cotone", "scuro")))));
		FavoritesLaundries.storeToSharedPreferences(menu);
		// Clears memory so the single row below can only come from what the list screen read back
		// from storage.
		FavoritesLaundries.getFavorites().clear();
		clic(menu, R.id.mainmenu_preferiti_btn);
		Activity favorites = prossima(menu);
		assertEquals(1, ((ListView) favorites.findViewById(R.id.favorites_listview)).getAdapter().getCount());

		clicRiga(favorites, R.id.favorites_listview, 0);
		assertTrue(favorites.isFinishing());
		Activity laundry = prossima(favorites);
		assertTrue(laundry instanceof LaundryActivity);
		assertEquals("Pantaloni cotone scuro", riga(laundry, 0));
		// No screen started by the laundry screen means the load opened straight away, without the
		// item editor.
		assertNull(shadowOf(laundry).getNextStartedActivity());
	}

	@Test
	public void renameFollowsItsRulesAndDeleteRemoves() throws Exception {
		Activity menu = avviaApp();
		for (String name : new String[] { "Lunedi", "Martedi" })
			FavoritesLaundries.add(new Laundry(name, new ArrayList<WashingItem>()));
		FavoritesLaundries.storeToSharedPreferences(menu);
		Activity favorites = apri(new android.content.Intent(menu, FavoritesActivity.class));

		premiRiga(favorites, R.id.favorites_listview, 0);
		// Action 0 of the popup is rename, as the checks below show.
		scegliAzione(0);
		rispondi("Martedi");
		// Renaming to a name another entry already has brings up this message.
		assertEquals(favorites.getString(R.string.favoritesItemDialogText), shadowOf(dialogo()).getMessage());
		premiRiga(favorites, R.id.favorites_listview, 0);
		scegliAzione(0);
		rispondi("");
		premiRiga(favorites, R.id.favorites_listview, 0);
		scegliAzione(0);
		rispondi("Lunedi");
		// All three rejected renames, to a taken name, to empty and to its own name, leave the
		// stored names unchanged.
		assertEquals(Arrays.asList("Lunedi", "Martedi"), nomiSalvati(favorites));

		// Reopened after each reload so the screen starts from the stored state.
		favorites = apri(new android.content.Intent(menu, FavoritesActivity.class));
		premiRiga(favorites, R.id.favorites_listview, 0);
		scegliAzione(0);
		rispondi("Settimana");
		assertEquals("Settimana", ((Laundry) ((ListView) favorites.findViewById(R.id.favorites_listview)).getAdapter().getItem(0)).getName());
		// A valid rename updates both the shown row and storage, keeping the entry's position.
		assertEquals(Arrays.asList("Settimana", "Martedi"), nomiSalvati(favorites));

		favorites = apri(new android.content.Intent(menu, FavoritesActivity.class));
		premiRiga(favorites, R.id.favorites_listview, 1);
		// Action 1 of the popup deletes the pressed row, here the second.
		scegliAzione(1);
		assertEquals(1, ((ListView) favorites.findViewById(R.id.favorites_listview)).getAdapter().getCount());
		assertEquals(Arrays.asList("Settimana"), nomiSalvati(favorites));
	}
}
