/*
 * Robolectric tests of the laundry section. Loads are built either through the editor, whose
 * pickers narrow each list by the choices made earlier, or handed over ready-made through
 * SingletonParametersBridge. The tests cover adding, editing in place, deleting, the hand-wash
 * refusal, rotation, and evaluation at each soil level, including how settings merge and an
 * incompatible load. The static helpers are also used by MeteoTest.
 */
package vo.android.washapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vo.android.washapp.Navigazione.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vo.android.washapp.laundry.Laundry;
import vo.android.washapp.laundry.LaundryActivity;
import vo.android.washapp.laundry.LaundryItemPropertyActivity;
import vo.android.washapp.laundry.LaundryModeActivity;
import vo.android.washapp.laundry.WashingItem;

@RunWith(RobolectricTestRunner.class)
public class BucatoTest {

	/** Opens the laundry screen from the main menu; its item editor is left waiting. */
	static Activity apriBucato() throws Exception {
		// On an empty load the laundry screen opens the item editor by itself, so the editor is
		// the next started activity of the returned screen.
		Activity menu = avviaApp();
		clic(menu, R.id.mainmenu_laundry_btn);
		return prossima(menu);
	}

	/** Opens the laundry screen on a load handed over as from the favourites. */
	static Activity apriBucato(WashingItem... items) throws Exception {
		avviaApp();
		return carico(items);
	}

	/** Opens the laundry screen on a load handed over as from the favourites, data already parsed. */
	static Activity carico(WashingItem... items) {
		// The load is left under the bridge key that LaundryActivity reads on create, so the
		// screen opens with these items and no editor.
		SingletonParametersBridge.getInstance().addParameter(LaundryActivity.bridge_parameter_favorite_laundry,
				new Laundry("carico", new ArrayList<WashingItem>(Arrays.asList(items))));
		return apri(new Intent(RuntimeEnvironment.getApplication(), LaundryActivity.class));
	}

	/** Picks position pos in the picker that the row layoutId of the editor opens. */
	static void scegli(Activity editor, int layoutId, int pos) {
		// Positions only mean something after the earlier choices: with cotone, colour 0 is
		// bianco, while with sintetico it is colorato.
		clic(editor, layoutId);
		Activity picker = prossima(editor);
		clicRiga(picker, R.id.laundry_items_listview, pos);
		ritorna(editor, picker);
	}

	/** In the editor that laundry opened, picks capo, tessuto and colore by position and presses OK. */
	static void componi(Activity laundry, int capo, int tessuto, int colore) {
		// Takes the editor that laundry has already started, either the automatic one or one
		// opened by a tap on the add button.
		Activity editor = prossima(laundry);
		scegli(editor, R.id.chooseIndumentiLayout, capo);
		scegli(editor, R.id.chooseTessutiLayout, tessuto);
		scegli(editor, R.id.chooseColoriLayout, colore);
		clic(editor, R.id.laundryItemPropertyOkButton);
		// Returning the editor's result to laundry is what adds or replaces the row.
		ritorna(laundry, editor);
	}

	static ListView lista(Activity laundry) {
		return (ListView) laundry.findViewById(R.id.washing_item_listview);
	}

	static String riga(Activity laundry, int pos) {
		// Rows are compared as "indumento tessuto colore", for example "Pantaloni cotone scuro".
		WashingItem item = (WashingItem) lista(laundry).getAdapter().getItem(pos);
		return item.indumento + " " + item.tessuto + " " + item.colore;
	}

	/** Presses "do laundry" and picks the soil level. */
	static void valuta(Activity laundry, int livello) {
		clic(laundry, R.id.DolaundryButton);
		Activity dialog = prossima(laundry);
		// The soil level is a row position in the dialog list; the evaluation tests use 0, 1 and
		// 2.
		clicRiga(dialog, R.id.sporcoLevel_dialog_listview, livello);
		ritorna(laundry, dialog);
	}

