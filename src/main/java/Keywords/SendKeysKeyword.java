package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;

public class SendKeysKeyword extends SeleniumKeyword {
	
	public SendKeysKeyword(WebDriver param, String baseUrl) {
		super(param, baseUrl);	
	}

	@Override
	public void PerformAction() {
		try {
			// Types the literal characters "Keys." followed by the input, so input TAB types
			// "Keys.TAB".
			objKeyword.sendKeys("Keys." + strInputData);
		} catch(Exception ex) {
			defect = "Error performing action " + ex.getMessage();
			throw new CaseFailedException("Error performing action " + ex.getMessage());			
		}
	}	
}
