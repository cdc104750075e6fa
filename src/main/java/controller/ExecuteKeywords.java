package controller;

import java.util.concurrent.TimeUnit;

import model.TestCasesClass;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;

import support.Constants;
import support.HtmlDetailLog;
import support.xml.ReadXlsTestData;

/**
 * Runs each test-case row by keyword. Most keywords hand off to a keyword class named by string
 * through EngineKeywords. Rows between loop and endloop are recorded and then replayed.
 */
public class ExecuteKeywords
{


	WebDriver driver;
	String baseUrl;

	public String defect;
	public Boolean passed;
	public TestCasesClass [] TestDataArray;
	public TestCasesClass [] arrKeywords;
	public String fileName;
	public ReadXlsTestData testData; 
	
	public String keywordFrmk;

	public String fieldName;
	public String inputData;
	public static Boolean currentPassed;
	public static String currentDefect;
	public static int currKeyIdx = 0;
	public static String currExpected ;
	public static String currentKeyword; 
	
	private Boolean swLoopFlag = false;
	
	private String currClassObj;// Actual class obj
	private Integer countKeywords = 0;
	private Integer countPassed = 0;
	private Integer countFailed = 0;

	private Integer iterations;
	

	String currKeyword;
	String currFieldName;
	String currTestData;


	public ExecuteKeywords(WebDriver driverParam, String baseUrlParam) {
		driver = driverParam;
		baseUrl = baseUrlParam;
	}

	private Boolean Init() {
		return true;
	}

	public void Run() {

		if (!Init())
			return;

		// Actions ok depending this var value; a failed row sets them
		passed = true;
		defect = "";

		if (!ReadTestCaseArray())
			return;
	}

	


	/*
	 * Read array Create class for performing action
	 */
	private Boolean ReadTestCaseArray() {

		// TestDataArray must be assigned before Run, because it is read outside the try. An
		// exception in a row fails the run, and the remaining rows still run; empty slots are
		// passed over.
		for (int i = 0; i < this.TestDataArray.length; i++) {
			try {

				currFieldName = TestDataArray[i].getTestField();
				currTestData = TestDataArray[i].getTestData();
				currKeyword = TestDataArray[i].getKeyword();
				currExpected = TestDataArray[i].getActualOutput();

				// Rows with a blank or whitespace-only keyword are skipped.
				if (currKeyword.trim().length() == 0)
					continue;

				ExecuteKey(currKeyword, i);

			} catch (Exception exc) {
				if (TestDataArray[i] != null) {
					passed = false;
					defect = exc.getMessage();
				}
			}
		}// for loop ...
		return true;
	}

	/**
	 * Runs the keyword class and records its result.
	 */
	private Boolean PerformAction(String ClassName, int idx, String strTagName) {

		currClassObj = ClassName;

		EngineKeywords.ReflectionExample(currClassObj, currFieldName,
				currTestData, currKeyword, strTagName);

		// These results come from static fields on EngineKeywords, so they must be read right
		// after the call and before any other keyword runs.
		currentPassed = EngineKeywords.currentStatusTestScript;
		currentDefect = EngineKeywords.currentDefectMsg;

		// ----Validate expect flag... now.
		if (currExpected.length() > 1) {
			try {
				// On timeout the row fails with the defect WaitForCondition sets.
				if (!WaitForCondition(currExpected)) {
					currentPassed = false;
					currentDefect = defect;
				}
			} catch (InterruptedException e) {
				passed = false;
				defect = e.getLocalizedMessage();
				return true;
			}
		}

		// validate logic loop/endloop .. condition...
		if (swLoopFlag) {
			// Only while inside a loop block are rows recorded for replay.
			AddNewItemOnLoop(idx);
		}

		DisplayTestResult();

		return true;
	}
	
	

