/*
 * Lists a page's linked a and img elements and probes one URL at a time with an HTTP request. The
 * probe returns the response message or throws.
 */
package support;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Finds the links of a page and checks each one against its server.
 */
public class BrokenLinks {

	/**
	 * The page's a and img elements that carry an href.
	 */
	public static List<WebElement> findAllLinks(WebDriver driver) {
		// The XPath union returns both kinds of element in one list, in document order.
		return driver.findElements(By.xpath("//a[@href] | //img[@href]"));
	}

	/**
	 * Returns the server's response message. Throws when the URL can't be reached or answers a
	 * status of 400 or more.
	 */
	public static String isLinkBroken(URL url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			connection.connect();
			int status = connection.getResponseCode();
			String message = connection.getResponseMessage();
			// A status of 404 Not Found becomes IOException "404 Not Found"; any code below 400
			// passes.
			if (status >= 400) {
				throw new IOException(status + " " + message);
			}
			return message;
		} finally {
			// Runs on success and on either exception, so the connection is always released.
			connection.disconnect();
		}
	}
}
