package model;

import java.util.List;

/**
 * Settings held in static fields and shared across the whole process. They are null or 0 until
 * something assigns them.
 */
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

	/**
	 * Prints to stdout. Unset values print as "null".
	 */
	public static void printEnvironment() {

		System.out.println("----------[ Environement ]------------");
		System.out.println(new StringBuilder("base Url:= ").append(baseUrl).toString());
		System.out.println(new StringBuilder("default User:= ").append(defaultUser).toString());
		// Only the presence of the password is shown, masked. A null password still prints as
		// "null".
		System.out.println(new StringBuilder("default Password:= ").append(defaultPassword == null ? null : "********").toString());
		System.out.println(new StringBuilder("base default Browser:= ").append(defaultBrowser).toString());
		System.out.println("----------[ Folders ]------------");
		System.out.println(new StringBuilder("Data Path :=").append(dataPath).toString());
		System.out.println(new StringBuilder("Results Path := ").append(resultsPath).toString());
		System.out.println(new StringBuilder("Drivers Path .= ").append(browserDriverPath).toString());
		System.out.println("----------[ ********** ]------------");

	}

}
