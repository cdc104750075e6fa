/*
 * Runs browser test steps on one shared WebDriver and reports their outcome. Most step methods are
 * thin wrappers: each one passes the field name through FieldReview and the data through
 * InputReview, copies the static flags those calls leave behind onto a fresh keyword object, calls
 * Run, and reads back passed and defect. The wrappers differ in how they report a failure: some
 * throw CaseFailedException, some return false, and some only record the message in the static
 * defect. The remaining methods use the driver directly to wait, find text by XPath, switch
 * windows, frames or tabs, scroll, and write screenshot rows to the HTML report. Almost all state
 * is static, so every instance and every caller shares the same driver, defect and locator flags.
 */
package Keywords;

import java.io.File;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import master.CaseFailedException;

import model.HtmlTemplateModel;

import org.openqa.selenium.Alert;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoAlertPresentException;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

import support.BrokenLinks;
import support.CommonSelenium;
import support.Constants;
import support.CypherTool;
import support.HtmlDetailLog;
import support.HtmlTemplate;

/**
 * Most members are static and work on the static driver. The instance fields are used only by the
 * report, screenshot and random-string helpers.
 */
public class SmartKeywords {

    /**
     * Shared by all methods and all instances. The constructor does not assign it, so it has to be
     * set on the class before any step method runs.
     */
    public static WebDriver driver;

    /**
     * The driver argument is not stored. Every method uses the static driver field instead.
     */
    public SmartKeywords(WebDriver driver) {

    }

    /**
     * Handed to every keyword constructor. Nothing in this class assigns it.
     */
    protected static String baseUrl;
    /**
     * Formats the time, begin and end columns of the report row built by printTestResults.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * printTestResults reads this to choose between a passed row, which shows defect as its
     * description, and a failed row that takes a screenshot.
     */
    public boolean passed = false;
    /**
     * Holds the last failure message from any method here or any keyword. Successful calls do not
     * clear it, so it can still hold a message from an earlier step.
     */
    public static String defect = null;
    /**
     * Shown as "Action  : <name>" in the report row.
     */
    String strMethodName;
    public String strPathResults;
    /**
     * These statics hold the outcome of the latest FieldReview or InputReview call. Each wrapper
     * copies them onto its keyword straight after those calls, and EngineKeywords.ReflectionExample
     * reads them the same way.
     */
    public static boolean blnRegularExpression;
    /**
     * Set by InputReview when the input contains "MD5:", and forwarded to EnterDataKeyword by the
     * enterData wrappers.
     */
    static boolean blnEncrypted = false;
    /**
     * The raw input as given to InputReview, before any marker is stripped or any value is
     * decrypted. enterData forwards it so the keyword still has the text as the test wrote it.
     */
    static String strInputOrigen;
    /**
     * On a failed report printTestResults reads element 0 as the component name, so this must hold
     * at least one element before that path runs.
     */
    String arrNam[];
    /**
     * Component name used in screenshot file names and in the screenshot log rows.
     * printTestResults overwrites it on a failure.
     */
    static String strBsnComponent;
    /**
     * Locator strategy picked by the last FieldReview call: "css", "name", "xpath", "angular",
     * "id", or "" when no marker was found.
     */
    static String defaultOrder = "";
    /**
     * Which match to use, as text. FieldReview resets it to "1" on every call and takes a "#n"
     * suffix only when no locator marker was found.
     */
    public static String strIndex = "1";

    /**
     * Saves a screenshot into Constants.gStrPathResults and logs a passed row linking to it. With
     * gStrHtmlFileName "Login" and component "Submit" the file is "Login_Submit_Passed.jpg". The
     * link holds only the file name, not the folder.
     */
    public static void takeScreenShot(String strComponent) {
        try {
            String strPassedFileName = (Constants.gStrHtmlFileName) + "_" + strComponent + "_Passed.jpg";
            String strDescription = "<a href=\"" + strPassedFileName + "\">Screenshot passed "
                    + "</a>";
            CommonSelenium.ScreenShot(driver, Constants.gStrPathResults + File.separator + strPassedFileName);
            // The row is logged under the static strBsnComponent, not under the strComponent
            // argument; the argument only names the file.
            HtmlDetailLog.PrintTestResults(strBsnComponent, true, strDescription);
        } catch (Exception ex) {
            // Errors are kept in defect and not thrown, so a failed screenshot does not stop the
            // test.
            defect = ex.getMessage().toString();
        }
    }

    /**
     * Same as takeScreenShot, but the file is named after the static strBsnComponent.
     */
    public void printScreenShot() {
        try {
            String strPassedFileName = (Constants.gStrHtmlFileName) + "_" + strBsnComponent + "_Passed.jpg";
            String strDescription = "<a href=\"" + strPassedFileName + "\">Screenshot passed "
                    + "</a>";
            CommonSelenium.ScreenShot(driver, Constants.gStrPathResults + File.separator + strPassedFileName);
            HtmlDetailLog.PrintTestResults(strBsnComponent, true, strDescription);
        } catch (Exception ex) {
            defect = ex.getMessage().toString();
        }
    }

    /**
     * Builds a single report row for the current action and hands it to HtmlTemplate. A failed row
     * also takes a screenshot and links it after the defect text.
     */
    void printTestResults() {
        try {
            Date date = new Date();
            HtmlTemplateModel[] detail;
            detail = new HtmlTemplateModel[1];
            detail[0] = new HtmlTemplateModel();
            detail[0].strTime = dateFormat.format(date);
            detail[0].strAction = "Action  : " + strMethodName;
            detail[0].strStep = "";
            detail[0].strKeywordName = "";
            String strFailedFileName = null;
            if (passed) {
                detail[0].strStatus = "passed";
                detail[0].strDescription = defect;
            } else {
                // Default object name
                strBsnComponent = arrNam[0];
                if (strBsnComponent.indexOf(".") > 0) {
                    String arrBsnName[] = strBsnComponent.split("\\.");
                    strBsnComponent = arrBsnName[arrBsnName.length - 1];
                }
                strFailedFileName = (Constants.gStrHtmlFileName) + "_" + strBsnComponent + "_Failed.jpg";
                CommonSelenium.ScreenShot(driver, Constants.gStrPathResults + File.separator + strFailedFileName);
                // The defect text comes first and the image link is appended straight after it,
                // with no separator.
                String strDescription = defect + "<a href=\"" + strFailedFileName + "\">" + "failed link image" + "</a>";
                detail[0].strStatus = "failed";
                detail[0].strDescription = strDescription;
            }
            // Both stamps are taken back to back, so begin and end show the same time.
            Date dtBeginTime = new Date();
            Date dtEndTime = new Date();
            detail[0].dtBeginTime = dateFormat.format(dtBeginTime);
            detail[0].dtEndTime = dateFormat.format(dtEndTime);
            // HtmlTemplate.writeDetail takes no arguments, so the row has to be placed in the
            // static detail field first.
            HtmlTemplate.detail = detail;
            HtmlTemplate.writeDetail();
        } catch (Exception ex) {
            // Any error while building or writing the row ends up in defect instead of being
            // thrown.
            defect = ex.getMessage().toString();
        }
    }

