/*
 * Sets the located check box to checked when strInputData is "on" in any letter case, and to
 * unchecked for any other value. Any failure sets defect and throws CaseFailedException.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;

public class CheckBoxKeyword extends SeleniumKeyword {

	public CheckBoxKeyword(WebDriver driverParam, String baseUrlParam) {
		super(driverParam, baseUrlParam);	
	}
	
	public void PerformAction(){
		boolean bolSelect;
		if (strInputData.toLowerCase().equals("on")){			
			bolSelect= true;			
		} else {
			bolSelect = false;
		}
		try {
			if (bolSelect){				
				// It clicks only when the state differs, so running the same step twice does not
				// toggle the box back.
				if (!objKeyword.isSelected()){
					objKeyword.click();
				}
				
			} else {				
				if(objKeyword.isSelected()){
					objKeyword.click();
				} 
			}			
		} catch (Exception e){
			defect = "Error performing action " + e.getMessage();
			throw new CaseFailedException("Error performing action " + e.getMessage());
		}
	}
}
