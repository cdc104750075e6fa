package master;

import com.relevantcodes.extentreports.ExtentReports;
import com.relevantcodes.extentreports.LogStatus;

import controller.EngineFramework;

import java.lang.reflect.Method;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.testng.Assert;
import org.testng.ITestResult;
import org.testng.annotations.AfterClass;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.AfterSuite;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.BeforeSuite;

import support.CommonSelenium;
import support.Constants;

/**
 * @class TestDriverCrossBrowserAbs.java
 * @brief This is base class to implement the TestNg tests in order to 
 * 		  execute calling engine in cross browsing testing
 *
 */
public class TestDriverCrossBrowserAbs {

	protected ExtentReports extent ;  // ExtentReport
	protected String baseUrl;
	protected String strPathConfigFile;
	protected String strPathResults;
	protected WebDriver driver;

	//Selenium parameters
	protected EngineFramework engine;      // Selenium Engine Framework

	//Engines test cases files 
	public static String strXlsFileName;          
	public static String strSheetName;            

	Integer intIteration = 0;
	String htmlFilename;		// html format result file name
	protected String strBrowser;

	/**
	 * Runs once per suite, so the engine and report exist before any method setup.
	 */
	@BeforeSuite
	public void SetupEngine() {

		strPathConfigFile = "Parameters.json";
		Assert.assertEquals(StartEngine(strPathConfigFile), true) ;
		return;
	}//end SetupEngine

	// Initialize the Selenium Engine Framework and reports
	protected boolean StartEngine(String pathConfig)	{

		// Cross browsing stays off for this engine run.
		boolean blnCrossBrowsing = false;
	
		// strBrowser is not assigned in this class, so the engine gets whatever a subclass set
		// before suite setup; left unset, the engine takes Parameters.json's defaultBrowser.
		engine = new EngineFramework(driver, pathConfig, strBrowser );   // Create selenium engine instance
		engine.RunEngine(blnCrossBrowsing);                          // run selenium engine 
		// Must precede the pass check: PrintResults creates extent, which every test method and
		// afterSuite use.
		PrintResults(engine.passed,  engine.defect, engine.getClass().getName()) ;	// print results
		if (!engine.passed)
			Assert.fail("error on start engine " + engine.defect);
		driver = engine.driver;
		baseUrl = engine.baseUrl;
		return true;
	}//end StartEngine

	// close extent report
	@AfterSuite
	protected void afterSuite() {
		// release resources
		extent.close();	// close extent
	}//end afterSuite

	/**
	 * engine.strPathResults is joined with no separator. On success the report is always "<class
	 * name>_Suite.html", for example "a.B_Suite.html".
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
			// create the html file where store the results
			htmlFilename = getClass().getName() + "_Suite.html";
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

		try{
			// Present only on the certificate warning page; a missing link is swallowed.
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

		// htmlFilename becomes "<class>_<n>", where n counts methods run by this instance.
		intIteration++;
		htmlFilename =   getClass().getName() + "_" + intIteration;		
		System.out.println("Creating html file : " + htmlFilename);
		// manage html file
		strPathResults = engine.strPathResults;
		Constants.gStrPathResults = strPathResults;
		Constants.gStrHtmlFileName = htmlFilename;
		String testCaseName = method.getName();

		// Started before the log file check, whose failure stops the method setup.
		CommonSelenium.testResult  = extent.startTest(testCaseName.toUpperCase()  + "_" + intIteration);  		 
		Assert.assertTrue(engine.CreateHtmlLogFile(htmlFilename), engine.defect); // Create html log file

	}

	/**
	 * Without alwaysRun this is skipped when method setup fails, so the started test is then not
	 * ended.
	 */
	@AfterMethod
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
		extent.flush();

	}//end AfterMethod

	/**
	 * Closes the window, then ends the browser session once the class finishes.
	 */
	@AfterClass
	protected void CloseAllDriver() {
		driver.close();
		driver.quit();
	}//end CloseAllDrivers
}
