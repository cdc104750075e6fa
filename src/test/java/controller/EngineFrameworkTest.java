/*
 * Builds EngineFramework from Browser.parameters and checks three outcomes of RunEngine: the
 * browser chosen when none is given, the implicit wait of the opened driver, and a stop when the
 * drivers folder is missing.
 */
package controller;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import helpers.Browser;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.testng.annotations.Test;

public class EngineFrameworkTest {

	@Test
	public void emptyBrowserFallsBackToTheDefaultBrowser() throws Exception {
		// A null third argument ends with strBrowser set to chrome.
		EngineFramework engine = new EngineFramework(null, Browser.parameters("Parameters-cross.json", "inner.html", "/stubs/drivers/"), null);
		engine.RunEngine(true);
		assertTrue(engine.passed, engine.defect);
		assertEquals(engine.strBrowser, "chrome");
	}

	@Test
	public void openedApplicationKeepsTheDefaultImplicitWait() throws Exception {
		EngineFramework engine = new EngineFramework(null, Browser.parameters("Parameters-wait.json", "inner.html", "/stubs/drivers/"), "chrome");
		engine.RunEngine(false);
		assertTrue(engine.passed, engine.defect);
		try {
			((JavascriptExecutor) engine.driver).executeScript("setTimeout(function() { document.body.id = 'late'; }, 2000)");
			engine.driver.findElement(By.id("late"));
		} finally {
			// Quits in finally so the browser closes even when the lookup throws.
			engine.driver.quit();
		}
	}

	@Test
	public void missingFolderStopsTheEngine() throws Exception {
		EngineFramework engine = new EngineFramework(null, Browser.parameters("Parameters-bad.json", "inner.html", "/no/such/drivers/"), "chrome");
		engine.RunEngine(false);
		assertFalse(engine.passed);
		assertTrue(engine.defect.startsWith("Internet Explorer path does not exist"), engine.defect);
		// The failed folder check leaves the engine with no driver.
		assertEquals(engine.driver, null);
	}
}
