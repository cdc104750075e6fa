package master;

import com.relevantcodes.extentreports.ExtentReports;

/**
 * Holds the run's one ExtentReports. The first call creates it on filePath; later calls return it
 * whatever path they name.
 */
public class ExtentManager {

	private static ExtentReports extent;

	public static synchronized ExtentReports getReporter(String filePath) {
		if (extent == null) {
			extent = new ExtentReports(filePath, true);
		}
		return extent;
	}
}
