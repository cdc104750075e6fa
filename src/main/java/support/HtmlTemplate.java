/*
 * Builds an HTML test-results report from static state that every method shares. openFile creates
 * the file at pathName + fileName + ".html", and writeHeader writes the banner, the start time and
 * the results-table heading. writeDetail adds one row from detail[idx] and counts passes and
 * failures. writeFooter closes that table and writes the totals, and closeFile closes the writer.
 * The order is Initialize, then any number of writeDetail calls, then writeFooter, then closeFile.
 * Summary runs every step except closeFile. Write errors are caught and their message is stored in
 * defect rather than thrown.
 */
package support;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import model.HtmlTemplateModel;

public class HtmlTemplate {
	DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	
	/**
	 * Writer shared by every write method and set by openFile; until then each write throws, and
	 * the catch blocks record the message in defect.
	 */
	static OutputStreamWriter outHtml;
	/**
	 * One slot only, read by writeDetail at position idx, so a caller fills detail[0] before each
	 * row while idx stays 0.
	 */
	public static HtmlTemplateModel[] detail = new HtmlTemplateModel [1];
	public static String pathName;
	public static String fileName;
	private static String fullNameHtml;
	/**
	 * Second title line written by writeHeader; Summary replaces it before opening its file.
	 */
	static String levelType = "<Title> Detail </title>\n";
	public static Date beginResultTime;
	public static Date endResultTime ;
	public static int casesPassedCount = 0;
	public static int casesFailedCount = 0;
	public static int scenariosPassedCount = 0;
	public static int scenariosFailedCount = 0;
	/**
	 * Raised by writeDetail only for status "passed" or "failed", in any letter case; writeFooter
	 * reports them and their sum.
	 */
	public static Integer testsPassedCount = 0;
	public static Integer testsFailedCount = 0;
	public static  int idx = 0;
	public static Integer totalTestCases = 0;
	/**
	 * Next free slot in arrTestCases; Summary fills slots from here and AddArray raises it when no
	 * matching action is found.
	 */
	static int testCasesCount = 0;
	static HtmlTemplateModel[] arrTestCases ;
	static String defect;
	static boolean passed = true;
	
	static{
		
		// All 200 slots start as null and are filled lazily by Summary's catch block.
		arrTestCases = new HtmlTemplateModel[200];
		
	}


	/**
	 * Prints the stored actions, then writes one detail row from detail[idx] and the footer into
	 * Summary.html; Initialize's result is ignored, and closeFile must still be called to close
	 * the writer.
	 */
	public static void Summary() {
		 fileName =  "Summary";
		 levelType = "<Title> Summary </title>\n";
		 
		 Initialize();
		 System.out.println("--------------- Test Cases Summary -------------------");
		for (int i = 0; i < arrTestCases.length ; i++) {
			try {
				// A null slot throws here. For example, on a first run with every slot null and
				// testCasesCount at 0, slot 0 fails and gets an empty model, then slot 1, and so
				// on. Each slot ends empty, so nothing is printed.
				if (!arrTestCases[i].strAction.equals("")) {
					System.out.println(arrTestCases[i].strAction + " "+ arrTestCases[i].strStatus);
				}
			}
			catch (Exception e) {
				arrTestCases[testCasesCount] = new HtmlTemplateModel();
				arrTestCases[testCasesCount].strAction= "";
				arrTestCases[testCasesCount].strDescription= "";
				arrTestCases[testCasesCount].strStatus= "";
				arrTestCases[testCasesCount].strStep= "";
				arrTestCases[testCasesCount].strTime= "";
				arrTestCases[testCasesCount].strKeywordName = "";
				testCasesCount ++;
			}
			
		}
		writeDetail();
		writeFooter();
	}
	
	
	
	/**
	 * Prints the report's path as a file URL and closes the writer, which also flushes it; a
	 * writer that was never opened throws, and the message goes to defect.
	 */
	public static void closeFile() {
	
		try{
			System.out.println("Html Results File := file:///"+pathName+fileName+".html");
			outHtml.close();
		}catch(Exception e){
			System.out.println("Error Null Value: "+e.getMessage());
			defect = e.getMessage();
		}
		
	}
	
