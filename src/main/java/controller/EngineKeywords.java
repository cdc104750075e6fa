/*
 * Runs keyword-driven browser tests from the command line. main turns a config path and a
 * two-letter browser code into static state, then Run calls Init, which seeds dynamic variables,
 * loads the config, starts a browser and opens the application URL. Run then takes each configured
 * test entry, loads its spreadsheet sheets into ExecuteKeywords and runs them, all under one
 * ExtentReports test. State lives in public static fields shared between methods and with other
 * classes, so LoadConfiguration must fill config, baseUrl and the browser settings before
 * SetupBrowser and CreateHtmlLogFile read them.
 */
package controller;

import Keywords.SmartKeywords;

import com.relevantcodes.extentreports.ExtentReports;

import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import master.ExtentManager;
import model.TestCasesClass;

import org.openqa.selenium.WebDriver;

import support.CommonSelenium;
import support.ConfigFile;
import support.Constants;
import support.CreateHtmlEvidence;
import support.HtmlTemplate;
import support.InputReview;
import support.SetupFirefox;
import support.SetupIExplorer;
import support.StoreDynamicVars;
import support.xml.ReadXlsFile;
import support.xml.ReadXlsTestData;

public class EngineKeywords {
	
	public static String currentTestScript;
	/**
	 * Sheet numbers of the current test entry, which ValidateTestFile splits on ';' from the text
	 * after '#'; ReadXLSFile parses each one as an integer.
	 */
	public static String[] currentSheetsNumbers;
	/**
	 * Set to false by Init when a parameter is empty, and set by ReflectionExample from the
	 * keyword object's passed field.
	 */
	public static Boolean currentStatusTestScript;
	public static String currentDefectMsg;
	public static ExecuteKeywords keywords;
	
	public static String user;
	public static String password;
	
	public static ConfigFile config;
	public static String browser;
	public static String pathIEServer;
	public static String pathDrivers;
	/**
	 * Implicit wait in seconds, kept as text; LoadConfiguration may replace it from
	 * implicitWaitSeconds, and SetupBrowser parses it.
	 */
	public static String implicitWait = "30"; 
	
	public static String configFile;
	/**
	 * Becomes true only when the config key proxy is exactly "true"; any other value sets it back
	 * to false.
	 */
	public static Boolean usingProxy = false; //default
	public static String proxyUrl;
	public static String proxyPort;
	public static String htmlFilename;
	public static String strPathResults;
	
	public static Boolean resultConfigFile;
	public static Boolean resultSetupBrowser;
	public static Boolean resultLaunchApp;
	public static Boolean resultDynamicVars;
	
	public static String defect;
	public static List<List<String>> arrDataRows = new ArrayList<>();   //xls Rows & Cols
	public static StoreDynamicVars dynamicVar;
	public static WebDriver driver;
	public static String baseUrl;
	public static ReadXlsFile loadTests;
	public static boolean passed;
	public static String ExcelWorkbook;
	
	public static void main(String[] args) {
		// validating parameters
		if (args.length == 0) {
			System.out.println("Engine without paramters .. finish");
			System.exit(0);
		}else if (args.length < 2) {
			System.out.println("Engine - invalid parmaters numbers");
			System.exit(0);
		}
		// args[0] is the config file path; args[1] must be FF, IE or CH, and any other code leaves
		// browser empty, which Init then rejects.
		configFile = args[0];
		browser = "";
		if (args[1].equals("FF")) {
			browser = "firefox";
		}
		if (args[1].equals("IE")) {
			browser = "explorer";
		}
		if (args[1].equals("CH")) {
			browser = "chrome";
		}
		Run();
	}
	
