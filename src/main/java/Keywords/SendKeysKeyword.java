package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriver;

public class SendKeysKeyword extends SeleniumKeyword {
	
	public SendKeysKeyword(WebDriver param, String baseUrl) {
		super(param, baseUrl);	
	}

	@Override
	public void PerformAction() {
		try {
			// Presses the key the input names: {tab} arrives as TAB and sends Keys.TAB.
			objKeyword.sendKeys(Keys.valueOf(strInputData));
		} catch(Exception ex) {
			defect = "Error performing action " + ex.getMessage();
			throw new CaseFailedException("Error performing action " + ex.getMessage());			
		}
	}	
}
