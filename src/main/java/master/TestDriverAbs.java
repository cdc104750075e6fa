package master;

import com.relevantcodes.extentreports.ExtentReports;
import com.relevantcodes.extentreports.LogStatus;

import controller.EngineFramework;

import java.lang.reflect.Method;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.testng.Assert;
import org.testng.ITestContext;
import org.testng.ITestResult;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.BeforeSuite;
import org.testng.annotations.Optional;
import org.testng.annotations.Parameters;
import org.testng.annotations.Test;

import support.CommonSelenium;
import support.Constants;

/**
 * @class TestDriverAbs.java
 * @brief This is base class to implement the TestNg tests in order to 
 * 		  execute calling engines
 *
 */
public class TestDriverAbs {

	protected ExtentReports extent ;  // ExtentReport
	protected String baseUrl;
	protected String strPathConfigFile;
	protected String strPathResults;
	protected WebDriver driver;

	//Selenium parameters
	public static EngineFramework engine;      // Selenium Engine Framework

	//Engines test cases files 
	public static String strXlsFileName;          
	public static String strSheetName;            
	protected String ExcelWorkbook;

	Integer intIteration = 0;
	String htmlFilename;		// html format result file name
	String strBrowser;
	String strSuiteName = "";
	
	/**
	 * Runs once before any class setup, so the suite name is already known when PrintResults picks
	 * the report file name.
	 */
	@BeforeSuite
	public void SetupEnv(ITestContext ctx)	{
		strSuiteName = ctx.getSuite().getName().toString();
		System.out.println("Suite Name: " + strSuiteName);
	}

	/**
	 * The browser comes from the suite's "browser" parameter and is "chrome" when none is given.
	 * alwaysRun keeps this setup running in group-filtered runs.
	 */
	@BeforeClass(alwaysRun=true)
	@Parameters({"browser"})
	public void SetupEngine(@Optional("chrome") String strBrowser) {

		strPathConfigFile = "Parameters.json";
		this.strBrowser = strBrowser;
		// StartEngine only returns true; a failed start ends in Assert.fail inside it.
		Assert.assertEquals(StartEngine(strPathConfigFile), true) ;
		return;
	}//end SetupEngine

	// Initialize the Selenium Engine Framework and reports
	protected boolean StartEngine(String pathConfig)	{

		// engine is static, so all subclasses share it and each class setup replaces the previous
		// one.
		engine = new EngineFramework(driver, pathConfig, strBrowser );   // Create selenium engine instance
		engine.RunEngine(false);                          // run selenium engine , no crossbrowser
		// Must run before the pass check: PrintResults creates extent, which SetupTestCase,
		// afterMethod and afterSuite all use.
		PrintResults(engine.passed,  engine.defect, engine.getClass().getName()) ;	// print results
		if (!engine.passed)
			Assert.fail("error on start engine " + engine.defect);
		driver = engine.driver;
		baseUrl = engine.baseUrl;
		ExcelWorkbook = engine.ExcelWorkbook;
		return true;
	}//end StartEngine

	public void testExample() {
		Assert.assertTrue(true, "");
	}
	
	// close extent report and quit driver
	@AfterSuite
	protected void afterSuite() {
		// release resources
		extent.close();	// close extent
		driver.quit();		// quit driver (close session)
	}//end afterSuite

	/**
	 * engine.strPathResults is joined with no separator, so it must end with one. A failure with
	 * strBSN "controller.EngineFramework" gives the screenshot
	 * "<results>controller.EngineFramework_failed.jpg" and the report of the same name in .html.
	 */
	protected void PrintResults(boolean bolResults, String strDefect, String strBSN)	{
		String strPathFile = "";

		if (!bolResults){

			// manage error summary to html log file
			strPathFile = engine.strPathResults;
			strPathFile = strPathFile + strBSN + "_failed" + ".jpg";
			System.out.println("Path results := " + strPathFile);
			// take screen shot of error			
			CommonSelenium.ScreenShot(engine.driver, strPathFile);
			extent = ExtentManager.getReporter(engine.strPathResults + strBSN + "_failed.html") ;		

			System.out.println("******[ Business Case Failed :" + strBSN + "]***** " + "["  + strDefect + "*********");	 

		}
		else {
			// TestNG names an unnamed suite "Default suite", and then the class name is used
			// instead. Suite "Regression" gives "Regression_Suite.html".
			if (strSuiteName != null && !strSuiteName.isEmpty() && !strSuiteName.equals("Default suite"))
				htmlFilename = strSuiteName + "_Suite.html"; 
			else
				htmlFilename = getClass().getName() + "_Suite.html";

			// create the html file where store the results
			strPathResults = engine.strPathResults + htmlFilename ;			
			extent = ExtentManager.getReporter(strPathResults) ;	

			System.out.println("******[ Initialized Engine - Passed : " + strBSN + "]************");
		}


	}//end PrintResults

	// Open the application url
	protected void OpenApp()	{
		driver.navigate().to(baseUrl);
	}//end OpenApp

	// click through the browser's certificate warning page, if shown
	protected void OpenSecureUrl()	{
		WebElement objSecurity;

		// The override link exists only on the certificate warning page; when it is absent the
		// exception is swallowed and nothing happens.
		try{
			objSecurity  = driver.findElement(By.id("overridelink"));
			objSecurity.click();
		}catch(Exception  e)
		{

		}
	}//end OpenSecureUrl


	//----------------base ---------------

	@BeforeMethod
	// manage html file where save single results cases
	protected void SetupTestCase(Method method) {

		// Counts test methods run by this instance. The third test of class a.B logs to "a.B_3"
		// and is reported as "<METHOD>_3".
		intIteration++;
		htmlFilename =   getClass().getName() + "_" + intIteration;		
		System.out.println("Creating html file : " + htmlFilename);
		// manage html file
		strPathResults = engine.strPathResults;
		// Static globals, overwritten before every test method.
		Constants.gStrPathResults = strPathResults;
		Constants.gStrHtmlFileName = htmlFilename;
		// The method must carry @Test, or currentTest is null and the next two calls throw.
		Test currentTest = method.getAnnotation(Test.class);
		String testCaseName = method.getName();
		currentTest.testName();
		currentTest.description();

		// Started before the log file check, so afterMethod, which always runs, has a test to end
		// even when that check fails.
		CommonSelenium.testResult  = extent.startTest(testCaseName.toUpperCase()  + "_" + intIteration);  		 
		Assert.assertTrue(engine.CreateHtmlLogFile(htmlFilename), engine.defect); // Create html log file

	}

	@AfterMethod(alwaysRun=true)
	protected void afterMethod(ITestResult result) {

		// report to reporter
		if (result.getStatus() == ITestResult.FAILURE) {
			CommonSelenium.testResult.log(LogStatus.FAIL, result.getThrowable());
		} else if (result.getStatus() == ITestResult.SKIP) {
			CommonSelenium.testResult.log(LogStatus.SKIP, "Test skipped "+ result.getThrowable());
		} else {
			CommonSelenium.testResult.log(LogStatus.PASS, "Test passed");			
		}

		extent.endTest(CommonSelenium.testResult);
		// Flushed after every test so the report on disk stays current if the run stops.
		extent.flush();

	}//end AfterMethod

	@AfterClass
	protected void CloseBrowser() {
		driver.quit();
	}//end CloseBrowser

	// Quit all running instances of the browser 
	@AfterSuite(alwaysRun=true)
	protected void CloseAllDriver() {
		driver.quit();
	}//end CloseAllDrivers
}