	/**
	 * Returns false with a defect message when either parameter is empty, and stops early when the
	 * config or browser setup fails. A failed dynamic-variable seed is only logged and a failed
	 * app launch only sets resultLaunchApp, so Init still returns true in both cases.
	 */
	public static Boolean Init () {
		if (configFile.equals("") || configFile.equals(null)) {
			currentStatusTestScript = false;
			currentDefectMsg = "Config file Parameters is empty";
			return false;
		}
		if (browser.equals("") || browser.equals(null)) {
			currentStatusTestScript = false;
			currentDefectMsg = "Browser file Parameters is empty";
			return false;
		}
		// Store Dynamic Variables
		if (!InitStoreDynamicVariables()) {
			System.out.println("Error - Storing Dynamic Vars");
		}else{
			System.out.println(dynamicVar.RetriveKeyValue("BEGIN_TEST_TIME"));
		}
		// Set to true even when InitStoreDynamicVariables reported a failure just above.
		resultDynamicVars = true;
		// Load Config File
		System.out.println("Reading Config File");
		if (!LoadConfiguration(configFile)) {
			System.out.println("Failed -- Error(Loading Config File)");
			resultConfigFile = false;
			return false;
		}
		System.out.println("Passed -- Loading Config File");
		resultConfigFile = true;
		// Setup Browser and LaunchApp
		System.out.println("Config Browser and Launching the App under Test");
		// Must come after LoadConfiguration, because SetupBrowser reads proxy, driver path and
		// wait values that the config fills in.
		if (!SetupBrowser()) return false;
		if (!LaunchApplication()) {
			resultLaunchApp = false;
		}else{
			resultLaunchApp = true;
		}
		// Create Result Object
		CreateHtmlLogFile("Framework_HelpVendor");
		// The result of CreateHtmlLogFile is ignored, so Init returns true even when the results
		// folder or class name was empty.
		return true;
	}
	public static void Run() {
		// Init must succeed first, because it sets strPathResults and htmlFilename, which name the
		// suite report, and the driver that is shut down at the end.
		if (!Init()) return;
		// Without TestNG nothing else starts the report test the keywords log to.
		ExtentReports extent = ExtentManager.getReporter(strPathResults + htmlFilename
				+ "_Suite.html");
		// The started test is kept in CommonSelenium.testResult, so code that logs through that
		// field while LoadTestCasesFiles runs writes into this test.
		CommonSelenium.testResult = extent.startTest(htmlFilename);
		System.out.println("Loading Test Cases....");
		LoadTestCasesFiles();
		CreateHtmlEvidence evidence= new CreateHtmlEvidence(strPathResults);
		evidence.SetupHtmlFile("Framework_HelpVendor");
		// The test is ended and flushed only after every test entry has run, which writes the
		// suite report to disk.
		extent.endTest(CommonSelenium.testResult);
		extent.flush();
		//----Browser -----
		driver.close();
		// close shuts the current window and quit then ends the whole driver session.
		driver.quit();
	}
	/**
	 * Closes only the current window and leaves the driver session open; it returns true on every
	 * call.
	 */
	public static Boolean CloseAll() {
		driver.close();
		return true;
	}
	
