/*
 * Checks that ViewTestCasesJAXBXMLHandler writes a list of steps to an XML file and reads it back
 * with the same values in the same order.
 */
package support.xml;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import model.TestCasesClass;

import org.testng.annotations.Test;

public class ViewTestCasesJAXBXMLHandlerTest {

	static TestCasesClass step(String keyword, String field, String data) {
		TestCasesClass step = new TestCasesClass();
		step.setScenario("Login");
		step.setKeyword(keyword);
		step.setTestField(field);
		step.setTestData(data);
		return step;
	}

	@Test
	public void stepsAreSavedOnceEachAndLoadedBack() throws Exception {
		File file = new File("target/steps.xml");
		ViewTestCasesJAXBXMLHandler.marshal(Arrays.asList(step("enterdata", "user", "ana"), step("clickbutton", "Login", "")), file);
		String xml = new String(Files.readAllBytes(file.toPath()));
		// Splitting on "<Steps>" gives one more piece than there are occurrences: two steps give
		// three pieces, so this checks that each step is written exactly once.
		assertEquals(xml.split("<Steps>").length - 1, 2);
		assertFalse(xml.contains("requests"));

		List<TestCasesClass> loaded = ViewTestCasesJAXBXMLHandler.unmarshal(file);
		assertEquals(loaded.size(), 2);
		assertEquals(loaded.get(0).getKeyword(), "enterdata");
		assertEquals(loaded.get(0).getTestField(), "user");
		assertEquals(loaded.get(0).getTestData(), "ana");
		assertEquals(loaded.get(1).getScenario(), "Login");
		assertEquals(loaded.get(1).getKeyword(), "clickbutton");
	}
}
