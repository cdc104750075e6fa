/*
 * Checks whether the current page title, trimmed, contains the expected text; any exception from
 * the driver or a null value is caught and reported as false.
 */
package master.conditions;

import java.text.MessageFormat;

import org.openqa.selenium.WebDriver;

/**
 * Condition to check page title
 */
public class PageHasTitleCondition extends PageCondition {

	private String expectedTitle;
	
	public PageHasTitleCondition(WebDriver driver, String expectedTitle) {
		super(driver);
		this.expectedTitle=expectedTitle;	
	}

	@Override
	public boolean test() {
		try{
			 return driver.getTitle().trim().contains(expectedTitle);
        }
	    catch (Exception e)
	    {
	        return false;
	    }
	}

	@Override
	public String getDescription() {
		return MessageFormat.format("Page title contains {0}", expectedTitle);
	}

}
