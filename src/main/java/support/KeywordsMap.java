/*
 * Loads key=value lines from a text file into keywordsMap. Run calls Init, ReadFile and
 * VerifyParameters in turn and stops at the first one that returns false. The outcome is left in
 * passed, and the reason in defect.
 */
package support;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class KeywordsMap {
	
	private String fileName; // file name
	private File fName;
	public String defect;
	public Boolean passed;
	public Map <String,String> keywordsMap= new HashMap<String,String>(); 
	public String[] data;
	
public KeywordsMap(String fileNameParam) {
		
		fileName = fileNameParam;
	}

private Boolean Init() {
		
		// A null file name throws here rather than returning false.
		if (fileName.equals("")) {
			passed = false;
			defect = "File name is empty";
			return false;
		}
		
		fName = new File(fileName);
		if (!fName.exists()) {
			defect = "File does not Exist";
			passed = false;
			return false;
		}
		passed = true;
		return true;
	}

public void Run() {
	
		
	    if (!Init())
	    	return;
		
		if (!ReadFile())
			return;
		
		if (!VerifyParameters())
			return;

		
		passed = true;
		defect = "";
	}

private Boolean VerifyParameters () {
	
	return true;
}
	


private Boolean ReadFile() {
	
	if (!passed)
		return true;
	
	FileReader fileReader = null;
	 try {
		fileReader = new FileReader(fileName);
	 } catch (FileNotFoundException e1) {
		 defect = "File not found " + fileName;
		passed = false;
		return false;
	 }
	BufferedReader bufferedReader = new BufferedReader(fileReader);
	String row;
	
	// A new map is made on each read, so keys from an earlier Run do not remain.
	keywordsMap =new Hashtable<String,String>();

	try (bufferedReader) {
		while ((row = bufferedReader.readLine()) != null) {
			// Split at the first '=' only, so a value may hold '=' itself.
			data = row.split("=", 2);
		
			// Lines with no '=' or with an empty value are skipped: "key=" adds nothing.
			if (data.length == 1 || data[1].isEmpty())
				continue;
			// skip lines commented with "#"
			if (data[0].startsWith("#"))
				continue;
			
			if (data[0].startsWith("'"))
				continue;
			else{
				// Keys and values are trimmed, and a repeated key keeps the value from the later
				// line.
				keywordsMap.put(data[0].trim(), data[1].trim());
			}
			
		}
	} catch (IOException e) {
		defect = e.getMessage();
		passed = false;
		return false;
	}
		
	return true;
 }
	
}
