package vo.android.washapp;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The current weather: code and temperature from the yweather:condition element of the feed,
 * description, icon and drying advice from the condizione element of the meteo data file whose
 * codici list holds that code.
 */
public class YWeatherCondition {

	private static volatile YWeatherCondition currentCondition = null;

	String _temp, _descrizione, _icona;
	public String vieta_esterno;
	public String cotone_sotto0, cotone_0_10, cotone_10_20, cotone_20_30, cotone_oltre30;
	public String lana_sotto0, lana_0_10, lana_10_20, lana_20_30, lana_oltre30;

	/**
	 * Null until a feed has been read, or when the last one failed or had an unknown code.
	 */
	public static YWeatherCondition getCurrentCondition() {
		return currentCondition;
	}

	/**
	 * Degrees Celsius as an integer string.
	 */
	public String getTemp() {
		return _temp;
	}

	public String getMeteoDescription(Context context) {
		return _descrizione;
	}

	/**
	 * Drawable id of the condition's icon, 0 when there is none of that name.
	 */
	public int getIconResource(Context context) {
		return context.getResources().getIdentifier(_icona, "drawable", context.getPackageName());
	}

	/**
	 * Reads the feed at url against the meteo data file. An unreachable feed leaves no current
	 * condition, and the app goes on without weather.
	 */
	public static void update(Context context, String url) {
		try {
			InputStream meteo = context.getAssets().open(context.getString(R.string.meteo_filename));
			parse(new URL(url).openStream(), meteo);
		} catch (IOException e) {
			currentCondition = null;
		}
	}

	public static void parse(InputStream feed, InputStream meteo) {
		YWeatherCondition condition = null;
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Element now = (Element) builder.parse(feed, null).getElementsByTagName("yweather:condition").item(0);
			NodeList groups = builder.parse(meteo, null).getElementsByTagName("condizione");
			for (int i = 0; now != null && condition == null && i < groups.getLength(); i++) {
				Element group = (Element) groups.item(i);
				if (Arrays.asList(group.getAttribute("codici").split(" ")).contains(now.getAttribute("code"))) {
					condition = new YWeatherCondition();
					condition._temp = now.getAttribute("temp");
					condition._descrizione = group.getAttribute("descrizione");
					condition._icona = group.getAttribute("icona");
					condition.vieta_esterno = group.getAttribute("vieta_esterno");
					condition.cotone_sotto0 = group.getAttribute("cotone_sotto0");
					condition.cotone_0_10 = group.getAttribute("cotone_0_10");
					condition.cotone_10_20 = group.getAttribute("cotone_10_20");
					condition.cotone_20_30 = group.getAttribute("cotone_20_30");
					condition.cotone_oltre30 = group.getAttribute("cotone_oltre30");
					condition.lana_sotto0 = group.getAttribute("lana_sotto0");
					condition.lana_0_10 = group.getAttribute("lana_0_10");
					condition.lana_10_20 = group.getAttribute("lana_10_20");
					condition.lana_20_30 = group.getAttribute("lana_20_30");
					condition.lana_oltre30 = group.getAttribute("lana_oltre30");
				}
			}
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		currentCondition = condition;
	}
}
