/*
 * Builds a Firefox WebDriver and reports the outcome through the public passed and defect fields,
 * which callers read after calling Run, along with the new driver. Run validates the proxy
 * settings, then builds the driver. When usingProxy is false, the driver is started through
 * geckodriver with the marionette capability. When it is true, it is started with the Firefox
 * binary at pathFireFox and a profile that carries the proxy host and port.
 */
package support;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.WebDriver;
import org.openqa.selenium.firefox.FirefoxBinary;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.firefox.FirefoxProfile;
import org.openqa.selenium.remote.DesiredCapabilities;

public class SetupFirefox {

  /**
   * Starts a Firefox driver, optionally configured to go through a proxy.
   */

  public WebDriver   driver;
  /**
   * Seconds, because it is applied with TimeUnit.SECONDS to the driver's implicit wait.
   */
  public Integer     implicitlyWait  = Constants.gInt_MidTimeOut;
  public String      urlProxy        = "203.0.113.1";
  public Integer     proxyPort       = 3128;
  public boolean     passed          = false;
  public String      defect          = "";
  /**
   * Written to Firefox's network.proxy.type preference, where 1 selects the manual proxy settings
   * given by urlProxy and proxyPort.
   */
  private int        proxyType       = 1;
  private String     pathFireFox     = "C:\\Program Files\\Mozilla Firefox\\firefox.exe";
  private String     pathDrivers     = "";
  private boolean    usingProxy      = false;

  /*
   * CONSTRUCTOR
   */
  public SetupFirefox(WebDriver driverParam, boolean usingProxyParam, String pathDrivers) {
    System.out.println("init firefox.....xxxxxx");
    this.driver      = driverParam;
    this.usingProxy  = usingProxyParam;
    // Joined directly with "geckodriver.exe" with no separator added, so it must end with one; for
    // example "C:\\drivers\\" gives "C:\\drivers\\geckodriver.exe".
    this.pathDrivers = pathDrivers;
    System.out.println(".........................................................SetupFireFox");
  }

  /*
   * public methods
   */

  // PUBLIC
  public void Run() {
    System.out.println("configuring Firefox browser");
    if(!Init()){
      this.passed = false;
    }

    // configFirefox sets passed and defect itself on failure, so returning here keeps its error
    // message.
    if(!configFirefox()){
      return;
    }
    this.passed = true;
    this.defect = "";
  }

  // PRIVATE

  private boolean Init(){

    if (!validateParam()){
      return false;
    } else {
      return true;
    }

  }

  private boolean configFirefox() {
    /** If no proxy is required */
    if (!this.usingProxy){

      try{

        FirefoxProfile profile = new FirefoxProfile();
        DesiredCapabilities dc=DesiredCapabilities.firefox();
        dc.setCapability("marionette",true);
        // A JVM-wide system property, so it also applies to any FirefoxDriver created later in the
        // same process.
        System.setProperty("webdriver.gecko.driver",pathDrivers+"geckodriver.exe");

        profile.setPreference("network.proxy.type", 3);

        // Replaces whatever driver was passed to the constructor; callers must read the driver
        // field after Run.
        driver =new FirefoxDriver(dc);
        driver.manage().timeouts().implicitlyWait(this.implicitlyWait,TimeUnit.SECONDS);
        return true;

      } catch (Exception ex) {
        this.passed = false;
        // Stores the bare exception message, which may be null; the proxy branch prefixes its
        // message with "Error: " instead.
        this.defect = ex.getMessage();
        System.err.println(ex.getMessage());
      }
      return false;
    }

    /** IF PROXY IS USED */

    try {

      FirefoxProfile profile = new FirefoxProfile();

      profile.setPreference("network.proxy.type", this.proxyType);

      profile.setPreference("network.proxy.http", this.urlProxy);
      // Firefox expects an integer preference here, so the Integer is unboxed; a null port would
      // throw and be reported through the catch below.
      profile.setPreference("network.proxy.http_port", this.proxyPort.intValue());

      FirefoxBinary binary = new FirefoxBinary(new File(this.pathFireFox));

      // add the driver to this.driver
      driver = new FirefoxDriver(new FirefoxOptions().setBinary(binary).setProfile(profile));

      driver.manage().timeouts().implicitlyWait(this.implicitlyWait,TimeUnit.SECONDS);

      this.passed = true;
      this.defect = "";
      return true;

    } catch (Exception ex) {
      this.defect = "Error: " + ex.getMessage();
      this.passed = false;
    }
    return false;
  }

  /**
   * Proxy fields are checked only when usingProxy is true; otherwise this always succeeds.
   */
  private boolean validateParam(){
    if(this.usingProxy){
      if (this.proxyPort == null){
        this.defect = "using proxy with null values";
        this.passed = false;
        return false;
      }
      // A host that is blank after trimming, such as "  ", counts as missing.
      if (this.urlProxy == null || this.urlProxy.trim().length()==0){
        this.defect = "using proxy - url with null values";
        return false;
      }
    }
    return true;
  }
}
