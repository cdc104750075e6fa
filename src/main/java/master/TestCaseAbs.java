/*
 * Runs one test case as a fixed series of overridable stages (Init, form filling, fail checks and
 * pass checks) and records the outcome. Run stops at the first stage that returns false and
 * prefixes the shared defect text with that stage's name. It logs PASS or FAIL to
 * CommonSelenium.testResult, takes a screenshot and writes one detail row through HtmlTemplate.
 * The driver, base URL, defect text and index are static, so all instances share them and each
 * construction replaces the driver for every instance.
 */
package master;

import com.relevantcodes.extentreports.LogStatus;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import model.HtmlTemplateModel;

import org.openqa.selenium.WebDriver;

import support.CommonSelenium;
import support.Constants;
import support.HtmlDetailLog;
import support.HtmlTemplate;

public class TestCaseAbs {

    protected static WebDriver driver;
    protected static String baseUrl;
    DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    public boolean passed = false;
    /**
     * Static, so stages and screenshot helpers in any instance write the same message; Run's
     * failure prefix and PrintTestResults read it.
     */
    public static String defect = null;
    String strMethodName;
    public String strPathResults;
    static boolean blnRegularExpression;
    boolean blnEncrypted = false;

    String strInputOrigen;
    String[] arrNam;
    String strBsnComponent;
    public static String strIndex = "1";
    Date dtBeginTime;

    public TestCaseAbs(WebDriver driver, String baseUrl) {
        this.driver = driver;
        this.baseUrl = baseUrl;
    }

    public void Run() {
        boolean swOk = false;
        dtBeginTime = new Date();

        String appName = this.getClass().getName();

        // The dot is quoted because split takes a regular expression, in which a bare dot matches
        // every character and would leave no parts.
        arrNam = appName.split(Pattern.quote("."));
        // Simple class name of the test case
        strBsnComponent = arrNam[arrNam.length - 1];
        HtmlDetailLog.PrintTestResults(strBsnComponent, true, "");

        // The body runs once: each stage either breaks out or the end sets swOk. strMethodName is
        // set before each stage so a failure names the stage that stopped it.
        while (!swOk) {
            strMethodName = "Init()";
            if (!Init()) {
                break;
            }

            strMethodName = "FillForm()";
            if (!isFillFormCompleted()) {
                break;
            }

            strMethodName = "FailCondition()";
            System.out.println("Verifying fail conditions");
            if (!isFailConditionCompleted()) {
                break;
            }

            strMethodName = "PassCondition()";
            System.out.println("Verifying Expected Values");
            if (!isPassConditionCompleted()) {
                break;
            }

            swOk = true;
            CommonSelenium.testResult.log(LogStatus.PASS, "Test Case has been completed");
            defect = "Test Case has been completed";
        }
        if (!swOk) {
            // If isFillFormCompleted returns false with defect "Field missing", this gives "Error
            // on FillForm(): Field missing".
            defect = "Error on " + strMethodName + ": " + defect;
            CommonSelenium.testResult.log(LogStatus.FAIL, "Test Case Failed " + defect);
        }
        passed = swOk;
        // Both run whether the test passed or failed; PrintScreenShot always uses the _Passed file
        // name, and PrintTestResults adds a _Failed screenshot when passed is false.
        PrintScreenShot();
        PrintTestResults();
    }

    /**
     * Saves the page as gStrHtmlFileName_strComponent_Passed.jpg under gStrPathResults and logs a
     * relative link to it. Errors are stored in defect instead of thrown, replacing any earlier
     * message.
     */
    public void TakeScreenShot(String strComponent) {
        try {
            String strPassedFileName = Constants.gStrHtmlFileName + "_" + strComponent + "_Passed.jpg";
            String strDescription = "<a href=\"" + strPassedFileName + "\">Screenshot passed </a>";
            CommonSelenium.ScreenShot(driver, Constants.gStrPathResults + File.separator + strPassedFileName);
            HtmlDetailLog.PrintTestResults(strBsnComponent, true, strDescription);
        } catch (Exception ex) {
            defect = ex.getMessage().toString();
        }
    }

    /**
     * Same as TakeScreenShot, using the test's own component name.
     */
    public void PrintScreenShot() {
        try {
            String strPassedFileName = Constants.gStrHtmlFileName + "_" + strBsnComponent + "_Passed.jpg";
            String strDescription = "<a href=\"" + strPassedFileName + "\">Screenshot passed </a>";
            CommonSelenium.ScreenShot(driver, Constants.gStrPathResults + File.separator + strPassedFileName);
            HtmlDetailLog.PrintTestResults(strBsnComponent, true, strDescription);
        } catch (Exception ex) {
            defect = ex.getMessage().toString();
        }
    }

    /**
     * Builds a one-row report with dateFormat timestamps and passes it to HtmlTemplate through its
     * static detail field, which is assigned before writeDetail. It needs dtBeginTime, set at the
     * start of Run. On error it stores the message in defect and returns false.
     */
    boolean PrintTestResults() {
        try {
            Date date = new Date();
            HtmlTemplateModel detail[];
            detail = new HtmlTemplateModel[1];
            detail[0] = new HtmlTemplateModel();
            detail[0].strTime = dateFormat.format(date);
            detail[0].strAction = "Action  : " + strMethodName;
            detail[0].strStep = "";
            String strFailedFileName = null;
            if (passed) {
                detail[0].strStatus = "passed";
                detail[0].strDescription = defect;
            } else {
                // On failure strBsnComponent is the last dot-separated part of the class name. For
                // "tests.LoginTest" that is "LoginTest".
                strBsnComponent = arrNam[arrNam.length - 1];
                if (strBsnComponent.indexOf(".") > 0) {
                    String[] arrBsnName = strBsnComponent.split(".");
                    strBsnComponent = arrBsnName[arrBsnName.length - 1];
                }
                strFailedFileName = Constants.gStrHtmlFileName + "_" + strBsnComponent + "_Failed.jpg";
                CommonSelenium.ScreenShot(driver, Constants.gStrPathResults + File.separator + strFailedFileName);
                // The failure row joins the defect text with a relative link to the failure
                // screenshot.
                String strDescription = defect + "<a href=\"" + strFailedFileName + "\">failed link image</a>";
                detail[0].strStatus = "failed";
                detail[0].strDescription = strDescription;
            }
            Date dtEndTime = new Date();
            detail[0].dtBeginTime = dateFormat.format(dtBeginTime);
            detail[0].dtEndTime = dateFormat.format(dtEndTime);
            HtmlTemplate.detail = detail;
            HtmlTemplate.writeDetail();
            return true;
        } catch (Exception ex) {
            defect = ex.getMessage().toString();
        }
        return false;
    }

    /**
     * Every stage hook returns true by default. An override that returns false stops Run at that
     * stage, and the defect it sets first becomes the failure text.
     */
    public boolean Init() {
        return true;
    }

    public boolean isFillFormCompleted() {
        return true;
    }

    // ------------------------ PASS CONDITION METHOD ------------------------------------- //
    public boolean isPassConditionCompleted() {
        return true;
    }

    // ------------------------ FAIL CONDITION METHOD ------------------------------------- //
    public boolean isFailConditionCompleted() {
        return true;
    }
}
