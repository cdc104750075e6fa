/*
 * Shares one ExtentReports through a static field that the synchronized getReporter guards.
 */
package master;

import com.relevantcodes.extentreports.ExtentReports;

/**
 * Holds the run's one ExtentReports. The first call creates it on filePath; later calls return it
 * whatever path they name, until it is closed: the next call then starts a new one, as each suite
 * that support.TestNG_FS runs does.
 */
public class ExtentManager {

	private static ExtentReports extent;

	public static synchronized ExtentReports getReporter(String filePath) {
		if (extent == null) {
			extent = new ExtentReports(filePath, true) {
				@Override
				public synchronized void close() {
					super.close();
					// Clears the field only while this report is still the shared one, so closing
					// an older report never drops a newer one.
					if (extent == this) {
						extent = null;
					}
				}
			};
		}
		return extent;
	}
}
