/*
 * Base for table-driven test steps: a caller fills the str* fields with one row, then Run prepares
 * the row, locates the element and runs the step hooks, logging the outcome at the end. Init
 * splits the field name and input text into arrays that the search methods read. The search
 * methods share their results through tagName, finalFieldName, lookForElement, newElement and
 * swExists. A missing element clears passed and sets defect but does not stop the chain, so the
 * hooks still run after a failed search.
 */
package Keywords;

import com.relevantcodes.extentreports.LogStatus;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

import support.CommonSelenium;
import support.HtmlDetailLog;

public class KeywordsTestCase {

	protected WebDriver driver;
	protected String baseUrl;
	/**
	 * Last XPath built by the one-parameter search or its fallbacks; a type that builds none
	 * leaves the old value.
	 */
	String lookForElement;
	/**
	 * Locator kind that matched: "xpath" from a label search, "id", "name" or "class" from a
	 * fallback, or the prefix before "=" in the two-parameter search.
	 */
	String tagName = "";
	String xpFieldName;
	String finalFieldName = "";
	/**
	 * Whether the latest search found the element; both search methods reset it before looking.
	 */
	boolean swExists = false;
	/**
	 * Last element fetched; a miss or a match by name only leaves the previous element here.
	 */
	WebElement newElement;
	public String defect;
	/**
	 * A keyword that finds nothing wrong passes.
	 */
	public Boolean passed = true;
	public Boolean changeToFrame;
	
	public String[] arrInputData;
	public String[] arrFieldName;
	public String keyword;
	public String fieldName; 
	public String inputData;

	/**
	 * The row's values as EngineKeywords.ReflectionExample sets them; Init copies them into
	 * keyword, fieldName and inputData.
	 */
	public String strKeywordName;
	public String strFieldName;
	public String strInputData;
	public String strObjectType;
	public String strIndex;
	public boolean boolRegularExpresion;
	public boolean boolEncrypted;
	public String strInputOrigin;

	public void KeywordsTesCase(){

	}

	/**
	 * This is a void method, not a constructor, so driver and baseUrl are set only when it is
	 * called explicitly.
	 */
	public void KeywordsTesCase(WebDriver driverParam, String baseUrlParam){
		driver=driverParam;
		baseUrl=baseUrlParam;		
	}

	/**
	 * Whichever step ends the run, its row is written once to the HTML log and the report, with
	 * the original text in place of encrypted input.
	 */
	public void Run(){
		try {
			// A step returns false to stop the chain; the finally block still logs whatever passed
			// and defect hold at that point.
			if (!Init()){
				return;
			}
			if (!SearchElementWithTwoParameters()){
				return;
			}
			if (!FillForm()){
				return;
			}		
			if(!ValidateFailCondition()){
				return;
			}
			if (!ValidatePassCondition()){
				return;
			}	
			if (!WriteRecordXLS()){
				return;
			}
		} finally {
			String strInputNew = boolEncrypted ? strInputOrigin : strInputData;
			CommonSelenium.testResult.log(passed ? LogStatus.PASS : LogStatus.FAIL,
					"Description Keyword :" + strKeywordName + " : [Field Name : " + strFieldName
					+ "],  [Input Data: " + strInputNew + "] " + defect);
			HtmlDetailLog.PrintHtmlDetail(strKeywordName, strFieldName, strInputNew, passed, defect);
		}
	}

