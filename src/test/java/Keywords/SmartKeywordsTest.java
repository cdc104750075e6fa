package Keywords;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import helpers.Browser;

import org.openqa.selenium.By;
import org.openqa.selenium.interactions.Actions;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class SmartKeywordsTest {

	SmartKeywords keywords = new SmartKeywords(null);

	@BeforeMethod
	public void openPage() throws Exception {
		Browser.open("keywords.html");
	}

	static String result() {
		return SmartKeywords.driver.findElement(By.id("result")).getText();
	}

	@Test
	public void clickKeywordsClickLinksButtonsAndElements() {
		SmartKeywords.clickOnLink("Next");
		assertEquals(result(), "Next clicked");
		assertTrue(keywords.ClickOnButton("Go"));
		assertEquals(result(), "Go clicked");
		assertTrue(SmartKeywords.clickOnWebElement("Box"));
		assertEquals(result(), "clicked box");
	}

	@Test
	public void mouseKeywordsDoubleRightClickHoldHoverAndDrag() {
		SmartKeywords.mouseHover("id:box");
		assertEquals(result(), "hovered");
		SmartKeywords.DoubleClick("id:box");
		assertEquals(result(), "double");
		keywords.rightClick("id:box");
		assertEquals(result(), "context");
		keywords.dragandDrop("source", "target");
		assertEquals(result(), "dropped");
		assertTrue(SmartKeywords.clickAndHold("id:box"));
		assertEquals(result(), "held");
		new Actions(SmartKeywords.driver).release().perform();
	}

	@Test
	public void enterDataEnterTypesThenPressesEnter() {
		keywords.enterDataEnter("search", "shoes");
		assertEquals(result(), "searched shoes");
	}

	@Test
	public void radioButtonPicksTheValueTheInputNames() {
		SmartKeywords.ClickOnRadioButton("Member", "no");
		assertEquals(result(), "member no");
		SmartKeywords.ClickOnRadioButton("Member", "yes");
		assertEquals(result(), "member yes");
	}

	@Test
	public void verifySelectOptionsFailsOnAnUnknownOption() {
		assertTrue(keywords.VerifySelectOptions("color", "Red;Blue"));
		assertFalse(keywords.VerifySelectOptions("color", "Red;Purple"));
		assertEquals(SmartKeywords.defect, "Error selecting list :color");
	}
}
