/*
 * Uploads a file by typing the path in inputData into the page's first file input element; the
 * result is reported through passed and defect.
 */
package Keywords;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

public class UploadFileKeyword extends KeywordsTestCase {

	public UploadFileKeyword(WebDriver driverParam, String baseUrlParam) {
		super();
		driver = driverParam;
		baseUrl = baseUrlParam;
	}

	@Override
	public Boolean FillForm() {
	
		try {
			// Only the first input of type file is used, even when the page has several.
			WebElement fileInput = driver.findElement(By.xpath("//input[@type='file']"));
			fileInput.sendKeys(inputData);
			passed = true;
			defect = "Uploaded file " + inputData;
		} catch(Exception ex) {
			passed = false;
			defect = ex.getMessage();
		}
		
		return true;
	}


	
	
	
}
