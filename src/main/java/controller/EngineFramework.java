/*
 * Prepares a Selenium browser session from a JSON parameters file before tests run. RunEngine
 * drives the sequence: ReadParametersFile loads the shared Framework_Env values and turns the
 * driver, workbook and results paths into checked absolute folders. SetupBrowser then builds the
 * matching WebDriver from the drivers folder and shares it through SmartKeywords.driver, and
 * OpenApplication loads the base URL. Each step returns false when it stops, and passed becomes
 * true only when every step RunEngine runs succeeds. ReadParametersFile must run before
 * CreateHtmlLogFile or any browser setup, since those read the paths it fills in.
 */
package controller;

import Keywords.SmartKeywords;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import model.Framework_Env;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.remote.DesiredCapabilities;

import support.Constants;
import support.HtmlTemplate;
import support.ReadJsonFileParameters;
import support.ReadParametersFiles;

public class EngineFramework {

    public WebDriver driver;

    public String baseUrl;
    /**
     * Holds the reason for the last failure. RunEngine sets it to "initialize" first, so that text
     * remains after a passing run, or when OpenApplication fails on an empty base URL without
     * writing its own message.
     */
    public String defect;
    /**
     * Reset to false when RunEngine starts and set true only after every step it runs returns
     * success; read it together with defect.
     */
    public boolean passed = false;

    /**
     * Only read by SetupIExplorer; when true, that method builds no driver yet still returns true.
     */
    public boolean blnRunRemote = false;
    public String strHostRemote = "localhost";
    public String strPortRemote = "http://localhost:4444/grid/register";
    public String strNodeUrl = "http://localhost:55555";
    public String strPlatform = "WINDOWS";
    public String strVersionBrowser = "";
    public String strBrowserName = "";
    public String strUserName = "";
    public String strPassword = "";
    //convert the relative download path to absolute path
    public String strDownloadPath = Paths.get(".").toAbsolutePath().normalize().toString() + "\\src\\test\\resources\\testdata\\temp\\";

    ReadParametersFiles parameters;
    public String pathConfigFile;

    /**
     * Implicit wait in seconds for normal element lookups; OpenApplication restores it after the
     * shorter wait it uses for the certificate check.
     */
    int intDefaultTimeOut = Constants.gInt_MidTimeOut;
    public String strBrowser;
    public String ExcelWorkbook;
    public String strIEPathServer;
    public String strPathResults;
    public String strPathLogs;
    public String strPathDrivers;

    /**
     * Short implicit wait in seconds, copied from Framework_Env.lowTimeOut only at the end of a
     * successful ReadParametersFile; until then it is 0.
     */
    int intLowTimeOut;

    /**
     * Stores the arguments only. A driver passed here is replaced when SetupBrowser creates one,
     * and nothing is read until RunEngine is called.
     */
    public EngineFramework(WebDriver driver, String pathConfigFile, String strBrowser) {

        this.driver = driver;
        this.pathConfigFile = pathConfigFile;
        this.strBrowser = strBrowser;
    }

    /**
     * With blnCrossBrowsing true, the run stops once parameters and credentials are set, so no
     * browser is started and no page is opened, yet passed still ends true.
     */
    public void RunEngine(boolean blnCrossBrowsing) {

        passed = false;
        defect = "initialize";

        //validate if the configuration has a valid path file
        if (pathConfigFile.isEmpty()) {

            defect = "the configuration file is empty or null";
            return;
        }

        // setup and read all parameters
        if (!ReadParametersFile(pathConfigFile)) {

            // ReadParametersFile has already written defect, so the run just stops.
            return;
        }

        // browser setup during the run engine
        if (strBrowser == null || strBrowser.isEmpty() || strBrowser.equals("")) {

            // An empty browser argument falls back to the default browser named in the parameters.
            strBrowser = Framework_Env.defaultBrowser;
        }

        // setup the paths
        strIEPathServer = Framework_Env.browserDriverPath;
        // Framework_Env.browserDriverPath now holds the absolute drivers folder that
        // ReadParametersFile wrote back, so both fields end up absolute.
        strPathDrivers = Framework_Env.browserDriverPath;

        //Setup User name and Password to use for any application
        strUserName = Framework_Env.defaultUser;
        strPassword = Framework_Env.defaultPassword;

        // for cross browsing false
        if (!blnCrossBrowsing) {

            //setup the selenium driver with the browsers, so is ready for each test
            if (!SetupBrowser(strBrowser, strPathDrivers)) {
                return;
            }

            if (!OpenApplication()) {

                return;
            }

        }

        passed = true;

    }

