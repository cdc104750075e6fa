package Keywords;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

import support.Constants;

/**
 * Waits until an element whose text is the row's field is present. FillForm always returns true;
 * passed is set false when the wait runs out or fails.
 */
public class WaitExplicitKeyword extends KeywordsTestCase {

	public WaitExplicitKeyword(WebDriver driverParam, String baseUrlParam) {
		super();
		driver = driverParam;
		baseUrl = baseUrlParam;
	}

	@Override
	public Boolean FillForm() {
		
		Integer secondsWait=Constants.gInt_MidTimeOut;
		String xpExpression;
				
		// Searching the text in the expression
		xpExpression = "//*[text()='" + fieldName + "']";		
		
		try {			
	
			WebDriverWait wait  = new WebDriverWait(driver, secondsWait.intValue());
			wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath(xpExpression)));
			
		} catch (Exception ex) {
			passed = false;
			defect = ex.getMessage();
			return true;
		}
		
		return true;
	}
	
}
