/*
 * Double-clicks objKeyword through a Selenium Actions chain that is built and performed in one
 * call. Any failure becomes defect with the "Error performing action " prefix and is rethrown as
 * CaseFailedException.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.interactions.Actions;

/**
 * Double-clicks the located element.
 */
public class DoubleClickKeyword extends SeleniumKeyword {

	public DoubleClickKeyword(WebDriver driverParam, String baseUrlParam) {
		super(driverParam, baseUrlParam);
	}

	@Override
	public void PerformAction() {
		try {
			new Actions(driver).doubleClick(objKeyword).perform();
		} catch (Exception e) {
			defect = "Error performing action " + e.getMessage();
			throw new CaseFailedException(defect);
		}
	}
}
