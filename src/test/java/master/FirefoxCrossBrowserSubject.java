/*
 * A TestNG subject that TestDriverRunsTest runs in a separate JVM; its instance initializer sets
 * strBrowser while the object is built, and the test checks the driver's class and the page title.
 */
package master;

import org.openqa.selenium.firefox.FirefoxDriver;
import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * A TestDriverCrossBrowserAbs subclass that names its browser; TestDriverRunsTest runs it with
 * TestNG against the example page.
 */
public class FirefoxCrossBrowserSubject extends TestDriverCrossBrowserAbs {

	{
		strBrowser = "firefox";
	}

	@Test
	public void opensBaseUrlInFirefox() {
		Assert.assertTrue(driver instanceof FirefoxDriver);
		Assert.assertEquals(driver.getTitle(), "SmartKeywords Example");
	}
}