	private Boolean WriteRecordXLS() {		
	
		return true;
	}
	/**
	 * Copies the row into the working fields and splits it, always returning true. A null or empty
	 * field name or input becomes a single space, so the later equals("") checks see " " and the
	 * one-part path is taken.
	 */
	private Boolean Init(){
		keyword = strKeywordName;
		fieldName = strFieldName;
		inputData = strInputData;
		if (fieldName == null || fieldName.equals("")){
			fieldName = " ";
		}
		if (inputData == null || inputData.equals("")){
			inputData = " ";
		}
		// Splits at the first semicolon only: "a;b;c" gives {"a", "b;c"}, and "a;" gives {"a",
		// ""}.
		if (inputData.indexOf(";") != -1){
			int posSemicolon = inputData.indexOf(";");
			arrInputData = new String[2];
			arrInputData[0] = inputData.substring(0,posSemicolon);
			arrInputData[1] = inputData.substring(posSemicolon+1);
		} else {
			arrInputData = new String[1];
			arrInputData[0] = inputData;
		}
		// Splits at the first equals sign, so "xpath=//a[@b='c']" gives {"xpath", "//a[@b='c']"}.
		if (fieldName.indexOf("=") != -1){
			int posEqualSign = fieldName.indexOf("=");
			arrFieldName = new String[2];
			arrFieldName[0] = fieldName.substring(0,posEqualSign);
			arrFieldName[1] = fieldName.substring(posEqualSign+1);			
		} else {
			// Without a prefix the array holds one null entry; the search methods read only its
			// length.
			arrFieldName = new String[1];			
		} 							
		return true;
	}
	/**
	 * Looks up a "kind=locator" field name directly with the matching By locator. It always
	 * returns true, and a failed lookup only leaves swExists false, with passed and defect
	 * unchanged.
	 */
	private Boolean SearchElementWithTwoParameters(){
		Integer lenFieldName;
		if (fieldName.equals("") || fieldName.equals(null) || fieldName.equals("*")){
			return true;
		}
		
		// The one-second implicit wait stays set on the driver, so every later findElement miss
		// waits up to that long before it throws.
		driver.manage().timeouts().implicitlyWait(1, TimeUnit.SECONDS);
		// ".*" turns the name into an XPath for inputs whose id ends with the rest. "userName.*"
		// gives length 8, lenFieldName 7 and substring(@id,string-length(@id)-7); being 1-based,
		// that substring keeps the last 8 characters.
		if (fieldName.indexOf(".*", 0) != -1){
			//Regular expresion 
			finalFieldName = fieldName.replace(".*","");
			lenFieldName = finalFieldName.trim().length()-1;			
            xpFieldName = "//input[substring(@id,string-length(@id)-" + lenFieldName;
			xpFieldName = xpFieldName + ")='";
			xpFieldName = xpFieldName + finalFieldName;
			xpFieldName = xpFieldName + "']";
			finalFieldName = xpFieldName;
			System.out.println(xpFieldName);			
		} else {
			finalFieldName = fieldName;
		}			
		// With a "kind=locator" name, the text after "=" replaces any XPath built above, ".*"
		// included; a one-part name returns here with finalFieldName set.
		if (arrFieldName.length == 2){			
			tagName = arrFieldName[0];
			finalFieldName = arrFieldName[1];					
		} else {
			return true;
		}				
		swExists = false;
		
		// The prefix is trimmed but the locator is not; any other prefix, "xpath" included, looks
		// nothing up.
		switch (tagName.trim()){
		case "id":
			try {
				newElement = driver.findElement(By.id(finalFieldName));
				swExists = true;					
			} catch(Exception ex) {
			  // do nothing
			}
			break;
		case "name":
			try {
				newElement = driver.findElement(By.name(finalFieldName));
				swExists = true;					
			} catch(Exception ex) {
			  // do nothing
			}
			break;
		case "class":
			try {
				newElement = driver.findElement(By.className(finalFieldName));
				swExists = true;					
			} catch(Exception ex) {
			  // do nothing
			}				
			break;
		case "css":
			try {
				newElement = driver.findElement(By.cssSelector(finalFieldName));
				swExists = true;					
			} catch(Exception ex) {
			  // do nothing
			}				
			break;
		case "tag":
			try {
				newElement = driver.findElement(By.tagName(finalFieldName));
				swExists = true;					
			} catch(Exception ex) {
			  // do nothing
			}				
			break;	
		default: break;
		}
		return true;
	}

