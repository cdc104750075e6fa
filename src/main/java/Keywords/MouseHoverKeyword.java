/*
 * Moves the pointer over objKeyword through a Selenium Actions chain, which fires the page's hover
 * handlers. Any failure becomes defect with the "Error performing action " prefix and is rethrown
 * as CaseFailedException.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.interactions.Actions;

/**
 * Moves the mouse onto the located element.
 */
public class MouseHoverKeyword extends SeleniumKeyword {

	public MouseHoverKeyword(WebDriver driverParam, String baseUrlParam) {
		super(driverParam, baseUrlParam);
	}

	@Override
	public void PerformAction() {
		try {
			new Actions(driver).moveToElement(objKeyword).perform();
		} catch (Exception e) {
			defect = "Error performing action " + e.getMessage();
			throw new CaseFailedException(defect);
		}
	}
}
