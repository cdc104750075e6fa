/*
 * Reads the attribute named by strInputData from the located element and stores it through
 * setStrAttribute. A failed read sets defect and throws CaseFailedException.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;

public class GetAttributeFromObject extends SeleniumKeyword{

	public GetAttributeFromObject(WebDriver driverParam, String baseUrlParam) {
		super(driverParam, baseUrlParam);
	}
	
	public void PerformAction(){		
		try {           
            setStrAttribute(objKeyword.getAttribute(strInputData));
		} catch (Exception e){			
			defect = "Error performing action " + e.getMessage();
			throw new CaseFailedException("Error performing action " + e.getMessage());
		}					
	}
}
