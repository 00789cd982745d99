/*
 * Tests the hints, stains and symbols sections under Robolectric, each reached from the main menu
 * through sezione. They check list contents against the parsed data, hint search, detail screens
 * and survival of a rotation through ruota. Several tests press a toolbar button on a child screen
 * and pass each finished screen's result to its parent with ritorna, expecting every screen on the
 * way to finish and the section's first screen to start the chosen section. The last test feeds
 * truncated XML straight to the parsers.
 */
package vo.android.washapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vo.android.washapp.Navigazione.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vo.android.washapp.favorites.FavoritesActivity;
import vo.android.washapp.hints.Consigli;
import vo.android.washapp.hints.ConsigliManager;
import vo.android.washapp.hints.ConsigliTypeActivity;
import vo.android.washapp.symbols.SymbolsActivity;
import vo.android.washapp.symbols.SymbolsManager;

@RunWith(RobolectricTestRunner.class)
public class SezioniTest {

	static Activity sezione(int button) throws Exception {
		// Goes through the splash screen each time, so every call waits for the data to be parsed
		// and gets a fresh menu.
		Activity menu = avviaApp();
		clic(menu, button);
		return prossima(menu);
	}

	static ListAdapter adapter(Activity activity, int listId) {
		return ((ListView) activity.findViewById(listId)).getAdapter();
	}

	/**
	 * Short descriptions in the order the hints list shows them; each adapter item is cast to
	 * Consigli.
	 */
	static List<String> brevi(Activity hints) {
		List<String> shown = new ArrayList<String>();
		ListAdapter a = adapter(hints, R.id.hints_listview);
		for (int i = 0; i < a.getCount(); i++) shown.add(((Consigli) a.getItem(i)).getShortDesc());
		return shown;
	}

	@Test
	public void hintsOfATypeAreSearchedAndOpened() throws Exception {
		Activity types = sezione(R.id.mainmenu_consigli_btn);
		assertEquals(3, adapter(types, R.id.consiglitype_listview).getCount());
		clicRiga(types, R.id.consiglitype_listview, 1);
		Activity hints = prossima(types);
		List<String> segreti = brevi(hints);
		assertEquals(2, segreti.size());
		// For every parsed hint, it is listed exactly when its type is segreto, so type row 1
		// shows those hints and no others.
		for (Consigli c : ConsigliManager.getConsigli())
			assertEquals(c.getType().equals("segreto"), segreti.contains(c.getShortDesc()));

		EditText search = (EditText) hints.findViewById(R.id.ConsigliSearchInputText);
		// An upper-case query matches lower-case text, so the search ignores case; one hint
		// matches here.
		search.setText("LANA");
		assertEquals(1, brevi(hints).size());
		assertTrue(brevi(hints).get(0).contains("lana"));
		search.setText("");
		// Clearing the search brings back the whole type, in its original order.
		assertEquals(segreti, brevi(hints));

		search.setText("lana");
		clicRiga(hints, R.id.hints_listview, 0);
		Activity detail = prossima(hints);
		// Read after the click with the filter still set, so this is the same hint that was
		// tapped.
		Consigli lana = (Consigli) adapter(hints, R.id.hints_listview).getItem(0);
		assertEquals(lana.getShortDesc(), testo(detail, R.id.ConsigliDetailShortDescTextView));
		assertEquals(lana.getLongDesc(), testo(detail, R.id.ConsigliDetailLongDescTextView));

		clic(detail, R.id.toolbar_simboli_btn);
		// ritorna first asserts the detail finished, then hands its result to the hints list,
		// which must finish in turn for the next call.
		ritorna(hints, detail);
		ritorna(types, hints);
		assertTrue(types.isFinishing());
		// The choice travelled two levels up: the types screen finished and started the symbols
		// section.
		assertEquals(SymbolsActivity.class.getName(), avviata(types));
	}

