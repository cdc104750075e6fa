package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriver;

public class EnterDataKeyword extends SeleniumKeyword{
	
	/**
	 * Set by SmartKeywords.enterData: the typed text replaces the field's text instead of being
	 * appended to it.
	 */
	public boolean blnClearText;

	public EnterDataKeyword(WebDriver driverParam, String baseUrlParam){
		super(driverParam, baseUrlParam);
	}
	
	public void PerformAction(){		
		try {
            if (blnClearText) {
                clearText();
            }
            objKeyword.sendKeys(strInputData);
            // TAB moves focus off the field after typing, so handlers tied to leaving the field
            // fire.
            objKeyword.sendKeys(Keys.TAB);            
		} catch (Exception e){			
			defect = "Error performing action " + e.getMessage();
			throw new CaseFailedException(defect);
		}					
	}
	
	void clearText(){				
		try {			
			// Selects the whole text from end to start, so the next typing replaces it.
			objKeyword.sendKeys(Keys.chord(Keys.END, Keys.SHIFT,Keys.HOME));
		} catch (Exception e){		
			defect = e.getMessage();
			throw new CaseFailedException(defect);			
		}		
	}	
}
