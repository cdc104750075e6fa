/*
 * Drives each SmartKeywords keyword against a local keywords.html page and judges the keyword by
 * what the page shows: the result element's text, the focused element, field values and selection.
 * Static keywords are called directly. Instance keywords go through one object built with a null
 * driver, yet they still act on the page that Browser.open loaded. Some keywords report failure by
 * returning false or setting SmartKeywords.defect, others throw CaseFailedException, and the tests
 * check each kind in its own way.
 */
package Keywords;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.fail;

import helpers.Browser;

import java.io.File;

import master.CaseFailedException;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.interactions.Actions;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class SmartKeywordsTest {

	/**
	 * Built with a null driver; its methods still reach the page that openPage loads.
	 */
	SmartKeywords keywords = new SmartKeywords(null);

	@BeforeMethod
	public void openPage() throws Exception {
		// Loading the page afresh for every test keeps one test's typing, scrolling or focus out
		// of the next.
		Browser.open("keywords.html");
	}

	/**
	 * The page writes each handled event into the element with id result, and tests read it back
	 * here.
	 */
	static String result() {
		return SmartKeywords.driver.findElement(By.id("result")).getText();
	}

	/**
	 * Returns the id of the element that has keyboard focus, to check where a keyword left the
	 * cursor.
	 */
	static String focused() {
		return SmartKeywords.driver.switchTo().activeElement().getAttribute("id");
	}

	static boolean selected(String id) {
		return SmartKeywords.driver.findElement(By.id(id)).isSelected();
	}

	@Test
	public void clickKeywordsClickLinksButtonsAndElements() {
		SmartKeywords.clickOnLink("Next");
		assertEquals(result(), "Next clicked");
		assertTrue(keywords.ClickOnButton("Go"));
		assertEquals(result(), "Go clicked");
		assertTrue(SmartKeywords.clickOnWebElement("Box"));
		assertEquals(result(), "clicked box");
		assertTrue(keywords.ClickOnButtonJS("Color"));
		assertEquals(result(), "Go clicked");
		SmartKeywords.clickOnLink("Next");
		SmartKeywords.clickOnButton("Go");
		assertEquals(result(), "Go clicked");
		// Finds the text box by its label text and leaves focus in it.
		keywords.clickOnTextBox("First name");
		assertEquals(focused(), "first");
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
		// Releases the held button so the pressed state does not carry into the next test.
		new Actions(SmartKeywords.driver).release().perform();
	}

	@Test
	public void enterDataEnterTypesThenPressesEnter() {
		// Typing the text and then ENTER submits the search, and result then shows the searched
		// text.
		keywords.enterDataEnter("search", "shoes");
		assertEquals(result(), "searched shoes");
	}

	@Test
	public void radioButtonPicksTheValueTheInputNames() {
		// The second argument picks the radio. Choosing no and then yes shows the pick follows the
		// input and not the first match.
		SmartKeywords.ClickOnRadioButton("Member", "no");
		assertEquals(result(), "member no");
		SmartKeywords.ClickOnRadioButton("Member", "yes");
		assertEquals(result(), "member yes");
	}

	@Test
	public void verifySelectOptionsFailsOnAnUnknownOption() {
		assertTrue(keywords.VerifySelectOptions("color", "Red;Blue"));
		// The failure comes back as false, with a defect that names the list and not the missing
		// option.
		assertFalse(keywords.VerifySelectOptions("color", "Red;Purple"));
		assertEquals(SmartKeywords.defect, "Error selecting list :color");
	}

	static String value(String id) {
		return SmartKeywords.driver.findElement(By.id(id)).getAttribute("value");
	}

	@Test
	public void typingKeywordsFillFieldsByLabelNameCssAndFocus() {
		SmartKeywords.enterData("First name", "Ana");
		SmartKeywords.enterData("name:last", "Rojas", true);
		assertEquals(SmartKeywords.driver.findElement(By.name("last")).getAttribute("value"), "Rojas");
		// With true the field is emptied first, so "Ana" typed earlier becomes "Eva" and not
		// "AnaEva".
		SmartKeywords.enterData("First name", "Eva", true);
		assertEquals(value("first"), "Eva");
		SmartKeywords.enterData("css:#notes", "Leave at door");
		assertEquals(value("notes"), "Leave at door");
		SmartKeywords.driver.findElement(By.id("qty")).click();
		// sendData types into whatever element has focus, here the qty field clicked just before.
		keywords.sendData("7");
		assertEquals(value("qty"), "7");
		// {tab} presses TAB instead of typing text, so search stays empty and focus moves on to
		// color.
		assertTrue(SmartKeywords.sendKeys("id:search", "{tab}"));
		assertEquals(value("search"), "");
		assertEquals(focused(), "color");
	}

	@Test
	public void missingElementSetsDefectAndTheThrowingCallsThrow() {
		// clickOnLink reports a missing link only through defect and does not throw.
		SmartKeywords.clickOnLink("No such link");
		assertTrue(SmartKeywords.defect.startsWith("Error creating object"), SmartKeywords.defect);
		try {
			// enterData throws instead, with the defect as the exception's message.
			SmartKeywords.enterData("No such field", "x");
			fail("enterData on a missing field must throw");
		} catch (CaseFailedException expected) {
			assertEquals(expected.getMessage(), SmartKeywords.defect);
		}
		// Cleared so the next check cannot pass on the old defect.
		SmartKeywords.defect = null;
		SmartKeywords.clickOnButton("No such button");
		assertTrue(SmartKeywords.defect.startsWith("Error creating object"), SmartKeywords.defect);
	}

	@Test
	public void choosingKeywordsPickListOptionsAndCheckBoxes() {
		SmartKeywords.selectListBox("Color", "Green");
		assertEquals(result(), "color Green");
		assertTrue(SmartKeywords.ClickOnCheckBox("Subscribe", "on"));
		assertTrue(selected("news"));
		assertTrue(SmartKeywords.ClickOnCheckBox("Subscribe", "off"));
		assertFalse(selected("news"));
		// selectCheckBox checks Subscribe again after "off", and ticking terms afterwards leaves
		// it checked.
		assertTrue(SmartKeywords.selectCheckBox("Subscribe"));
		assertTrue(SmartKeywords.ClickOnCheckBox("Accept terms", "on"));
		assertTrue(selected("terms") && selected("news"));
	}

	@Test
	public void readingKeywordsReturnTextAttributesAndValues() {
		SmartKeywords.enterData("First name", "Ana");
		assertEquals(SmartKeywords.getTextWebObject("id:result", ""), "ready");
		assertEquals(SmartKeywords.getAttributeWebObject("id:box", "title"), "Box tip");
		// extractText returns the matched label itself, and extractTextFollowing returns the text
		// after it, "42".
		assertEquals(SmartKeywords.extractText("Amount"), "Amount");
		assertEquals(SmartKeywords.extractTextFollowing("Amount"), "42");
		// For an input, the value typed above comes back rather than element text.
		assertEquals(SmartKeywords.extractTextXpath("//input[@id='first']"), "Ana");
		assertEquals(SmartKeywords.xpath("//b"), "42");
		// A missing XPath yields a message string instead of an exception.
		assertEquals(SmartKeywords.xpath("//nothing"), "Element is not present(1)  //nothing");
		// An XPath with neither "//" nor "." is found by the angular fallback.
		assertEquals(SmartKeywords.getTextWebObject("/html/body/p[1]", ""), "ready");
	}

	@Test
	public void checkingKeywordsFindTextXpathsTitlesAndGoneElements() throws Exception {
		assertTrue(SmartKeywords.verifyTextIsPresent("Amount"));
		// A miss returns false and records the searched text in defect.
		assertFalse(SmartKeywords.verifyTextIsPresent("Absent text"));
		assertEquals(SmartKeywords.defect, "Text is not present(1)  Absent text");
		assertTrue(keywords.verifyXpathIsPresent("//b"));
		assertTrue(SmartKeywords.verifyStatusPresent("//p[@id='result']"));
		assertTrue(keywords.verifyTextIsPresentIndex("Box", "1"));
		assertTrue(keywords.WaitForTextPresent("ready", 2));
		assertFalse(keywords.WaitForTextPresent("never", 1));
		assertTrue(SmartKeywords.IsElementPresent(By.id("box")));
		SmartKeywords.defect = null;
		// "Keywords" is enough to match the title "Keywords Page", and success leaves defect null.
		SmartKeywords.waitForTitleIsPresent("Keywords", 2);
		assertEquals(SmartKeywords.defect, null);
		// A title that never comes only sets defect; nothing is thrown.
		SmartKeywords.waitForTitleIsPresent("Other title", 1);
		assertEquals(SmartKeywords.defect, "time out waiting for page load  Other title");
		keywords.ClickOnButton("Warn");
		assertTrue(SmartKeywords.isAlertPresent());
		// Passing true closes the alert after reading it, so no alert remains.
		assertEquals(SmartKeywords.closeAlertAndGetItsText(true), "Careful");
		assertFalse(SmartKeywords.IsAlertPresent());
		// box is still there, so the wait for it to vanish ends false.
		assertFalse(keywords.waitForElementIsNotPresent("box", 1));
		// Renames box after 1000 ms, so the wait below must keep polling rather than look once.
		js("setTimeout(function() { document.getElementById('box').id = 'moved'; }, 1000)");
		SmartKeywords.waitForElementIsPresent("moved", 5);
		assertEquals(js("return document.getElementById('moved') != null"), true);
		// Zero sets the 30 s default wait, so a late element is still found.
		keywords.ImplicitWait(0);
		js("setTimeout(function() { document.getElementById('moved').id = 'late'; }, 1000)");
		try {
			SmartKeywords.driver.findElement(By.id("late"));
		} finally {
			// Restores 15 even if the lookup throws, so the 30 s default does not spill into other
			// tests.
			keywords.ImplicitWait(15);
		}
	}

	static Object js(String script) {
		return ((JavascriptExecutor) SmartKeywords.driver).executeScript(script);
	}

	@Test
	public void browserKeywordsNavigateFramesWindowsTabsAndScroll() throws Exception {
		SmartKeywords.navigateBrowser("to", Browser.pages() + "inner.html");
		assertEquals(SmartKeywords.driver.getTitle(), "Inner");
		SmartKeywords.navigateBrowser("back", "");
		assertEquals(SmartKeywords.driver.getTitle(), "Keywords Page");
		SmartKeywords.switchToFrame("inner");
		assertTrue(SmartKeywords.verifyTextIsPresent("Inside the frame"));
		SmartKeywords.switchFrame("default");
		assertTrue(SmartKeywords.verifyTextIsPresent("Amount"));
		// Two 300-pixel steps give scrollY 600, and scrolling up 200 then leaves 400.
		SmartKeywords.scrollDown("300");
		SmartKeywords.scrollDown("300");
		assertEquals(js("return window.scrollY").toString(), "600");
		SmartKeywords.scrollUp("200");
		assertEquals(js("return window.scrollY").toString(), "400");
		SmartKeywords.clickOnLink("Open tab");
		// After this call only one window is left, and it is the keywords page again.
		assertTrue(keywords.SwitchWindows("Other"));
		assertEquals(SmartKeywords.driver.getTitle(), "Keywords Page");
		assertEquals(SmartKeywords.driver.getWindowHandles().size(), 1);
		assertFalse(SmartKeywords.switchWindows("Keywords Page"), "the current window is passed over");
		SmartKeywords.clickOnLink("Open tab");
		assertTrue(SmartKeywords.switchWindows("Other"));
		assertTrue(SmartKeywords.verifyTextIsPresent("Other tab"));
		// switchToTab with true leaves a single window, the Other tab, as the current one.
		assertTrue(keywords.switchToTab("1", true));
		assertEquals(SmartKeywords.driver.getWindowHandles().size(), 1);
		assertEquals(SmartKeywords.driver.getTitle(), "Other");
	}

	@Test
	public void screenshotIsSavedAndLinkedInTheLog() throws Exception {
		Browser.newLog("ScreenshotLog");
		SmartKeywords.takeScreenShot("step");
		// The screenshot is named from the log name, the step name and the status, is saved in
		// Browser.RESULTS, and the log links to it by that relative name.
		assertTrue(new File(Browser.RESULTS + "ScreenshotLog_step_Passed.jpg").isFile());
		assertTrue(Browser.log().contains("<a href=\"ScreenshotLog_step_Passed.jpg\">"));
	}

	@Test
	public void markersPickIndexAndPartialIds() {
		SmartKeywords.mouseHover("id:box");
		// The #1 marker is stripped before the lookup, and the click still reaches the Go button.
		assertTrue(keywords.ClickOnButton("Go#1"));
		assertEquals(result(), "Go clicked");
		// The .* marker lets "firs" match the field whose id is first.
		SmartKeywords.enterData("firs.*", "partial");
		assertEquals(value("first"), "partial");
		// {enter} sent through enterData lands in the field as the text ENTER.
		SmartKeywords.enterData("search", "{enter}");
		assertEquals(value("search"), "ENTER");
	}

	@Test
	public void keywordsPEWorkOnTheWidgetsPage() throws Exception {
		// Replaces keywords.html with the widgets page that KeywordsPE works on.
		Browser.open("widgets.html");
		KeywordsPE page = new KeywordsPE();
		page.clickOnGearMenu("", "");
		assertEquals(result(), "gear");
		page.clickOnExpandButton("", "");
		assertEquals(result(), "expanded");
		assertTrue(page.isWidgetPresent("Sales"));
		// A widget title that is not on the page gives false.
		assertFalse(page.isWidgetPresent("Costs"));
	}
}
