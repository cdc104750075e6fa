package master.conditions;

import org.openqa.selenium.WebDriver;

/**
 * Base class for all condition classes
 */
public abstract class PageCondition {
	/**
	 * Subclasses read the current page through this driver each time test() runs.
	 */
	protected WebDriver driver;
	
	public PageCondition(WebDriver driver){
		this.driver=driver;
	}
	
	public abstract boolean test();
	public abstract String getDescription();
}