	/**
	 * Writes no header when the file cannot be opened, so callers can test the result before
	 * writing rows.
	 */
	public static boolean Initialize() {
		
		if (!openFile())
			return false;
		

		writeHeader();
			
		return true;
	}
	
	
	public static boolean openFile(){
		
		// String.valueOf turns a null fileName into "null", so only "" stops here; a null name
		// fails later at trim and returns false through the catch.
		if (String.valueOf(fileName).isEmpty()){
			return false;
		}
		
		try{
			
			System.out.println("Initialize html file - " + fileName);
			// The parts are joined with no separator, so pathName must end with one: "results/"
			// and "Summary" give "results/Summary.html".
			fullNameHtml = pathName.trim()+ fileName.trim() + ".html";
			
			File f = new File(fullNameHtml);
			// An existing report from an earlier run is removed, so each run starts with an empty
			// file.
			if (f.exists()){
				try{
					f.delete();
					System.out.println(fullNameHtml + " previous html is deleted!");
				}catch (Exception ex){
					defect = ex.getMessage().toString();
				}
				
			}
			
			OutputStream outputStream = new FileOutputStream(fullNameHtml);
			// Uses the platform's default character set.
			outHtml = new OutputStreamWriter(outputStream);
			
			
			return true;
		}catch(Exception e){
			System.out.println("Error: Creating file 2" + e.getMessage());
		}
		return false;
	}
	/**
	 * Writes one table row from detail[idx] into the table opened by writeHeader; the counters
	 * change only if every write before them succeeded.
	 */
	public static void writeDetail(){
	
		try {
					
			outHtml.write("<!--- Details --->\n");
			outHtml.write("<tr>\n");
            outHtml.write("<td align = 'left'>" + detail[idx].strKeywordName +"</td>");
			outHtml.write("<td align = 'left'>" + detail[idx].strAction +"</td>");
			
            outHtml.write("<td align = 'left'>" + detail[idx].strStep +"</td>");
            outHtml.write("<td align = 'left'>" + detail[idx].strTime +"</td>");
			
			// The status cell is matched without regard to case; "error" and "warning" both show
			// as Warning, and any other status writes no status cell at all.
			if (detail[idx].strStatus.toLowerCase().equals("passed")){
				outHtml.write("<td bgcolor=green>passed</td>\n");
			}
			
			if (detail[idx].strStatus.toLowerCase().equals("failed")){
				outHtml.write("<td bgcolor=red>failed</td>\n");
			}
			
			if (detail[idx].strStatus.toLowerCase().equals("error") || detail[idx].strStatus.toLowerCase().equals("warning")){
				outHtml.write("<td bgcolor=yellow>Warning</td>\n");
			}
				
			
			outHtml.write("<td>" + detail[idx].strDescription + " </td>\n");
			outHtml.write("</tr>\n");
			
			if (detail[idx].strStatus.toLowerCase().equals("passed")){
				testsPassedCount ++;
			}
			if (detail[idx].strStatus.toLowerCase().equals("failed")){
				testsFailedCount ++;
			}
			// Flushing after each row keeps the rows written so far on disk even if the run stops
			// before the footer.
			outHtml.flush();
		}
		catch (Exception e) {
			defect = e.getMessage();
			System.out.println("Error write Html file details: " + e.getMessage());
			passed = true;
		}
		
	}
	
