package Keywords;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * FillForm always returns true. passed is set false only when creating the wait throws.
 */
public class WaitExplicitKeyword extends KeywordsTestCase {

	public WaitExplicitKeyword(WebDriver driverParam, String baseUrlParam) {
		super();
		driver = driverParam;
		baseUrl = baseUrlParam;
	}

	@Override
	public Boolean FillForm() {
		
		Integer secondsWait=30;
		String xpExpression;
				
		// Searching the text in the expression
		xpExpression = "//*[text()='" + fieldName + "']";		
		
		try {			
	
			WebDriverWait wait  = new WebDriverWait(driver, secondsWait.intValue());
			
		} catch (Exception ex) {
			passed = false;
			defect = ex.getMessage();
			return true;
		}
		
		return true;
	}
	
}
