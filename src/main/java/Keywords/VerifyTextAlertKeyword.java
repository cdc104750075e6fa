/*
 * Reads the open alert's text and accepts the alert, then checks that the text contains the
 * expected string from the row's input. FillForm records the outcome in passed and defect, and
 * ValidatePassCondition replaces defect with the alert text when the check passed.
 */
package Keywords;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class VerifyTextAlertKeyword extends KeywordsTestCase {

	WebElement elementText;
	String textElement;
	String textAlert = "";

	public VerifyTextAlertKeyword(WebDriver driverParam, String baseUrlParam) {
		super();
		driver = driverParam;
		baseUrl = baseUrlParam;
	}

	@Override
	public Boolean FillForm() {
		
		String xpExpression;
		String condition = "";
		String textSearch;
		
		// Two parts mean a condition and then the text; any other count takes the first part as
		// the text.
		if(arrInputData.length == 2){
			condition = arrInputData[0];
			textSearch = arrInputData[1];			
		} else {
			textSearch = arrInputData[0];
		}
		
		if(condition.toLowerCase().equals("contains"))
			xpExpression = "//*[contains(text(),'" + textSearch + "')]";
		else 
			xpExpression = "//*[text()='" + textSearch + "']";
	
		// The open alert's text, accepted; "" when no alert is open.
		textAlert = SmartKeywords.closeAlertAndGetItsText(true);
		// The check is always containment, whatever the condition, so "Saved" passes for the alert
		// "Saved 3 rows". An empty textSearch always passes.
		if(!textAlert.contains(textSearch)) {	
				
			passed = false;
			defect = "Text Alert is different Alert = " + textAlert + " Expected = " + textSearch;
			return true;
		}
		
		return true;
	}
	
	@Override
	public Boolean ValidatePassCondition() {	
		if(!passed) {						
			return true;
		}	
		// Runs only after a passing FillForm and overwrites defect with the alert's text for the
		// report.
		defect = "Text Alert := " + textAlert;
		return true;
	}

	@Override
	public  Boolean ValidateFailCondition() {
		return true;
	}

}
