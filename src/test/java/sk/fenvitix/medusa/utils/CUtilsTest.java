/*
 * Checks two CUtils helpers. The first is diacritics removal for the pubs search, which must keep
 * the string length so that a match in the stripped text sits at the same offsets in the original.
 * The second is JSON parsing of push payloads, which must give back the caller's own default
 * object for any input it cannot read.
 */
package sk.fenvitix.medusa.utils;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.fenvitix.medusa.service.gcm.command.CGcmCmd;
import sk.fenvitix.medusa.service.gcm.command.CGcmCmdPoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Search normalisation of titles and reading of push payloads.
 */
@RunWith(RobolectricTestRunner.class)
public class CUtilsTest
{
	@Test
	public void searchNormalisationStripsDiacriticsAndKeepsOffsets()
	{
		String title = "Ľadová Šťuka – Čierny Ďateľ, Ôsmy Äčko";
		String normalised = CUtils.removeDiacriticsText(title);
		assertEquals("Ladova Stuka – Cierny Datel, Osmy Acko", normalised);
		// Equal length means each accented letter becomes exactly one plain letter, e.g. "Ľ" to
		// "L", while the dash and comma stay as they are.
		assertEquals(title.length(), normalised.length());
		assertNull(CUtils.removeDiacriticsText(null));

		// the pubs search strips the typed text the same way and looks for it in the stored title
		assertTrue(normalised.contains(CUtils.removeDiacriticsText("Čierny Ďateľ")));

		// the match found in the stripped text is highlighted at the same place of the original
		TextView view = new TextView(RuntimeEnvironment.getApplication());
		// The pattern is matched against the stripped form, but the span sits in the original:
		// "Čierny" covers indices 15 to 21 in both strings.
		CFontUtils.setSpannableBoldLightByRegex(view, title, "Cierny");
		Spanned text = (Spanned) view.getText();
		ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		assertEquals(1, spans.length);
		assertEquals("Čierny", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
	}

	@Test
	public void pushPayloadIsReadAndBadInputGivesTheDefault()
	{
		assertEquals(42, CUtils.parseJson("{\"id\":42,\"type\":\"voucher\"}", CGcmCmd.CSpecialId.class, new CGcmCmd.CSpecialId()).id);
		CGcmCmdPoints.CUserPoints points = CUtils.parseJson("{\"name\":\"Jan Novak\",\"pts\":50}", CGcmCmdPoints.CUserPoints.class, null);
		assertEquals("Jan Novak", points.name);
		assertEquals(50, points.pts);

		CGcmCmd.CSpecialId fallback = new CGcmCmd.CSpecialId();
		// Covers null, empty, the literal null, non-JSON, a truncated object, an array instead of
		// an object, and a string where the int id is expected.
		for (String bad : new String[] { null, "", "null", "not json", "{\"id\":", "[1, 2]", "{\"id\":\"first\"}" })
		{
			// assertSame needs the very fallback instance, not an equal copy; the bad input is the
			// message, naming which one failed.
			assertSame(bad, fallback, CUtils.parseJson(bad, CGcmCmd.CSpecialId.class, fallback));
		}
	}
}
