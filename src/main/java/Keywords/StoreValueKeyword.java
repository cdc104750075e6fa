/*
 * Reads the text of a page element and saves it as a dynamic variable named by inputData in
 * EngineKeywords.dynamicVar. FillForm locates the element and stores the value, and
 * ValidatePassCondition then logs the result. Every method returns true, so the outcome travels
 * only through passed and defect.
 */
package Keywords;

import controller.EngineKeywords;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class StoreValueKeyword extends KeywordsTestCase {

	WebElement textElement;
	String currentText;

	public StoreValueKeyword(WebDriver driverParam, String baseUrlParam) {
		super();
		driver = driverParam;
		baseUrl = baseUrlParam;
	}

	@Override
	public Boolean FillForm() {	
					
		// When swExists is false, the element is first looked up through
		// SearchElementWithOneParameter with "store"; if that reports false, the row fails before
		// any locator runs.
		if (!swExists) {
			if(!SearchElementWithOneParameter("store")) {
				defect = "Element not found (*2*)";
				passed = false;
				return true;
			}
		}
		
		try {
			// A tag outside these six cases leaves textElement as it was, null on a first run, so
			// getText below throws and is reported as "Error on Getting Text Object".
			switch (tagName.trim()) {
			
			case "class":				
				textElement = driver.findElement(By.className(finalFieldName));
				break;
			case "id":				
				textElement = driver.findElement(By.id(finalFieldName));
				break;
			case "name":				
				textElement = driver.findElement(By.name(finalFieldName));
				break;
			case "css":				
				textElement = driver.findElement(By.cssSelector(finalFieldName));
				break;
			case "tag":				
				textElement = driver.findElement(By.tagName(finalFieldName));
				break;	
			case "xpath":
				textElement = driver.findElement(By.xpath(finalFieldName));
				break;
			}
		} catch(Exception ex) {
			passed = false;
			defect = ex.getMessage();
			return true;
		}
		
		// Now storing the element's text as a dynamic variable
		try {
			currentText = textElement.getText();
			
			System.out.println("current text " + currentText);
			
			// inputData is the variable name and currentText its value; when AddNewKey refuses the
			// key, the row fails with the reason dynamicVar put in its own defect.
			if(!EngineKeywords.dynamicVar.AddNewKey(inputData, currentText)) {
				passed = false;
				defect = EngineKeywords.dynamicVar.defect;
				return true;
			}
			
			passed = true;			
		} catch (Exception ex) {
			passed = false;
			defect = "Error on Getting Text Object " + ex.getMessage();
		}		
		return true;
	}

	@Override
	public Boolean ValidatePassCondition() {	
		if (!passed) 
		{
			System.out.println("Added New Key " + inputData + "-" + defect + " ----------**failed");
			return true;
		}
		
		System.out.println("Added New Key " + inputData + "-" + "Value=" + currentText + "----------**passed");
		
		// On success defect is reused as the report text, naming the stored variable.
		defect = "Entered : " + inputData;
		return true;
	}

	@Override
	public  Boolean ValidateFailCondition() {
		return true;
	}

}
