/*
 * Checks whether an element on the current page has a text node that contains the expected text.
 * test() quotes the text with toXPathLiteral and builds an XPath contains() query. It takes the
 * first element that matches and confirms that its trimmed visible text also contains the text.
 * getDescription() gives a readable label for the same check.
 */
package master.conditions;

import java.text.MessageFormat;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class TextPresentCondition extends PageCondition {

	private String expectedText;
	
	public TextPresentCondition(WebDriver driver, String text) {
		super(driver);
		this.expectedText=text;
	} 

	@Override
	public boolean test() {
        String strXPathExrepssion ="//*[contains(text(),"+ toXPathLiteral(expectedText)+")]";
        // When nothing matches, test() returns false.
        try {
            WebElement objText = driver.findElement(By.xpath(strXPathExrepssion));
            return objText.getText().trim().contains(expectedText);
        } catch (NoSuchElementException ex) {
            return false;
        }
	}

	// Builds an XPath string literal that stays valid when the text contains quotes
	private static String toXPathLiteral(String text) {
		String value = String.valueOf(text);
		if (!value.contains("'")) {
			return "'" + value + "'";
		}
		if (!value.contains("\"")) {
			return "\"" + value + "\"";
		}
		// When the text has both kinds of quote, each single quote is spliced in as a
		// double-quoted piece, e.g. a'b"c becomes concat('a',"'",'b"c').
		return "concat('" + value.replace("'", "',\"'\",'") + "')";
	}
	
	@Override
	public String getDescription() {
		return MessageFormat.format("Contains text {0}", expectedText);
	}
}
