package Keywords;

import java.util.Set;

import org.openqa.selenium.WebDriver;

/**
 * Passes over each open window and stops on the first whose title contains inputData, leaving the
 * driver focused there; passed and defect report whether a match was found.
 */
public class SwitchWindowKeyword extends KeywordsTestCase {

	public SwitchWindowKeyword(WebDriver driverParam, String baseUrlParam) {
		super();
		driver = driverParam;
		baseUrl = baseUrlParam;
	}

	@Override
	public Boolean FillForm() {
				
		String windowTitle = inputData;
		Boolean swExistWindow = false;
		Set<String> windows;
		
		windows = driver.getWindowHandles();
		
		// Each handle is switched to before its title can be read. An empty inputData matches the
		// first window checked.
		for (String window : windows) {
			driver.switchTo().window(window);
			if (driver.getTitle().contains(windowTitle)) {
				swExistWindow = true;
				break;
			}
		}	
		
		// With no match, focus stays on the last window visited, not on the one that was active
		// before.
		if(!swExistWindow) {
			defect = "Windows does not exist";
			passed = false;
		} else {
			defect = "Changing windows " + inputData;
			passed = true;
		}
		
		return true;
	}
	
	
	
}
