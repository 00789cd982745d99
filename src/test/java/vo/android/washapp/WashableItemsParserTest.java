/*
 * Checks WashableItemsParser directly, without Robolectric: parsing a small XML fills static lists
 * of garments, fabrics and colours in document order and lets icon names be looked up by
 * description.
 */
package vo.android.washapp;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;

import vo.android.washapp.laundry.WashableItemsParser;

public class WashableItemsParserTest {

	@Test
	public void parseFillsTheOrderedListsAndTheImageMapsFirstEntryWinning() throws Exception {
		String xml = "<lavabili><indumento desc=\"Gonna\" img=\"img_gonna\"/><tessuto desc=\"Lino\" img=\"img_lino\"/>"
				+ "<indumento desc=\"Calze\" img=\"img_calze\"/><indumento desc=\"Gonna\" img=\"altra\"/>"
				+ "<colore desc=\"Beige\" img=\"img_beige\"/></lavabili>";
		new WashableItemsParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		// The static lists may already hold entries from other tests, so the position of Gonna is
		// looked up rather than assumed to be 0.
		int at = WashableItemsParser.getIndumenti().indexOf("Gonna");
		assertEquals(Arrays.asList("Gonna", "Calze"), WashableItemsParser.getIndumenti().subList(at, at + 2));
		// Gonna appears twice; its first icon is the one kept.
		assertEquals("img_gonna", WashableItemsParser.getIndumentoIcon("Gonna"));
		assertEquals("img_lino", WashableItemsParser.getTessutoIcon("Lino"));
		assertEquals("img_beige", WashableItemsParser.getColoreIcon("Beige"));
		// Beige, the last colour in the input, comes last in the list.
		assertEquals(WashableItemsParser.getColori().indexOf("Beige"), WashableItemsParser.getColori().size() - 1);
	}
}