	@Test
	public void composeCascadesThePickersAndAddsTheItemWithItsIcons() throws Exception {
		Activity laundry = apriBucato();
		// The editor opens on its own for an empty load; cancelling it adds nothing.
		Activity editor = prossima(laundry);
		assertTrue(editor instanceof LaundryItemPropertyActivity);
		clic(editor, R.id.laundryItemPropertyCancelButton);
		ritorna(laundry, editor);
		assertEquals(0, lista(laundry).getAdapter().getCount());

		clic(laundry, R.id.AddlaundryItemButton);
		editor = prossima(laundry);
		// Garment 1 leaves a single fabric, lana, so the fabric picker holds one entry, and colour
		// 1 then gives "Maglione lana scuro".
		scegli(editor, R.id.chooseIndumentiLayout, 1);
		clic(editor, R.id.chooseTessutiLayout);
		Activity picker = prossima(editor);
		assertEquals(1, ((ListView) picker.findViewById(R.id.laundry_items_listview)).getAdapter().getCount());
		assertEquals("lana", ((ListView) picker.findViewById(R.id.laundry_items_listview)).getAdapter().getItem(0));
		scegli(editor, R.id.chooseColoriLayout, 1);
		clic(editor, R.id.laundryItemPropertyOkButton);
		ritorna(laundry, editor);

		assertEquals(1, lista(laundry).getAdapter().getCount());
		assertEquals("Maglione lana scuro", riga(laundry, 0));
		View row = lista(laundry).getAdapter().getView(0, null, lista(laundry));
		assertEquals(R.drawable.capo_maglione, shadowOf(((ImageView) row.findViewById(R.id.indumento_img)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.tessuto_lana, shadowOf(((ImageView) row.findViewById(R.id.tessuto_img)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.colore_scuro, shadowOf(((ImageView) row.findViewById(R.id.colore_img)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void editorAndPickersKeepTheirDataAcrossARotation() throws Exception {
		Activity laundry = apriBucato(new WashingItem("Pantaloni", "cotone", "scuro"));
		premiRiga(laundry, R.id.washing_item_listview, 0);
		// Action 0 of the row popup opens the editor on that row; the rotated editor must still
		// show Pantaloni.
		scegliAzione(0);
		Activity editor = ruota(prossima(laundry));
		assertEquals("Pantaloni", testo(editor, R.id.laundrySelectIndumentiText));
		// Garment 0, fabric 1 and colour 0 become Maglietta, sintetico, colorato, each picker
		// being rotated before it is used.
		int[][] scelte = { { R.id.chooseIndumentiLayout, 0 }, { R.id.chooseTessutiLayout, 1 }, { R.id.chooseColoriLayout, 0 } };
		for (int[] scelta : scelte) {
			clic(editor, scelta[0]);
			Activity picker = ruota(prossima(editor));
			clicRiga(picker, R.id.laundry_items_listview, scelta[1]);
			ritorna(editor, picker);
		}
		clic(editor, R.id.laundryItemPropertyOkButton);
		ritorna(laundry, editor);
		assertEquals(1, lista(laundry).getAdapter().getCount());
		assertEquals("Maglietta sintetico colorato", riga(laundry, 0));
	}

	@Test
	public void handWashItemShowsItsInstructionsAndIsNotAdded() throws Exception {
		Activity laundry = apriBucato();
		// Garment 2 with fabric 1 is a hand-wash item: its washing instructions appear in a dialog
		// and the load stays empty.
		componi(laundry, 2, 1, 0);
		AlertDialog dialog = dialogo();
		assertTrue(dialog.isShowing());
		String msg = shadowOf(dialog).getMessage().toString();
		assertTrue(msg, msg.contains("Temperatura: 30\u00B0C\n-Detersivo: liquido"));
		assertEquals(0, lista(laundry).getAdapter().getCount());
	}

	@Test
	public void popupModifiesTheRowInPlaceAndDeletesIt() throws Exception {
		Activity laundry = apriBucato();
		// Positions 0,0,0 give Maglietta cotone bianco, and 3,0,0 give Pantaloni cotone scuro.
		componi(laundry, 0, 0, 0);
		clic(laundry, R.id.AddlaundryItemButton);
		componi(laundry, 3, 0, 0);

		premiRiga(laundry, R.id.washing_item_listview, 0);
		scegliAzione(0);
		Activity editor = prossima(laundry);
		assertEquals("Maglietta", testo(editor, R.id.laundrySelectIndumentiText));
		assertEquals("bianco", testo(editor, R.id.laundrySelectColoriText));
		scegli(editor, R.id.chooseColoriLayout, 1);
		clic(editor, R.id.laundryItemPropertyOkButton);
		ritorna(laundry, editor);
		assertEquals("Maglietta cotone colorato", riga(laundry, 0));
		assertEquals("Pantaloni cotone scuro", riga(laundry, 1));

		premiRiga(laundry, R.id.washing_item_listview, 1);
		scegliAzione(0);
		editor = prossima(laundry);
		// OK with nothing changed still replaces row 1 rather than adding one, so the count stays
		// at two.
		clic(editor, R.id.laundryItemPropertyOkButton);
		ritorna(laundry, editor);
		assertEquals(2, lista(laundry).getAdapter().getCount());

		premiRiga(laundry, R.id.washing_item_listview, 0);
		// Action 1 of the popup deletes the row, and the remaining row moves up to position 0.
		scegliAzione(1);
		assertEquals(1, lista(laundry).getAdapter().getCount());
		assertEquals("Pantaloni cotone scuro", riga(laundry, 0));
	}

	@Test
	public void evaluationMergesTheSettingsAtEachSoilLevelAndBackReturns() throws Exception {
		Activity laundry = apriBucato(new WashingItem("Maglietta", "cotone", "colorato"),
				new WashingItem("Maglietta", "sintetico", "colorato"));
		ViewFlipper flipper = (ViewFlipper) laundry.findViewById(R.id.viewflipper);
		// One expected temperature per soil level: the same two items rise from 30°C at level 0 to
		// 40°C - 50°C at level 2.
		String[] temperature = { "30\u00B0C", "30\u00B0C - 40\u00B0C", "40\u00B0C - 50\u00B0C" };
		for (int livello = 0; livello < 3; livello++) {
			valuta(laundry, livello);
			assertEquals(1, flipper.getDisplayedChild());
			String msg = testo(laundry, R.id.laundrymodeLongDescTextView);
			assertTrue(msg, msg.contains("Temperatura: " + temperature[livello] + "\n"));
			assertTrue(msg, msg.contains("Lavaggio: breve\nCentrifuga: si\nDetersivo: qualsiasi\nAmmorbidente: si\n"
					+ "Candeggina: no\nSbiancante: no\nSmacchiatore: si\nAcchiappacolore: si\nCapi al rovescio: si"));
			// Back on the results page must be consumed and must flip back to the list instead of
			// closing the screen.
			assertTrue(laundry.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertEquals(0, flipper.getDisplayedChild());
		}
	}

	@Test
	public void coldLiquidAndNoSpinWinOverTheDefaults() throws Exception {
		Activity laundry = apriBucato(new WashingItem("Maglione", "lana", "colorato"),
				new WashingItem("Maglione", "lana", "scuro"));
		valuta(laundry, 0);
		String msg = testo(laundry, R.id.laundrymodeLongDescTextView);
		// Two wool items turn the merge to cold, no spin and liquid detergent instead of the
		// defaults seen in the cotton test.
		assertTrue(msg, msg.contains("Temperatura: a freddo\nLavaggio: breve\nCentrifuga: no\nDetersivo: liquido\n"));
	}

	@Test
	public void incompatibleLoadNamesTheLeastCompatibleItem() throws Exception {
		Activity laundry = apriBucato(new WashingItem("Maglietta", "cotone", "colorato"),
				new WashingItem("Maglietta", "sintetico", "colorato"), new WashingItem("Maglietta", "cotone", "bianco"));
		valuta(laundry, 1);
		String msg = shadowOf(dialogo()).getMessage().toString();
		// At level 1 the three items cannot be washed together; the dialog ends by naming the
		// cotton white shirt, and the flipper stays on the list.
		assertTrue(msg, msg.endsWith(" cotone bianco"));
		assertEquals(0, ((ViewFlipper) laundry.findViewById(R.id.viewflipper)).getDisplayedChild());
	}

	@Test
	public void emptyLoadIsNotEvaluated() throws Exception {
		Activity laundry = apriBucato();
		clic(prossima(laundry), R.id.laundryItemPropertyCancelButton);
		clic(laundry, R.id.DolaundryButton);
		// With no items, the do-laundry button starts neither the soil dialog nor anything else.
		assertNull(shadowOf(laundry).getNextStartedActivity());
	}

	@Test
	public void laundryModeShowsTheHandedOverTextAndItsToolbarCloses() throws Exception {
		// LaundryModeActivity takes its text from the bridge under the "LaundryMode" key, and must
		// still show it after a rotation.
		SingletonParametersBridge.getInstance().addParameter("LaundryMode", "Lavare a 30 gradi");
		Activity mode = apri(new Intent(avviaApp(), LaundryModeActivity.class));
		assertEquals("Lavare a 30 gradi", testo(mode, R.id.laundrymodeLongDescTextView));
		mode = ruota(mode);
		assertEquals("Lavare a 30 gradi", testo(mode, R.id.laundrymodeLongDescTextView));
		clic(mode, R.id.toolbar_simboli_btn);
		assertTrue(mode.isFinishing());
	}
}
