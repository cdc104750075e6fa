/*
 * Drives HtmlTemplate and HtmlDetailLog through their static fields: set pathName and fileName,
 * call Initialize, write rows, then writeFooter and closeFile. Summary then writes Summary.html to
 * the same folder. The file also checks CreateHtmlEvidence, StoreDynamicVars and
 * ExecuteExeFileAutoIt.
 */
package support;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.testng.annotations.Test;

public class ReportsAndStateTest {

	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
	}

	@Test
	public void htmlTemplateWritesRowsFooterCountsAndSummary() throws Exception {
		new File("target/reports").mkdirs();
		HtmlTemplate.pathName = "target/reports/";
		HtmlTemplate.fileName = "Detail";
		assertTrue(HtmlTemplate.Initialize());
		// The counters are static and other tests add to them, so the expected values are relative
		// to what is read here.
		int passedBefore = HtmlTemplate.testsPassedCount;
		int failedBefore = HtmlTemplate.testsFailedCount;
		assertTrue(HtmlDetailLog.PrintHtmlDetail("enterdata", "user", "ana", true, "typed"));
		assertTrue(HtmlDetailLog.PrintHtmlDetail("clickbutton", "Save", "", false, "not found"));
		// Two passing calls (the enterdata row and PrintTestResults) and one failing row mean
		// passed grows by 2 and failed by 1.
		assertTrue(HtmlDetailLog.PrintTestResults("Login", true, "step done"));
		HtmlTemplate.writeFooter();
		HtmlTemplate.closeFile();
		String detail = read("target/reports/Detail.html");
		assertTrue(detail.contains("<td align = 'left'>enterdata</td><td align = 'left'>user</td><td align = 'left'>ana</td>"));
		assertTrue(detail.contains("<td bgcolor=red>failed</td>\n<td>not found </td>"));
		// The footer cells open with td and close with th, and the test matches that text exactly.
		assertTrue(detail.contains("<td>Test Cases Passed :</th>\n<td>" + (passedBefore + 2) + "</th>"));
		assertTrue(detail.contains("<td>Test Cases Failed :</th>\n<td>" + (failedBefore + 1) + "</th>"));

		HtmlTemplate.Summary();
		HtmlTemplate.closeFile();
		String summary = read("target/reports/Summary.html");
		assertTrue(summary.contains("<Title> Summary </title>"));
		assertTrue(summary.contains("<td>Test Cases:</th>\n<td>" + (passedBefore + failedBefore + 4) + "</th>"));
	}

	@Test
	public void evidenceLogOpensInItsFolderAndFailsWithoutIt() {
		new File("target/reports").mkdirs();
		assertTrue(new CreateHtmlEvidence("target/reports/").SetupHtmlFile("Evidence"));
		// SetupHtmlFile adds "_1" to the name, so "Evidence" gives Evidence_1.html.
		assertTrue(new File("target/reports/Evidence_1.html").isFile());
		// When the folder is missing, setup returns false.
		assertFalse(new CreateHtmlEvidence("target/no-such-folder/").SetupHtmlFile("Evidence"));
	}

	@Test
	public void storeDynamicVarsAddsReplacesAndReportsMissingKeys() {
		StoreDynamicVars vars = new StoreDynamicVars();
		assertTrue(vars.AddNewKey("order", "1"));
		// A second AddNewKey with the same key replaces the value without adding a key, so the map
		// stays at size 1.
		assertTrue(vars.AddNewKey("order", "2"));
		assertEquals(vars.RetriveKeyValue("order"), "2");
		assertEquals(vars.dynamicVar.size(), 1);
		// An empty key is refused.
		assertFalse(vars.AddNewKey("", "x"));
		// A missing key returns "Key not exist " followed by the key, not null.
		assertEquals(vars.RetriveKeyValue("total"), "Key not exist total");
	}

	@Test
	public void autoItJobRunsACommandAndFailsOnAMissingOne() {
		new File("target/autoit.txt").delete();
		// AutoItJob runs the given command line; the test expects true when it succeeds and false
		// when the program cannot be started.
		assertTrue(ExecuteExeFileAutoIt.AutoItJob("touch target/autoit.txt"));
		assertTrue(new File("target/autoit.txt").isFile());
		assertFalse(ExecuteExeFileAutoIt.AutoItJob("no-such-program-here"));
	}
}
