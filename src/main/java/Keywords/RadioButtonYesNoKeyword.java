package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;

/**
 * Clicks the radio button that the "radio" expression picks from the input (yes, no, on).
 */
public class RadioButtonYesNoKeyword extends SeleniumKeyword {

	public RadioButtonYesNoKeyword(WebDriver driverParam, String baseUrlParam) {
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