	/*
	 * Excute actual key stroke depeding their value...
	 */
	private Boolean ExecuteKey(String currentKey, int idx) {

		// Keyword matching is case-insensitive. Test data has the form "user;password", and empty
		// data falls back to the EngineKeywords defaults. Data without text after ';' leaves
		// parts[1] out of range, and the row's catch absorbs the exception.
		if (currentKey.toLowerCase().equals("loginapp")) {
			String user, password;

			if (currTestData.equals("")) {
				user = EngineKeywords.user;
				password = EngineKeywords.password;
			} else { // use input user/password
				
				String[] parts = currTestData.split(";");

				user = parts[0];
				password = parts[1];

			}

			return true;
		} 
		
		if (currentKey.toLowerCase().equals("login_openloan"))
		{
			return true;
		}

		if (currentKey.toLowerCase().equals("enterdata")) {

			PerformAction("EnterData", idx, "text");

			return true;
		}

		if (currentKey.toLowerCase().equals("verifytext")) {

			PerformAction("VerifyText", idx, "other");

			return true;
		}

		if (currentKey.toLowerCase().equals("verifytextalert")) {

			PerformAction("VerifyTextAlert", idx, "alert");

			return true;
		}
		
		if (currentKey.toLowerCase().equals("switchwindow")) {

			PerformAction("SwitchWindow", idx, "windows");

			return true;
		}
		
		
		if (currentKey.toLowerCase().equals("uploadfile")) {

			PerformAction("UploadFile", idx, "file");

			return true;
		}
		
		

		if (currentKey.toLowerCase().equals("enterdataarea")) {

			PerformAction("EnterData", idx, "text");

			return true;
		}

		if (currentKey.toLowerCase().equals("storevar")) {

			PerformAction("StoreValue", idx, "store");

			return true;
		}

		if (currentKey.toLowerCase().equals("clickonwebelement")) {

			PerformAction("ClickOnObject", idx, "webelement");

			return true;
		}
		
		
		if (currentKey.toLowerCase().equals("selectnewloan")) {

			PerformAction("app.SelectNewLoan", idx, "custom");

			return true;
		}
		

		if (currentKey.toLowerCase().equals("wait")) {

			PerformAction("WaitExplicit", idx, "sync");

			return true;
		}

		if (currentKey.toLowerCase().equals("swframe")) {

			PerformAction("SwitchFrame", idx, "sync");

			return true;
		}

		if (currentKey.toLowerCase().equals("navigate")) {

			// TODO: should be able to prepare global; initial website to navigate 
			System.out.println("Start on navigagte...1");
			
			currClassObj = "app.Navigate";
			
			return true;
		}

		if (currentKey.toLowerCase().equals("navigatemenu")) {

			PerformAction("MouseOver", idx, "browser");

			return true;
		}

		if (currentKey.toLowerCase().equals("clickbutton")) {

			PerformAction("ClickOnObject", idx, "button");

			return true;
		}

		if (currentKey.toLowerCase().equals("clickonimage")) {

			PerformAction("ClickOnObject", idx, "image");

			return true;
		}

		if (currentKey.toLowerCase().equals("link")
				|| currentKey.toLowerCase().equals("submit")) {

			PerformAction("ClickOnObject", idx, "link");

			return true;
		}

		if (currentKey.toLowerCase().equals("selectlist")) {

			PerformAction("SelectComboBox", idx, "select");

			return true;
		}

		if (currentKey.toLowerCase().equals("listbox")) {

			PerformAction("SelectComboBox", idx, "select");

			return true;
		}

		// ----------------------------------------------------------
		if (currentKey.toLowerCase().equals("loop")) {
			// The loop count is taken from the field-name column. A non-numeric value or zero
			// gives 1 pass.
			UpdateLoopFlag("Yes");
			swLoopFlag = true;
			// --------
			arrKeywords = new TestCasesClass[100];
			currKeyIdx = 0;
			try {
				// Default is Loop 1 time...
				iterations = Integer.parseInt(currFieldName);
			} catch (Exception exc) {
				iterations = 1;
			}

			// Extra validation ....
			if (iterations == 0)
				iterations = 1;

			return true;
		}
		// ----------------------------------------------------------

		if (currentKey.toLowerCase().equals("endloop")) {

			UpdateLoopFlag("No");
			swLoopFlag = false;

			// This starts at 1 because the first pass already ran while the rows were read. For
			// example, iterations = 3 replays the recorded rows twice.
			for (Integer iteration = 1; iteration < iterations; iteration++) {

				System.out.println("Iteration " + iteration
						+ " of " + iterations);
				ExecuteArrayOnLoop();
			}

			return true;
		}

		if (currentKey.toLowerCase().equals("importfile")) {

			// Load new Array key...
			if (!LoadXlsFile()) {
				System.out.println("Error loading Importa Data File");
				return false;
			}
			return true;
		}

		return true;
	}

