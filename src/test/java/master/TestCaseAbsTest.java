/*
 * Runs TestCaseAbs subclasses on the shared browser session. It checks the passed flag, the static
 * defect text, the row written to a fresh HTML log and a screenshot named after the log, the class
 * and the outcome. It also tests the title and text conditions directly.
 */
package master;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import helpers.Browser;

import java.io.File;

import master.conditions.PageHasTitleCondition;
import master.conditions.TextPresentCondition;

import org.openqa.selenium.WebDriver;
import org.testng.annotations.Test;

public class TestCaseAbsTest {

	/**
	 * Overrides only the pass condition, which holds when PageHasTitleCondition accepts "Keywords"
	 * for the open page.
	 */
	static class PassingCase extends TestCaseAbs {
		PassingCase(WebDriver driver) {
			super(driver, "");
		}

		@Override
		public boolean isPassConditionCompleted() {
			return new PageHasTitleCondition(driver, "Keywords").test();
		}
	}

	/**
	 * Fails in the fill-form step; the test expects Run to prefix its defect with "Error on
	 * FillForm(): ".
	 */
	static class FailingCase extends TestCaseAbs {
		FailingCase(WebDriver driver) {
			super(driver, "");
		}

		@Override
		public boolean isFillFormCompleted() {
			defect = "field missing";
			return false;
		}
	}

	@Test
	public void passingCaseLogsCompletionAndAScreenshot() throws Exception {
		PassingCase testCase = new PassingCase(Browser.open("keywords.html"));
		// Called after open() so that this case's rows go to CasePassed.html alone; without it,
		// open() would keep SharedSession.
		Browser.newLog("CasePassed");
		testCase.Run();
		assertTrue(testCase.passed);
		// defect is read statically from TestCaseAbs, so it holds whatever the last Run left
		// there.
		assertEquals(TestCaseAbs.defect, "Test Case has been completed");
		assertTrue(Browser.log().contains("<td bgcolor=green>passed</td>\n<td>Test Case has been completed </td>"));
		// The screenshot name is the log name, the binary class name with its $, and the outcome,
		// joined by underscores: CasePassed_TestCaseAbsTest$PassingCase_Passed.jpg.
		assertTrue(new File(Browser.RESULTS + "CasePassed_TestCaseAbsTest$PassingCase_Passed.jpg").isFile());
	}

	@Test
	public void failingCaseNamesItsStepAndLogsAFailedScreenshot() throws Exception {
		FailingCase testCase = new FailingCase(Browser.open("keywords.html"));
		Browser.newLog("CaseFailed");
		testCase.Run();
		assertFalse(testCase.passed);
		assertEquals(TestCaseAbs.defect, "Error on FillForm(): field missing");
		assertTrue(Browser.log().contains("<td bgcolor=red>failed</td>\n<td>Error on FillForm(): field missing<a href=\"CaseFailed_TestCaseAbsTest$FailingCase_Failed.jpg\">"));
		assertTrue(new File(Browser.RESULTS + "CaseFailed_TestCaseAbsTest$FailingCase_Failed.jpg").isFile());
	}

	@Test
	public void conditionsTestTitleAndTextWithQuotes() throws Exception {
		WebDriver driver = Browser.open("keywords.html");
		assertFalse(new PageHasTitleCondition(driver, "Other").test());
		// Text holding both a single and a double quote must still be found.
		assertTrue(new TextPresentCondition(driver, "It's \"quoted\"").test());
		assertTrue(new TextPresentCondition(driver, "Amount").test());
		assertFalse(new TextPresentCondition(driver, "Absent").test());
	}
}
