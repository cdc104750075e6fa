package controller;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertSame;
import static org.testng.Assert.assertTrue;

import Keywords.SmartKeywords;
import helpers.Browser;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.testng.annotations.Test;

public class EngineFrameworkTest {

	@Test
	public void startsChromeThroughTheStandInAndOpensBaseUrl() throws Exception {
		WebDriver driver = Browser.open("keywords.html");
		assertEquals(driver.getTitle(), "Keywords Page");
		assertSame(SmartKeywords.driver, driver);
	}

	@Test
	public void startsFirefoxThroughTheGeckodriverStandIn() throws Exception {
		EngineFramework engine = new EngineFramework(null, Browser.parameters("Parameters-ff.json", "inner.html", "/stubs/drivers/"), "firefox");
		engine.RunEngine(false);
		try {
			assertTrue(engine.passed, engine.defect);
			assertTrue(engine.driver instanceof FirefoxDriver);
			assertEquals(engine.driver.getTitle(), "Inner");
		} finally {
			engine.driver.quit();
		}
	}

	@Test
	public void emptyBrowserFallsBackToTheDefaultBrowser() throws Exception {
		EngineFramework engine = new EngineFramework(null, Browser.parameters("Parameters-cross.json", "inner.html", "/stubs/drivers/"), null);
		engine.RunEngine(true);
		assertTrue(engine.passed, engine.defect);
		assertEquals(engine.strBrowser, "chrome");
	}

	@Test
	public void missingFolderStopsTheEngine() throws Exception {
		EngineFramework engine = new EngineFramework(null, Browser.parameters("Parameters-bad.json", "inner.html", "/no/such/drivers/"), "chrome");
		engine.RunEngine(false);
		assertFalse(engine.passed);
		assertTrue(engine.defect.startsWith("Internet Explorer path does not exist"), engine.defect);
		assertEquals(engine.driver, null);
	}
}