	/**
	 * Navigate on new Array; Note***** refactor ... reuse other class
	 */
	private Boolean ExecuteArrayOnLoop() {

		HtmlDetailLog.PrintTestResults("Framework_QaSuite", true, "");

		// Empty slots are null, so reading them throws and the catch skips them. swLoopFlag is
		// already false here, so replayed rows are not recorded again.
		for (int i = 0; i < arrKeywords.length; i++) {
			try {

				currFieldName = arrKeywords[i].getTestField();
				currTestData = arrKeywords[i].getTestData();
				currKeyword = arrKeywords[i].getKeyword();
				currExpected = arrKeywords[i].getActualOutput();

				if (currKeyword.trim().length() == 0)
					continue;

				ExecuteKey(currKeyword, i);

			} catch (Exception exc) {
			}
		}// for loop ...

		return true;
	}// ExecuteArrayOnLoop

	/**
	 * Validate that the loop action returned true to add new item at the end of
	 * the loop keyword array
	 */
	private Boolean AddNewItemOnLoop(int idx) {

		Boolean retVal;

		// Only keywords that passed are added to the replay buffer.
		if (EngineKeywords.currentStatusTestScript && swLoopFlag) {

			currKeyIdx++;
			retVal = LoadNewTaskOnLoopArray(currKeyIdx, idx);
			return retVal;
		}

		return true;
	}

	/**
	 * Add new Item keyword to execute on loop...
	 */
	private Boolean LoadNewTaskOnLoopArray(int countKeys, int idxLoop) {

		// Copies row idxLoop of TestDataArray. countKeys must stay below 100.
		arrKeywords[countKeys] = new TestCasesClass();

		// Init var on new keyword...
		arrKeywords[countKeys].setActualOutput(TestDataArray[idxLoop]
				.getActualOutput());
		arrKeywords[countKeys].setDescription(TestDataArray[idxLoop]
				.getDescription());
		arrKeywords[countKeys]
				.setKeyword(TestDataArray[idxLoop].getKeyword());
		arrKeywords[countKeys].setScenario(TestDataArray[idxLoop].getScenario());
		arrKeywords[countKeys].setTestData(TestDataArray[idxLoop]
				.getTestData());
		arrKeywords[countKeys].setTestField(TestDataArray[idxLoop]
				.getTestField());
		arrKeywords[countKeys].setTestName(TestDataArray[idxLoop].getTestName());

		return true;
	}

	/**
	 * Import new XLS file and replace arr with new objects
	 */
	private Boolean LoadXlsFile() {

		// The field-name column holds the workbook path. The test-data column holds the sheet
		// index, which defaults to 0 when it is not numeric.
		testData = new ReadXlsTestData(currFieldName);
		try {
			testData.sheetIndex = Integer.parseInt(currTestData);
		} catch (Exception exc) {
			testData.sheetIndex = 0;
		}

		testData.columnName = "First";// Fixed value for this dynamic functions

		testData.Run();// Execute XLS Array of variables

		//Flag to identify if source exists on the import file proces..
		String newKey = "ARRAY_DATA_PRESENT";
		String newValue = "Yes";
		
		// ARRAY_DATA_PRESENT is "Yes" or "No" depending on whether the import succeeded. A false
		// result from AddNewKey is a failure.
		if (testData.passed) {
			//********* Add new Dynamic var
			if (!EngineKeywords.dynamicVar.AddNewKey(newKey, newValue)) {
				defect = "Error on adding new dynamic var";
				passed = false;
				return false;
			}
			//********* Update value on Dynamic var
			EngineKeywords.dynamicVar.AddNewKey(newKey, newValue);
		}
		else{
			
			newKey = "ARRAY_DATA_PRESENT";
			newValue = "No";
			//********* Add new Dynamic var
			if (!EngineKeywords.dynamicVar.AddNewKey(newKey, newValue)) {
				defect = "Error on adding new dynamic var";
				passed = false;
				return false;
			}
			//********* Update value on Dynamic var
			EngineKeywords.dynamicVar.AddNewKey(newKey, newValue);			
		}
			
		return true;
	}

