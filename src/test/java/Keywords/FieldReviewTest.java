/*
 * Checks SmartKeywords.FieldReview, which strips a locator marker from a field value and records
 * what the marker meant in static fields: defaultOrder for the lookup kind, strIndex for #n, and
 * blnRegularExpression for a trailing .*. Those fields outlive each call, so every assertion reads
 * them right after the call that set them.
 */
package Keywords;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import org.testng.annotations.Test;

public class FieldReviewTest {

	@Test
	public void prefixesSetTheSearchOrderAndAreRemoved() {
		assertEquals(SmartKeywords.FieldReview("css:#notes"), "#notes");
		assertEquals(SmartKeywords.defaultOrder, "css");
		assertEquals(SmartKeywords.FieldReview("name:user"), "user");
		assertEquals(SmartKeywords.defaultOrder, "name");
		assertEquals(SmartKeywords.FieldReview("//a[@id='x']"), "//a[@id='x']");
		assertEquals(SmartKeywords.defaultOrder, "xpath");
		assertEquals(SmartKeywords.FieldReview("id:user"), "user");
		assertEquals(SmartKeywords.defaultOrder, "id");
	}

	@Test
	public void sharpGivesTheIndexAndDotStarAPartialMatch() {
		// Starts from a known defaultOrder of id, because the static state persists between tests.
		SmartKeywords.FieldReview("id:user");
		assertEquals(SmartKeywords.FieldReview("Save#2"), "Save");
		assertEquals(SmartKeywords.strIndex, "2");
		assertFalse(SmartKeywords.blnRegularExpression);
		assertEquals(SmartKeywords.FieldReview("user.*"), "user");
		assertTrue(SmartKeywords.blnRegularExpression);
		assertEquals(SmartKeywords.FieldReview("id:user.*"), "user");
		assertEquals(SmartKeywords.defaultOrder, "id");
	}
}
