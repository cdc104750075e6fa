/*
 * Picks the option whose value attribute equals strInputData in the inherited select element
 * objKeyword, recording any failure in defect and rethrowing it as CaseFailedException.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.Select;

public class SelectComboBoxByValueKeyword extends SeleniumKeyword{
	
	public SelectComboBoxByValueKeyword(WebDriver param, String baseUrl) {
		super(param, baseUrl);		
	}

	@Override
	public void PerformAction() {
		try {
			Select selectElement = new Select(objKeyword);
			// The match is on the value attribute, not the shown text; when no option has that
			// value, Select throws and the catch reports it.
			selectElement.selectByValue(strInputData);
			
		} catch(Exception ex) {
			defect = "Error performing action " + ex.getMessage();
			throw new CaseFailedException("Error performing action " + ex.getMessage());
		}		
	}
}