	/**
	 * Finds the element for a plain field name by treating the name as visible label text near the
	 * control, with attribute lookups as a fallback; Run does not call it. typeControl picks the
	 * XPath shape. It returns true in every case and reports a miss only through passed and
	 * defect.
	 */
	protected Boolean SearchElementWithOneParameter(String typeControl){
		Integer lenFieldName;

		if (fieldName.equals("") || fieldName.equals(null) || fieldName.equals("*")){
			return true;
		}
		if (arrFieldName.length == 2){
			return true;
		}
		driver.manage().timeouts().implicitlyWait(1, TimeUnit.SECONDS);
		Boolean swRegularExpresion = false;
		if (fieldName.indexOf(".*", 0) != -1){
			//Regular expresion 
			finalFieldName = fieldName.replace(".*","");
			swRegularExpresion = true;
			lenFieldName = finalFieldName.trim().length()-1;			
			xpFieldName = "//input[substring(@id,string-length(@id)-" + lenFieldName;
			xpFieldName = xpFieldName + ")='";
			xpFieldName = xpFieldName + finalFieldName;
			xpFieldName = xpFieldName + "']";
			finalFieldName = xpFieldName;
			System.out.println(xpFieldName);			
		} else {
			finalFieldName = fieldName;
		}					
			tagName = "xpath";
			swExists = false;
			if (swExists){
				return true;
			}
			// A ".*" name is checked only by its id-suffix XPath, with no label search and no
			// fallback.
			if (swRegularExpresion){
				lookForElement = xpFieldName;
				try {								
					driver.findElement(By.xpath(lookForElement));
					tagName = "xpath";					
					swExists =  true;									
				} catch(Exception ex){
					defect = "Element is not present";
					passed = false;
				}			
			} else {
				// Most types match the first element whose text contains the trimmed name, then
				// take the next control of that type in document order; "label" and "store" need
				// the exact untrimmed text.
				switch (typeControl){
					case "input": 
						lookForElement = "//*[contains(text(),'" + fieldName.trim() + "')]/following::input[1]" ;						
						break;
					case "text": 
						lookForElement = "//*[contains(text(),'" + fieldName.trim() + "')]/following::input[1]" ;						
						break;
					case "area": 
						lookForElement = "//*[contains(text(),'" + fieldName.trim() + "')]/following::textarea[1]" ;						
						break;
					case "label":					
						lookForElement = "//*[text()='" + fieldName + "']";						
						break;
					case "listbox":
						lookForElement = "//*[contains(text(),'" + fieldName.trim() + "')]/following::select[1]" ;
						break;
					case "select":
						String index;
						// "label#n" picks the n-th select following the label
						if (finalFieldName.indexOf("#") != -1){							
								int posSharp = finalFieldName.indexOf("#");						
								index = finalFieldName.substring(posSharp + 1);
								finalFieldName = finalFieldName.substring(0,posSharp);								
							} else {
								index = "1";
							}							
							lookForElement = "//*[contains(text(),'" + finalFieldName.trim() +
											"')]/following::select[" +
											 index + "]";
							break;
					case "store":					
						lookForElement = "(//*[text()='" + fieldName + "']/following::*[text()])[1]";	
					// Any other type leaves lookForElement as the last search built it; "store"
					// also falls through to here after setting its XPath.
					default: break;
				}
				// On a hit the label XPath becomes finalFieldName with tagName "xpath"; newElement
				// is not updated.
				try{
					driver.findElement(By.xpath(lookForElement));
					
					tagName = "xpath";		
					finalFieldName = lookForElement;
					swExists = true;
				} catch (Exception e){
					// The fallbacks try the id, then name, then class attribute. "listbox" and
					// unlisted types have none, so a miss on the label search fails them at once.
					switch (typeControl){
					case "input": 
						swExists = CheckTextBoxControl();
						break;
					case "text":
						swExists = CheckTextControl();
						break;
					case "area":
						swExists = CheckTextAreaControl();
						break;					
					case "select":
						swExists = CheckSelectListControl();
						break;
					case "label":
						swExists = CheckLabelControl();
						break;
					case "store":
						swExists = CheckStoreVarControl();
						
					}			
					// A miss here overwrites a more specific defect, such as the one
					// CheckStoreVarControl sets.
					if (!swExists){
						defect = "Element not present";
						passed = false;
						return true;
					}
				}				
		}	
		
		return true;		
		
	}
	public Boolean FillForm(){
		return true;
	}	
	public Boolean ValidatePassCondition(){
		return true;
	}
	public Boolean ValidateFailCondition(){
		return true;	
	}
	/**
	 * Only NoSuchElementException counts as absent; any other driver error reaches the caller.
	 */
	protected Boolean IsElementPresent(By by) {
		  try {
		    driver.findElement(by);
		    return true;
		  } catch (NoSuchElementException e) {		    
		    return false;
		  }
		}
	/**
	 * Fallback for "input": tries an input whose id, then name, then class equals the trimmed
	 * name, keeping the first hit. tagName records the attribute that matched and lookForElement
	 * holds the XPath. A name match only tests presence, so newElement stays unchanged.
	 */
	private Boolean CheckTextBoxControl() {
				if (!swExists){
					try {
						lookForElement = "//input[@id='" + fieldName.trim() + "']" ;					
						newElement = driver.findElement(By.xpath(lookForElement));						
						tagName = "id";	
						swExists = true;
					} catch(Exception e) {
						lookForElement = "//input[@name='" +  fieldName.trim() + "']" ;
						if (this.IsElementPresent(By.xpath(lookForElement))){	
							tagName = "name";									
							swExists =  true;						
						} else {
							// The whole class attribute must match, so an element with several
							// classes matches only on the full string.
							lookForElement = "//input[@class='" +  fieldName.trim() + "']" ;
							try {	
								newElement = driver.findElement(By.xpath(lookForElement));						
								tagName = "class";	
								swExists =  true;
							} catch (Exception e1) {
							
							}						
						}
					}					
				}
				return swExists;
	}
	
