/*
 * Page actions built on the static SmartKeywords helpers: clicking a gear menu button, clicking an
 * expand button after waiting for it, and checking whether a widget header shows a given title.
 * Each method writes its XPath into the shared strXpathExpression field before using it, so calls
 * on one instance must not overlap.
 */
package Keywords;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.FluentWait;
import org.openqa.selenium.support.ui.Wait;

import support.Constants;

public class KeywordsPE {

	String strXpathExpression;		
	
	public void clickOnGearMenu(String inputData, String fieldName){
		
		strXpathExpression = "//button[contains(@class,'button-icon-component__container__2wYAl button-icon-child__container__3r5D5')]";
		
		SmartKeywords.clickOnWebElement(
				strXpathExpression);
		
			
	}

	public void clickOnExpandButton(String inputData, String fieldName){
		
		strXpathExpression = "//button[contains(@class,'button-icon-child__container__1izcp')][2]";
		
		WebElement expandButton = null;
		
		
		// Waiting 30 seconds for an element to be present on the page, checking
		// for its presence once every 1 seconds.
		Wait<WebDriver> wait = new FluentWait<WebDriver>(SmartKeywords.driver).withTimeout(Constants.gInt_MidTimeOut, TimeUnit.SECONDS)
				.pollingEvery(1, TimeUnit.SECONDS).ignoring(NoSuchElementException.class);

		// The function reads strXpathExpression again on each poll. until returns the first
		// element found, or throws a timeout once Constants.gInt_MidTimeOut seconds have passed.
		expandButton = wait.until(new Function<WebDriver, WebElement>() {
			public WebElement apply(WebDriver driver) {
				return driver.findElement(By.xpath(strXpathExpression));
			}

		});
		
		expandButton= SmartKeywords.driver.findElement(
				By.xpath(strXpathExpression));
		
		SmartKeywords.clickOnWebElement(
				strXpathExpression);
		
			
	}
	
	
	public boolean isWidgetPresent(	String widgetName){
		
		// The widget name must equal a text node exactly, anywhere below the header.
		strXpathExpression = "//header[@class='widget-component__header__17LaD']/descendant::*[text()='"
				+widgetName +"']";
		if(SmartKeywords.IsElementPresent(By.xpath(strXpathExpression))){
			return true;
		}
		
		return false;
	}
}
