/*
 * Everything happens once in runWorkbook. It writes an upload file, a one-cell import workbook, a
 * two-sheet row workbook and a config file, sets the cypher passphrase, and runs
 * EngineKeywords.main. It keeps the console output, the HTML log and the Extent report entries in
 * fields. Each test then only searches those texts or the stored variables, so the tests can run
 * in any order; the exceptions run their own small engines or programs.
 */
package controller;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.relevantcodes.extentreports.model.Log;

import helpers.Browser;
import helpers.Output;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.TestCasesClass;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

import support.CommonSelenium;
import support.InputReviewTest;
import support.xml.ReadXlsFileTest;

/**
 * Runs one workbook of every keyword group through EngineKeywords.main with FF, then checks what
 * each group printed, logged and stored.
 */
public class EngineKeywordsTest {

	/**
	 * Every file this test writes or the engine produces goes under this folder, which the config
	 * names as Result_Folder.
	 */
	static final String DIR = "target/ek/";
	String printed;
	String log;
	String reported = "";

	/**
	 * Fills the seven columns of a row: scenario, test name, an empty description, then keyword,
	 * field, data and expected value.
	 */
	static String[] row(String keyword, String field, String data, String expected) {
		return new String[] {"Keywords", "run", "", keyword, field, data, expected};
	}

