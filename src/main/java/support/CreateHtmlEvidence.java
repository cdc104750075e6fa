/*
 * Starts a numbered HTML log for each test. SetupHtmlFile appends a counter held by this instance
 * to the name and publishes the folder and name through Constants. It then has HtmlTemplate open
 * the file in the results folder given to the constructor.
 */
package support;

import com.relevantcodes.extentreports.ExtentReports;

import controller.EngineFramework;

import org.openqa.selenium.WebDriver;

public class CreateHtmlEvidence {
	
	protected static ExtentReports extent;
	protected String baseUrl;
	protected String strPathConfigFile;
	/**
	 * Static, so constructing another instance changes the results folder for every instance.
	 */
	protected static String strPathResults;
	protected WebDriver driver;
	protected EngineFramework engine;
	public String strXlsFileName;
	public String strSheetName;
	
	public  CreateHtmlEvidence (String strPathResults)
	{
		CreateHtmlEvidence.strPathResults = strPathResults;
	}
	
	
	/**
	 * Counts SetupHtmlFile calls on this instance; the first call gives the suffix _1, e.g. the
	 * name Login becomes Login_1.
	 */
	Integer intIteration = 0; 
	String htmlFilename ;
	public boolean SetupHtmlFile(String htmlfileName) {
		intIteration = intIteration +1 ;
		// "<name>_<n>", as TestDriverAbs names its per-test logs.
		htmlFilename = htmlfileName + "_" + intIteration;
		
	    System.out.println("Creating html file : " + htmlFilename);
		
	    Constants.gStrPathResults = strPathResults;
	    Constants.gStrHtmlFileName = htmlFilename;
	    
	    return 	CreateHtmlLogFile(htmlFilename) ; 
	    	 
	}
	
	public boolean CreateHtmlLogFile(String strClassName) {

	// Through SetupHtmlFile the name is never empty, because the counter suffix is always
	// appended.
	if (strPathResults.isEmpty() || strClassName.isEmpty() ) {
			return false;
		}
		
		
		 HtmlTemplate.fileName = strClassName;
			HtmlTemplate.pathName = strPathResults ;  
			if (!HtmlTemplate.Initialize()) {
				System.out.println("Error on Open Html File");
				return false;
			}
	 
		
		// Initialize() failing gives false, with a printed message.
		return true; 
		
	}


	public boolean CloseHtmlLogFile() {
		return true;
	}
			
    	
	

}
