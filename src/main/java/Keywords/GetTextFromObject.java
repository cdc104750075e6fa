/*
 * Reads the visible text of the located element and stores it through setStrText. A failed read
 * sets defect and throws CaseFailedException with the same message.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;

public class GetTextFromObject extends SeleniumKeyword {
	
	public GetTextFromObject(WebDriver driverParam, String baseUrlParam) {
		super(driverParam, baseUrlParam);
	}
	
	public void PerformAction(){		
		try {           
            setStrText(objKeyword.getText());
		} catch (Exception e){			
			defect = "Error performing action " + e.getMessage();
			throw new CaseFailedException("Error performing action " + e.getMessage());
		}					
	}
}