	/**
	 * Same steps and results as CheckTextBoxControl, used for the "text" type.
	 */
	private Boolean CheckTextControl() {
		// Tries the id, name, class sequence once, stopping at the first found.
		if (!swExists){
			try {
				lookForElement = "//input[@id='" + fieldName.trim() + "']" ;					
				newElement = driver.findElement(By.xpath(lookForElement));
				tagName = "id";	
				swExists = true;
			} catch(Exception e) {
				lookForElement = "//input[@name='" +  fieldName.trim() + "']" ;
				if (this.IsElementPresent(By.xpath(lookForElement))){	
					tagName = "name";									
					swExists =  true;						
				} else {
					lookForElement = "//input[@class='" +  fieldName.trim() + "']" ;
					try {	
						newElement = driver.findElement(By.xpath(lookForElement));						
						tagName = "class";	
						swExists =  true;
					} catch (Exception e1) {
					
					}						
				}
			}		
		}
		return swExists;
	}
		
	/**
	 * Fallback for "area"; a miss leaves defect unset here and the caller reports it.
	 */
	private Boolean CheckTextAreaControl() {		
		// Same sequence as for text boxes, but on textarea elements.
		if (!swExists){
			try {
				lookForElement = "//textarea[@id='" + fieldName.trim() + "']" ;					
				newElement = driver.findElement(By.xpath(lookForElement));						
				tagName = "id";	
				swExists = true;
			} catch(Exception e) {
				lookForElement = "//textarea[@name='" +  fieldName.trim() + "']" ;
				if (this.IsElementPresent(By.xpath(lookForElement))){	
					tagName = "name";									
					swExists =  true;						
				} else {
					lookForElement = "//textarea[@class='" +  fieldName.trim() + "']" ;
					try {	
						newElement = driver.findElement(By.xpath(lookForElement));						
						tagName = "class";	
						swExists =  true;
					} catch (Exception e1) {
					
					}						
				}
			}
		}
		return swExists;
	}
	
	/**
	 * Fallback for "label": relaxes the exact-text search to a contains match on the untrimmed
	 * name; newElement is not set.
	 */
	private Boolean CheckLabelControl() {		
			if (!swExists){
				lookForElement = "//*[contains(text(),'" + fieldName + "')]" ;									
				if (this.IsElementPresent(By.xpath(lookForElement))){	
					tagName = "xpath";									
					swExists =  true;						
				}
			}		
		return swExists;
	}

	/**
	 * Fallback for "select". The "#n" suffix was cut only from finalFieldName, so these lookups
	 * use the full fieldName with "#n" still in it.
	 */
	private Boolean CheckSelectListControl(){		
		// Tries the id, name, class sequence once on select elements.
		if (!swExists){
			try {
				lookForElement = "//select[@id='" + fieldName.trim() + "']" ;					
				newElement = driver.findElement(By.xpath(lookForElement));	
				tagName = "id";	
				swExists = true;
			} catch(Exception e) {
				lookForElement = "//select[@name='" +  fieldName.trim() + "']" ;
				if (this.IsElementPresent(By.xpath(lookForElement))){	
					tagName = "name";									
					swExists =  true;						
				} else {
					lookForElement = "//select[@class='" +  fieldName.trim() + "']" ;					
					try {	
						newElement = driver.findElement(By.xpath(lookForElement));						
						tagName = "class";	
						swExists =  true;
					} catch (Exception e1) {
					
					}						
				}
			}		
		}
		return swExists;
	}
	/**
	 * Fallback for "store": the same id, name and class steps on elements of any tag.
	 */
	private Boolean CheckStoreVarControl(){		
			if (!swExists){
				try {
					lookForElement = "//*[@id='" + fieldName.trim() + "']" ;	
					newElement = driver.findElement(By.xpath(lookForElement));						
					tagName = "id";	
					swExists = true;				
				} catch(Exception e) {
					lookForElement = "//*[@name='" +  fieldName.trim() + "']" ;
					if (this.IsElementPresent(By.xpath(lookForElement))){	
						tagName = "name";									
						swExists =  true;						
					} else {
						lookForElement = "//*[@class='" +  fieldName.trim() + "']" ;
						try {	
							newElement = driver.findElement(By.xpath(lookForElement));						
							tagName = "class";	
							swExists =  true;
						} catch (Exception e1) {
							// Only this fallback marks the failure itself; the caller then
							// replaces defect with its own text.
							defect = "Element is not present (4)";
							passed = false;
							swExists = false;
					}						
				}
			}		
		}
		return swExists;
	}
}
