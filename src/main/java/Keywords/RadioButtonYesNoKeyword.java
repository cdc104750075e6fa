/*
 * Adds nothing to ClickOnObjectKeyword: the click is the same, and which radio gets it depends
 * only on how the element was located.
 */
package Keywords;

import org.openqa.selenium.WebDriver;

/**
 * Clicks the radio button that the "radio" expression picks from the input (yes, no, on).
 */
public class RadioButtonYesNoKeyword extends ClickOnObjectKeyword {

	public RadioButtonYesNoKeyword(WebDriver driverParam, String baseUrlParam) {
		super(driverParam, baseUrlParam);
	}
}