    /**
     * Points HtmlTemplate's shared static fileName and pathName at the class name and the results
     * folder, then opens the log. It returns false without touching HtmlTemplate when either
     * string is empty, and strPathResults must already have been set by ReadParametersFile.
     */
    public boolean CreateHtmlLogFile(String strClassName) {

        if (!strPathResults.isEmpty() && !strClassName.isEmpty()) {

            HtmlTemplate.fileName = strClassName;
            HtmlTemplate.pathName = strPathResults;
            // A log file that can't be opened fails the call.
            if (!HtmlTemplate.Initialize()) {
                System.out.println("Error on Open Html File");
                return false;
            }

            return true;

        }

        return false;

    }

    public boolean CloseHtmlLogFile() {

        return true;

    }

    boolean CloseAllIEBrowsers() {

        return true;

    }

    /**
     * Kills chromedriver.exe and then chrome.exe by calling taskkill until tasklist no longer
     * lists each name. Errors are swallowed and the result is true either way, and each loop keeps
     * going for as long as the name stays listed.
     */
    boolean CloseAllChromeBrowsers() {

        // close all processes & instances of Browsers
        String processName = "chromedriver.exe";
        int intInstances = 0;
        try {

            intInstances = isProcessRunning(processName);
            while (isProcessRunning(processName) > 0) {

                killProcess(processName);
            }
        } catch (Exception e) {
        }

        processName = "chrome.exe";
        try {

            intInstances = isProcessRunning(processName);
            while (isProcessRunning(processName) > 0) {

                killProcess(processName);
            }

            return true;

        } catch (Exception e) {
        }

        return true;
    }

    // returns 1 as soon as the process shows up in the task list, otherwise 0
    int isProcessRunning(String serviceName) {

        int intInstances = 0;

        try {
            Process p = Runtime.getRuntime().exec("tasklist");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line = reader.readLine();
                while ((line) != null) {
                    // A plain substring match on the whole tasklist row, so a longer image name
                    // that contains serviceName also counts.
                    if (line.contains(serviceName)) {
                        intInstances++;
                        return intInstances;
                    }
                    line = reader.readLine();
                }
            }

        } catch (IOException e) {
            // A failure to start tasklist counts as not running, which ends the callers' kill
            // loops.
            return 0;
        }