    // Identifies broken hyperlinks in an HTML page
    public static boolean isBrokenLinks(String currentUrl) {
        // count for non-working or broken links

        int intBrokenLinks = 0;
        // Collects the inner HTML of each failing link, separated by "\n\r", so defect can list
        // them all.
        String strLinks = "";
        // The page is loaded and allowed to reach readyState "complete" before the links are
        // collected.
        driver.get(currentUrl);
        waitForPageToLoad();
        // Get all links on the page
        List<WebElement> allLinks = BrokenLinks.findAllLinks(driver);
        System.out.println("-------------- Total number of elements found ------------" + allLinks.size());

        // A link is counted as broken only when an exception is thrown while checking it. The
        // value returned by BrokenLinks.isLinkBroken is printed but not counted. A link with no
        // href makes new URL(null) throw MalformedURLException, so it counts as broken.
        for (WebElement element : allLinks) {
            try {
                // Validate the links one by one
                System.out.println("URL: " + element.getAttribute("href") + " returned "
                        + BrokenLinks.isLinkBroken(new URL(element.getAttribute("href"))));

            } catch (Exception exp) {
                strLinks = strLinks + element.getAttribute("innerHTML") + "\n\r";
                System.out.println("At " + element.getAttribute("innerHTML") + " Exception occured -&gt; "
                        + exp.getMessage());
                intBrokenLinks++;
            }
        }
        System.out.println("-------- completed ------------------");
        // Returns false and puts the list of failing links in defect when one or more links
        // failed. An empty page returns true.
        if (intBrokenLinks > 0) {
            defect = strLinks;
            return false;
        } else {
            return true;
        }

    }

    /**
     * Waits up to timeout seconds for an element that is both present and visible, and returns it.
     * When the time runs out WebDriverWait throws TimeoutException to the caller.
     */
    public WebElement getWhenVisible(By locator, int timeout) {
        WebElement element = null;
        WebDriverWait wait = new WebDriverWait(driver, timeout);
        element = wait.until(ExpectedConditions.visibilityOfElementLocated(locator));
        return element;
    }

    /**
     * Waits up to timeout seconds until the element is visible and enabled, then clicks it. A
     * timeout throws TimeoutException.
     */
    public static void clickWhenReady(By locator, int timeout) {
        WebElement element = null;
        WebDriverWait wait = new WebDriverWait(driver, timeout);
        element = wait.until(ExpectedConditions.elementToBeClickable(locator));
        element.click();
    }

    String getMethod() {
        StackTraceElement stacktrace[] = Thread.currentThread().getStackTrace();
        StackTraceElement e = stacktrace[1];
        String methodName = e.getMethodName();
        return methodName;
    }

    /**
     * Clicks a link through ClickOnObjectKeyword. On failure defect is copied from the keyword and
     * the method returns without throwing, so callers see failures only through defect.
     */
    public static void clickOnLink(String strLinkText) {
        // Index 0 of a new Throwable's stack is this method and index 1 is its caller. A call from
        // a test method loginTest therefore gives the keyword name "loginTest.clickOnLink".
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        ClickOnObjectKeyword clickOnLink = new ClickOnObjectKeyword(driver, baseUrl);
        clickOnLink.strInputData = "";
        // FieldReview has to run before the lines below, because it is what sets strIndex,
        // defaultOrder and blnRegularExpression, which are then copied onto the keyword.
        clickOnLink.strFieldName = FieldReview(strLinkText);
        clickOnLink.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        clickOnLink.strObjectType = "link";
        clickOnLink.strIndex = strIndex;
        clickOnLink.defaultOrder = defaultOrder;
        clickOnLink.boolRegularExpresion = blnRegularExpression;
        clickOnLink.Run();
        if (!clickOnLink.passed) {
            defect = clickOnLink.defect;
            System.out.println("Error on ClickOnLink " + defect);
            return;
        }

    }