	@BeforeClass
	public void runWorkbook() throws Exception {
		new File(DIR).mkdirs();
		// The file that uploadfile sends; the page then shows "uploaded upload.txt".
		Files.write(Paths.get(DIR + "upload.txt"), "upload".getBytes());
		try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(DIR + "import.xls")) {
			// One header cell, First, over one value, imported: the data that importfile loads.
			Row header = workbook.createSheet().createRow(0);
			header.createCell(0).setCellValue("First");
			workbook.getSheetAt(0).createRow(1).createCell(0).setCellValue("imported");
			workbook.write(out);
		}
		// Rows run top to bottom. The null entry starts a second sheet, so the final storevar runs
		// only if sheet 1 runs too.
		String rows = ReadXlsFileTest.workbook("ek/rows.xls",
				row("enterdata", "First name", "Ana", "*"),
				row("verifytext", "id=first", "Ana", null),
				row("enterdataarea", "notes", "Leave at door", null),
				row("verifytext", "id=notes", "Leave at door", null),
				row("clickbutton", "Go", "", "Go clicked"),
				row("link", "Next", "", null),
				row("verifytext", "id=result", "Next clicked", null),
				row("verifytext", "id=result", "contains;Next", null),
				row("clickonimage", "Logo", "", null),
				row("verifytext", "id=result", "Logo clicked", null),
				row("clickonwebelement", "box", "", null),
				row("verifytext", "id=result", "clicked box", null),
				row("navigatemenu", "Reports", "", null),
				row("verifytext", "id=result", "Reports opened", null),
				row("selectlist", "Color", "Blue", null),
				row("verifytext", "id=result", "color Blue", null),
				row("swframe", "inner", "", null),
				row("verifytext", "*", "Inside the frame", null),
				row("swframe", "default", "", null),
				row("link", "Open tab", "", null),
				row("switchwindow", "*", "Other", null),
				row("verifytext", "*", "Other tab", null),
				row("switchwindow", "*", "Keywords Page", null),
				row("uploadfile", "*", new File(DIR + "upload.txt").getAbsolutePath(), null),
				row("verifytext", "id=result", "uploaded upload.txt", null),
				row("clickbutton", "Warn", "", null),
				row("verifytextalert", "*", "Careful", null),
				row("storevar", "id=result", "savedText", null),
				row("clickbutton", "No such button", "", null),
				row("wait", "Keywords", "", null),
				row("loop", "3", "", null),
				row("enterdata", "qty", "1", null),
				row("endloop", "", "", null),
				row("verifytext", "id=qty", "111", null),
				row("importfile", DIR + "import.xls", "0", null),
				row("enterdata", "last", "Rojas", null),
				row("verifytext", "last", "Rojas", null),
				row("verifytext", "No such field", "x", null),
				row("swframe", "nowhere", "", null),
				row("enterdata", "First name", InputReviewTest.ENCRYPTED, null),
				row("link", "Reports", "", "Never shown"),
				row("verifytext", "id=result", "contains;opened", null),
				null,
				row("storevar", "id=result", "sheetOneText", null));
		String config = DIR + "keywords.cnf";
		// testcase_file names the workbook followed by its sheets as #0;1.
		Files.write(Paths.get(config), ("app_url=" + Browser.pages() + "keywords.html\nuser_info=demo;demo\nResult_Folder=" + DIR
				+ "\nLog_File=log.txt\npathDrivers=stubs/drivers/\nimplicitWaitSeconds=2\ntestcase_file=" + rows + "#0;1\n").getBytes());
		// The passphrase must be set before main runs, because the encrypted row is decrypted with
		// it.
		System.setProperty("cypher.key", "test passphrase");
		// As loops of an earlier run in this JVM leave it: a new loop starts its buffer again.
		ExecuteKeywords.currKeyIdx = 99;
		// Output.of returns what main printed to the console while it ran.
		printed = Output.of(() -> EngineKeywords.main(new String[] {config, "FF"}));
		log = new String(Files.readAllBytes(Paths.get(DIR + "Framework_HelpVendor.html")), "UTF-8");
		// Each Extent log entry becomes one line of status and details, which the report tests
		// search.
		for (Log entry : CommonSelenium.testResult.getTest().getLogList()) {
			reported += entry.getLogStatus() + " " + entry.getDetails() + "\n";
		}
	}

	/** The log row for keyword, field and data: its time is group 1 and its status group 2. */
	Matcher logRow(String keyword, String field, String data) {
		// Quoting makes keyword, field and data match literally, whatever characters they hold.
		Matcher row = Pattern.compile("<td align = 'left'>" + Pattern.quote(keyword) + "</td><td align = 'left'>"
				+ Pattern.quote(field) + "</td><td align = 'left'>" + Pattern.quote(data) + "</td><td align = 'left'>([^<]*)</td><td bgcolor=\\w+>(\\w+)</td>").matcher(log);
		assertTrue(row.find(), "no log row for " + keyword + " " + field);
		return row;
	}

	String logged(String keyword, String field, String data) {
		return logRow(keyword, field, data).group(2);
	}

	void verified(String text) {
		// Matches the console line printed for a verifytext row whose expected and actual texts
		// are equal.
		assertTrue(printed.contains("Expected := " + text + "Actual := " + text + "--**--  Passed"), "verifytext " + text);
	}

	@Test
	public void typingAndTextAreas() {
		assertEquals(logged("enterdata", "First name", "Ana"), "passed");
		verified("Ana");
		assertEquals(logged("enterdataarea", "notes", "Leave at door"), "passed");
		verified("Leave at door");
	}

	@Test
	public void clickingButtonsLinksImagesElementsAndMenus() {
		assertEquals(logged("clickbutton", "Go", ""), "passed");
		verified("Next clicked");
		verified("Logo clicked");
		verified("clicked box");
		verified("Reports opened");
	}

	@Test
	public void listsFramesWindowsAndUploads() {
		verified("color Blue");
		verified("Inside the frame");
		assertTrue(printed.contains("--**-- switchwindow-Changing windows Other--**--  Passed"));
		verified("Other tab");
		verified("uploaded upload.txt");
	}

	@Test
	public void alertTextIsReadAndStorevarKeepsTheElementText() {
		assertTrue(printed.contains("--**-- verifytextalert-Text Alert := Careful--**--  Passed"));
		// savedText holds what result showed when storevar ran, after the upload; clicking Warn
		// did not change it.
		assertEquals(EngineKeywords.dynamicVar.RetriveKeyValue("savedText"), "uploaded upload.txt");
	}

	@Test
	public void waitAndLoopRepeatTheRowsBetweenLoopAndEndloop() {
		assertTrue(printed.contains("--**-- wait-null--**--  Passed"));
		// Three runs of enterdata qty 1 between loop and endloop append to one another, giving
		// 111.
		verified("111");
	}

	@Test
	public void rowThatThrowsFailsTheRunAndEmptySlotsArePassedOver() {
		// Built with a null driver; a null row is passed over and the run still passes.
		ExecuteKeywords rows = new ExecuteKeywords(null, "");
		rows.TestDataArray = new TestCasesClass[] {null};
		rows.Run();
		assertTrue(rows.passed);
		TestCasesClass login = new TestCasesClass();
		login.setKeyword("loginapp");
		login.setTestField("");
		login.setTestData("demo");
		login.setActualOutput("*");
		rows.TestDataArray = new TestCasesClass[] {null, login};
		rows.Run();
		assertFalse(rows.passed);
		// The exception's message from the loginapp row becomes defect and fails the run.
		assertEquals(rows.defect, "Index 1 out of bounds for length 1");
	}

	@Test
	public void importfileFlagsTheImportedData() {
		// importfile leaves ARRAY_DATA_PRESENT set to Yes after it loads the sheet.
		assertEquals(EngineKeywords.dynamicVar.RetriveKeyValue("ARRAY_DATA_PRESENT"), "Yes");
		assertFalse(printed.contains("Error loading Importa Data File"));
	}

	@Test
	public void failingRowIsReportedAndTheRunGoesOn() {
		assertEquals(logged("clickbutton", "No such button", ""), "failed");
		// The failing row's error is printed before the later wait row, so the run went on past
		// it.
		assertTrue(printed.indexOf("--**-- clickbutton-Error creating object") < printed.indexOf("--**-- wait-"));
	}

	@Test
	public void missingArgumentsOrConfigStopTheRun() throws Exception {
		// Output.ofProgram starts the main class separately from this run, once with no arguments,
		// once with one, and once with a config file that does not exist.
		assertTrue(Output.ofProgram("controller.EngineKeywords").contains("Engine without paramters .. finish"));
		assertTrue(Output.ofProgram("controller.EngineKeywords", "a.cnf").contains("Engine - invalid parmaters numbers"));
		String missing = Output.ofProgram("controller.EngineKeywords", DIR + "missing.cnf", "FF");
		assertTrue(missing.contains("Error in config file File does not Exist\nFailed -- Error(Loading Config File)"));
		assertFalse(missing.contains("Key not exist"));
		Files.write(Paths.get(DIR + "nolog.cnf"), "app_url=http://127.0.0.1/\nuser_info=a;b\nResult_Folder=target/\n".getBytes());
		// A config without Log_File is refused, with a defect that names that key.
		assertFalse(EngineKeywords.LoadConfiguration(DIR + "nolog.cnf"));
		assertEquals(EngineKeywords.config.defect, "Config does not contains Log_File type parameter");
	}

	@Test
	public void expectedValueThatNeverShowsFailsTheRowAfterAboutAMinute() throws Exception {
		assertTrue(printed.contains("--**-- link-timeout waiting for expecting value --**--  Failed"));
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// Log times have whole-second precision. The gap between the click and the next row stays
		// under 90 s, which bounds the wait for "Never shown".
		long clicked = format.parse(logRow("link", "Reports", "").group(1)).getTime();
		long next = format.parse(logRow("verifytext", "id=result", "contains;opened").group(1)).getTime();
		assertTrue(next - clicked < 90000, "waited " + (next - clicked) + " ms");
	}

	@Test
	public void verifyFindsByNameOrPartOfTheTextAndFailsMissingFieldsAndFrames() {
		verified("Rojas");
		// contains; compares by part, so expected Next matches actual "Next clicked".
		assertTrue(printed.contains("Expected := NextActual := Next clicked--**--  Passed"), "contains;");
		assertTrue(printed.contains("--**-- verifytext-Element not present (#2)--**--  Failed"));
		assertTrue(printed.contains("--**-- swframe-Changing frame nowhere--**--  Failed"));
	}

	@Test
	public void everyRowIsInTheLogAndTheReportWithItsResult() {
		assertEquals(logged("verifytext", "id=result", "contains;Next"), "passed");
		assertEquals(logged("swframe", "nowhere", ""), "failed");
		assertTrue(log.indexOf("<th>Time </th>") < log.indexOf("<th>Status </th>"), "time column first");
		// Report details name the keyword and the field, and a row that threw adds "Error on" in
		// front.
		assertTrue(reported.contains("fail Description Keyword :swframe : [Field Name : nowhere]"), reported);
		assertTrue(reported.contains("fail Error on Description Keyword :clickbutton : [Field Name : No such button]"));
	}

	@Test
	public void encryptedInputIsShownAsWritten() {
		// The encrypted row is logged and reported exactly as the workbook holds it.
		assertEquals(logged("enterdata", "First name", InputReviewTest.ENCRYPTED), "passed");
		assertTrue(reported.contains("[Input Data: " + InputReviewTest.ENCRYPTED + "]"));
		assertFalse((printed + log + reported).contains("s3cret"));
	}

	@Test
	public void testcaseFileNeedsASheetAndAnExistingWorkbookAndRunsEverySheet() {
		// A path without #sheet, or a workbook that does not exist, fails validation.
		assertFalse(EngineKeywords.ValidateTestFile(DIR + "rows.xls"));
		assertFalse(EngineKeywords.ValidateTestFile(DIR + "missing.xls#0"));
		// sheetOneText was stored by the row after the null split, so sheet 1 ran too.
		assertEquals(EngineKeywords.dynamicVar.RetriveKeyValue("sheetOneText"), "Reports opened");
	}
}