	/**
	 * Compares each stored action with the entry at the same position in arrDetail and stops at
	 * the first slot that throws. indexOf matches substrings, so a stored "Login" matches "Log",
	 * and an empty action matches anything. The count rises only when nothing matched.
	 */
	private static void AddArray(HtmlTemplateModel[] arrDetail, int idx){
		boolean swExist = false;
		for (int i = 0;i < arrTestCases.length;i ++){
			try {
				if (arrTestCases[i].strAction.indexOf(arrDetail[i].strAction)!= -1) {
					swExist = true;
				}
			}
			catch (Exception e) {
				break;
			}
		}
		if (!swExist) {
			testCasesCount ++;
		}
		
	}
	
	
	
	
	/**
	 * Returns false if any write fails; the message is then kept in defect.
	 */
	private static boolean writeHeader(){
		try {
			 // Writes the HTML header with the banner and the results table heading
            outHtml.write("<!----header-->");
            outHtml.write("<html>\n");
            outHtml.write("<header>\n");
            outHtml.write("<Title> Test Results</title>\n");
            outHtml.write(levelType);
            outHtml.write("<center>\n");
            outHtml.write("<table>\n");
            outHtml.write("<tr>\n");
            outHtml.write("<td><img src='img/Client.jpg' width='104' height='98'></td>\n");
            outHtml.write("<td width = 80% align = 'center' ><h1>Examplesoft - SmartKeyword Automation Framework</h1><td>\n");
            outHtml.write("<td><img src='img/Softtek.PNG' width='104' height='98'></td>\n");
            outHtml.write("</tr>\n");
            outHtml.write("<tr>\n");
            outHtml.write("<td></td>\n");
            outHtml.write("<td colspan = 3 align = 'center' ><h1>Test Results</h1><td>\n");
            outHtml.write("<td></td>\n");
            outHtml.write( "</table>\n");
            outHtml.write("</center>\n");
            outHtml.write("</header>\n");
            outHtml.write( "<body>\n");
           
            outHtml.write("<table>\n");
            outHtml.write("<table>\n");
            outHtml.write("<tr>\n");
            outHtml.write("<td>Execution start Time :</th>\n");
           
            Date now = new Date( );
            // The start time is written with Date's default toString format.
            outHtml.write("<td>" + now + "</th>\n");
            outHtml.write("</tr>\n");
            
            outHtml.write("</table>\n");
                    	
            outHtml.write("<style type='text/css'>\n");
            outHtml.write("table.example2 {background-color:transparent;border-collapse:collapse;width:100%;}\n");
            outHtml.write("table.example2 th, table.example2 td {border:1px solid black;padding:5px;}\n");
            outHtml.write("table.example2 th {background-color:AntiqueWhite;}\n");
            outHtml.write("table.example2 td:first-child {width:18%;text-align:center;};\n");
            outHtml.write("</style>\n");
            
            // This table is left open so that writeDetail's rows land inside it; writeFooter
            // closes it.
            outHtml.write("<table class='example2'>\n");
            outHtml.write("<th>Keyword</th>\n");
            outHtml.write("<th>Expression</th>\n");
            outHtml.write("<th>Input Data</th>\n");
            outHtml.write("<th>Time </th>\n");
            outHtml.write("<th>Status </th>\n");
            outHtml.write("<th>Expected/Defect</th>\n");
            
            
			outHtml.flush();
			return true;
		}
		catch (Exception e) {
			passed = true;
			defect = e.getMessage();
			return false;
		}
		
	}
	
	/**
	 * Nothing is flushed here, so the footer reaches the disk when closeFile closes the writer.
	 */
	public static void writeFooter(){
		int TotalTestCases = 0;
		// Warnings and errors are not counted: 3 passed, 1 failed and 2 warnings give a total of
		// 4.
		TotalTestCases = testsFailedCount + testsPassedCount;
		try{
			System.out.println("writing footer");
			outHtml.write("<!--- Footer ------->");
            outHtml.write("</table>");
            outHtml.write("<table>\n");
            outHtml.write("<tr>\n");
            outHtml.write("<td>Execution end Time :</th>\n");
            outHtml.write("<td></th>\n");
            outHtml.write("</tr>\n");
            outHtml.write("<tr>\n");
            outHtml.write("<td>Test Cases:</th>\n");
            outHtml.write("<td>" + TotalTestCases + "</th>\n");
            outHtml.write("<td></th>\n");
            outHtml.write("</tr>\n");


            outHtml.write("<tr>\n");
            outHtml.write("<td>Test Cases Passed :</th>\n");
            outHtml.write("<td>" + testsPassedCount + "</th>\n");
            outHtml.write("<td></th>\n");
            
            outHtml.write("</tr>\n");
            
            outHtml.write("<tr>\n");
            outHtml.write("<td>Test Cases Failed :</th>\n");
            outHtml.write("<td>" + testsFailedCount + "</th>\n");
            outHtml.write("<td></th>\n");
            outHtml.write("</tr>\n");
            outHtml.write("</table>\n");
            outHtml.write("</body>");
            outHtml.write("</html>");
		}catch(Exception e){
			passed = true;
			defect = e.getMessage();
			System.out.println("Error - writing footer");		}
		
	}
}