	/**
	 * Seeds BEGIN_TEST_TIME with the current time as yyyy/MM/dd HH:mm:ss, ITERATIONS with "0" and
	 * LOOP_FLAG with "No". If AddNewKey rejects a key, that key is tried once more and the method
	 * returns false without adding the keys after it.
	 */
	public static Boolean InitStoreDynamicVariables() {
		System.out.println("Initialize Dynamic Var");
		dynamicVar = new StoreDynamicVars ();
		//llenado de variables dinamicas
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		String newKey = "BEGIN_TEST_TIME";
		String newValue = "";
		String strBeginTestTimeValue = dateFormat.format(cal.getTime());
		if (!dynamicVar.AddNewKey(newKey, strBeginTestTimeValue)) {
			dynamicVar.AddNewKey(newKey, strBeginTestTimeValue);
			return false;
		}
		newKey = "ITERATIONS";
		newValue = "0";
		if (!dynamicVar.AddNewKey(newKey, newValue)) {
			dynamicVar.AddNewKey(newKey, newValue);
			return false;
		}
		newKey = "LOOP_FLAG";
		newValue = "No";
		if (!dynamicVar.AddNewKey(newKey, newValue)) {
			dynamicVar.AddNewKey(newKey, newValue);
			return false;
		}
		return true;
	}
	/**
	 * Reads sheet index 5 of a fixed workbook, finds the header cell in row 0 equal to "Short
	 * Description" and prints values from that column. When headers repeat, currentCol keeps the
	 * last match; with no match it returns true without printing.
	 */
	public static Boolean ReadTestDataFile() {
		ReadXlsTestData testData = new ReadXlsTestData("C:\\SeleniumAutomated\\TestData\\POC_PPM.xls");
		testData.sheetIndex = 5;
		testData.columnName = "Short Description";
		testData.Run();
		System.out.println(testData.columnIndex);
		String value;
		String searchValue = "Short Description";
		int currentCol = -1;
		for (int i = 0; i < testData.arrDataRows.get(0).size(); i++) {
			value = testData.arrDataRows.get(0).get(i);
			if (value.equals(searchValue)) {
				currentCol = i;
			}
		}
		if (currentCol < 0) {
			return true;
		}
		value = testData.arrDataRows.get(4).get(0);
		for (int i = currentCol; i < testData.arrDataRows.size(); i = i + testData.arrDataCols.size()) {
			value = testData.arrDataRows.get(i).get(currentCol);
			System.out.println(value);
		}
		return true;
	}
	/**
	 * Opens baseUrl in the current driver; any exception, including one from a null driver, yields
	 * false instead of propagating.
	 */
	public static Boolean LaunchApplication() {
		try{
			driver.get(baseUrl);
			return true;
		} catch(Exception e) {
			return false;
		}
	}
	public static void LoggerApp() {
		
	}
	/**
	 * Firefox is used only when browser is "firefox"; every other value, "chrome" included, falls
	 * through to the Internet Explorer setup. On success the new driver is stored both here and in
	 * SmartKeywords.driver, so both classes drive the same browser.
	 */
	public static Boolean SetupBrowser() {
		if (browser.equals("firefox")) {
			System.out.println("init browser.......");
			SetupFirefox firefox = new SetupFirefox(driver, usingProxy, pathDrivers);
			firefox.implicitlyWait = Integer.parseInt(implicitWait);
			firefox.urlProxy = proxyUrl;
			// implicitWait, and proxyPort when a proxy is used, must hold integer text here, since
			// both are parsed with no fallback.
			if (usingProxy) {
				firefox.proxyPort = Integer.parseInt(proxyPort);
			}
			firefox.Run();
			if (!firefox.passed) {
				System.out.println("Failed -- Error ( Load Internet Explorer driver -" + firefox.defect +" )");
				return false;
			}
			System.out.println("Passed -- Load Firefox Explorer driver ");
			driver = firefox.driver;
			SmartKeywords.driver = driver;
			return true;
		}
		SetupIExplorer explorer = new SetupIExplorer(driver, true);
		explorer.pathIE = pathIEServer;
		explorer.implicitWait = Integer.parseInt(implicitWait);
		explorer.Run();
		if (!explorer.passed) {
			System.out.println("Failed -- (Error Load Internet Explorer driver -" + explorer.defect +" )");
			return false;
		}
		driver = explorer.driver;
		SmartKeywords.driver = driver;
		System.out.println("Passed --  Load Internet Explorer driver -" + explorer.defect);
		return true;
	}
	
