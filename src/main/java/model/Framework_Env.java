/*
 * Holds run-wide settings in static fields that every caller shares: the URL, default credentials
 * and browser, folder paths and three timeout levels. printEnvironment() prints them to the
 * console.
 */
package model;

import java.util.List;

public class Framework_Env {


	public static String baseUrl;

	public static String defaultUser;
	public static String defaultPassword;
	public static String defaultBrowser;

	public static String dataPath;
	public static String resultsPath;
	public static String browserDriverPath; 

	public static int lowTimeOut;
	public static int midTimeOut;
	public static int highTimeOut;
	
	List<String>chromeParameters;

	public static void printEnvironment() {

		System.out.println("----------[ Environement ]------------");
		System.out.println("base Url:= " + baseUrl);
		System.out.println("default User:= " + defaultUser);
		// Only shows whether a password is set: a non-null value is printed as asterisks, and null
		// is printed as null.
		System.out.println("default Password:= " + (defaultPassword == null ? null : "********"));
		System.out.println("base default Browser:= " + defaultBrowser);
		System.out.println("----------[ Folders ]------------");
		System.out.println("Data Path :=" + dataPath);
		System.out.println("Results Path := " + resultsPath);
		System.out.println("Drivers Path .= " + browserDriverPath);
		System.out.println("----------[ ********** ]------------");

	}

}
