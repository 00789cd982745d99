/*
 * Robolectric tests of the weather panel on the laundry results page. Feeds are built as strings
 * and parsed against the meteo.xml asset, and the assertions take the expected advice from the
 * parsed condition's own fields rather than from literals. One test serves a feed over a local
 * HTTP server to check the main menu's background read. Because the current condition is static,
 * each test first sets it with a feed of its own.
 */
package vo.android.washapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static vo.android.washapp.Navigazione.*;

import android.app.Activity;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vo.android.washapp.laundry.WashingItem;

@RunWith(RobolectricTestRunner.class)
public class MeteoTest {

	/**
	 * Shared fixtures: a cotton item, a synthetic one, and a wool one.
	 */
	private static final WashingItem COTONE = new WashingItem("Maglietta", "cotone", "colorato");
	private static final WashingItem SINTETICO = new WashingItem("Maglietta", "sintetico", "colorato");
	private static final WashingItem LANA = new WashingItem("Maglione", "lana", "colorato");

	@Before
	public void datiLetti() throws Exception {
		// The splash runs before each test so the data lists the laundry evaluation needs are
		// parsed.
		avviaSplash();
	}

	static String feed(String code, String temp) {
		// The builder is not namespace-aware, so the condition is found by its literal qualified
		// name; the prefix must stay yweather.
		return "<rss xmlns:yweather=\"http://xml.weather.yahoo.com/ns/rss/1.0\"><channel><item>"
				+ "<yweather:condition text=\"x\" code=\"" + code + "\" temp=\"" + temp + "\" date=\"x\"/></item></channel></rss>";
	}

	/** Reads a feed whose condition has this code and temperature. */
	static void meteo(String code, String temp) throws IOException {
		InputStream meteo = RuntimeEnvironment.getApplication().getAssets().open("meteo.xml");
		YWeatherCondition.parse(new ByteArrayInputStream(feed(code, temp).getBytes("UTF-8")), meteo);
	}

	/** Evaluates the load and returns the laundry screen on its results page. */
	static Activity valutato(WashingItem... items) {
		Activity laundry = BucatoTest.carico(items);
		// Soil level 0 is enough here; only the weather panel of the results page is checked.
		BucatoTest.valuta(laundry, 0);
		return laundry;
	}

	static String consiglio(Activity laundry) {
		return testo(laundry, R.id.laundrymodeWeatherAsciugaturaTextView);
	}

	@Test
	public void weatherPanelShowsTheConditionAndTheAdviceOfItsBandAndFabric() throws Exception {
		// Code 32 at 15°C shows Sereno, and a load with cotton takes the cotton advice for the
		// 10-20 band.
		meteo("32", "15");
		Activity laundry = valutato(COTONE, SINTETICO);
		assertEquals(View.VISIBLE, laundry.findViewById(R.id.laundrymodeWeatherLayout).getVisibility());
		assertEquals("Meteo: Sereno", testo(laundry, R.id.laundrymodeWeatherConditionTextView));
		assertEquals("Temperatura esterna: 15\u00B0C", testo(laundry, R.id.laundrymodeWeatherTempTextView));
		assertEquals(R.drawable.meteo_sereno, immagine(laundry, R.id.laundrymodeWeatherConditionIcon));
		assertEquals("Asciugatura: " + YWeatherCondition.getCurrentCondition().cotone_10_20, consiglio(laundry));

		meteo("32", "-3");
		// A synthetic-only load takes the wool advice; -3°C falls in the below-zero band.
		assertEquals("Asciugatura: " + YWeatherCondition.getCurrentCondition().lana_sotto0, consiglio(valutato(SINTETICO)));
		meteo("32", "30");
		// 30°C already falls in the over-30 band, not the 20-30 one.
		assertEquals("Asciugatura: " + YWeatherCondition.getCurrentCondition().lana_oltre30, consiglio(valutato(LANA)));
	}

	@Test
	public void mainMenuReadsTheFeedServedAtWeatherUrl() throws Exception {
		// An unmatched code clears the current condition, so the polling loop below can only end
		// early on the menu's own read.
		meteo("3200", "0");
		final byte[] body = feed("26", "12").getBytes("UTF-8");
		// The assertions hold only if weather_url names this host, port and path.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
		server.createContext("/feed.xml", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		try {
			apri(avviaSplash());
			// Polls for at most 200 × 25 ms, that is 5 seconds, while the menu's thread fetches
			// the feed.
			for (int i = 0; i < 200 && YWeatherCondition.getCurrentCondition() == null; i++) Thread.sleep(25);
		} finally {
			// Stopped in finally so the port is freed even if the launch throws.
			server.stop(0);
		}
		assertEquals("12", YWeatherCondition.getCurrentCondition().getTemp());
		assertEquals("Nuvoloso", YWeatherCondition.getCurrentCondition().getMeteoDescription(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void forbiddingConditionUsesThe20to30Advice() throws Exception {
		// Code 11 forbids outdoor drying, and the advice is then taken from the 20-30 column even
		// though it is only 5°C.
		meteo("11", "5");
		assertEquals("Asciugatura: " + YWeatherCondition.getCurrentCondition().cotone_20_30, consiglio(valutato(COTONE)));
	}

	@Test
	public void noConditionHidesThePanel() throws Exception {
		meteo("32", "15");
		// An unmatched code replaces a previous good condition with null, and the panel is hidden.
		meteo("3200", "15");
		assertNull(YWeatherCondition.getCurrentCondition());
		assertEquals(View.GONE, valutato(COTONE).findViewById(R.id.laundrymodeWeatherLayout).getVisibility());

		meteo("32", "15");
		assertNotNull(YWeatherCondition.getCurrentCondition());
		// Nothing listens on port 1, so the IOException path clears the condition.
		YWeatherCondition.update(RuntimeEnvironment.getApplication(), "http://localhost:1/feed.xml");
		assertNull(YWeatherCondition.getCurrentCondition());
	}
}
