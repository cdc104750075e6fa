/*
 * Picks the option whose shown text equals strInputData in the inherited select element
 * objKeyword, and rethrows any failure as CaseFailedException.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.Select;

public class SelectComboBoxKeyword extends SeleniumKeyword {

	public SelectComboBoxKeyword(WebDriver param, String baseUrl) {
		super(param, baseUrl);	
	}

	@Override
	public void PerformAction() {
		try {
			Select selectElement = new Select(objKeyword);
			selectElement.selectByVisibleText(strInputData);
		} catch(Exception ex) {
			// Unlike the other select keywords, defect gets only the raw exception message, with
			// no "Error performing action" prefix.
			defect = ex.getMessage();
			throw new CaseFailedException("Error performing action " + ex.getMessage());
		}		
	}	
}
