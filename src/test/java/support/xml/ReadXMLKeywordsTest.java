/*
 * Writes a recorded script of selenese steps, each with a command, a target and a value. It checks
 * that ReadXMLKeywords stores each step as command~target~value and, with printNodes set, prints
 * the matching SmartKeywords calls; a file that cannot be read sets passed to false.
 */
package support.xml;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import helpers.Output;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.testng.annotations.Test;

public class ReadXMLKeywordsTest {

	@Test
	public void seleneseBecomesSmartKeywordsCalls() throws Exception {
		String xml = "<test><selenese><command>click</command><target>link=Home</target><value></value></selenese>"
				+ "<selenese><command>click</command><target>xpath=//button[@id='go']</target><value></value></selenese>"
				+ "<selenese><command>verifyText</command><target>id=msg</target><value>Welcome</value></selenese>"
				+ "<selenese><command>mouseOver</command><target>xpath=//div[@id='menu']</target><value></value></selenese>"
				+ "<selenese><command>click</command><target>link=Help</target></selenese>"
				+ "<selenese><command>verifyText</command><target>id=msg</target><value></value></selenese></test>";
		Files.write(Paths.get("target/recorded.xml"), xml.getBytes());
		ReadXMLKeywords reader = new ReadXMLKeywords("target/recorded.xml");
		// printNodes makes Run print the generated calls, and Output.of captures them.
		reader.printNodes = true;
		String printed = Output.of(reader::Run);
		assertTrue(reader.passed, reader.defect);
		// The parts of a step are joined with ~, and the empty value leaves a trailing ~:
		// "click~link=Home~".
		assertEquals(reader.arrayActions.get(0), "click~link=Home~");
		// The locator prefix picks the call: link= gives clickOnLink with the text after the
		// prefix, xpath= gives clickOnWebElement with the expression, and verifyText uses the
		// value rather than the target.
		assertTrue(printed.contains("clickOnLink(\"Home\");"));
		assertTrue(printed.contains("clickOnWebElement(\"//button[@id='go']\");"));
		assertTrue(printed.contains("verifyTextIsPresent(\"Welcome\");"));
		assertTrue(printed.contains("mouseOver(\"//div[@id='menu']\");"));
		// The fifth step has no value element and the sixth has an empty one; both must still
		// produce a call.
		assertTrue(printed.contains("clickOnLink(\"Help\");"), "a step without a value");
		assertTrue(printed.contains("verifyTextIsPresent(\"\");"), "an empty value");
	}

	@Test
	public void unreadableFileFails() {
		ReadXMLKeywords reader = new ReadXMLKeywords("target/no-such.xml");
		reader.Run();
		assertFalse(reader.passed);
	}
}
