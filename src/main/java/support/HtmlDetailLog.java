/*
 * Writes single result rows to the HTML log. Each method fills one HtmlTemplateModel, puts it in a
 * one-element array in HtmlTemplate's shared detail field, and calls writeDetail. PrintTestResults
 * records an action with a blank keyword and step, while PrintHtmlDetail also records the keyword
 * and input data. Both print the message and return false if anything throws.
 */
package support;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import model.HtmlTemplateModel;

public class HtmlDetailLog {
	
	/**
	 * Formats strTime as year/month/day with 24-hour time; the begin and end fields use
	 * Date.toString instead.
	 */
	static DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	public static  boolean PrintTestResults(String strAction, boolean passed, String Description)
	{  
	
		try {
			
		        
				Date dtBeginTime = new Date();
				// Both times are taken back to back, so they mark the moment of logging and not a
				// measured span.
				Date dtEndTime = new Date();
				
				HtmlTemplateModel detail[] ;
				
				detail = new HtmlTemplateModel[1];
				detail[0] = new HtmlTemplateModel(); 
				detail[0].strTime = dateFormat.format(dtBeginTime);
				detail[0].strAction = strAction;
				detail[0].strKeywordName = ""; 
				detail[0].strStep =  "";
				if (passed) {
					detail[0].strStatus = "passed";
					detail[0].strDescription = Description;
				} else {
					detail[0].strStatus = "failed";
					detail[0].strDescription = Description;

				} 
				
				detail[0].dtBeginTime = dtBeginTime.toString();
				detail[0].dtEndTime = dtEndTime.toString();

				// writeDetail reads this shared field, so the field must be set before the call.
				HtmlTemplate.detail = detail;
				HtmlTemplate.writeDetail();
			    return true; 
			}
			catch (Exception ex) {
				Description = ex.getMessage();
				System.out.println(Description);
				
				return false;
				
			}
		
	}
	
	
public static  boolean PrintHtmlDetail(String strKeywordName ,String strFieldName,String strInputData, boolean passed, String defect)
	
	{  
	
		try {
			
		        
				Date dtBeginTime = new Date();
				Date dtEndTime = new Date();
				HtmlTemplateModel detail[] ;
				
				detail = new HtmlTemplateModel[1];
				detail[0] = new HtmlTemplateModel();
				detail[0].strTime = dateFormat.format(dtBeginTime);
				// The field name fills the action column and the input data fills the step column.
				detail[0].strAction = strFieldName;
				detail[0].strStep = strInputData;
				detail[0].strKeywordName = strKeywordName;
				
				
				if (passed) {
					detail[0].strStatus = "passed";
					detail[0].strDescription = defect;
				} else {
					detail[0].strStatus = "failed";
					detail[0].strDescription = defect;

				} 
				
				detail[0].dtBeginTime = dtBeginTime.toString();
				detail[0].dtEndTime = dtEndTime.toString();

				HtmlTemplate.detail = detail;
				HtmlTemplate.writeDetail();
			    return true; 
			}
			catch (Exception ex) {
				defect = ex.getMessage();
				System.out.println(defect);
				
				return false;
				
			}
		
	}
}