        return intInstances;
    }

    /**
     * Starts a forced taskkill by image name and returns without waiting for it to finish, which
     * is why callers check again with isProcessRunning.
     */
    public static void killProcess(String serviceName) throws Exception {
        Runtime.getRuntime().exec("taskkill /F /IM " + serviceName);
    }

    boolean OpenApplication() {

        baseUrl = Framework_Env.baseUrl;
        // An empty base URL fails the open without setting defect, so the value set earlier stays.
        if (baseUrl.isEmpty()) {

            return false;
        }

        try {

            driver.get(baseUrl);
            driver.manage().timeouts().implicitlyWait(intDefaultTimeOut, TimeUnit.SECONDS);
        } catch (Exception ex) {

            defect = ex.getMessage();
            return false;
        }

        // validate the advanced properties and continue
        try {
            // --- Handler for any security certs  ---//
            driver.manage().timeouts().implicitlyWait(intLowTimeOut, TimeUnit.SECONDS);
            // Looks for the "overridelink" element shown on a certificate warning page and clicks
            // it. When it is absent, the short wait makes the lookup fail quickly and the
            // exception is ignored.
            WebElement objSecurity = driver.findElement(By.id("overridelink"));
            objSecurity.click();
        } catch (Exception e) {

        } finally {
            // Runs whether or not the link was found, so later lookups go back to the default
            // wait.
            driver.manage().timeouts().implicitlyWait(intDefaultTimeOut, TimeUnit.SECONDS);
        }

        return true;

    }

    boolean ReadParametersFile(String strPathFile) {

        String strRoot;

        // Loads the JSON file into Framework_Env; every path below is read from there.
        if (!ReadJsonFileParameters.readParametersFile(strPathFile)) {
            defect = "Error on parameters file";
            return false;
        }

        try {
            strIEPathServer = Framework_Env.browserDriverPath;
            strPathDrivers = Framework_Env.browserDriverPath;

            // get the actual library path 
            strRoot = Paths.get(".").toAbsolutePath().normalize().toString();

            // Any path whose text lacks "c:" (any case) is treated as relative and the working
            // directory is put in front with no separator added, so a configured "\drivers\" under
            // root "C:\work\proj" becomes "C:\work\proj\drivers\". Relative paths must therefore
            // start with a separator; in the driver, workbook and results paths "/" becomes the
            // platform's separator.
            strIEPathServer = strIEPathServer.replace("/", File.separator);
            if (strIEPathServer.toLowerCase().indexOf("c:") == -1) {
                strIEPathServer = strRoot + strIEPathServer;
            }

            File file;

            // check if the IE path exist
            file = new File(strIEPathServer);
            // Each folder must exist and be a directory; the first one that doesn't stops the
            // method with its path in defect.
            if (!file.exists() || !file.isDirectory()) {
                defect = "Internet Explorer path does not exist " + strIEPathServer;
                return false;
            }

            ExcelWorkbook = Framework_Env.dataPath;
            ExcelWorkbook = ExcelWorkbook.replace("/", File.separator);

            if (ExcelWorkbook.toLowerCase().indexOf("c:") == -1) {
                ExcelWorkbook = strRoot + ExcelWorkbook;
            }

            // check if the Excel path exist
            file = new File(ExcelWorkbook);
            if (!file.exists() || !file.isDirectory()) {
                defect = "Excel path does not exist : " + ExcelWorkbook;
                return false;
            }

            strPathResults = Framework_Env.resultsPath;
            strPathResults = strPathResults.replace("/", File.separator);
            if (strPathResults.toLowerCase().indexOf("c:") == -1) {
                strPathResults = strRoot + strPathResults;
            }

            System.out.println("Path Results : " + strPathResults);

            // check if the Results path exist
            file = new File(strPathResults);
            if (!file.exists() || !file.isDirectory()) {
                defect = "Results path does not exist: " + strPathResults;
                return false;
            }

            // strPathDrivers starts from the same value as strIEPathServer but only gets the root
            // prefix here, without the "/" replacement done above.
            if (strPathDrivers.toLowerCase().indexOf("c:") == -1) {
                strPathDrivers = strRoot + strPathDrivers;
            }

            System.out.println("Path Drivers : " + strPathDrivers);

            // check if the Drivers path exist
            file = new File(strPathDrivers);
            if (!file.exists() || !file.isDirectory()) {
                defect = "Drivers path does not exist : " + strPathDrivers;
                return false;
            }

            // Update Framework parameters on Framework Env Object
            Framework_Env.browserDriverPath = strIEPathServer;
            Framework_Env.browserDriverPath = strPathDrivers;
            // Writing the absolute paths back into the shared Framework_Env means later readers,
            // including RunEngine's path setup, get these resolved folders.
            Framework_Env.dataPath = ExcelWorkbook;
            Framework_Env.resultsPath = strPathResults;
            intLowTimeOut = Framework_Env.lowTimeOut;

        } catch (Exception e) {

            // Any exception, such as a null path value in the parameters, is reported through its
            // message.
            defect = e.getMessage();
            return false;

        }

        return true;

    }

    /**
     * Matches the browser name ignoring case: "IE" or "Internet Explorer", "Chrome" and "Firefox".
     * Any other name builds no driver and still returns true, leaving driver as it was passed to
     * the constructor.
     */
    boolean SetupBrowser(String strBrowser, String strPathServer) {

        // setup the selenium driver with the browsers, so is ready for each test
        if (strBrowser.toUpperCase().equals("IE") || strBrowser.toUpperCase().equals("INTERNET EXPLORER")) {

            if (!SetupIExplorer(strPathServer)) {
                return false;
            }

        } else if (strBrowser.toUpperCase().equals("CHROME")) {

            if (!SetupChrome(strPathServer)) {
                return false;
            }

        } else if (strBrowser.toUpperCase().equals("FIREFOX")) {

            if (!SetupFirefox()) {
                return false;
            }

        }

        return true;

    }

    boolean SetupIExplorer(String pathIE) {

        String currentPath = "";

        try {
            if (!blnRunRemote) {

                DesiredCapabilities capability = DesiredCapabilities.internetExplorer();
                capability.setCapability("ignoreProtectedModeSettings", true);

                // The executable name is appended directly, so strIEPathServer must end with a
                // separator, as in "C:\work\proj\drivers\" giving
                // "C:\work\proj\drivers\IEDriverServer.exe".
                currentPath = strIEPathServer + "IEDriverServer.exe";

                System.setProperty("webdriver.ie.driver", currentPath);

                driver = new InternetExplorerDriver();

                // Shares the new driver with SmartKeywords through its static field.
                SmartKeywords.driver = driver;

            }

        } catch (Exception ex) {
            defect = ex.getMessage();
            return false;
        }

        return true;

    }

    /**
     * Takes geckodriver.exe from the folder held in strIEPathServer and prints the full path
     * before starting Firefox.
     */
    boolean SetupFirefox() {

        String currentPath = "";

        try {

            currentPath = strIEPathServer;
            currentPath += "geckodriver.exe";
            System.out.println("Current  geckodriver path => " + currentPath);
            System.setProperty("webdriver.gecko.driver", currentPath);
            driver = new FirefoxDriver();
            SmartKeywords.driver = driver;

        } catch (Exception ex) {

            defect = ex.getMessage();
            return false;
        }

        return true;

    }

    /**
     * Which branch runs depends on strUserAgent. The "default" value starts a plain ChromeDriver
     * from chromedriver.exe in strIEPathServer. Any other value first closes running Chrome
     * processes, then starts Chrome maximized with its download folder set to strDownloadPath.
     */
    boolean SetupChrome(String pathChrome) {

        String currentPath = "";
        String strUserAgent = "default";

        try {

            currentPath = strIEPathServer + "chromedriver.exe";

            System.setProperty("webdriver.chrome.driver", currentPath);
            if (strUserAgent.equals("default")) {

                driver = new ChromeDriver();
                SmartKeywords.driver = driver;

            } else {
                // Ends running Chrome and chromedriver processes before the new session with
                // custom options starts.
                CloseAllChromeBrowsers();
                HashMap<String, Object> chromePrefs = new HashMap<String, Object>();
                chromePrefs.put("profile.default_content_settings.popups", 0);
                // Chrome saves downloads into the project's temp test data folder held in
                // strDownloadPath.
                chromePrefs.put("download.default_directory", strDownloadPath);
                ChromeOptions chromeOptions = new ChromeOptions();
                chromeOptions.setExperimentalOption("prefs", chromePrefs);
                chromeOptions.addArguments("--start-maximized");
                chromeOptions.addArguments("--no-sandbox");
                chromeOptions.addArguments("--ssl-version-fallback-min=tls3");
                System.setProperty("webdriver.chrome.driver", pathChrome + "chromedriver.exe");
                System.setProperty("webdriver.chrome.logfile", "C:\\Drivers\\chromedriver.log");
                System.setProperty("webdriver.chrome.verboseLogging", "true");

                driver = new ChromeDriver(chromeOptions);

                SmartKeywords.driver = driver;
            }

        } catch (Exception ex) {

            // Driver creation errors, such as a missing driver executable, are reported through
            // defect.
            defect = ex.getMessage();
            return false;
        }

        return true;

    }

}
