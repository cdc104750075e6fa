/*
 * Reads a JSON parameters file with Jackson. readParametersFile copies folder paths, environment
 * settings and timeouts into the static fields of Framework_Env. createEnvironment reads
 * Parameters.json and builds the workspace folder tree. Both methods share one static mapper and
 * one root node.
 */
package support;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;

import model.Framework_Env;

public class ReadJsonFileParameters  {
	 static ObjectMapper mapper = new ObjectMapper();
	 static JsonNode root;
	 long id;
	 
	 static	String excelPath = "";
	 static	String dataPath = "";
	 static	 String driverPath = "";
	 static	 String resultsPath = "";
	 static	 String workSpace = "";
	 static	 String appName = "";

	  public static boolean readParametersFile(String strParametersFile) {
		    try {
				// path returns a missing node instead of null, so an absent section or key gives
				// "" from asText and 0 from asInt rather than an exception.
				root = mapper.readTree(new File(strParametersFile));
				JsonNode node = root.path("Folders");
				Framework_Env.resultsPath = node.path("pathResults").asText(); 
				Framework_Env.dataPath = node.path("ExcelWorkbook").asText(); 
				Framework_Env.browserDriverPath = node.path("pathDrivers").asText(); 
				
				node = root.path("Environment");
				Framework_Env.baseUrl = node.path("baseUrl").asText(); 
				Framework_Env.defaultBrowser = node.path("defaultBrowser").asText(); 
				Framework_Env.defaultUser = node.path("user").asText(); 
				Framework_Env.defaultPassword = node.path("password").asText(); 
				
				node = root.path("DefaultWaits");
				Framework_Env.lowTimeOut = node.path("lowTimeOut").asInt();
				Framework_Env.midTimeOut = node.path("midTimeOut").asInt();
				Framework_Env.highTimeOut = node.path("highTimeOut").asInt();
				
				// Reached only if the file parsed; any exception prints its stack trace and
				// returns false.
				Framework_Env.printEnvironment();
			    return true;
			} catch (Exception e) {
				e.printStackTrace();
				return  false;
			}
		}
	  
	 public static boolean createEnvironment() {
		    
			try {
				// The file name is resolved against the working directory.
				root = mapper.readTree(new File("Parameters.json"));
				JsonNode node = root.path("Folders");
				// With no "Folders" section, nothing is created and the result is still true.
				if (node.isMissingNode())
					return true;
				workSpace = node.path("WorkSpace").asText(); 
			    appName = node.path("AppName").asText(); 
			    System.out.println("Verify workspace Path : " + workSpace);
				// The subfolders are made only when the workspace folder exists or was just
				// created.
				if (createDirectoryIfNotExist(workSpace)){
					
					excelPath = node.path("ExcelWorkbook").asText(); 
					driverPath = node.path("IEPath").asText(); 
				    resultsPath = node.path("pathResults").asText(); 
				    
				    
				    System.out.println("Creating Application Path : "+ appName );
				    // mkdir makes one level at a time, so the application folder must exist before
				    // the workbook and results folders inside it; the results of these calls are
				    // ignored.
				    createDirectoryIfNotExist(workSpace + "/" + appName);
				    
				    System.out.println("Creating ExcelWorkbook Path : "+ workSpace + "/" + appName + "/" + excelPath);
				    createDirectoryIfNotExist(workSpace + "/" + appName + "/" +  excelPath);
					
				    System.out.println("drivers Path  : "+ workSpace + "/" + driverPath);
				    createDirectoryIfNotExist(workSpace + "/" + driverPath);
					
				    System.out.println("drivers Path  : "+ workSpace + "/common-libs");
				    createDirectoryIfNotExist(workSpace + "/common-libs");
				    
				    System.out.println("Results path : "+ workSpace + "/" + appName + "/" + resultsPath);
				    createDirectoryIfNotExist(workSpace + "/" + appName + "/" +  resultsPath);
				    
					
				    return true;
				    
				}
				System.out.println("Error creating workspace...");
				return false;
			} catch (JsonGenerationException e) {
				e.printStackTrace();
				return false;
			} catch (JsonMappingException e) {
				e.printStackTrace();
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		    
	}
	 
	 /**
	  * Creates a single folder level. The result is true unless an exception is thrown, so a
	  * failed mkdir also returns true.
	  */
	 static boolean createDirectoryIfNotExist(String  strDirectory) {
		 try {
			File file = new File(strDirectory);
			if (!file.exists()) {
			    if (file.mkdir()) {
			    	System.out.println("Directory is created! " + strDirectory);
			    } else {
			    	System.out.println("directory already exists");
			    }
			}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
	 }
}
