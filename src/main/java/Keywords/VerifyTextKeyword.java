/*
 * Checks that text on the page equals, or under the "contains" condition includes, the expected
 * text from the row's input. FillForm locates an element either through a tag-based locator or
 * through an XPath built from the text, reads its text (or its value attribute when the text is
 * empty) and sets passed and defect. ValidatePassCondition rewrites defect with the expected and
 * actual values on success, and every method returns true.
 */
package Keywords;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class VerifyTextKeyword extends KeywordsTestCase {

	WebElement elementText;
	WebElement textBox;
	String textElement;
	String textSearch;
	String condition = "";
	String xpExpression;

	public VerifyTextKeyword(WebDriver driverParam, String baseUrlParam) {
		super();
		driver = driverParam;
		baseUrl = baseUrlParam;
	}

	@Override
	public Boolean FillForm() {
		
		// Two parts mean a condition and then the text; any other count takes the first part as
		// the text.
		if(arrInputData.length == 2){
			condition = arrInputData[0];
			textSearch = arrInputData[1];			
		} else {
			textSearch = arrInputData[0];
		}
		
		if(!swExists) {
			// tagName is set to "*" before the lookup; if it is still "*" afterwards, no case
			// below matches and the element is found by its text instead.
			tagName = "*";
			if(!SearchElementWithOneParameter("text")) {
				defect = "Element not foudn (2)";
				passed = false;
				return true;
			}				
		}
		
		// Locate the element by its tag type; for any other tag, search by the text itself
		locateElement:
		try {
			// Each break leaves the whole labelled try, so an element found by its tag skips the
			// text-based XPath search.
			switch (tagName.trim()) {
			
			case "class":				
				textBox = driver.findElement(By.className(finalFieldName));
				break locateElement;
			case "id":				
				textBox = driver.findElement(By.id(finalFieldName));
				break locateElement;
			case "name":				
				textBox = driver.findElement(By.name(finalFieldName));
				break locateElement;
			case "css":				
				textBox = driver.findElement(By.cssSelector(finalFieldName));
				break locateElement;
			case "tag":				
				textBox = driver.findElement(By.tagName(finalFieldName));
				break locateElement;	
			case "xpath":
				textBox = driver.findElement(By.xpath(finalFieldName));
				break locateElement;
							}
			
			// Searching the text in the expression; text with an apostrophe is quoted with '"'
			String quoted = textSearch.contains("'") ? "\"" + textSearch + "\"" : "'" + textSearch + "'";
			if(condition.toLowerCase().equals("contains"))
				xpExpression = "//*[contains(text()," + quoted + ")]";
			else 
				xpExpression = "//*[text()=" + quoted + "]";
			
			try {			
			
				// This inner failure is reported with the XPath used, while failures from the tag
				// locators reach the outer catch.
				textBox = driver.findElement(By.xpath(xpExpression));
				
			} catch(Exception ex) {
				passed = false;
				defect = "Element not present (#2) - " + xpExpression;
				return true;	
			}		
			
		} catch(Exception ex) {
			passed = false;
			defect = "Element not present (#2)";
			return true;
		}
		
		try {
			textElement = textBox.getText();
			// Input fields often have empty text, so their value attribute is compared instead.
			if(textElement.equals(""))
				textElement = textBox.getAttribute("value");
			
			// Exact, except under 'contains': there 'Total: 5' matches 'Total'.
			if(condition.toLowerCase().equals("contains") ? textElement.contains(textSearch)
					: textElement.equals(textSearch)) {
				passed = true;
				return true;
			} else {
				passed = false;
				// The two values are joined with no separator between them.
				defect = "Expected := " + textSearch + "Actual := " + textElement;
				return true;
			}							
		} catch (Exception ex) {
			passed = false;
			defect = "Error on Enter Data Object " + ex.getMessage();
		}		
		return true;
	}
	
	@Override
	public Boolean ValidatePassCondition() {	
		if(!passed) {						
			return true;
		}
		
		// Runs only after a passing FillForm and turns defect into the success report.
		defect = "Text := " + "Expected := " + textSearch + "Actual := " + textElement;
		return true;
	}

	@Override
	public  Boolean ValidateFailCondition() {
		return true;
	}

}
