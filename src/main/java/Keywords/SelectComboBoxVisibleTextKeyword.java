/*
 * Picks the option whose visible text matches strInputData in the inherited select element
 * objKeyword, recording failures in defect and rethrowing them as CaseFailedException.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.Select;

public class SelectComboBoxVisibleTextKeyword extends SeleniumKeyword{

	public SelectComboBoxVisibleTextKeyword(WebDriver param, String baseUrl) {
		super(param, baseUrl);	
	}

	@Override
	public void PerformAction() {
		try {
			Select selectElement = new Select(objKeyword);
			// The text must match an option exactly; when none does, Select throws and the catch
			// below reports it.
			selectElement.selectByVisibleText(strInputData);			
		} catch(Exception ex) {
			defect = "Error performing action " + ex.getMessage();
			throw new CaseFailedException("Error performing action " + ex.getMessage());
		}		
	}
	
}
