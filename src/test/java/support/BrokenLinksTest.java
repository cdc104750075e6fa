/*
 * Loads links.html from the local server and checks that isBrokenLinks returns false when a link
 * is missing, and that SmartKeywords.defect names only the missing link "gone", not "good".
 */
package support;

import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import Keywords.SmartKeywords;
import helpers.Browser;

import org.testng.annotations.Test;

public class BrokenLinksTest {

	@Test
	public void countsOnlyTheMissingLinkAsBroken() throws Exception {
		// Called to open the shared session and assign SmartKeywords.driver before the keyword
		// runs.
		Browser.open("keywords.html");
		assertFalse(SmartKeywords.isBrokenLinks(Browser.pages() + "links.html"));
		assertTrue(SmartKeywords.defect.contains("gone"), SmartKeywords.defect);
		assertFalse(SmartKeywords.defect.contains("good"), SmartKeywords.defect);
	}
}