	@Test
	public void hintsOfATypeAndTheirDetailSurviveARotation() throws Exception {
		Activity types = sezione(R.id.mainmenu_consigli_btn);
		clicRiga(types, R.id.consiglitype_listview, 1);
		Activity hints = prossima(types);
		List<String> segreti = brevi(hints);
		hints = ruota(hints);
		// After rotation the new screen shows the same type's hints, in the same order.
		assertEquals(segreti, brevi(hints));
		clicRiga(hints, R.id.hints_listview, 0);
		// The detail is rotated right after it opens, then checked against the hint that row 0
		// holds.
		Activity detail = ruota(prossima(hints));
		Consigli primo = (Consigli) adapter(hints, R.id.hints_listview).getItem(0);
		assertEquals(primo.getShortDesc(), testo(detail, R.id.ConsigliDetailShortDescTextView));
		assertEquals(primo.getLongDesc(), testo(detail, R.id.ConsigliDetailLongDescTextView));
	}

	/** Opens the tips of the spot at position in the stain list. */
	static Activity macchia(Activity spots, int position) {
		clicRiga(spots, R.id.spots_listview, position);
		return prossima(spots);
	}

	/** Picks position in the tissue or colour dialog that the row layoutId opens. */
	static void scegliSpot(Activity tips, int layoutId, int position) {
		clic(tips, layoutId);
		// The tissue or colour picker is a screen of its own; tapping a row finishes it and
		// ritorna delivers the choice to the tips screen.
		Activity dialog = prossima(tips);
		clicRiga(dialog, R.id.spots_dialog_listview, position);
		ritorna(tips, dialog);
	}

	@Test
	public void stainTissueAndColourReachTheirRemedies() throws Exception {
		Activity spots = sezione(R.id.mainmenu_macchie_btn);
		assertEquals(3, adapter(spots, R.id.spots_listview).getCount());
		// Builds row 1 with no parent just to read its icon's source resource.
		ImageView icon = (ImageView) adapter(spots, R.id.spots_listview).getView(1, null, null).findViewById(R.id.spotsItemsListViewImg);
		assertEquals(R.drawable.spot_erba, shadowOf(icon.getDrawable()).getCreatedFromResId());

		Activity tips = macchia(spots, 1);
		assertEquals("Erba", testo(tips, R.id.topLabel));
		assertEquals("Cotone", testo(tips, R.id.spotSelectTessutiText));
		assertEquals("Colorato", testo(tips, R.id.spotSelectColoriText));
		// Choosing tissue row 1 changes the colour shown as well, here from Colorato to Scuro.
		scegliSpot(tips, R.id.chooseTessutiLayout, 1);
		assertEquals("Sintetico", testo(tips, R.id.spotSelectTessutiText));
		assertEquals("Scuro", testo(tips, R.id.spotSelectColoriText));

		clic(tips, R.id.spots_rimedi_btn);
		Activity response = prossima(tips);
		// Remedies for Erba on Sintetico and Scuro: one description and two steps, in this order.
		assertEquals("Sui tessuti sintetici evitate l'acqua calda.", testo(response, R.id.spotresponse_rimedi_desc));
		ListAdapter remedies = adapter(response, R.id.spotsresponse_rimedi_listview);
		assertEquals(2, remedies.getCount());
		assertEquals("Applicate succo di limone e lasciate agire.", remedies.getItem(0));
		assertEquals("Sciacquate con acqua tiepida.", remedies.getItem(1));

		clic(tips, R.id.spots_macchia_btn);
		// This button finishes the tips screen, going back to the stain list.
		assertTrue(tips.isFinishing());
	}

	@Test
	public void colourChoiceFollowsANewTissue() throws Exception {
		Activity tips = macchia(sezione(R.id.mainmenu_macchie_btn), 0);
		scegliSpot(tips, R.id.chooseColoriLayout, 1);
		// Colour row 1 on stain 0 is Colorato, the same as is shown after the tissue change below.
		assertEquals("Colorato", testo(tips, R.id.spotSelectColoriText));
		scegliSpot(tips, R.id.chooseTessutiLayout, 1);
		assertEquals("Lana", testo(tips, R.id.spotSelectTessutiText));
		assertEquals("Colorato", testo(tips, R.id.spotSelectColoriText));
		clic(tips, R.id.spots_rimedi_btn);
		// The remedy follows the new tissue, Lana.
		assertEquals("La lana non va strofinata: si infeltrisce.", testo(prossima(tips), R.id.spotresponse_rimedi_desc));
	}

