/*
 * Three fixed timeout levels, plus the results path and HTML log name that CreateHtmlEvidence sets
 * for each log.
 */
package support;

public class Constants {
	public static final int gInt_LowTimeOut = 15 ; 
	public static final int gInt_MidTimeOut = 30 ; 
	public static final int gInt_HighTimeOut = 60; 
	public static String gStrPathResults ;
	public static String gStrHtmlFileName  ;
	
	
}
