/*
 * Fills and saves the example order form with SmartKeywords and checks the confirmation text. It
 * then runs a TestCaseAbs subclass whose steps come from the overridden FillForm and
 * PassCondition. The case's passed flag and the shared TestCaseAbs.defect feed the second
 * assertion.
 */
package app.Assetmark.tsd;

import Keywords.SmartKeywords;

import master.TestCaseAbs;
import master.TestDriverAbs;
import master.conditions.TextPresentCondition;

import org.openqa.selenium.WebDriver;
import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * The library's example: a TestNG test on the example page that Parameters.json's baseUrl names.
 * Serve the example folder on 127.0.0.1:8000 first (README).
 */
public class OrderExample extends TestDriverAbs {

	/** One test case run as Init, FillForm, FailCondition, PassCondition. */
	static class ChangeQuantityCase extends TestCaseAbs {

		ChangeQuantityCase(WebDriver driver, String baseUrl) {
			super(driver, baseUrl);
		}

		@Override
		public boolean isFillFormCompleted() {
			// Only types 2 into qty; this step does not press Save.
			SmartKeywords.enterData("qty", "2");
			return true;
		}

		@Override
		public boolean isPassConditionCompleted() {
			// TextPresentCondition tests the page through the driver the case was given.
			return new TextPresentCondition(driver, "Order saved for Ana").test();
		}
	}

	@Test(description = "Saves an order on the example page")
	public void saveOrder() {
		SmartKeywords.enterData("Name", "Ana");
		SmartKeywords.selectListBox("Country", "Spain");
		SmartKeywords.ClickOnCheckBox("Gift wrap", "on");
		// ClickOnButton is an instance method, so an object is built around this test's driver.
		new SmartKeywords(driver).ClickOnButton("Save");
		Assert.assertTrue(SmartKeywords.verifyTextIsPresent("Order saved for Ana to Spain with gift wrap"), SmartKeywords.defect);

		ChangeQuantityCase quantity = new ChangeQuantityCase(driver, baseUrl);
		quantity.Run();
		Assert.assertTrue(quantity.passed, TestCaseAbs.defect);
	}
}
