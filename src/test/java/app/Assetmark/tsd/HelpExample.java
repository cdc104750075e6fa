/*
 * Two TestNG tests on the example page: one follows the Help link into a new tab, and the other
 * reads text inside the details frame. Each assertion shows SmartKeywords.defect when it fails.
 */
package app.Assetmark.tsd;

import Keywords.SmartKeywords;

import master.TestDriverAbs;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * A second class of the example package, so support.TestNG_FS has two classes and three methods
 * to run. Serve the example folder on 127.0.0.1:8000 first (README).
 */
public class HelpExample extends TestDriverAbs {

	@Test(description = "Opens the help page in a new tab")
	public void openHelp() {
		SmartKeywords.clickOnLink("Help");
		// switchWindows moves to the tab titled Help, so the text check below reads that tab.
		Assert.assertTrue(SmartKeywords.switchWindows("Help"), "help tab");
		Assert.assertTrue(SmartKeywords.verifyTextIsPresent("Fill the order form and press Save."),
				SmartKeywords.defect);
	}

	@Test(description = "Reads the delivery details in the frame")
	public void readDetails() {
		SmartKeywords.switchToFrame("details");
		Assert.assertTrue(SmartKeywords.verifyTextIsPresent("Delivery in two days"), SmartKeywords.defect);
	}
}