	/**
	 * Each testList entry has the form path#sheets, and an invalid entry is skipped. For each
	 * sheet a new ExecuteKeywords receives a copy of the loaded rows and runs them, and a sheet
	 * that fails to load stops the remaining sheets of that entry. The method returns true on
	 * every path.
	 */
	public static Boolean LoadTestCasesFiles() {
		String test;
		for (String testList: config.testList) {
			test = testList;
			if	(!ValidateTestFile(test)) {
				System.out.println("Error on XLS File - ValidateTestFile()");
				continue;
			}
			for(String sheet : currentSheetsNumbers) {
				if(!ReadXLSFile(currentTestScript,sheet)) {
					System.out.println("Error - Loading Config File");
					break;
				}
				//--- load automatizador
				keywords = new ExecuteKeywords(driver,baseUrl);
				System.out.println("Count Tests:" + loadTests.testDataArray.length);
				// The target array keeps the source length, but rows are copied only from index 1
				// up to length-2, so the first and last slots stay null; with 10 loaded rows,
				// indices 1 through 8 are copied.
				keywords.TestDataArray = new TestCasesClass [loadTests.testDataArray.length];
				for  (int i = 1; i< loadTests.testDataArray.length-1 ; i++) {
					// An exception while copying a row is swallowed and the loop moves on to the
					// next row.
					try{
						keywords.TestDataArray[i] = new TestCasesClass();
						keywords.TestDataArray[i].setKeyword(loadTests.testDataArray[i].getKeyword());
						keywords.TestDataArray[i].setScenario(loadTests.testDataArray[i].getScenario());
						keywords.TestDataArray[i].setTestName(loadTests.testDataArray[i].getTestName());
						keywords.TestDataArray[i].setTestData(loadTests.testDataArray[i].getTestData());
						keywords.TestDataArray[i].setTestField(loadTests.testDataArray[i].getTestField());
						keywords.TestDataArray[i].setDescription(loadTests.testDataArray[i].getDescription());
						keywords.TestDataArray[i].setActualOutput(loadTests.testDataArray[i].getActualOutput());
					} catch(Exception e) {}
				}
				keywords.Run();
			}
		}
		return true;
	}
	/**
	 * Splits on '#' and needs exactly two parts; for example "tests/a.xls#1;3" gives the script
	 * "tests/a.xls" and the sheets {"1","3"}. The static fields are set before the file check, so
	 * they change even when the file cannot be opened. Opening and at once closing a FileReader
	 * checks only that the file can be read.
	 */
	static Boolean ValidateTestFile(String TestFileName) {
		String []testsScripts = TestFileName.split("#");		
		if (testsScripts.length != 2) {
			System.out.println("Test File - wrong parameters");
			return false;
		}
		currentTestScript = testsScripts[0];
		String sheets = testsScripts[1];
		currentSheetsNumbers = sheets.split(";");
		FileReader fileReader = null;
		try {
			fileReader = new FileReader(currentTestScript);
			fileReader.close();
		} catch (IOException e1) {
			System.out.println("File not found");
			return false;
		}
		return true;
	}
	/**
	 * Loads "Keywords." plus the trimmed script name plus "Keyword", so "Login " resolves to
	 * Keywords.LoginKeyword. The class is built with its (WebDriver, String) constructor from
	 * driver and baseUrl, its public fields are set, its no-argument Run is called, and its passed
	 * and defect fields are copied into the static status fields. Any reflection failure, missing
	 * field or exception inside Run ends the process with status 1.
	 */
	public static Class<?> ReflectionExample(String testCaseScript, String fieldName, String inputData, String keyword,String strObjectType) {
		Constructor<?> consTypes;
        Class<?> result;
        String strInputData;
        Field field = null;

        //Defining Keyword and Target var type
        strInputData = InputReview.InputReview(inputData);
        // The encryption flag and the input origin are read from InputReview's static fields right
        // after the InputReview call, so that call must come first.
        boolean boolEncrypted = InputReview.blnEncrypted;
        String strInputOrigin = InputReview.strInputOrigen;
        //Field name parser
        String strFieldName = SmartKeywords.FieldReview(fieldName);
        // The regular-expression flag and the index are likewise read from SmartKeywords statics
        // just after FieldReview has run.
        boolean boolRegularExpresion = SmartKeywords.blnRegularExpression;
        String strIndex = SmartKeywords.strIndex;

		try {
            result = Class.forName("Keywords." + testCaseScript.trim() + "Keyword");
            Class<?>[] types = {WebDriver.class, String.class};
            consTypes = result.getConstructor(types);
            Object[] params = {driver,baseUrl};
            Object objTestCase = null;
            objTestCase = consTypes.newInstance(params);
            
            Class<?> aClass = objTestCase.getClass();
            //obtener objeto de tipo campo
            field = aClass.getField("strFieldName");
            //asignar al campo el valor de finalfielname
            field.set(objTestCase, strFieldName);
            //---
            field = aClass.getField("strKeywordName");
            field.set(objTestCase, keyword);
            ///---
            field = aClass.getField("strInputData");
            field.set(objTestCase, strInputData);
            //----
            field = aClass.getField("strObjectType");
            field.set(objTestCase, strObjectType);
            //----
            field = aClass.getField("strIndex");
            field.set(objTestCase, strIndex);
            //----
            field = aClass.getField("boolRegularExpresion");
            field.set(objTestCase, boolRegularExpresion);
            field = aClass.getField("boolEncrypted");
            field.set(objTestCase, boolEncrypted);
            field = aClass.getField("strInputOrigin");
            field.set(objTestCase, strInputOrigin);
            //Se invoca el metodo con el objeto
            Method method = aClass.getMethod("Run", null);
            method.invoke(objTestCase, null);

            // Read after Run has returned, so passed and defect hold whatever Run left in them.
            field = aClass.getField("passed");
            currentStatusTestScript = (Boolean) field.get(objTestCase);

            //get defect
            field = aClass.getField("defect");
            currentDefectMsg = (String) field.get(objTestCase);

            return result;
            
		} catch (Exception ex) {
            System.err.println("Error on Reflection Class Name " + ex.getMessage());
            System.err.println("Defect " + currentDefectMsg);
            System.exit(1);
		}
		return null;
	}
	/**
	 * htmlFilename is always the same fixed name, while strClassName only names the HtmlTemplate
	 * file. The method returns false when Result_Folder or strClassName is empty; a failed
	 * HtmlTemplate.Initialize is only logged and the method still returns true.
	 */
	public static boolean CreateHtmlLogFile (String strClassName) {
        htmlFilename = "Framework_HelpVendor";
        
        System.out.println("Creating html file : " + htmlFilename);
        
        // The results path comes from the config's Result_Folder and, with the fixed file name, is
        // copied into Constants for other classes to read.
        strPathResults = config.properties.get("Result_Folder");
        Constants.gStrPathResults = strPathResults;
        Constants.gStrHtmlFileName = htmlFilename;
        
        if (strPathResults.isEmpty() || strClassName.isEmpty())
        {
            return false;
        }
        HtmlTemplate.fileName =  strClassName;
        HtmlTemplate.pathName = strPathResults;
        if (!HtmlTemplate.Initialize()) {
                    System.out.println("Error on Open Html File");
        }
        return true;
	}
    /**
     * An instance method with no effect that always returns true.
     */
    public boolean CloseHtmlLogFile()
    {
        return true;
    }
    /**
     * Replaces the static loadTests with the given sheet of the workbook, and LoadTestCasesFiles
     * copies its rows from there; SheetNumber must be integer text or parseInt throws. On failure
     * the reader's defect is printed and false is returned.
     */
    static Boolean ReadXLSFile(String WorksheetName, String SheetNumber) {
    	loadTests  = new ReadXlsFile(WorksheetName);
		//Get Keywords from excel file
		loadTests.xlsFileName = WorksheetName;
		loadTests.workSheetNumber = Integer.parseInt(SheetNumber);
		loadTests.Run();
		if (!loadTests.passed) {
			System.out.println(loadTests.defect);
			return false;
		}
    	return true;
    }
    /**
     * Copies the known keys from the parsed properties into static fields: app_url, user_info,
     * proxy, proxyUrl, proxyPort, pathIEServer, pathDrivers and implicitWaitSeconds. Any other key
     * is ignored.
     */
    public static Boolean LoadConfiguration(String fileNameParam)
	{
		//--- creating xml object
		config = new ConfigFile(fileNameParam);
		config.Run();
		// A failed config run is logged and stops here.
		if (!config.passed) {
			System.out.println("Error in config file " + config.defect);
			return false;
		}
		System.out.println("***--- Keys-Values ----*** ");
		Iterator<Map.Entry<String, String>> entries = config.properties.entrySet().iterator();
		String key;
		String value;
		while (entries.hasNext()) {
			try{
				Map.Entry<String, String> entry = entries.next();
				key = entry.getKey();
				value = entry.getValue();
				if (key.equals("app_url")) {
					baseUrl = value;
				}
				if (key.equals("user_info")) {
					// user_info must look like "name;pass"; without a ';', userInfo[1] throws, the
					// catch returns false, keys not yet visited stay unread and fields already set
					// keep their values.
					String []userInfo = value.split(";");
					user = userInfo[0];
					password = userInfo[1];
				}
				if (key.equals("proxy")) {
					if (value.equals("true")) 
						usingProxy = true;
					else
						usingProxy = false;
				}
				if (key.equals("proxyUrl")) {
					proxyUrl = value;
				}
				if (key.equals("proxyPort")) {
					proxyPort = value;
				}
				if (key.equals("pathIEServer")) {
					pathIEServer = value;
				}
				if (key.equals("pathDrivers")) {
					pathDrivers = value;
				}
				if (key.equals("implicitWaitSeconds")) {
					implicitWait = value;
				}
			} catch (Exception ex) {
				return false;
			}
		}
		return true;
	}

}