    /**
     * Builds and runs the same keyword with the same fields as the one-argument clickOnLink.
     */
    public static void clickOnLink(String strLinkText, boolean waitWhenReady) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        ClickOnObjectKeyword clickOnLink = new ClickOnObjectKeyword(driver, baseUrl);
        clickOnLink.strInputData = "";
        clickOnLink.strFieldName = FieldReview(strLinkText);
        clickOnLink.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        clickOnLink.strObjectType = "link";
        clickOnLink.strIndex = strIndex;
        clickOnLink.defaultOrder = defaultOrder;
        clickOnLink.boolRegularExpresion = blnRegularExpression;
        clickOnLink.Run();
        if (!clickOnLink.passed) {
            defect = clickOnLink.defect;
            System.out.println("Error on ClickOnLink " + defect);
            return;
        }

    }

    /**
     * Click-and-hold on a link. Returns false on failure, with the keyword's message in defect.
     */
    public static boolean clickAndHold(String strLinkText) {

        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        ClickAndHoldKeyword clickandHold = new ClickAndHoldKeyword(driver, baseUrl);
        clickandHold.strInputData = "";
        clickandHold.strFieldName = FieldReview(strLinkText);
        clickandHold.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        clickandHold.strObjectType = "link";
        clickandHold.strIndex = strIndex;
        clickandHold.boolRegularExpresion = blnRegularExpression;
        clickandHold.defaultOrder = defaultOrder;
        clickandHold.Run();
        if (!clickandHold.passed) {
            defect = clickandHold.defect;
            System.out.println("Error on ClickOnLink " + defect);
            return false;
        }
        return true;
    }

    /**
     * Double-clicks with object type "link", copying index, order and regex flag. The instance
     * method doubleClick uses object type "text" instead.
     */
    public static void DoubleClick(String strLinkText) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        DoubleClickKeyword doubleClick = new DoubleClickKeyword(driver, baseUrl);
        doubleClick.strInputData = "";
        doubleClick.strFieldName = FieldReview(strLinkText);
        doubleClick.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        doubleClick.strObjectType = "link";
        doubleClick.strIndex = strIndex;
        doubleClick.defaultOrder = defaultOrder;
        doubleClick.boolRegularExpresion = blnRegularExpression;
        doubleClick.Run();
        if (!doubleClick.passed) {
            defect = doubleClick.defect;
            System.out.println("Error on Double Click " + defect);
            return;
        }

    }

    /**
     * Types into a text field through SendKeysKeyword. InputReview and FieldReview set different
     * static fields, so both must finish before anything is copied onto the keyword.
     */
    public static boolean sendKeys(String strFieldName, String strInputData) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        SendKeysKeyword sendKeys = new SendKeysKeyword(driver, baseUrl);
        sendKeys.strInputData = InputReview(strInputData);
        sendKeys.strFieldName = FieldReview(strFieldName);
        sendKeys.strObjectType = "text";
        sendKeys.boolRegularExpresion = blnRegularExpression;
        sendKeys.strIndex = strIndex;
        sendKeys.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        sendKeys.defaultOrder = defaultOrder;
        sendKeys.Run();
        if (!sendKeys.passed) {
            System.out.println("Error on SendKeys " + defect);
            // The keyword's message replaces defect only after the print, and false lets the
            // caller branch on the result.
            defect = sendKeys.defect;
            return false;
        }
        return true;
    }

    /**
     * Switches to the window handle at position 1 in the order the driver returns them, first
     * closing the one at position 0 when blnClosePrevious is set.
     */
    public boolean switchToTab(String strTabNumber, boolean blnClosePrevious) {
        // With fewer than two handles, get(1) throws, and the message lands in defect.
        try {
            ArrayList<String> tabs = new ArrayList<String>(driver.getWindowHandles());
            if (blnClosePrevious) {
                driver.switchTo().window(tabs.get(0));
                driver.close();
            }
            driver.switchTo().window(tabs.get(1));
        } catch (Exception e) {
            defect = e.getMessage();
        }
        // The result is true even when switching failed; only defect records the error.
        return true;
    }

    /**
     * Hovers over a field through MouseOverKeyword with object type "mouse". Returns false on
     * failure.
     */
    public static boolean mouseOver(String strFieldName) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        MouseOverKeyword mouseOver = new MouseOverKeyword(driver, baseUrl);
        mouseOver.strInputData = "";
        mouseOver.strFieldName = FieldReview(strFieldName);
        mouseOver.strObjectType = "mouse";
        mouseOver.boolRegularExpresion = blnRegularExpression;
        mouseOver.strIndex = strIndex;
        mouseOver.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        mouseOver.defaultOrder = defaultOrder;
        mouseOver.Run();
        if (!mouseOver.passed) {
            System.out.println("Error on MouseOver " + defect);
            defect = mouseOver.defect;
            return false;
        }
        return true;
    }

    /**
     * A value of 0 falls back to Constants.gInt_MidTimeOut. The setting is in seconds and applies
     * to every later findElement on the driver, including the lookups in the verify and extract
     * helpers.
     */
    public boolean ImplicitWait(int intTimeOut) {
        if (intTimeOut == 0) {
            driver.manage().timeouts().implicitlyWait(Constants.gInt_MidTimeOut, TimeUnit.SECONDS);
        } else {
            driver.manage().timeouts().implicitlyWait(intTimeOut, TimeUnit.SECONDS);
        }
        return true;
    }

    /**
     * Clicks a button. On failure it returns false with the keyword's message in defect.
     */
    public boolean ClickOnButton(String strLinkText) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        ClickOnObjectKeyword clickOnButton = new ClickOnObjectKeyword(driver, baseUrl);
        clickOnButton.strInputData = "";
        clickOnButton.strObjectType = "button";
        clickOnButton.strFieldName = FieldReview(strLinkText);
        clickOnButton.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        clickOnButton.strIndex = strIndex;
        clickOnButton.boolRegularExpresion = blnRegularExpression;
        clickOnButton.defaultOrder = defaultOrder;
        clickOnButton.Run();
        if (!clickOnButton.passed) {
            System.out.println("Error on ClickOnButton " + defect);
            defect = clickOnButton.defect;
            return false;
        }
        return true;

    }

    /**
     * Clicks with object type "buttonJS". defaultOrder is not passed to the keyword here, so a
     * "css:", "name:" or "id:" prefix is only stripped from the name.
     */
    public boolean ClickOnButtonJS(String strLinkText) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        ClickOnObjectKeyword clickOnButton = new ClickOnObjectKeyword(driver, baseUrl);
        clickOnButton.strInputData = "";
        clickOnButton.strObjectType = "buttonJS";
        clickOnButton.strFieldName = FieldReview(strLinkText);
        clickOnButton.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        clickOnButton.strIndex = strIndex;
        clickOnButton.boolRegularExpresion = blnRegularExpression;
        clickOnButton.Run();
        if (!clickOnButton.passed) {
            System.out.println("Error on ClickOnButton JS" + defect);
            defect = clickOnButton.defect;
            return false;
        }
        return true;

    }

    /**
     * Clicks a generic element. A failure throws CaseFailedException, which stops the calling test
     * instead of returning false.
     */
    public static boolean clickOnWebElement(String strLinkText) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        ClickOnObjectKeyword clickOnElement = new ClickOnObjectKeyword(driver, baseUrl);
        clickOnElement.strInputData = "";
        clickOnElement.strObjectType = "element";
        clickOnElement.strFieldName = FieldReview(strLinkText);
        clickOnElement.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        clickOnElement.strIndex = strIndex;
        clickOnElement.defaultOrder = defaultOrder;
        clickOnElement.Run();
        if (!clickOnElement.passed) {
            System.out.println("Error on ClickOnElement " + defect);
            defect = clickOnElement.defect;
            throw new CaseFailedException(clickOnElement.defect);
        }
        return true;

    }

    /**
     * Chooses a radio option through RadioButtonYesNoKeyword, with the option taken from
     * InputReview. A failure throws CaseFailedException.
     */
    public static void ClickOnRadioButton(String strFieldName, String strInputData) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        RadioButtonYesNoKeyword clickOnRadio = new RadioButtonYesNoKeyword(driver, baseUrl);
        clickOnRadio.strInputData = InputReview(strInputData);
        clickOnRadio.strFieldName = FieldReview(strFieldName);
        clickOnRadio.strObjectType = "radio";
        clickOnRadio.boolRegularExpresion = blnRegularExpression;
        clickOnRadio.strIndex = strIndex;
        clickOnRadio.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        clickOnRadio.defaultOrder = defaultOrder;
        clickOnRadio.Run();
        if (!clickOnRadio.passed) {
            System.out.println("Error on Radio Button " + defect);
            defect = clickOnRadio.defect;
            throw new CaseFailedException(clickOnRadio.defect);
        }

    }

    /**
     * Enters text into a field. On top of the usual fields it passes the encryption flag and the
     * raw input from InputReview, so the keyword knows when the data was decrypted. A failure
     * throws CaseFailedException.
     */
    public static void enterData(String strFieldName, String strInputData) {

        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        EnterDataKeyword enterData = new EnterDataKeyword(driver, baseUrl);
        enterData.strInputData = InputReview(strInputData);
        enterData.strFieldName = FieldReview(strFieldName);
        enterData.strObjectType = "text";
        enterData.boolRegularExpresion = blnRegularExpression;
        enterData.boolEncrypted = blnEncrypted;
        enterData.strInputOrigin = strInputOrigen;
        enterData.strIndex = strIndex;
        enterData.defaultOrder = defaultOrder;
        enterData.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        enterData.Run();
        if (!enterData.passed) {
            System.out.println("Error on EnterData " + enterData.defect);
            defect = enterData.defect;
            throw new CaseFailedException(enterData.defect);
        }

    }

    /**
     * Selects an option by its visible text. A failure returns silently and is seen only through
     * defect.
     */
    public static void selectListBox(String strFieldName, String strInputData) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        SelectComboBoxVisibleTextKeyword selectList = new SelectComboBoxVisibleTextKeyword(driver, baseUrl);
        selectList.strObjectType = "select";
        selectList.strInputData = InputReview(strInputData);
        selectList.strFieldName = FieldReview(strFieldName);
        selectList.boolRegularExpresion = blnRegularExpression;
        selectList.strIndex = strIndex;
        selectList.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        selectList.defaultOrder = defaultOrder;
        selectList.Run();
        if (!selectList.passed) {
            System.out.println("Error on SelectListBox " + defect);
            defect = selectList.defect;
            return;
        }

    }

    /**
     * findElement waits for the driver's current implicit wait before it throws
     * NoSuchElementException, so a miss costs that timeout. Exceptions other than
     * NoSuchElementException reach the caller.
     */
    public static boolean IsElementPresent(By by) {
        try {
            driver.findElement(by);
            return true;
        } catch (NoSuchElementException ex) {
            return false;
        }
    }

    // Waits up to intSeconds for the element the locator resolves to
    public static void waitForElementIsPresent(String strElement, int intSeconds) {
        // The locator is "tag=value" or a bare id. "btnLogin" gives tag "id"; "name=q" splits into
        // 2 parts; "xpath=//input[@name='q']" splits into 3 parts, which are joined back as
        // "//input[@name" + "=" + "'q']".
        String arrTagName[] = strElement.split("=");
        String strXPathExpression = "";
        blnRegularExpression = false;
        String strFieldName;
        String strTagName;
        // A ".*" anywhere in the locator switches to partial matching through a built XPath.
        if (strElement.indexOf(".*") > -1) {
            blnRegularExpression = true;
        }
        if (arrTagName.length == 1) {
            strTagName = "id";
            strFieldName = strElement;
        } else if (arrTagName.length == 3) {
            strTagName = arrTagName[0];
            strFieldName = arrTagName[1] + "=" + arrTagName[2];
        } else {
            strTagName = arrTagName[0];
            strFieldName = arrTagName[1];
        }
        WebDriverWait wait = new WebDriverWait(driver, intSeconds);

        // Exact mode: a timeout is caught and ignored, and a tag other than xpath, id or name does
        // not wait at all. Either way the method returns normally.
        if (!blnRegularExpression) {
            try {
                switch (strTagName.toLowerCase()) {
                    case "xpath":
                        strXPathExpression = strFieldName;
                        wait.until(
                                ExpectedConditions.presenceOfElementLocated(By.xpath(strFieldName)));
                        break;
                    case "id":
                        wait.until(
                                ExpectedConditions.presenceOfElementLocated(By.id(strFieldName)));
                        break;
                    case "name":
                        wait.until(
                                ExpectedConditions.presenceOfElementLocated(By.name(strFieldName)));
                        break;
                }
            } catch (Exception e) {
            }
        } else {
            strFieldName = strFieldName.replace(".*", "");
            switch (strTagName.toLowerCase()) {
                case "xpath":
                    strXPathExpression = strFieldName;
                    break;
                case "id":
                    strXPathExpression = "//*[contains(@id,'" + strFieldName + "')][1]";
                    break;
                case "name":
                    strXPathExpression = "//*[contains(@name,'" + strFieldName + "')][1]";
                    break;
                default:
                    strXPathExpression = strTagName;
            }
            // In partial mode the timeout is not caught, so TimeoutException reaches the caller.
            wait.until(ExpectedConditions.presenceOfElementLocated(By.xpath(strXPathExpression)));
        }

    }

    /**
     * Polls document.readyState once a second until it reads "complete". There is no upper limit;
     * only an interrupt ends the loop early. A sleep follows every read, including the one that
     * sees "complete".
     */
    public static void waitForPageToLoad() {
        String readyState = "";
        JavascriptExecutor js = (JavascriptExecutor) driver;
        while (!readyState.equals("complete")) {
            readyState = (String) js.executeScript("return document.readyState");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                break;
            }
        }
    }

    /**
     * Checks the trimmed title for strTitle at most intTimeOut times, one second apart. With
     * intTimeOut 3 the checks happen at about 0, 1 and 2 seconds; if none matches, second reaches
     * 3 and defect is set. A timeout does not throw, and intTimeOut 0 sets defect without
     * checking.
     */
    public static void waitForTitleIsPresent(String strTitle, int intTimeOut) throws InterruptedException {

        int second;
        for (second = 0;; second++) {
            if (second >= intTimeOut) {
                break;
            }
            try {
                // Errors while reading the title are ignored and the loop keeps polling.
                if (driver.getTitle().trim().contains(strTitle)) {
                    break;
                }
            } catch (Exception e) {
            }
            Thread.sleep(1000);
        }
        if (second >= intTimeOut) {
            defect = "time out waiting for page load  " + strTitle;
        }
    }

    /**
     * Looks for the first element whose own text contains strText. The text goes between single
     * quotes in the XPath, so it must not contain a single quote.
     */
    public static boolean verifyTextIsPresent(String strText) {
        WebElement objText;
        String strXPathExpression;
        strXPathExpression = "//*[contains(text(),'" + strText + "')][1]";
        if (IsElementPresent(By.xpath(strXPathExpression))) {
            // The implicit wait is left at 1 second after a hit and at 5 seconds after a miss,
            // which changes the timeout for every later lookup on the driver.
            driver.manage().timeouts().implicitlyWait(1, TimeUnit.SECONDS);
            objText = driver.findElement(By.xpath(strXPathExpression));
            // Present but hidden or disabled counts as a failure with its own message in defect.
            if (objText.isDisplayed() && objText.isEnabled()) {

                return true;
            } else {
                defect = "Text is not displayed";
                return false;
            }
        } else {
            driver.manage().timeouts().implicitlyWait(5, TimeUnit.SECONDS);
            defect = "Text is not present(1)  " + strText;
            return false;
        }
    }

    /**
     * Switching to an alert throws NoAlertPresentException when none is open, which gives false.
     * When one is open, the driver stays switched to it.
     */
    public static boolean IsAlertPresent() {
        try {
            driver.switchTo().alert();
            return true;
        } // try
        catch (NoAlertPresentException ex) {
            return false;
        } // catch
    }

    /**
     * Reads an attribute through GetAttributeFromObject, with the attribute given in strInputData.
     * On failure the error message is returned in place of the value, so callers have to check
     * defect to tell the two apart.
     */
    public static String getAttributeWebObject(String strFieldName, String strInputData) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        GetAttributeFromObject webObject = new GetAttributeFromObject(driver, baseUrl);
        webObject.strObjectType = "select";
        webObject.strInputData = InputReview(strInputData);
        webObject.strFieldName = FieldReview(strFieldName);
        webObject.boolRegularExpresion = blnRegularExpression;
        webObject.strIndex = strIndex;
        webObject.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        webObject.Run();
        if (!webObject.passed) {
            System.out.println("Error on get Attribute " + defect);
            defect = webObject.defect;
            return defect;
        }
        return webObject.getStrAttribute();
    }

    /**
     * Reads an element's text through GetTextFromObject. As with getAttributeWebObject, a failure
     * returns the error message itself.
     */
    public static String getTextWebObject(String strFieldName, String strInputData) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        GetTextFromObject webObject = new GetTextFromObject(driver, baseUrl);
        webObject.strObjectType = "select";
        webObject.strInputData = InputReview(strInputData);
        webObject.strFieldName = FieldReview(strFieldName);
        webObject.boolRegularExpresion = blnRegularExpression;
        webObject.strIndex = strIndex;
        webObject.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        webObject.Run();
        if (!webObject.passed) {
            System.out.println("Error on get Attribute " + defect);
            defect = webObject.defect;
            return defect;
        }
        return webObject.getStrText();
    }

    // Closing alert
    public static String closeAlertAndGetItsText(boolean acceptNextAlert) {
        // Returns "" when no alert is open. Otherwise it reads the text, then accepts the alert
        // when the flag is true and dismisses it when false.
        if (!IsAlertPresent()) {
            return "";
        }
        try {
            Alert alert = driver.switchTo().alert();
            String alertText = alert.getText();
            System.out.println("Alert: " + alertText);
            if (acceptNextAlert) {
                alert.accept();
            } else {
                alert.dismiss();
            }
            return alertText;
        } finally {
            acceptNextAlert = true;
        }
    }

    /**
     * "default", in any case, goes back to the top-level document. Any other value is passed to
     * frame() as a name or id. Errors go to defect.
     */
    public static void switchToFrame(String strFrameName) {
        try {
            if (strFrameName.toLowerCase().equals("default")) {
                driver.switchTo().defaultContent();
            } else {
                driver.switchTo().frame(strFrameName);
            }
        } catch (Exception ex) {
            defect = ex.getMessage();
        }

    }

    /**
     * "to" and "navigate" both load strUrl; "forward", "back" and "refresh" ignore it. Any other
     * option does nothing, and the match ignores case.
     */
    public static void navigateBrowser(String strOption, String strUrl) {
        try {
            switch (strOption.toLowerCase()) {
                case "to":
                    driver.navigate().to(strUrl);
                    break;
                case "forward":
                    driver.navigate().forward();
                    break;
                case "back":
                    driver.navigate().back();
                    break;
                case "refresh":
                    driver.navigate().refresh();
                    break;
                case "navigate":
                    driver.get(strUrl);
                    break;
            }
        } catch (Exception e) {
            defect = e.getMessage();
        }
    }

    /**
     * Options are matched ignoring case. An unknown option does nothing, and driver errors go to
     * defect.
     */
    public static void browserSetup(String strOptions) {
        try {
            switch (strOptions.toLowerCase()) {
                case "fullscreen":
                    driver.manage().window().fullscreen();
                    break;
                case "maximize":
                    driver.manage().window().maximize();
                    break;
                case "deletecookies":
                    driver.manage().deleteAllCookies();
                    break;
            }
        } catch (Exception e) {
            defect = e.getMessage();
        }
    }

    // Closes the window with the given title and goes back to the window it started from
    public boolean SwitchWindows(String strWindowTitle) {
        // Leaves any frame first, so the titles read below are those of the top-level windows.
        driver.switchTo().defaultContent();
        String currentWindow = driver.getWindowHandle();
        List<String> availableWindows = new ArrayList<String>(driver.getWindowHandles());
        // Visits each window other than the starting one. A window whose title does not match
        // exactly is left by switching back to the start at once.
        for (String w : availableWindows) {
            if (!w.equals(currentWindow)) {
                driver.switchTo().window(w);
                if (driver.getTitle().equals(strWindowTitle)) {
                    try {
                        driver.getTitle();
                    } catch (Exception ex) {
                        driver.switchTo().window(w).close();
                        defect = ex.getMessage().toString();
                        return false;

                    }
                    // A match is closed and focus returns to the starting window, so the caller
                    // stays where it was. Returns false when no other window has the title.
                    driver.switchTo().window(w).close();
                    driver.switchTo().window(currentWindow);
                    return true;
                } else {
                    driver.switchTo().window(currentWindow);
                }
            }
        }
        return false;
    }

    /**
     * Clicks the nearest checkbox before the first element whose text is exactly strName; for a
     * label "Remember me" this is the box that comes just before that label in the page. Returns
     * false with the message in defect when nothing is found.
     */
    boolean SelectCheckBox(String strName) {
        WebElement chkLink;
        try {
            chkLink = driver.findElement(By.xpath("(//*[text()='" + strName + "'])[1]/preceding::input[@type='checkbox'][1]"));
            chkLink.click();
            return true;
        } catch (Exception ex) {
            System.out.println("Error on CheckBox " + defect);
            defect = ex.getMessage();
            return false;
        }
    }

    /**
     * Values below 999 are read as seconds and the rest as milliseconds: 5 sleeps 5000 ms, while
     * 999 and 1500 sleep 999 ms and 1500 ms. Returns false only when the sleep is interrupted.
     */
    public boolean Wait(int intTimeOut) {
        try {
            int iTimeOut;
            if (intTimeOut < 999) {
                iTimeOut = intTimeOut * 1000;
            } else {
                iTimeOut = intTimeOut;
            }
            Thread.sleep(iTimeOut);
            return true;
        } catch (Exception e) {
            defect = e.getMessage();
        }
        return false;
    }

    /**
     * The field name is used as given, with no FieldReview, so markers such as "css:" or "#2" are
     * not processed. On failure defect names the field.
     */
    public boolean VerifySelectOptions(String strField, String strInputData) {
        VerifySelectOptions verifyOptions = new VerifySelectOptions(driver, baseUrl);
        verifyOptions.strInputData = strInputData;
        verifyOptions.strFieldName = strField;
        verifyOptions.strObjectType = "selectlist";
        verifyOptions.Run();
        if (!verifyOptions.passed) {
            defect = "Error selecting list :" + strField;
        }
        return verifyOptions.passed;
    }

    /**
     * Sets a checkbox through CheckBoxKeyword with the state taken from InputReview. A failure
     * throws CaseFailedException.
     */
    public static boolean ClickOnCheckBox(String strFieldName, String strInputData) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        CheckBoxKeyword checkBox = new CheckBoxKeyword(driver, baseUrl);
        checkBox.strObjectType = "checkbox";
        checkBox.strInputData = InputReview(strInputData);
        checkBox.strFieldName = FieldReview(strFieldName);
        checkBox.boolRegularExpresion = blnRegularExpression;
        checkBox.strIndex = strIndex;
        checkBox.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        checkBox.defaultOrder = defaultOrder;
        checkBox.Run();
        if (!checkBox.passed) {
            System.out.println("Error on ClickOnCheckBox " + defect);
            defect = checkBox.defect;
            throw new CaseFailedException(checkBox.defect);
        } else {
            return true;
        }

    }

    /**
     * Polls once a second, at most intTimeOut times, for the first element whose own text contains
     * strText and whose visible text, descendants included, still contains it after trimming.
     * Lookup errors are ignored. On timeout it sets defect and returns false.
     */
    public boolean WaitForTextPresent(String strText, int intTimeOut) {
        String strXPathExrepssion;
        WebElement objText;
        int second;
        // Wait for Text to be present in DOM
        strXPathExrepssion = "//*[contains(text(),'" + strText + "')]";
        for (second = 0;; second++) {
            if (second >= intTimeOut) {
                break;
            }
            try {
                objText = driver.findElement(By.xpath(strXPathExrepssion));
                if (objText.getText().trim().contains(strText)) {
                    break;
                }
            } catch (Exception e) {
            }
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
        }
        if (second >= intTimeOut) {
            defect = "time out waiting for text present  " + strText;
            System.out.println("Error on wait for element " + defect);
            return false;
        }
        return true;
    }

    /**
     * Strips locator markers from the field name and leaves the results in the static fields
     * blnRegularExpression, defaultOrder and strIndex. A ".*" anywhere turns on regular-expression
     * matching and is removed. defaultOrder starts empty on every call, so a prefix applies to its
     * own call only.
     */
    public static String FieldReview(String strFieldName) {
        // Reset on every call, so a marker from an earlier field name does not carry over.
        String finalFieldName;
        defaultOrder = "";
        if (strFieldName.indexOf(".*", 0) != -1) {
            finalFieldName = strFieldName.replace(".*", "");
            blnRegularExpression = true;
        } else {
            blnRegularExpression = false;
            finalFieldName = strFieldName;
        }
        // The markers are searched anywhere in the name, not only at the start, and a later match
        // replaces defaultOrder. "css:", "name:" and "id:" are removed from the name, while "//"
        // and "ng-model" stay in it.
        if (finalFieldName.indexOf("css:") != -1) {
            defaultOrder = "css";
            finalFieldName = finalFieldName.replace("css:", "");
        }
        if (finalFieldName.indexOf("name:") != -1) {
            defaultOrder = "name";
            finalFieldName = finalFieldName.replace("name:", "");
        }
        if (finalFieldName.indexOf("//") != -1) {
            defaultOrder = "xpath";
        }
        if (finalFieldName.indexOf("ng-model") != -1) {
            defaultOrder = "angular";
        }
        if (finalFieldName.indexOf("id:") != -1) {
            defaultOrder = "id";
            finalFieldName = finalFieldName.replace("id:", "");
        }
        // A "#n" suffix is taken as the index only when no marker set defaultOrder: "Submit#2"
        // gives "Submit" with index "2", while "css:#login" keeps "#login" as the selector.
        // Everything after the first "#" becomes the index.
        String idx = "1";
        if (finalFieldName.indexOf("#") != -1 && defaultOrder.isEmpty()) {
            int posSharp = finalFieldName.indexOf("#");
            idx = finalFieldName.substring(posSharp + 1);
            finalFieldName = finalFieldName.substring(0, posSharp);
        }
        strIndex = idx;
        return finalFieldName;
    }

    /**
     * Classifies the input and returns the value to use. Plain, data-dictionary and random inputs
     * come back unchanged, stored-value and key markers are stripped, and "MD5:" input is
     * decrypted.
     */
    public static String InputReview(String strInput) {
        String strInputType = "normal";
        String[] arrRandom;
        //Initialize encrypt
        blnEncrypted = false;
        // Assign the orginal input
        strInputOrigen = strInput;
        // Review if it is a data dictionary
        int intInitalPart = 0, intEndPart = 0;
        // The data-dictionary type is chosen only when "dt_" starts at index 1; that input is
        // returned unchanged.
        intInitalPart = strInput.indexOf("dt_");
        if (intInitalPart == 1) {
            strInputType = "datadictionary";
        }
        // if input is encrypted
        intInitalPart = strInput.indexOf("MD5:");
        // "MD5:" anywhere marks the input as encrypted. blnEncrypted stays true even if a later
        // check changes the type.
        if (intInitalPart > -1) {
            strInputType = "cypher";
            blnEncrypted = true;
        }
        // Stored value reference
        intInitalPart = strInput.indexOf("${");
        intEndPart = strInput.indexOf("}");
        // Each check from here on overwrites strInputType, so the last one that matches decides. A
        // "${" at index 0 is not taken as a stored value. The brace check that follows matches any
        // "{...}" that is not a stored value and sets the type to "key", which turns "{enter}" into
        // "ENTER".
        if (intInitalPart > 0 && intEndPart > 0) {
            // "Hello ${user}" becomes "Hello user". "${user}" at index 0 instead falls to the key
            // check and comes back as "$USER".
            strInputType = "storevalue";
        }
        // Input is a key name
        intInitalPart = strInput.indexOf("{");
        intEndPart = strInput.indexOf("}");
        if (intInitalPart >= 0 && intEndPart > 0 && !strInputType.equals("storevalue")) {
            strInputType = "key";
        }
        // Review random$ Example : strInput = random$;9  // this assigns 9 as the string size
        intInitalPart = strInput.indexOf("random$;");
        // Only a leading "random$;" is handled. It does not change the type, so such input is
        // returned unchanged as "normal".
        if (intInitalPart == 0) {
            arrRandom = strInput.split(";");
            int intSizeRandom = 1;
            if (arrRandom.length < 2) {
                intSizeRandom = 1;
            } else {
                // A size that is not an integer makes Integer.parseInt throw NumberFormatException
                // out of InputReview.
                intSizeRandom = Integer.parseInt(arrRandom[1]);
            }

        }

        // Review random#  Example : strInput = random#;9  // this assigns 9 as the string size
        intInitalPart = strInput.indexOf("random#;");
        // "random#;9" sets the type to random#, and that case returns the text unchanged.
        if (intInitalPart == 0) {
            arrRandom = strInput.split(";");
            int intSizeRandom = 1;
            if (arrRandom.length < 2) {
                intSizeRandom = 1;
            } else {
                intSizeRandom = Integer.parseInt(arrRandom[1]);
            }
            strInputType = "random#";
        }
        switch (strInputType.toLowerCase()) {
            case "random$":
                return strInput;
            case "random#":
                return strInput;
            case "normal":
                return strInput;
            case "datadictionary":
                return strInput;
            case "storevalue":
                return strInput.replace("${", "").replace("}", "");
            case "key":
                return strInput.replace("{", "").replace("}", "").toUpperCase();
            case "cypher":
                // Only the "MD5:" marker is removed before the rest goes to
                // CypherTool.Desencriptar. Any decrypt error returns the text "error on md5:"
                // instead of throwing.
                strInput = strInput.replace("MD5:", "");
                try {
                    return CypherTool.Desencriptar(strInput);
                } catch (Exception e) {
                    return "error on md5:";
                }
        }
        return "";
    }

    /**
     * Source of random indexes for RandomString. Each instance has its own.
     */
    private Random _rng = new Random();
    private String _chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Builds size random uppercase letters, such as "QKD" for size 3. A size of 0 gives "" and a
     * negative size throws NegativeArraySizeException.
     */
    String RandomString(int size) {
        char[] buffer = new char[size];

        for (int i = 0; i < size; i++) {
            buffer[i] = _chars.charAt(_rng.nextInt(_chars.length()));
        }
        return new String(buffer);
    }

    private Random _rngN = new Random();
    private String _numbers = "1234567890";

    /**
     * Builds size random digits, returned as text so that leading zeros are kept; size 4 can give
     * "0731".
     */
    String RandomNumeric(int size) {
        char[] buffer = new char[size];

        for (int i = 0; i < size; i++) {
            buffer[i] = _numbers.charAt(_rngN.nextInt(_numbers.length()));
        }
        return new String(buffer);
    }

    /**
     * Clicks a button and records any failure in defect. It neither throws nor returns a result,
     * and it does not pass the regex flag on to the keyword.
     */
    public static void clickOnButton(String strLinkText) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        ClickOnObjectKeyword clickOnButton = new ClickOnObjectKeyword(driver, baseUrl);
        clickOnButton.strInputData = "";
        clickOnButton.strObjectType = "button";
        clickOnButton.strFieldName = FieldReview(strLinkText);
        clickOnButton.defaultOrder = defaultOrder;
        clickOnButton.strIndex = strIndex;
        clickOnButton.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();

        clickOnButton.Run();
        if (!clickOnButton.passed) {
            defect = clickOnButton.defect;
            System.out.println("Error on ClickOnButton " + defect);
        }

    }

    /**
     * Instance double-click with object type "text". The keyword's passed and defect are not read,
     * so a failure leaves this class's defect as it was.
     */
    public void doubleClick(String strLinkText) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        DoubleClickKeyword doubleClick = new DoubleClickKeyword(driver, baseUrl);
        doubleClick.strInputData = "";
        doubleClick.strFieldName = FieldReview(strLinkText);
        doubleClick.strObjectType = "text";
        doubleClick.boolRegularExpresion = blnRegularExpression;
        doubleClick.strIndex = strIndex;
        doubleClick.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        doubleClick.Run();
    }

    /**
     * Clicks a text box. The result is not read, so failures are not reported here.
     */
    public void clickOnTextBox(String strLinkText) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        ClickOnObjectKeyword clickOnTextBox = new ClickOnObjectKeyword(driver, baseUrl);
        clickOnTextBox.strInputData = "";
        clickOnTextBox.strObjectType = "text";
        clickOnTextBox.strFieldName = FieldReview(strLinkText);
        clickOnTextBox.strIndex = strIndex;
        clickOnTextBox.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        clickOnTextBox.Run();

    }

    /**
     * Instance radio click. Unlike the static ClickOnRadioButton, it does not throw or copy defect
     * on failure.
     */
    public void clickOnRadioButton(String strFieldName, String strInputData) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        RadioButtonYesNoKeyword clickOnRadio = new RadioButtonYesNoKeyword(driver, baseUrl);
        clickOnRadio.strInputData = InputReview(strInputData);
        clickOnRadio.strFieldName = FieldReview(strFieldName);
        clickOnRadio.strObjectType = "radio";
        clickOnRadio.boolRegularExpresion = blnRegularExpression;
        clickOnRadio.strIndex = strIndex;
        clickOnRadio.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        clickOnRadio.Run();
    }

    /**
     * Right-clicks through RightClickOnObjectKeyword. Only the reviewed name is passed on; the
     * index, order and regex flag are not set on the keyword.
     */
    public void rightClick(String strLinkText) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        RightClickOnObjectKeyword rightClick = new RightClickOnObjectKeyword(driver, baseUrl);
        rightClick.strInputData = "";
        rightClick.strObjectType = "button";
        rightClick.strFieldName = FieldReview(strLinkText);
        rightClick.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();

        rightClick.Run();

    }

    // To Drag an element and Drop it on another Element
    public void dragandDrop(String strSourceName, String strTargetName) {
        // The source goes through InputReview into strInputData and the target through FieldReview
        // into strFieldName, so locator markers are processed only on the target name.
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        DragAndDropKeyword dragAndDrop = new DragAndDropKeyword(driver, baseUrl);
        dragAndDrop.strInputData = InputReview(strSourceName);
        dragAndDrop.strFieldName = FieldReview(strTargetName);
        dragAndDrop.boolRegularExpresion = blnRegularExpression;
        dragAndDrop.strIndex = strIndex;
        dragAndDrop.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        dragAndDrop.Run();

    }

    /**
     * Hovers through MouseHoverKeyword with object type "text". The result is not checked.
     */
    public static void mouseHover(String strelement) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        MouseHoverKeyword mouse = new MouseHoverKeyword(driver, baseUrl);
        mouse.strInputData = "";
        mouse.strFieldName = FieldReview(strelement);
        mouse.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        mouse.strObjectType = "text";
        mouse.strIndex = strIndex;
        mouse.Run();

    }

    /**
     * Same rules as ImplicitWait, without a return value.
     */
    public void implicitWait(int intTimeOut) {
        if (intTimeOut == 0) {
            driver.manage().timeouts().implicitlyWait(Constants.gInt_MidTimeOut, TimeUnit.SECONDS);
        } else {
            driver.manage().timeouts().implicitlyWait(intTimeOut, TimeUnit.SECONDS);
        }
    }

    /**
     * Same as the two-argument enterData, but also tells the keyword whether to clear the field
     * first.
     */
    public static void enterData(String strFieldName, String strInputData, boolean blnClearText) {
        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        EnterDataKeyword enterData = new EnterDataKeyword(driver, baseUrl);
        enterData.strInputData = InputReview(strInputData);
        enterData.strFieldName = FieldReview(strFieldName);
        enterData.strObjectType = "text";
        enterData.boolRegularExpresion = blnRegularExpression;
        enterData.boolEncrypted = blnEncrypted;
        enterData.strInputOrigin = strInputOrigen;
        enterData.strIndex = strIndex;
        enterData.defaultOrder = defaultOrder;
        enterData.blnClearText = blnClearText;
        enterData.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        enterData.Run();
        if (!enterData.passed) {
            System.out.println("Error on EnterData " + enterData.defect);
            defect = enterData.defect;
            throw new CaseFailedException(enterData.defect);
        }

    }

    /**
     * Enters data through EnterDataKeywordEnter. Failures are not read back or thrown.
     */
    public void enterDataEnter(String strFieldName, String strInputData) {

        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        EnterDataKeywordEnter enterData = new EnterDataKeywordEnter(driver, baseUrl);
        enterData.strInputData = InputReview(strInputData);
        enterData.strFieldName = FieldReview(strFieldName);
        enterData.strObjectType = "text";
        enterData.boolRegularExpresion = blnRegularExpression;
        enterData.strIndex = strIndex;
        enterData.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        enterData.Run();

    }

    /**
     * Types the reviewed input into whatever element has focus, using the CSS selector ":focus".
     */
    public void sendData(String strInputData) {

        StackTraceElement stackTrace[] = (new Throwable()).getStackTrace();
        EnterDataKeyword enterData = new EnterDataKeyword(driver, baseUrl);
        enterData.strInputData = InputReview(strInputData);
        enterData.strObjectType = "text";
        enterData.boolRegularExpresion = blnRegularExpression;
        // No field is named: the data goes to the element that has the focus.
        enterData.strFieldName = ":focus";
        enterData.defaultOrder = "css";
        enterData.strIndex = strIndex;
        enterData.strKeywordName = stackTrace[1].getMethodName() + "." + stackTrace[0].getMethodName();
        enterData.Run();

    }

    /**
     * Waits for an element to be gone or hidden, with the same "tag=value" parsing and ".*"
     * handling as waitForElementIsPresent. Returns false when the wait runs out.
     */
    public boolean waitForElementIsNotPresent(String strElement, int intSeconds) {
        String arrTagName[] = strElement.split("=");
        String strXPathExpression = "";
        blnRegularExpression = false;
        String strFieldName;
        String strTagName;
        if (strElement.indexOf(".*") > -1) {
            blnRegularExpression = true;
        }
        if (arrTagName.length == 1) {
            strTagName = "id";
            strFieldName = strElement;
        } else if (arrTagName.length == 3) {
            strTagName = arrTagName[0];
            strFieldName = arrTagName[1] + "=" + arrTagName[2];
        } else {
            strTagName = arrTagName[0];
            strFieldName = arrTagName[1];
        }
        // A wait that runs out after intSeconds throws, and the method then returns false.
        WebDriverWait wait = new WebDriverWait(driver, intSeconds);

        // An exact-mode tag other than xpath, id or name does not wait and returns true.
        if (!blnRegularExpression) {
            try {
                switch (strTagName.toLowerCase()) {
                    case "xpath":
                        wait.until(ExpectedConditions.invisibilityOfElementLocated(By.xpath(strFieldName)));
                        break;
                    case "id":
                        wait.until(ExpectedConditions.invisibilityOfElementLocated(By.id(strFieldName)));
                        break;
                    case "name":
                        wait.until(ExpectedConditions.invisibilityOfElementLocated(By.name(strFieldName)));
                        break;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            strFieldName = strFieldName.replace(".*", "");
            switch (strTagName.toLowerCase()) {
                case "xpath":
                    strXPathExpression = strFieldName;
                    break;
                case "id":
                    strXPathExpression = "//*[contains(@id,'" + strFieldName + "')][1]";
                    break;
                case "name":
                    strXPathExpression = "//*[contains(@name,'" + strFieldName + "')][1]";
                    break;
                default:
                    strXPathExpression = strTagName;
            }
            try {
                wait.until(ExpectedConditions.invisibilityOfElementLocated(By.xpath(strXPathExpression)));
            } catch (Exception e) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks that the given XPath finds an element that is displayed and enabled, with the same
     * implicit-wait side effects as verifyTextIsPresent.
     */
    public boolean verifyXpathIsPresent(String xpath) {
        WebElement objText;
        String strXPathExpression;
        strXPathExpression = xpath;
        if (IsElementPresent(By.xpath(strXPathExpression))) {
            driver.manage().timeouts().implicitlyWait(1, TimeUnit.SECONDS);
            objText = driver.findElement(By.xpath(strXPathExpression));
            if (objText.isDisplayed() && objText.isEnabled()) {

                return true;
            } else {
                defect = "Text is not displayed";
                return false;
            }
        } else {
            driver.manage().timeouts().implicitlyWait(5, TimeUnit.SECONDS);
            defect = "Text is not present(1)  " + xpath;
            return false;
        }
    }

    public boolean verifyTextIsPresentIndex(String strText, String Index) {
        WebElement objText;
        String strXPathExpression;
        strXPathExpression = "(//*[contains(text(),'" + strText + "')])" + "[" + Index + "]";
        if (IsElementPresent(By.xpath(strXPathExpression))) {
            driver.manage().timeouts().implicitlyWait(1, TimeUnit.SECONDS);
            objText = driver.findElement(By.xpath(strXPathExpression));
            if (objText.isDisplayed() && objText.isEnabled()) {

                return true;
            } else {
                defect = "Text is not displayed";
                return false;
            }
        } else {
            driver.manage().timeouts().implicitlyWait(5, TimeUnit.SECONDS);
            defect = "Text is not present(1)  " + strText;
            return false;
        }
    }

    /**
     * Sleeps the given number of whole seconds. An interrupt becomes CaseFailedException, which
     * stops the test.
     */
    public static void waitFor(int seconds) {

        long millis = TimeUnit.SECONDS.toMillis(seconds);
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            throw new CaseFailedException("Wait of " + seconds + " seconds interrupted.");
        }
    }

    /**
     * Sleeps a fixed 20 seconds. An interrupt is printed and the method still returns true.
     */
    public static boolean waitintHigh() {
        try {
            Thread.sleep(20000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * strText is used as an XPath expression, not as text, and the element must be displayed and
     * enabled. The implicit wait changes as in verifyTextIsPresent.
     */
    public static boolean verifyStatusPresent(String strText) {
        WebElement objText;
        String strXPathExpression;
        strXPathExpression = strText;
        if (IsElementPresent(By.xpath(strXPathExpression))) {
            driver.manage().timeouts().implicitlyWait(1, TimeUnit.SECONDS);
            objText = driver.findElement(By.xpath(strXPathExpression));
            if (objText.isDisplayed() && objText.isEnabled()) {

                return true;
            } else {
                defect = "Text is not displayed";
                return false;

            }
        } else {
            driver.manage().timeouts().implicitlyWait(5, TimeUnit.SECONDS);
            defect = "Text is not present(1)  " + strText;
            return false;
        }
    }

    /**
     * Returns the visible text of the element at the XPath. When it is hidden or missing, the
     * error message is returned and also stored in defect, so callers must check defect to tell
     * the two apart.
     */
    public static String xpath(String xpath) {
        WebElement objText;
        String strXPathExpression;
        strXPathExpression = xpath;
        if (IsElementPresent(By.xpath(strXPathExpression))) {
            driver.manage().timeouts().implicitlyWait(1, TimeUnit.SECONDS);
            objText = driver.findElement(By.xpath(strXPathExpression));
            if (objText.isDisplayed()) {

                return objText.getText();
            } else {
                defect = "Text is not displayed";
                return defect;
            }
        } else {
            driver.manage().timeouts().implicitlyWait(5, TimeUnit.SECONDS);
            defect = "Element is not present(1)  " + xpath;
            return defect;
        }
    }

    /**
     * Returns the full text of the first element whose own text contains strText, or an error
     * message as in xpath().
     */
    public static String extractText(String strText) {
        WebElement objText;
        String strXPathExpression;
        strXPathExpression = "//*[contains(text(), '" + strText + "')]";
        if (IsElementPresent(By.xpath(strXPathExpression))) {
            driver.manage().timeouts().implicitlyWait(1, TimeUnit.SECONDS);
            objText = driver.findElement(By.xpath(strXPathExpression));
            if (objText.isDisplayed()) {

                return objText.getText();
            } else {
                defect = "Text is not displayed";
                return defect;
            }
        } else {
            driver.manage().timeouts().implicitlyWait(5, TimeUnit.SECONDS);
            defect = "Text is not present(1)  " + strText;
            return defect;
        }
    }

    /**
     * Prefers the value attribute, which holds what an input field contains, and falls back to the
     * visible text when the attribute is null.
     */
    public static String extractTextXpath(String xpath) {
        WebElement objText;
        String strXPathExpression;
        strXPathExpression = xpath;
        String strinputvalue = "";
        if (IsElementPresent(By.xpath(strXPathExpression))) {
            driver.manage().timeouts().implicitlyWait(1, TimeUnit.SECONDS);
            objText = driver.findElement(By.xpath(strXPathExpression));
            if (objText.isDisplayed()) {
                strinputvalue = objText.getAttribute("value");
                if (strinputvalue == null) {
                    strinputvalue = objText.getText();
                }
                return strinputvalue;
            } else {
                defect = "Text is not displayed";
                return defect;
            }
        } else {
            driver.manage().timeouts().implicitlyWait(5, TimeUnit.SECONDS);
            defect = "Text is not present(1)  " + xpath;
            return defect;
        }
    }

    /**
     * Finds the first element whose space-normalised text equals strText and returns the text of
     * the next element after it in the page that has its own text; for a label "Total:" this is
     * the value beside it.
     */
    public static String extractTextFollowing(String strText) {
        WebElement objText;
        String strXPathExpression;
        strXPathExpression = "(//*[normalize-space(text())= '" + strText + "'])[1]/following::*[text()][1]";

        if (IsElementPresent(By.xpath(strXPathExpression))) {
            driver.manage().timeouts().implicitlyWait(1, TimeUnit.SECONDS);
            objText = driver.findElement(By.xpath(strXPathExpression));
            if (objText.isDisplayed()) {

                return objText.getText();
            } else {
                defect = "Text is not displayed";
                return defect;
            }
        } else {
            driver.manage().timeouts().implicitlyWait(5, TimeUnit.SECONDS);
            defect = "Text is not present(1)  " + strText;
            return defect;
        }
    }

    /**
     * Returns the value of the second input after the label whose space-normalised text equals
     * strText.
     */
    public static String extractTextInput(String strText) {
        WebElement objText;
        String strXPathExpression;
        strXPathExpression = "(//*[normalize-space(text())= '" + strText + "'])[1]/following::input[2]";

        if (IsElementPresent(By.xpath(strXPathExpression))) {
            driver.manage().timeouts().implicitlyWait(1, TimeUnit.SECONDS);
            objText = driver.findElement(By.xpath(strXPathExpression));
            if (objText.isDisplayed()) {

                return objText.getAttribute("value");
            } else {
                defect = "Text is not displayed";
                return defect;
            }
        } else {
            driver.manage().timeouts().implicitlyWait(5, TimeUnit.SECONDS);
            defect = "Text is not present(1)  " + strText;
            return defect;
        }
    }

    //Verify alerts
    public static boolean isAlertPresent() {
        // Same check as IsAlertPresent; on success the driver stays switched to the alert.
        try {
            driver.switchTo().alert();
            return true;
        } // try
        catch (NoAlertPresentException ex) {
            return false;
        } // catch
    }

    // scroll down
    public static void scrollDown(String strPlacesToMove) {
        // The cast works only when the driver implements JavascriptExecutor.
        JavascriptExecutor jse = (JavascriptExecutor) driver;
        // Scrolls by the amount from the current position. The string is pasted into the script as
        // is, so it must be a number.
        jse.executeScript("scrollBy(0," + strPlacesToMove + ")");

    }

    // scroll up
    public static void scrollUp(String strPlacesToMove) {
        JavascriptExecutor jse = (JavascriptExecutor) driver;
        // A minus sign is put in front of the text, so "200" scrolls up by 200; the argument
        // should be a plain positive number.
        jse.executeScript("scrollBy(0,-" + strPlacesToMove + ")");

    }

    // switchframes for windows 
    public static boolean switchFrame(String strFrameName) {
        // Same frame rules as switchToFrame, but it returns false on an error.
        try {
            if (strFrameName.toLowerCase().equals("default")) {
                driver.switchTo().defaultContent();
            } else {
                driver.switchTo().frame(strFrameName);
            }
        } catch (Exception ex) {
            defect = ex.getMessage();
            return false;
        }
        return true;
    }

    // Switch to windows
    public static boolean switchWindows(String strWindowTitle) {
        // Frames are left first. "last", in any case, switches to the last handle in the order the
        // driver returns them.
        driver.switchTo().defaultContent();
        if (!strWindowTitle.toLowerCase().equals("last")) {
            String currentWindow = driver.getWindowHandle();
            List<String> availableWindows = new ArrayList<String>(driver.getWindowHandles());
            for (String w : availableWindows) {
                // Unlike SwitchWindows, a window whose title matches exactly is kept open and left
                // focused. Windows that do not match are left by switching back to the start, and
                // false means no other window had the title.
                if (!w.equals(currentWindow)) {
                    driver.switchTo().window(w);
                    if (driver.getTitle().equals(strWindowTitle)) {
                        try {
                            driver.getTitle();
                        } catch (Exception ex) {
                            driver.switchTo().window(w).close();
                            defect = ex.getMessage().toString();
                            return false;

                        }
                        return true;
                    } else {
                        driver.switchTo().window(currentWindow);
                    }
                }
            }
            return false;
        } else {
            List<String> availableWindows = new ArrayList<String>(driver.getWindowHandles());
            driver.switchTo().window(availableWindows.get(availableWindows.size() - 1));
        }

        return true;

    }

    /**
     * Static copy of SelectCheckBox: clicks the nearest checkbox before the first element whose
     * text is exactly strName.
     */
    public static boolean selectCheckBox(String strName) {
        WebElement chkLink;
        try {
            chkLink = driver.findElement(By.xpath("(//*[text()='" + strName + "'])[1]/preceding::input[@type='checkbox'][1]"));
            chkLink.click();
            return true;
        } catch (Exception ex) {
            System.out.println("Error on CheckBox " + defect);
            defect = ex.getMessage();
            return false;
        }
    }

    // Wait
    public static boolean waitMilliSeconds(int intTimeOut) throws InterruptedException {

        // Same threshold as Wait: values under 999 are seconds and larger values are milliseconds.
        // An interrupt reaches the caller as InterruptedException.
        int iTimeOut;
        if (intTimeOut < 999) {
            iTimeOut = intTimeOut * 1000;
        } else {
            iTimeOut = intTimeOut;
        }
        Thread.sleep(iTimeOut);
        return true;

    }

    //Verify select options
    public static void verifySelectOptions(String strField, String strInputData) {

        // Runs the same check as VerifySelectOptions, with no FieldReview, but reports nothing;
        // use VerifySelectOptions to get the result.
        VerifySelectOptions verifyOptions = new VerifySelectOptions(driver, baseUrl);
        verifyOptions.strInputData = strInputData;
        verifyOptions.strFieldName = strField;
        verifyOptions.strObjectType = "selectlist";
        verifyOptions.Run();

    }
}
