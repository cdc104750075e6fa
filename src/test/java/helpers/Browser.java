/*
 * Gives the tests one local web server and one browser session. pages() starts a server on a free
 * port only once, and parameters() writes a JSON config whose baseUrl points into that server.
 * open() runs the engine with that config a single time and reuses its driver after that. Other
 * engines overwrite static fields in SmartKeywords, CommonSelenium and HtmlTemplate, so open()
 * reassigns them on every call, and newLog() points the HTML log at target/test-results.
 */
package helpers;

import Keywords.SmartKeywords;

import com.relevantcodes.extentreports.ExtentTest;
import com.sun.net.httpserver.HttpServer;

import controller.EngineFramework;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import master.ExtentManager;

import org.openqa.selenium.WebDriver;

import support.CommonSelenium;
import support.Constants;
import support.HtmlTemplate;

/**
 * Serves folders of pages on 127.0.0.1 and holds the one Chromium session the tests share,
 * started by EngineFramework through the driver stand-ins. It also supplies the report test and
 * the HTML log that TestDriverAbs gives a TestNG class.
 */
public class Browser {

	/**
	 * Relative to the working folder; parameters() puts it into the JSON with a leading slash, and
	 * newLog() makes it absolute.
	 */
	public static final String RESULTS = "target/test-results/";
	/**
	 * Set by the first pages() call and null until then.
	 */
	static String pagesUrl;
	/**
	 * Null until the first open() succeeds; every later open() reuses it.
	 */
	static WebDriver driver;
	static ExtentTest report;

	/** Serves dir at http://127.0.0.1:port/; port 0 takes a free one. Missing files answer 404. */
	public static String serve(String dir, int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", exchange -> {
			// The request path is joined to dir, so "/keywords.html" on the pages server reads
			// src/test/resources/pages/keywords.html.
			Path file = Paths.get(dir, exchange.getRequestURI().getPath());
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			// A length of -1 tells HttpServer that no body follows, which the 404 case needs; a
			// 200 carries the exact byte count.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		http.start();
		// With port 0 the system picks the port, so the URL is built from the bound address and
		// not from the argument.
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	/** The server of src/test/resources/pages, started on first use. */
	public static synchronized String pages() throws IOException {
		// Being synchronized, together with this null test, keeps a single server even when
		// several tests ask for it at once.
		if (pagesUrl == null) {
			pagesUrl = serve("src/test/resources/pages", 0);
		}
		return pagesUrl;
	}

	/** Writes a Parameters.json of the tests' own, whose baseUrl is page on the pages server. */
	public static String parameters(String name, String page, String driversPath) throws IOException {
		new File(RESULTS).mkdirs();
		String json = "{\"Folders\": {\"ExcelWorkbook\": \"/src/test/resources/\", \"pathResults\": \"/" + RESULTS
				+ "\", \"pathDrivers\": \"" + driversPath + "\"}, \"Environment\": {\"baseUrl\": \"" + pages() + page
				+ "\", \"defaultBrowser\": \"chrome\"}, \"DefaultWaits\": {\"lowTimeOut\": 1}}";
		Path file = Paths.get("target", name);
		Files.write(file, json.getBytes("UTF-8"));
		return file.toString();
	}

	/** The shared session, opened on page by EngineFramework, with a report test and HTML log. */
	public static synchronized WebDriver open(String page) throws IOException {
		if (driver == null) {
			// The engine reads the file just written; if start-up fails, its defect text is
			// thrown, and driver stays null so the next call tries again.
			EngineFramework engine = new EngineFramework(null, parameters("Parameters-shared.json", page, "/stubs/drivers/"), "chrome");
			engine.RunEngine(false);
			if (!engine.passed) {
				throw new IllegalStateException(engine.defect);
			}
			driver = engine.driver;
			// No test closes the shared browser, so this hook quits it when the JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(driver::quit));
			// The report test is made once and handed back to CommonSelenium on every call.
			report = ExtentManager.getReporter(engine.strPathResults + "Tests_Suite.html").startTest("tests");
		}
		// Other tests' engines replace these statics.
		SmartKeywords.driver = driver;
		CommonSelenium.testResult = report;
		// A new log is started only when another log is current, so repeated open() calls keep
		// writing to the same SharedSession log.
		if (!"SharedSession".equals(HtmlTemplate.fileName)) {
			newLog("SharedSession");
		}
		driver.get(pages() + page);
		return driver;
	}

	/** Starts a new HTML log, and names the screenshots, after name in the results folder. */
	public static void newLog(String name) {
		// Constants and HtmlTemplate get the same absolute folder and name, so screenshots and the
		// HTML file end up side by side.
		Constants.gStrPathResults = new File(RESULTS).getAbsolutePath() + File.separator;
		Constants.gStrHtmlFileName = name;
		HtmlTemplate.pathName = Constants.gStrPathResults;
		HtmlTemplate.fileName = name;
		// Initialize runs after pathName and fileName are set, because it uses them.
		HtmlTemplate.Initialize();
	}

	/** The rows the HTML log holds so far. */
	public static String log() throws IOException {
		// The file name follows from newLog: pathName, then fileName, then ".html".
		return new String(Files.readAllBytes(Paths.get(HtmlTemplate.pathName + HtmlTemplate.fileName + ".html")), "UTF-8");
	}
}
