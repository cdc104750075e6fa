package master;

import com.relevantcodes.extentreports.ExtentReports;

import controller.EngineKeywords;

import java.lang.reflect.Method;

import org.openqa.selenium.WebDriver;
import org.testng.Assert;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

import support.CommonSelenium;
import support.Constants;

/**
 * @class   TestDriverKeywordsAbs.java
 * @brief   The base driver for testNG Keywords Framework
 *
 */
public class TestDriverKeywordsAbs {
		
		
		/**
		 * The counter is per instance, while the other fields are static and shared by every
		 * subclass.
		 */
		Integer intIteration = 0;
		static  String htmlFilename;		// html format result file name
	
		protected static String strPathResults;
		protected static ExtentReports extent ;  // ExtentReport
		static String strConfigFile;
		static WebDriver driver;
		static String baseUrl;
		static String ExcelWorkbook;
		
		
		 /**
		  * Static, so it runs without an instance. Init must succeed before StartEngine copies the
		  * engine's values.
		  */
		 @BeforeClass()
		 public static  void  SetupConfigFile() {
			 
		
			// configura ruta para leer config file
			strConfigFile = "C:\\SmartKeyword Framework\\ppmdev.cnf";
			// set config file 
			EngineKeywords.configFile = strConfigFile;
			// set browser to run
			EngineKeywords.browser = "IE";
				
			Assert.assertTrue(EngineKeywords.Init(), "error on config file - Init()");			
			StartEngine();
						
		}//end SetupConfigFile
		

			// Initialize the Selenium Engine Framework and reports
			protected static boolean StartEngine()	{				  
													
				// Builds extent, which SetupTestCase needs for every test.
				PrintResults(EngineKeywords.class.getName()) ;            	// print results
				driver = EngineKeywords.driver;
				baseUrl = EngineKeywords.baseUrl;
				ExcelWorkbook = EngineKeywords.ExcelWorkbook;
				return true;
			}//end StartEngine
			
			
		
			protected static void PrintResults(String strBSN)	{
				
			   // Create html file to log execution 
			   	htmlFilename = EngineKeywords.class.getName() + "_Suite.html";  
				strPathResults = EngineKeywords.strPathResults + htmlFilename ;			
				extent = ExtentManager.getReporter(strPathResults) ;		
				System.out.println("******[ Initialized Engine - Passed : " + strBSN + "]************");
			
			
		} //end PrintResults
		
		
		//----------------base ---------------

		@BeforeMethod
		// manage html file where save single results cases
		protected void SetupTestCase(Method method) {

			intIteration++;
			htmlFilename =   getClass().getName() + "_" + intIteration;		
			System.out.println("Creating html file : " + htmlFilename);
			// manage html file
			strPathResults = EngineKeywords.strPathResults;
			Constants.gStrPathResults = strPathResults;
			Constants.gStrHtmlFileName = htmlFilename;
			// The method must carry @Test, or currentTest is null and the next calls throw.
			Test currentTest = method.getAnnotation(Test.class);
			String testCaseName = method.getName();
			currentTest.testName();
			currentTest.description();

			CommonSelenium.testResult  = extent.startTest(testCaseName.toUpperCase()  + "_" + intIteration); 
			Assert.assertTrue(EngineKeywords.CreateHtmlLogFile(htmlFilename), EngineKeywords.defect); // Create html log file

		}


		@Test public void FirstFunctionalityTestCase() {  
		
			Assert.assertTrue(EngineKeywords.LoadTestCasesFiles() , "Error on Test Case File"); 				
		
		}//End test case 

		/**
		 * Ends and writes the report, then quits the browser session.
		 */
		@AfterClass
		public void TearDownKeywordsFMK() {
			extent.endTest(CommonSelenium.testResult);
			extent.flush();
			driver.quit();
		}
		
		
	}
