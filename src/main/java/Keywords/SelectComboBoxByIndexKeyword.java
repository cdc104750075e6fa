/*
 * Picks an option of the inherited select element objKeyword by its zero-based index, taken from
 * strInputData; any failure is stored in defect and rethrown as CaseFailedException.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.Select;

public class SelectComboBoxByIndexKeyword extends SeleniumKeyword{
	
	public SelectComboBoxByIndexKeyword(WebDriver param, String baseUrl) {
		super(param, baseUrl);		
	}

	@Override
	public void PerformAction() {
		try {
			Select selectElement = new Select(objKeyword);
			// Removes every "#" so input written as "#2" parses as 2. Non-numeric text makes
			// parseInt throw, and that ends in the catch below.
			strInputData = strInputData.replace("#", "");
			Integer intIndex = Integer.parseInt(strInputData);
			selectElement.selectByIndex(intIndex);
			
		} catch(Exception ex) {
			defect = "Error performing action " + ex.getMessage();
			throw new CaseFailedException("Error performing action " + ex.getMessage());
		}		
	}
	
}
