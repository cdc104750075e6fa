/*
 * Clicks objKeyword with a plain WebElement click. Any exception's message becomes defect,
 * prefixed "Error performing action ", and is rethrown as CaseFailedException so the step fails.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;

/**
 * Clicks the located element: a link, button, image, radio or any element.
 */
public class ClickOnObjectKeyword extends SeleniumKeyword {

	public ClickOnObjectKeyword(WebDriver driverParam, String baseUrlParam) {
		super(driverParam, baseUrlParam);
	}

	@Override
	public void PerformAction() {
		try {
			objKeyword.click();
		} catch (Exception e) {
			defect = "Error performing action " + e.getMessage();
			throw new CaseFailedException(defect);
		}
	}
}
