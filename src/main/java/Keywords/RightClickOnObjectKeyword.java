/*
 * Sends a contextClick to objKeyword through a Selenium Actions chain. Any failure becomes defect
 * with the "Error performing action " prefix and is rethrown as CaseFailedException.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.interactions.Actions;

/**
 * Opens the context menu of the located element.
 */
public class RightClickOnObjectKeyword extends SeleniumKeyword {

	public RightClickOnObjectKeyword(WebDriver driverParam, String baseUrlParam) {
		super(driverParam, baseUrlParam);
	}

	@Override
	public void PerformAction() {
		try {
			new Actions(driver).contextClick(objKeyword).perform();
		} catch (Exception e) {
			defect = "Error performing action " + e.getMessage();
			throw new CaseFailedException(defect);
		}
	}
}