	@Test
	public void stainDialogAndRemediesSurviveARotation() throws Exception {
		Activity tips = macchia(sezione(R.id.mainmenu_macchie_btn), 1);
		clic(tips, R.id.chooseTessutiLayout);
		// The picker is rotated before a row is chosen; ruota reuses its intent, so ritorna below
		// still matches the request the tips screen made.
		Activity dialog = ruota(prossima(tips));
		clicRiga(dialog, R.id.spots_dialog_listview, 1);
		ritorna(tips, dialog);
		assertEquals("Sintetico", testo(tips, R.id.spotSelectTessutiText));
		clic(tips, R.id.spots_rimedi_btn);
		// The remedies screen keeps its description and both steps after rotation.
		Activity response = ruota(prossima(tips));
		assertEquals("Sui tessuti sintetici evitate l'acqua calda.", testo(response, R.id.spotresponse_rimedi_desc));
		assertEquals(2, adapter(response, R.id.spotsresponse_rimedi_listview).getCount());
	}

	@Test
	public void remediesToolbarChoiceTravelsUpToTheStainList() throws Exception {
		Activity spots = sezione(R.id.mainmenu_macchie_btn);
		Activity tips = macchia(spots, 2);
		clic(tips, R.id.spots_rimedi_btn);
		Activity response = prossima(tips);
		clic(response, R.id.toolbar_consigli_btn);
		ritorna(tips, response);
		// The result passes from remedies to tips to the stain list, each of which must have
		// finished.
		ritorna(spots, tips);
		assertTrue(spots.isFinishing());
		assertEquals(ConsigliTypeActivity.class.getName(), avviata(spots));
	}

	@Test
	public void symbolOpensItsDetailAndItsToolbarChoiceTravelsUp() throws Exception {
		Activity symbols = sezione(R.id.mainmenu_simboli_btn);
		assertEquals(4, adapter(symbols, R.id.symbols_listview).getCount());
		clicRiga(symbols, R.id.symbols_listview, 2);
		Activity detail = prossima(symbols);
		assertEquals(R.drawable.simbolo_stiro, immagine(detail, R.id.SymbolsDetailViewImg));
		// The detail for row 2 matches parsed entry 2, so the list keeps the order of
		// SymbolsManager.
		assertEquals(SymbolsManager.getSimboli().get(2).getShortDesc(), testo(detail, R.id.SymbolsDetailShortDescTextView));
		assertEquals(SymbolsManager.getSimboli().get(2).getLongDesc(), testo(detail, R.id.SymbolsDetailLongDescTextView));

		clic(detail, R.id.toolbar_preferiti_btn);
		ritorna(symbols, detail);
		assertTrue(symbols.isFinishing());
		assertEquals(FavoritesActivity.class.getName(), avviata(symbols));
	}

	@Test
	public void symbolDetailSurvivesARotation() throws Exception {
		Activity symbols = sezione(R.id.mainmenu_simboli_btn);
		clicRiga(symbols, R.id.symbols_listview, 2);
		// Rotating the detail keeps its image and text.
		Activity detail = ruota(prossima(symbols));
		assertEquals(R.drawable.simbolo_stiro, immagine(detail, R.id.SymbolsDetailViewImg));
		assertEquals(SymbolsManager.getSimboli().get(2).getLongDesc(), testo(detail, R.id.SymbolsDetailLongDescTextView));
	}

	@Test
	public void malformedDataLeavesEmptyListsWithoutThrowing() throws Exception {
		// Input cut off mid-tag: parse must return without throwing, and the static list reads
		// empty afterwards.
		new ConsigliManager().parse(new ByteArrayInputStream("<consigli><consiglio".getBytes("UTF-8")));
		assertTrue(ConsigliManager.getConsigli().isEmpty());
		new SymbolsManager().parse(new ByteArrayInputStream("<simboli><simbolo".getBytes("UTF-8")));
		assertTrue(SymbolsManager.getSimboli().isEmpty());
	}
}
