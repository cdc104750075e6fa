/*
 * Builds an Internet Explorer WebDriver from the IEDriverServer executable at pathIE and reports
 * the outcome in passed and defect. Run validates first, then configures, and stops at the first
 * step that fails. The usingCapabilities flag picks plain startup or startup with capabilities
 * that ignore IE Protected Mode settings. implicitWait has no default, so callers must set it
 * before Run; if it is null, unboxing it throws inside the try and the run is recorded as failed.
 */
package support;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.ie.InternetExplorerDriver;
import org.openqa.selenium.remote.DesiredCapabilities;

public class SetupIExplorer {

    public WebDriver          driver ;
    private int               proxyType           = 1;
    private String            urlProxy            = "";
    private Integer           proxyPort           = 3128;
    private boolean           usingProxy          = false;
    public boolean            passed              = false;
    public String             defect              = "";
    /**
     * Resolved with getAbsolutePath, so a relative value is taken against the JVM's working
     * directory.
     */
    public String             pathIE              = "C:\\SeleniumFrmkProd\\libs\\IEDriverServer.exe";
    private boolean           usingCapabilities;
    public Integer            implicitWait;


    /**
     * usingCapabilitiesParam decides which branch configExplorer takes.
     */
    public  SetupIExplorer(WebDriver driverParam, boolean usingCapabilitiesParam) {
        this.driver           = driverParam;
        this.usingCapabilities = usingCapabilitiesParam;
        System.out.println("........................................................SetupIExplorer");
    }

    public void Run() {
        System.out.println("configuring IExplorer browser");
        // Init and configExplorer set defect themselves, so Run only returns, leaving passed false
        // and keeping their message.
        if (!Init()) {return; }
        if (!configExplorer()) {return; }
        System.out.println("config passed");
        this.passed = true;
        this.defect = "";
    }

    // ****************** METHODS PRIVATED **********

    private boolean Init(){
        if (!validateParam()){
            this.passed = false;
            return false;
        }
        return true;
    }


    /**
     * Both branches register the driver path before creating the driver, because
     * InternetExplorerDriver reads the webdriver.ie.driver property when it starts.
     */
    private boolean configExplorer() {
        if (!this.usingCapabilities) {
            try {
                File file = new File(pathIE);
                // System-wide property, so it also affects every later InternetExplorerDriver in
                // this JVM.
                System.setProperty("webdriver.ie.driver",file.getAbsolutePath());

                driver = new InternetExplorerDriver();
                driver.manage().timeouts().implicitlyWait(implicitWait,TimeUnit.SECONDS);
                return true;

            } catch (Exception e) {
                this.passed = false;
                this.defect = e.getMessage();
            }
            return false;
        } else {
            try {
                File file = new File(pathIE);
                System.setProperty("webdriver.ie.driver",file.getAbsolutePath());

                // Capabilities and settings
                DesiredCapabilities ieCapabilities = DesiredCapabilities.internetExplorer();

                // Lets IE start even when Protected Mode differs across security zones, which
                // otherwise makes driver startup fail.
                ieCapabilities.setCapability("ignoreProtectedModeSettings", true);

                driver = new InternetExplorerDriver(ieCapabilities);
                driver.manage().timeouts().implicitlyWait(implicitWait,TimeUnit.SECONDS);
                System.out.println("capabities passed");
                Sleep(60);
                return true;

            } catch (Exception ex) {
                System.out.println("ie capabilities error");
                this.defect = ex.getMessage();
                this.passed = false;
            }
            System.out.println("capabilities failed");
            return false;
        }


    }

    // Does nothing.
    private void Sleep(int i) {
    }

    /**
     * The driver path is checked before the proxy fields, so an empty pathIE is reported even when
     * the proxy settings are also bad.
     */
    private boolean validateParam(){

        // Driver explorer should exist
        if (pathIE == null || pathIE.trim().length()==0)
            {
            this.passed = false;
            this.defect = "Driver for IE , File or Path Name does not exist";
            return false;

            }

        // If using proxy , parameters should not be Null

        if(this.usingProxy) {
            if (this.proxyPort == null){
                this.defect = "using proxy with null values";
                this.passed = false;
                return false;
            }
            if (this.urlProxy == null || this.urlProxy.trim().length()==0){
                this.defect = "using proxy - url with null values";
                return false;
            }
        }
        // Marks validation as passed before the driver exists; Run sets passed again only after
        // configuration succeeds.
        this.passed = true;

        return true;
    }



}
