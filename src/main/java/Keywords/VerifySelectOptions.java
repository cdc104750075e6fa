/*
 * Collects the trimmed texts of the located select's options, then fails on the first
 * ';'-separated input entry that is not among them.
 */
package Keywords;

import java.util.ArrayList;
import java.util.List;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.Select;

/**
 * Passes when each option listed in the input, separated by ';', is an option of the located
 * select.
 */
public class VerifySelectOptions extends SeleniumKeyword {

	public VerifySelectOptions(WebDriver driverParam, String baseUrlParam) {
		super(driverParam, baseUrlParam);
	}

	@Override
	public void PerformAction() {
		List<String> options = new ArrayList<String>();
		try {
			// Select throws for an element that is not a select, and the catch turns that into a
			// defect.
			for (WebElement option : new Select(objKeyword).getOptions()) {
				options.add(option.getText().trim());
			}
		} catch (Exception e) {
			defect = "Error performing action " + e.getMessage();
			throw new CaseFailedException(defect);
		}
		for (String expected : strInputData.split(";")) {
			// The match is exact and case-sensitive after trimming. For input "Red; Purple" the
			// step fails with defect "Option is not present  Purple", because the message keeps
			// the untrimmed entry.
			if (!options.contains(expected.trim())) {
				defect = "Option is not present " + expected;
				throw new CaseFailedException(defect);
			}
		}
	}
}
