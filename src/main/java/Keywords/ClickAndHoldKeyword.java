/*
 * Presses and holds the mouse button on objKeyword through a Selenium Actions chain, and nothing
 * here releases it, so a later step must. Any failure is stored in defect and rethrown as
 * CaseFailedException.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.interactions.Actions;

/**
 * Presses the mouse on the located element and keeps it held.
 */
public class ClickAndHoldKeyword extends SeleniumKeyword {

	public ClickAndHoldKeyword(WebDriver driverParam, String baseUrlParam) {
		super(driverParam, baseUrlParam);
	}

	@Override
	public void PerformAction() {
		try {
			new Actions(driver).clickAndHold(objKeyword).perform();
		} catch (Exception e) {
			defect = "Error performing action " + e.getMessage();
			throw new CaseFailedException(defect);
		}
	}
}
