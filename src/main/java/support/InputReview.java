package support;

import java.util.Random;

/**
 * Classifies an input string by its markers and returns the value to use. blnEncrypted and
 * strInputOrigen are static and reset on each call, so they describe the last call only.
 */
public class InputReview {

	public static boolean blnEncrypted = false;
	public static String strInputOrigen = "";

	/**
	 * The checks run in order and the last match sets the type, except that a stored value stays
	 * one. For example, "MD5:{abc}" ends as "key" and returns "MD5:ABC", even though blnEncrypted
	 * is true.
	 */
	public static  String InputReview (String strInput){
		String strInputType = "normal";
		blnEncrypted = false;
		strInputOrigen = strInput;
		int intInitalPart = 0;
		int intEndPart = 0;
		
		//Verify if data dictionary
		intInitalPart = strInput.indexOf("dt_");
		// "dt_" must start at index 1: "#dt_x" matches, "dt_x" does not.
		if (intInitalPart == 1){
			strInputType = "datadictionary";
		}
		
		// Verify encryption MD5
		intInitalPart = strInput.indexOf("MD5:");
		if (intInitalPart > -1) {
			strInputType  = "cypher";
			blnEncrypted = true;
		}
		
		// Verify values to be stored
		intInitalPart = strInput.indexOf("${");
		intEndPart = strInput.indexOf("}");
		if (intInitalPart > 0 && intEndPart > 0) {
			strInputType = "storevalue";
			
		}
		
		// Verify the input data is key for retrieving exist stored variable
		intInitalPart = strInput.indexOf("{");
		intEndPart = strInput.indexOf("}");
		if (intInitalPart >= 0 && intEndPart > 0 && !strInputType.equals("storevalue")) {
			strInputType = "key";
		}
		
		//Verify if is a random string pattern random$;[Size]
		intInitalPart = strInput.indexOf("random$;");
		if (intInitalPart  == 0){
			// Trailing empty parts are dropped by split, so "random#;" yields one part and size 1.
			// A non-numeric size such as "random#;ab" throws NumberFormatException to the caller.
			String [] arrRandom = strInput.split(";");
			int intSizeRandom = 1; 
			if (arrRandom.length < 2){
				intSizeRandom = 1;
			} else {
				intSizeRandom = Integer.parseInt(arrRandom[1]);
			}
		}
		
		//Verify if is a random Numeric string pattern random#;[Size]
		intInitalPart = strInput.indexOf("random#;");
		if (intInitalPart  == 0){
			String [] arrRandom = strInput.split(";");
			int intSizeRandom = 1; 
			if (arrRandom.length < 2){
				intSizeRandom = 1;
			} else {
				intSizeRandom = Integer.parseInt(arrRandom[1]);
			}
			strInputType = "random#";
		}
		
		
		switch (strInputType.toLowerCase()){
		case "normal":
			return strInput;
			
		case "datadictionary":
			return strInput;
			
		case "cypher":
			// Every "MD5:" occurrence is removed before decryption. Any failure returns the fixed
			// text "error on md5:".
			strInput = strInput.replace("MD5:", "");
			try {
				return CypherTool.Desencriptar(strInput);
			} catch (Exception e) {
				return "error on md5:";
			}
		case "storevalue":
			return strInput.replace("${", "").replace("}", "");
		
		case "key":
			return strInput.replace("{", "").replace("}", "").toUpperCase();
			
		case "random$":
			return strInput;
		
		case "random#":
			return strInput;
			
		default:
			return "";
		}
			
			
	}

	
	private Random _rng = new Random();
	private String _chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String RandomString(int size)
    {
        char[] buffer = new char[size];

        for (int i = 0; i < size; i++)
        {
        }

        return new String(buffer);
    }
    
    private Random _rngN = new Random();
	private String _numbers = "1234567890";
    
	String RandomNumeric(int size)
    {
        char[] buffer = new char[size];

        for (int i = 0; i < size; i++)
        {
        }

        return new String(buffer);
    }

}