	/*
	 * Retrieve the Loop Flag value from the runtime variables.
	 */
	private String UpdateLoopFlag(String yesNo) {

		String newKey = "LOOP_FLAG";
		String newValue = "";

		newValue = EngineKeywords.dynamicVar.RetriveKeyValue(newKey);

		return newValue;

	}

	/**
	 * Wait for expected value
	 * 
	 * @throws InterruptedException
	 */
	private Boolean WaitForCondition(String expectedValue)
			throws InterruptedException {

		// "*" means no check. Without '=', the whole value is matched as text. Otherwise it is
		// split at the first '=', so "text=Saved" gives option "text" and text "Saved". Every
		// option builds the same contains-text XPath.
		String xpExpresion = "";

		if (expectedValue.trim().equals("*"))
			return true;

		String expectedOption;
		String expectedText;
		String[] arrExpectedValue;

		// Validate if contains some value
		if (expectedValue.indexOf("=") == -1) {
			arrExpectedValue = new String[1];
			arrExpectedValue[0] = expectedValue;// string value to verify...
			expectedOption = "text";
			expectedText = arrExpectedValue[0];
		} else {
			// Optionals go later...
			int posEqualSign = expectedValue.indexOf("=");
			arrExpectedValue = new String[2];
			arrExpectedValue[0] = expectedValue
					.substring(0, posEqualSign);
			arrExpectedValue[1] = expectedValue.substring(posEqualSign + 1);

			expectedOption = arrExpectedValue[0];
			expectedText = arrExpectedValue[1];

		}

		// ---- <expected> options:...; text with an apostrophe is quoted with '"'
		String quoted = expectedText.contains("'") ? "\"" + expectedText + "\"" : "'" + expectedText + "'";
		if (expectedOption.equals("text")) {
			// Package for condition expected to be present...
			xpExpresion = "//*[contains(text()," + quoted + ")]";
		}

		else
			xpExpresion = "//*[contains(text()," + quoted + ")]";

		// Wait at most 60 * 1000ms
		int second = 0;
		// Polls once per second for up to 60 tries, about one minute: the implicit wait is off
		// while polling and goes back to the configured one after.
		driver.manage().timeouts().implicitlyWait(0, TimeUnit.SECONDS);
		try {
			while (second < Constants.gInt_HighTimeOut) {
				try {
					String textSearch = driver.findElement(By.xpath(xpExpresion))
							.getText();
					if (textSearch.contains(expectedText)) {
						return true;
					}
				} catch (Exception exc) {
				}

				Thread.sleep(1000);
				second++;

			}// while
		} finally {
			driver.manage().timeouts().implicitlyWait(
					Integer.parseInt(EngineKeywords.implicitWait), TimeUnit.SECONDS);
		}

		passed = false;
		defect = "timeout waiting for expecting value ";

		return false;
	}// WaitForCondition

	private void DisplayTestResult() {

		// Counts every keyword that completed PerformAction.
		countKeywords++;

		if (currentPassed == false) {
			System.err.println("--**-- " + currKeyword + "-" + currentDefect
					+ "--**-- " + " Failed ");
			countFailed++;
		} else {

			System.out.println("--**-- " + currKeyword + "-" + currentDefect
					+ "--**-- " + " Passed ");
			countPassed++;
		}
	}

}
