/*
 * Robolectric tests of start-up: the splash parses the four data lists and opens the main menu,
 * landscape picks the horizontal splash background, the menu buttons start their sections, the
 * EULA dialog follows accept, exit and info, and the toolbar buttons start a section or just
 * close. The helpers from Navigazione drive launches, clicks and dialogs.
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
import android.content.DialogInterface;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import vo.android.washapp.favorites.FavoritesActivity;
import vo.android.washapp.hints.ConsigliTypeActivity;
import vo.android.washapp.laundry.LaundryActivity;
import vo.android.washapp.mainmenu.MainMenuActivity;
import vo.android.washapp.mainmenu.SplashScreen;
import vo.android.washapp.spots.SpotsListActivity;
import vo.android.washapp.symbols.SymbolsActivity;

@RunWith(RobolectricTestRunner.class)
public class AvvioTest {

	@Test
	public void splashParsesTheDataAndOpensTheMainMenu() throws Exception {
		// Each list comes from its own data file; an empty one means its parse failed or found no
		// elements.
		Activity menu = avviaApp();
		assertTrue(menu instanceof MainMenuActivity);
		assertFalse(vo.android.washapp.laundry.BucatoManager.getIndumentiUtilizzabili().isEmpty());
		assertFalse(vo.android.washapp.spots.SpotsManager.getSpots().isEmpty());
		assertFalse(vo.android.washapp.hints.ConsigliManager.getConsigli().isEmpty());
		assertFalse(vo.android.washapp.symbols.SymbolsManager.getSimboli().isEmpty());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeSplashUsesTheHorizontalBackground() {
		// Built directly rather than through avviaApp, so the "land" qualifier is in force when
		// the splash inflates.
		SplashScreen splash = org.robolectric.Robolectric.buildActivity(SplashScreen.class).setup().get();
		LinearLayout layout = (LinearLayout) splash.findViewById(R.id.splashscreen_linearlayout);
		assertEquals(R.drawable.splashscreen_horizontal, shadowOf(layout.getBackground()).getCreatedFromResId());
	}

	@Test
	public void mainMenuButtonsOpenTheFiveSections() throws Exception {
		Activity menu = avviaApp();
		int[] buttons = { R.id.mainmenu_laundry_btn, R.id.mainmenu_consigli_btn, R.id.mainmenu_macchie_btn,
				R.id.mainmenu_simboli_btn, R.id.mainmenu_preferiti_btn };
		Class<?>[] sections = { LaundryActivity.class, ConsigliTypeActivity.class, SpotsListActivity.class,
				SymbolsActivity.class, FavoritesActivity.class };
		// Buttons and sections are paired by index, so both arrays must keep the same order.
		for (int i = 0; i < buttons.length; i++) {
			clic(menu, buttons[i]);
			assertEquals(sections[i].getName(), avviata(menu));
		}
	}

	@Test
	public void eulaAcceptedIsNotShownAgain() throws Exception {
		avviaApp();
		AlertDialog eula = dialogo();
		assertTrue(eula.isShowing());
		eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(eula.isShowing());

		// A second launch after accepting; equal dialogs show that no new dialog was opened.
		avviaApp();
		assertEquals(eula, dialogo());
	}

	@Test
	public void eulaExitClosesTheMainMenu() throws Exception {
		Activity menu = avviaApp();
		// The negative button is the exit choice, and it must close the menu itself.
		dialogo().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void infoButtonShowsTheEulaWithOkOnly() throws Exception {
		Activity menu = avviaApp();
		// The launch dialog is accepted first so that the next dialog fetched is the one opened by
		// the info button.
		dialogo().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		clic(menu, R.id.mainmenu_info_btn);
		AlertDialog info = dialogo();
		assertTrue(info.isShowing());
		assertEquals(menu.getString(R.string.eula), shadowOf(info).getMessage().toString());
		assertFalse(info.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void toolbarButtonOpensItsSectionAndCloses() throws Exception {
		// A toolbar section button starts its section and also finishes the current screen.
		Activity symbols = apri(new android.content.Intent(avviaApp(), SymbolsActivity.class));
		clic(symbols, R.id.toolbar_laundry_btn);
		assertEquals(LaundryActivity.class.getName(), avviata(symbols));
		assertTrue(symbols.isFinishing());
		Activity spots = apri(new android.content.Intent(symbols, SpotsListActivity.class));
		clic(spots, R.id.toolbar_home_btn);
		assertTrue(spots.isFinishing());
		// The home button only finishes the screen and starts nothing, which leaves the main menu
		// showing.
		assertNull(shadowOf(spots).getNextStartedActivity());
	}
}
