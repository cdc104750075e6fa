/*
 * Loads a key=value configuration file and checks that it has the required keys. Run() calls Init,
 * ReadFile and VerifyParameters in that order and stops at the first false. A failure leaves
 * passed false and a message in defect. ReadFile sends testcase_file entries to testList and every
 * other entry to properties, and callers read these public fields after Run().
 */
package support;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConfigFile {
	
	private String fileName;
	private File fName;
	/**
	 * Message for the last failure; Run() clears it to an empty string only when every step
	 * succeeds.
	 */
	public String defect ;
	public Boolean passed;

	/**
	 * ReadFile replaces this with a new Hashtable, so entries from an earlier read do not carry
	 * over.
	 */
	public Map <String, String> properties = new HashMap<String, String>();

	public String[] data ; 
	public List <String> testList = new ArrayList <String> ();

	public ConfigFile(String fileNameParam) {
		fileName = fileNameParam;
	}
 
	/**
	 * Sets passed to true only when the name is non-empty and the file exists; ReadFile checks
	 * that flag before reading.
	 */
	private Boolean Init() {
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
		if (!Init()) {
			return;
		}
		if (!ReadFile()) {
			return;
		}
		if (!VerifyParameters()) {
			return;
		}

		this.passed = true;
		this.defect = "";
	}

	/**
	 * Keys must match exactly, case included, as ReadFile stored them after trimming; the first
	 * missing key sets the defect message.
	 */
	private Boolean VerifyParameters() {
		if (!properties.containsKey("user_info")) {
			this.passed = false;
			this.defect = "Config does not contains user_info type parameter";
			return false;
		}
		if (!properties.containsKey("app_url")) {
			this.passed = false;
			this.defect = "Config does not contains app_url type parameter";
			return false;
		}

 
		if (!properties.containsKey("Result_Folder")) {
			this.passed = false;
			this.defect = "Config does not contains Result Folder type parameter";
			return false;
		}

		if (!properties.containsKey("Log_File")) {
			this.passed = false;
			this.defect = "Config does not contains Log_File type parameter";
			return false;
		}

		return true;
	}

	/**
	 * Lines have the form key=value, split at the first '=', so a=b=c stores b=c.
	 */
	private Boolean ReadFile() {

		if (!this.passed) {
			return true;
		}

		testList = new ArrayList <String> ();
		FileReader fileReader = null;
		try {
			fileReader = new FileReader(fileName);
			
		} catch (FileNotFoundException e1) {
			this.defect = "File not found " + fileName;
			this.passed = false;
			return false;
		}
		BufferedReader bufferedReader = new BufferedReader(fileReader);
		this.properties = new Hashtable<String, String>();
		String row;
		
		try (bufferedReader) {
			while ((row = bufferedReader.readLine()) != null) {
				this.data  = row.split("=", 2);

				// Lines without '=' are skipped, and so is "key=".
				if (data.length == 1 || data[1].isEmpty()) {
					continue;
				}

				// Keys starting with # or ' mark comment lines; a comment line with no '=' was
				// already skipped by the check above.
				if (data[0].startsWith("#")) {
					continue;
				}
				if (data[0].startsWith("'")) {
					continue;
				}

				// The key is matched without regard to case but untrimmed, so "testcase_file =x"
				// goes to properties instead. Quotes are stripped from the value, e.g.
				// testcase_file="a.xlsx" adds a.xlsx, and each repeated line adds another entry.
				if (data[0].toLowerCase().equals("testcase_file")) {
					System.out.println("add test : "+data[1]);
					data[1] = data[1].replace("\"", "");
					this.testList.add(data[1].trim());
				} else {
					// When a key repeats, the last value read is kept.
					this.properties.put(data[0].trim(), data[1].trim());
				}
			}

		} catch (IOException e) { 
			e.printStackTrace();
		}

		System.out.println("***--- Keys-Values ----*** ");
		Iterator<Map.Entry<String, String>> entries = properties.entrySet().iterator();
		while (entries.hasNext()) {
		 try{
			Map.Entry<String, String> entry = entries.next();
			String key = entry.getKey();
			String value = entry.getValue();
			System.out.println("Key = " + key + ", Value = " + value);
		 }catch(Exception ex){ }
		}
		
		
		System.out.println("***--- Test Cases ----*** ");
		for(int i=0;i<this.testList.size();i++){
			System.out.println(this.testList.get(i));
		}

		return true;
	}

}
