package controller;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertSame;
import static org.testng.Assert.assertTrue;

import Keywords.SmartKeywords;
import helpers.Browser;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.testng.annotations.Test;

public class EngineFrameworkTest {

	static void startsAndOpensBaseUrl(String browser, Class<? extends WebDriver> driverClass) throws Exception {
		EngineFramework engine = new EngineFramework(null, Browser.parameters("Parameters-" + browser + ".json", "inner.html", "/stubs/drivers/"), browser);
		engine.RunEngine(false);
		try {
			assertTrue(engine.passed, engine.defect);
			assertTrue(driverClass.isInstance(engine.driver));
			assertSame(SmartKeywords.driver, engine.driver);
			assertEquals(engine.driver.getTitle(), "Inner");
		} finally {
			engine.driver.quit();
		}
	}

	@Test
	public void startsChromeThroughTheChromedriverStandIn() throws Exception {
		startsAndOpensBaseUrl("chrome", ChromeDriver.class);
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
