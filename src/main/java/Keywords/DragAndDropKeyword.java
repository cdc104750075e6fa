/*
 * Drops a source element onto the target that was located before PerformAction ran. The target is
 * kept aside, the lookup runs again on strInputData to find the source, and then strFieldName is
 * put back.
 */
package Keywords;

import master.CaseFailedException;
import master.SeleniumKeyword;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

/**
 * Drags the element named by strInputData onto the located element (strFieldName). The source is
 * searched with the target's settings; its value comes through InputReview, not FieldReview, so
 * it takes no field markers such as id:, css: or #n.
 */
public class DragAndDropKeyword extends SeleniumKeyword {

	public DragAndDropKeyword(WebDriver driverParam, String baseUrlParam) {
		super(driverParam, baseUrlParam);
		strObjectType = "element";
	}

	@Override
	public void PerformAction() {
		// FindObject and CreateObject replace objKeyword with the source, so the target must be
		// saved first.
		WebElement target = objKeyword;
		String strTarget = strFieldName;
		// strTagName is cleared so the search for the source starts afresh.
		strFieldName = strInputData;
		strTagName = "";
		FindObject();
		CreateObject();
		// Restores the target's name for the rest of the step; strTagName stays cleared.
		strFieldName = strTarget;
		try {
			new Actions(driver).dragAndDrop(objKeyword, target).perform();
		} catch (Exception e) {
			defect = "Error performing action " + e.getMessage();
			throw new CaseFailedException(defect);
		}
	}
}
