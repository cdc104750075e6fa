/*
 * Hovers over the inherited element objKeyword, then moves the pointer to a second element named
 * by strFieldName and clicks it, which reaches items that appear only on hover. strTagName picks
 * how that second element is located, and any failure is stored in defect and rethrown as
 * CaseFailedException.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.interactions.Actions;

public class MouseOverKeyword extends SeleniumKeyword{
	
	public MouseOverKeyword(WebDriver param, String baseUrl) {
		super(param, baseUrl);		
	}	

	@Override
	public void PerformAction() {

		try {
			Actions action = new Actions(driver);
			// Mouse over the element, then move to the target and click it
			switch (strTagName.toLowerCase()) {
			// Tags are lowercased first, so "ID" matches "id"; a tag other than name, id, xpath or
			// link matches no case, and the method returns without acting or failing.
			case "name":	
				action.moveToElement(objKeyword).moveToElement(driver.findElement(By.name(strFieldName))).click().build().perform();
				break;
			case "id":
				action.moveToElement(objKeyword).moveToElement(driver.findElement(By.id(strFieldName))).click().build().perform();			
				break;
			case "xpath":
				action.moveToElement(objKeyword).moveToElement(driver.findElement(By.xpath(strFieldName))).click().build().perform();
				break;
			case "link":
				action.moveToElement(objKeyword).moveToElement(driver.findElement(By.linkText(strFieldName))).click().build().perform();		
				break;
			}	
			
		} catch(Exception ex) {
			// A missing target element or a null strTagName also ends up here, because both throw
			// inside the try.
			defect = "Error performing action " + ex.getMessage();
			throw new CaseFailedException("Error performing action " + ex.getMessage());
		}
		
	}
}
