/*
 * Serves the example folder on the fixed port 8000 before the tests run. It then starts
 * support.TestNG_FS, and a plain TestNG run of FirefoxCrossBrowserSubject, in child JVMs, and
 * judges them by what they print and the report files they leave.
 */
package master;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import helpers.Browser;
import helpers.Output;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Runs TestNG classes as a test author does, in a JVM of their own, against the example page that
 * Parameters.json names.
 */
public class TestDriverRunsTest {

	@BeforeClass
	public void serveExample() throws Exception {
		// The port is fixed, not 0, so the child processes can reach the page at a known address;
		// the server runs until this JVM exits.
		Browser.serve("example", 8000);
	}

	@Test
	public void testngFsRunsEachExampleMethodOnceAndLeavesItsReports() throws Exception {
		// Deleting the report first means the isFile check below shows that this run wrote it.
		new File("results/Test Suite_Suite.html").delete();
		String printed = Output.ofProgram("support.TestNG_FS");
		// split with limit -1 gives one more piece than there are matches, so 4 pieces means the
		// summary line appeared exactly three times.
		assertEquals(printed.split("Total tests run: 1, Failures: 0, Skips: 0", -1).length, 4, "three suites passed");
		for (String method : new String[] {"saveOrder", "openHelp", "readDetails"}) {
			// In the same way, 2 pieces means each method's include element was printed exactly
			// once.
			assertEquals(printed.split("<include name=\"" + method + "\"/>", -1).length, 2, method + " ran once");
		}
		assertFalse(printed.contains("Configuration Failures"));
		assertFalse(printed.contains("Stream closed"), "each suite writes its report");
		assertTrue(new File("results/Test Suite_Suite.html").isFile());
		assertTrue(new String(Files.readAllBytes(Paths.get("results/app.Assetmark.tsd.OrderExample_1.html"))).contains("saveOrder.enterData"));
		// TestNG_FS is expected to leave its generated suite in the system temp folder.
		assertTrue(new String(Files.readAllBytes(Paths.get(System.getProperty("java.io.tmpdir"), "TestNG.xml"))).contains("<include name="));
	}

	@Test
	public void crossBrowserSubclassStartsTheBrowserItNames() throws Exception {
		String printed = Output.ofProgram("org.testng.TestNG", "-testclass", FirefoxCrossBrowserSubject.class.getName());
		assertTrue(printed.contains("Total tests run: 1, Failures: 0, Skips: 0"), "subject passed");
		assertFalse(printed.contains("Configuration Failures"));
	}
}
