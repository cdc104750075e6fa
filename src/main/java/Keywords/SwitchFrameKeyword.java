/*
 * Moves the driver's focus into a frame, or back to the top document, based on fieldName; a
 * failure sets passed to false and defect to a message, and FillForm returns true on every path.
 */
package Keywords;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class SwitchFrameKeyword extends KeywordsTestCase {

	WebElement frame;

	public SwitchFrameKeyword(WebDriver driverParam, String baseUrlParam) {
		super();
		driver = driverParam;
		baseUrl = baseUrlParam;
	}

	@Override
	public Boolean FillForm() {
				
		try {			
			// "default" in any case returns focus to the top-level document.
			if(fieldName.toLowerCase().equals("default")) {				
				driver.switchTo().defaultContent();
				
			} else {
			
				// An empty fieldName or "*" enters the first frame, index 0; any other value must
				// first match an element id, so a missing id throws before the switch and is
				// reported below.
				if(!fieldName.toLowerCase().equals("") && !fieldName.toLowerCase().equals("*")) {					
					frame = driver.findElement(By.id(fieldName));		
					driver.switchTo().frame(fieldName);					
				} else {					
					driver.switchTo().frame(0);	
				}
			}
			
			return true;
			
		} catch (Exception ex) {
			defect = "Changing frame " + fieldName;
			passed = false;
		}
		return true;
	}
}
