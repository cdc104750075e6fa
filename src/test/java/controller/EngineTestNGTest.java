/*
 * Runs controller.EngineTestNG as its own process inside target/engine-testng, then checks both
 * the keyword script it prints and the keywords.xml found under a folder named c:/QaAutomation in
 * that directory.
 */
package controller;

import static org.testng.Assert.assertTrue;

import helpers.Output;

import java.io.File;
import java.nio.file.Files;

import org.testng.annotations.Test;

public class EngineTestNGTest {

	@Test
	public void printsAndWritesTheSampleKeywordScript() throws Exception {
		File dir = new File("target/engine-testng");
		// The test reads keywords.xml from this folder afterwards, so the folder is made before
		// the program starts.
		new File(dir, "c:/QaAutomation").mkdirs();
		String printed = Output.ofProgramIn(dir, "controller.EngineTestNG");
		assertTrue(printed.contains("<TestScript>"), printed);
		assertTrue(printed.contains("<locator>id:userName</locator>"));
		String written = new String(Files.readAllBytes(new File(dir, "c:/QaAutomation/keywords.xml").toPath()));
		assertTrue(written.contains("<keyword>enterData</keyword>"));
	}
}
