/*
 * Counts the elements that match one locator and stores the count in intElements. strTagName picks
 * the locator kind: "id", "name" and "css" use strFieldName, and "xpath" uses strXpathExpression.
 * A count of zero is a valid result, not an error.
 */
package Keywords;

import java.util.List;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class CollectionCount extends SeleniumKeyword {
	public CollectionCount(WebDriver driverParam, String baseUrlParam) {
		super(driverParam, baseUrlParam);
	}
	public void PerformAction(){
		
		
		
		try {
			
			List<WebElement> lstElements = null;
			switch (strTagName.toLowerCase()){
				case "id": 
					lstElements = driver.findElements(By.id(strFieldName));
					intElements = lstElements.size();
					break;
				case "name": 
					lstElements = driver.findElements(By.name(strFieldName));
					intElements = lstElements.size();
					break;
				case "xpath": 
					lstElements = driver.findElements(By.xpath(strXpathExpression));
					intElements = lstElements.size();
					break;
				case "css": 
					lstElements = driver.findElements(By.cssSelector(strFieldName));
					intElements = lstElements.size();
					break;				
				// An unknown kind throws inside the try, so the catch below wraps it again. defect
				// then ends as "error on collections", and the message gains the "Error performing
				// action" prefix.
				default:
					defect = "erorr on tag name";
					throw new CaseFailedException("erorr on tag name");
			
			}		
			
		} catch (Exception e){
			defect = "error on collections";
			throw new CaseFailedException("Error performing action " + e.getMessage());
		}
	}
}
