/*
 * Static Selenium helpers: saving a screenshot and attaching it to the shared ExtentTest, opening
 * a URL in the desktop browser, probing for an element, and naming the host operating system
 * family.
 */
package support;

import com.relevantcodes.extentreports.ExtentTest;
import com.relevantcodes.extentreports.LogStatus;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.apache.commons.io.FileUtils;
import org.openqa.selenium.By;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;

public class CommonSelenium { 
	
	/**
	 * Must be set before ScreenShot saves a file, because ScreenShot logs the captured image to it
	 * as a PASS entry.
	 */
	public static ExtentTest testResult; 

	public static void ScreenShot(WebDriver driver, String strPathFile) {
		if (driver == null)
			return;

		if (String.valueOf(strPathFile).isEmpty())
			return;

		File scrFile = ((TakesScreenshot) driver).getScreenshotAs(OutputType.FILE);
		try {
			FileUtils.copyFile(scrFile, new File(strPathFile));
			String image = testResult.addScreenCapture(strPathFile);
			testResult.log(LogStatus.PASS, "Screenshot :", image);
		} catch (IOException e) {
			return;
		}

		return;
	}

	public static boolean LaunchBrowserResults(String strUrl) {
		try {
			// Also returns true when no desktop is supported and nothing opens; only an exception
			// gives false.
			if (Desktop.isDesktopSupported()) {
				Desktop.getDesktop().browse(new URI(strUrl));
			}
			return true;
		}

		catch (Exception ex) {
			return false;
		}
	}

	public static boolean isPresent2(WebDriver driver, By bylocator) {
		boolean present = true;
		try {
			driver.findElement(bylocator);
		} catch (Exception e) {
			present = false;
		}
		return present;
	}
	
	
	public static String OSDetector()
	{
		
		// Matches lowercase substrings in order, e.g. "Windows 10" contains "win" and "Linux"
		// contains "nux".
		String os = System.getProperty("os.name").toLowerCase();
		if (os.contains("win")) {
			return "Windows";
		} else if (os.contains("nux") || os.contains("nix")) {
			return "Linux";
		} else if (os.contains("mac")) {
			return "Mac";
		} else if (os.contains("sunos")) {
			return "Solaris";
		} else {
			return  "Other";
		}
	}

}
