/*
 * Types strInputData into objKeyword, then sends ENTER in a separate call, so the key acts only
 * after the whole text is in. A failure in either call becomes defect and is rethrown as
 * CaseFailedException.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriver;

/**
 * Types the input into the located field, then ENTER, as EnterDataKeyword types then TAB.
 */
public class EnterDataKeywordEnter extends SeleniumKeyword {

	public EnterDataKeywordEnter(WebDriver driverParam, String baseUrlParam) {
		super(driverParam, baseUrlParam);
	}

	@Override
	public void PerformAction() {
		try {
			objKeyword.sendKeys(strInputData);
			objKeyword.sendKeys(Keys.ENTER);
		} catch (Exception e) {
			defect = "Error performing action " + e.getMessage();
			throw new CaseFailedException(defect);
		}
	}
}
