/*
 * Loads a Java properties file and copies selected keys into public fields. Run loads the file
 * through verifyFileExist and then reads the keys. The outcome is recorded in passed, and the
 * reason in defect.
 */
package support;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ReadParametersFiles {
	String paramName;
	public String userName;
	public String password;
	public String baseUrl;
	public String openUrl;
	public String browser ;
	public String proxyURL ;
	public String proxyPort ;
	public String defaultWaiting;
	public String pathFirefox ;
	public String pathIEServer ;
	public String pathDrivers ;
	public String pathResults ;
	public String currentLevel;
	public	String currentUser;
	public Boolean runRemote;
	public String pathExcel;
	String passCondition;
	
	String failCondition;
	
	public boolean passed = false;
	public String defect = "";

    /**
     * Filled by verifyFileExist; Run reads from it only after a successful load.
     */
    Properties prop = new Properties();
	
	public ReadParametersFiles(String fileName) {
		paramName = fileName;
		System.out.println(".........................................ReadPropertiesFile");
	}
	
	public void Run() {
		
		// Load propertyFile
		if (!verifyFileExist()){
			// Any IOException, not only a missing file, leads here, and the message stored by
			// verifyFileExist is replaced.
			defect = "Parameters.txt File does not exist";
			passed = false;
			return;			
		}
 
		try {
			
			// Absent keys leave their fields null without an error.
			userName = prop.getProperty("user");
			password = prop.getProperty("password");

			baseUrl = prop.getProperty("baseUrl");
			// Only browser is required: if it is absent, trim throws and the catch sets passed to
			// false.
			browser = (prop.getProperty("browser")).trim();
			pathIEServer = prop.getProperty("IEPath");
			pathDrivers = prop.getProperty("pathDrivers");
			currentUser = prop.getProperty("user");
			pathResults = prop.getProperty("pathResults");
			pathExcel= prop.getProperty("ExcelWorkbook");
			// Boolean.valueOf gives true only for "true" in any letter case; an absent key gives
			// false.
			runRemote= Boolean.valueOf(prop.getProperty("runRemote"));
			
			passed = true;
	
		}catch (Exception e) {
				defect = "property is not present " + e.getMessage();
				passed = false;
			}
	}


	/**
	 * Loads the properties as well as checking the file, and closes the stream afterwards.
	 */
	private boolean verifyFileExist() {
		
		try (FileInputStream in = new FileInputStream(paramName)) {
			prop.load(in);
			passed = true;
			return true;
		} catch (IOException ex) {
			passed = false;
			defect = ex.getMessage();
			return false;
		}
	}

}
