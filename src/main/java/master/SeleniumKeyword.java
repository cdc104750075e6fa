/*
 * Drives one keyword step against a web page with Selenium. Run finds an element from strFieldName
 * and strObjectType, checks that it can be used and types strInputData into it. It then logs PASS
 * or FAIL to CommonSelenium.testResult and HtmlDetailLog. Finding the element takes two steps that
 * share fields: FindObject probes locator kinds in a set order and records the winner in
 * strTagName and strXpathExpression, then CreateObject resolves objKeyword from them. Each step
 * reports trouble by setting defect and throwing CaseFailedException, which Run's catch turns into
 * a FAIL entry. strObjectType and strFieldName must be set before Run.
 */
package master;

import com.relevantcodes.extentreports.LogStatus;

import java.util.concurrent.TimeUnit;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

import support.CommonSelenium;
import support.Constants;
import support.HtmlDetailLog;

public class SeleniumKeyword {

    protected WebDriver driver;
    protected String baseUrl;
    /**
     * Resolved by CreateObject and used by FailCondition and PerformAction, so it only refers to
     * the right element after CreateObject succeeds in the same Run.
     */
    public WebElement objKeyword;
    /**
     * Semicolon-separated locator order built in FindObject and split into arrOrder, which the
     * evaluate methods walk from first to last.
     */
    String searchOrder;
    String[] arrOrder;

    /**
     * Becomes true only when Run gets through every step; any exception leaves it false.
     */
    public boolean passed = false;
    /**
     * Each step sets this just before throwing, so Run's FAIL log and the HTML detail can show it.
     * Run never resets it, so a failure thrown without setting it reports the earlier text.
     */
    public String defect = "";
    public String dtBeginTime;
    public String dtEndTime;
    /**
     * Locator kind to try before all others; FindObject moves it to the front of the search order.
     */
    public String defaultOrder = "";
    public boolean waitForReady = false;
    String strText;
    String strAttribute;

    public String getStrText() {
        return strText;
    }

    public void setStrText(String value) {
        this.strText = value;
    }

    public String getStrAttribute() {
        return strAttribute;
    }

    public void setStrAttribute(String value) {
        this.strAttribute = value;
    }

    public String strKeywordName;
    public String strFieldName;
    public String strInputData;
    public String strIndex;
    /**
     * Selects EvaluateRegularExpression, which uses partial contains() matching, instead of exact
     * matching, and also switches the checkbox XPath to contains().
     */
    public boolean boolRegularExpresion;
    /**
     * When set, Run logs strInputOrigin instead of strInputData, so the value typed and the value
     * reported can differ.
     */
    public boolean boolEncrypted = false;
    public String strInputOrigin;
    public String strInputNew;
    /**
     * Kind of control (image, link, button, text, select and so on) that picks the label-relative
     * XPath in createXPathExpression; Init rejects an empty value.
     */
    public String strObjectType = "";
    /**
     * Locator kind picked during evaluation: xpath, id, name, css or link, or empty when nothing
     * matched, in which case CreateObject fails.
     */
    protected String strTagName = "";
    /**
     * Used only when strTagName is xpath. createXPathExpression builds it, FindObject replaces it
     * with the field name when that looks like a path, and evaluation may rewrite it.
     */
    protected String strXpathExpression = "";
    public int intElements = 1;
    /**
     * Implicit wait restored after locator probing; it also governs the findElement call in
     * CreateObject.
     */
    int intTimeOut = Constants.gInt_LowTimeOut;

    public SeleniumKeyword(WebDriver driver, String baseUrl) {
        this.baseUrl = baseUrl;
        this.driver = driver;
    }

    /**
     * Order matters: CreateObject reads what FindObject leaves in strTagName and
     * strXpathExpression, and FailCondition needs objKeyword. Every exception from the steps is
     * caught here, so Run itself does not throw.
     */
    public void Run() {
        try {
            Init();
            FindObject();
            CreateObject();
            FailCondition();
            PerformAction();
            PassCondition();
            if (boolEncrypted) {
                strInputNew = strInputOrigin;
            } else {
                strInputNew = strInputData;
            }
            System.out.println("Action on : " + strFieldName + "  Field Name : " + strInputNew + " Input Data:  " + strObjectType );
            // Flag keyword PASSED
            CommonSelenium.testResult.log(LogStatus.PASS, "Description Keyword :" + strKeywordName + " : " + "[Field Name : " + strFieldName + "], " + " [Input Data: " + strInputNew + "] ");
            passed = true;
        } catch (Exception e) {
            strInputNew = boolEncrypted ? strInputOrigin : strInputData;
            CommonSelenium.testResult.log(LogStatus.FAIL, "Error on " + "Description Keyword :" + strKeywordName + " : " + "[Field Name : " + strFieldName + "], " + " [Input Data: " + strInputNew + "]" + "err:=" + defect);
            passed = false;
        }
        // Runs after both branches, so every keyword gets a detail row whether it passed or
        // failed.
        HtmlDetailLog.PrintHtmlDetail(strKeywordName, strFieldName, strInputNew, passed, defect);
    }

    // ---------------------------- INIT <Method> Method ----------------------------------- //
    public void Init() {
        // Fails before any browser work when no object type was given.
        if (strObjectType.equals("") || strObjectType.equals(null)) {
            defect = "Object type is not defined yet ";
            throw new CaseFailedException("Object type is not defined yet ");
        }
    }

    // ------------------------ PERFORMACTION <Method> Method ------------------------------ //
    public void PerformAction() {
        // The base action clears the field, then types the input; any WebDriver error is wrapped
        // with its message. PassCondition is empty here, so the step after typing checks nothing
        // unless overridden.
        try {
            objKeyword.clear();
            objKeyword.sendKeys(strInputData);
        } catch (Exception e) {
            defect = "Error performing action " + e.getMessage();
            throw new CaseFailedException("Error performing action " + e.getMessage());
        }
    }

    // -------------------------- PASSCONDITION <Method> Method ----------------------------- //
    void PassCondition() {
    }

    // -------------------------- FAILCONDITION <Method> Method ----------------------------- //
    void FailCondition() {
        //Determines if the element is enabled and displayed for interaction
        if (!objKeyword.isEnabled()) {
            defect = "Element is not enabled";
            throw new CaseFailedException("Element is not enabled");
        }
        // Checked after enabled, so an element that is both disabled and hidden is reported as not
        // enabled.
        if (!objKeyword.isDisplayed()) {
            defect = "Element is not displayed";
            throw new CaseFailedException("Element is not displayed");
        }
    }

    // ---------------------------- FINDOBJECT <Method> Method ------------------------------ //
    public void FindObject() {
        // The label-based XPath is built first. The two checks below then replace it with the raw
        // field name when the name contains "//" or any dot, treating it as a ready-made path.
        createXPathExpression();
        if (strFieldName.indexOf("//") > -1) {
            strXpathExpression = strFieldName;
        }
        if (strFieldName.indexOf(".") > -1) {
            strXpathExpression = strFieldName;
        }
        try {
            // The implicit wait drops to one second while locators are probed, so each miss costs
            // about a second instead of intTimeOut (15 s). The end of FindObject restores it.
            driver.manage().timeouts().implicitlyWait(1, TimeUnit.SECONDS);
        } catch (Exception ex) {
            // A failure here ends the step before any probing.
            defect = ex.getMessage();
            throw new CaseFailedException("Error creating object (2) " + ex.getMessage());
        }
        searchOrder = "custom;link;xpath;id;name;css;ng-model";
        // defaultOrder moves to the front of the search order. For "id": remove "id" to get
        // "custom;link;xpath;;name;css;ng-model", collapse ";;", then put "id" where "custom" was,
        // giving "id;link;xpath;name;css;ng-model". With an empty defaultOrder the order is
        // "link;xpath;id;name;css;ng-model".
        if (!defaultOrder.isEmpty()) {
            searchOrder = searchOrder.replace(defaultOrder, "");
            searchOrder = searchOrder.replace(";;", ";");
            searchOrder = searchOrder.replace("custom", defaultOrder);
        } else {
            searchOrder = searchOrder.replace("custom;", "");
        }

        //Loops until element is located 
        arrOrder = searchOrder.split(";");
        // Regular-expression mode only tries xpath, id and name with partial matching; otherwise
        // every locator kind is tried with exact values.
        if (!boolRegularExpresion) {
            EvaluateCompleteDescription();
        } else {
            EvaluateRegularExpression();
        }

        // Reached only when evaluation returns normally; an exception from a probe other than
        // NoSuchElementException skips this restore.
        driver.manage().timeouts().implicitlyWait(intTimeOut, TimeUnit.SECONDS);
    }

    // ----------------------------- CREATEOBJECT <Method> Method ------------------------------- //
    protected void CreateObject() {
        try {
            // Only the xpath kind uses strXpathExpression; link, id, name and css use strFieldName
            // as is. An empty strTagName reaches the default case and fails the step.
            switch (strTagName.toLowerCase()) {
                case "link":
                    objKeyword = driver.findElement(By.linkText(strFieldName));
                    break;
                case "xpath":
                    objKeyword = driver.findElement(By.xpath(strXpathExpression));
                    break;
                case "id":
                    objKeyword = driver.findElement(By.id(strFieldName));
                    break;
                case "name":
                    objKeyword = driver.findElement(By.name(strFieldName));
                    break;
                case "css":
                    objKeyword = driver.findElement(By.cssSelector(strFieldName));
                    break;
                default:
                    defect = "Error creating object (1) - " + strFieldName + " - " + strObjectType;
                    System.out.println(defect);
                    throw new CaseFailedException("Error creating object (1) - " + strFieldName + " - " + strObjectType);
            }
        } catch (Exception e) {
            defect = "Error creating object (2) " + e.getMessage();
            System.out.println(defect);
            throw new CaseFailedException("Error creating object (2) " + e.getMessage());
        }
    }

    // ----------------------------- CREATEXPATHEXPRESSION <Method> Method -------------------------- //
    String createXPathExpression() {
        // Each case anchors on an element whose trimmed text equals strFieldName, then picks a
        // nearby control, with strIndex spliced in as a 1-based XPath position. For type link,
        // field "Home" and index "2" the result is "(//a[normalize-space(text())='Home'])[2]", the
        // second matching anchor. FindObject uses the value stored in strXpathExpression; the
        // return value is the same string.
        switch (strObjectType.toLowerCase()) {
            case "image":
                strXpathExpression = "(//*[normalize-space(text())='" + strFieldName + "']/following::img[1])[" + strIndex + "]";
                break;

            case "link":
                strXpathExpression = "(//a[normalize-space(text())='" + strFieldName + "'])[" + strIndex + "]";
                break;

            case "button":
                strXpathExpression = "(//button[normalize-space(text())='" + strFieldName + "'][1])[" + strIndex + "]";
                break;

            case "buttonjs":
                // Here strIndex picks the n-th button after each matching label, with no overall
                // position, so several labels can each yield a match and findElement takes the
                // first in document order.
                strXpathExpression = "(//*[normalize-space(text())='" + strFieldName + "']/following::button[" + strIndex + "])";
                break;

            case "element":
                strXpathExpression = "(//*[normalize-space(text())='" + strFieldName + "'])[" + strIndex + "]";
                break;

            case "checkbox":
                // Looks backwards with preceding:: for the nearest checkbox before the label; in
                // regular-expression mode the label only has to contain strFieldName.
                if (!boolRegularExpresion) {
                    strXpathExpression = "(//*[normalize-space(text())='" + strFieldName + "']/preceding::*[@type='checkbox'][1])[" + strIndex + "]";
                } else {
                    strXpathExpression = "(//*[contains(text(),'" + strFieldName + "')]/preceding::*[@type='checkbox'][1])[" + strIndex + "]";
                }
                break;

            case "radio":
                // The input data, compared without case, chooses the radio after the label. yes
                // matches value Yes or true, and no matches No or false. on matches a value equal
                // to the input as typed. Anything else takes the following radio at strIndex.
                // Field names are wrapped in double quotes here, unlike in the other cases.
                if (strInputData.toLowerCase().equals("yes")) {
                    strXpathExpression = "(//*[normalize-space(text())=\"" + strFieldName + "\"]/"
                            + "following::input[@type='radio' and (@value=\"Yes\" or @value=\"true\") ])[" + strIndex + "]";
                } else if (strInputData.toLowerCase().equals("no")) {
                    strXpathExpression = "(//*[normalize-space(text())=\"" + strFieldName + "\"]/"
                            + "following::input[@type='radio' and (@value=\"No\" or @value=\"false\") ])[" + strIndex + "]";
                } else if (strInputData.toLowerCase().equals("on")) {
                    strXpathExpression = "(//*[normalize-space(text())=\"" + strFieldName + "\"]/"
                            + "following::input[@type='radio' and @value = '" + strInputData + "'])[" + strIndex + "]";
                } else {
                    strXpathExpression = "(//*[normalize-space(text())=\"" + strFieldName + "\"]/"
                            + "following::input[@type='radio'])[" + strIndex + "]";
                }
                break;

            case "text":
                strXpathExpression = "(//*[normalize-space(text())='" + strFieldName + "']/following::input[1])[" + strIndex + "]";
                break;

            case "select":
                // strIndex goes inside following::select, so index 2 means the second select after
                // the label; the outer [1] keeps the first such result.
                strXpathExpression = "(//*[normalize-space(text())='" + strFieldName + "']/following::select[" + strIndex + "])[1]";
                break;
            default:
                // Unknown types use the field name itself as the XPath.
                strXpathExpression = strFieldName;
                break;
        }
        return strXpathExpression;
    }

    // --------------------- EVALUATE REGULAR EXPRESSION <Method> Method ---------------------- //
    void EvaluateRegularExpression() {
        // Stops at the first kind that finds an element. Every case breaks, so nothing falls
        // through, and kinds other than xpath, name and id are skipped. name and id use
        // contains(): field "email" matches id "user-email". Both record tag xpath with the
        // matching expression.
        for (int i = 0; i < arrOrder.length; i++) {
            String order = arrOrder[i];
            switch (order.toLowerCase()) {
                case "xpath":
                    if (IsElementPresent(By.xpath(strXpathExpression))) {
                        strTagName = "xpath";
                    }
                    break;

                case "name":
                    if (IsElementPresent(By.xpath("//*[contains(@name,'" + strFieldName + "')]"))) {
                        strXpathExpression = "//*[contains(@name,'" + strFieldName + "')]";
                        strTagName = "xpath";
                    }
                    break;

                case "id":
                    if (IsElementPresent(By.xpath("//*[contains(@id,'" + strFieldName + "')]"))) {
                        strXpathExpression = "//*[contains(@id,'" + strFieldName + "')]";
                        strTagName = "xpath";
                    }
                    break;

                default:
                    strTagName = "";
                    break;
            }
            if (!strTagName.equals("")) {
                break;
            }
        }
    }

    // --------------------- EVALUATE COMPLETE DESCRIPTION <Method> Method ---------------------- //
    void EvaluateCompleteDescription() {
        // Stops at the first kind that finds an element. Because a miss falls into the cases below
        // it, reaching xpath tries the whole chain in one pass. With the default order, link is
        // tried alone first, then xpath tries xpath, ng-model, id, name, angular, css and link in
        // turn.
        for (int i = 0; i < arrOrder.length; i++) {
            String order = arrOrder[i];
            // Each locator falls through to the next ones when the element is not found
            switch (order.toLowerCase()) {
                case "xpath":
                    if (IsElementPresent(By.xpath(strXpathExpression))) {
                        strTagName = "xpath";
                        break;
                    }

                case "ng-model":
                    // Overwrites strXpathExpression even when nothing matches, so a later pass
                    // through the xpath case probes this expression instead of the one from
                    // createXPathExpression.
                    strXpathExpression = "//*[@ng-model='" + strFieldName + "']";
                    if (IsElementPresent(By.xpath(strXpathExpression))) {
                        strTagName = "xpath";
                        break;
                    }

                case "id":
                    if (IsElementPresent(By.id(strFieldName))) {
                        strTagName = "id";
                        break;
                    }

                case "name":
                    if (IsElementPresent(By.name(strFieldName))) {
                        strTagName = "name";
                        break;
                    }

                case "angular":
                    // angular is not in the search order and is reached only by falling through;
                    // it treats the field name as a raw XPath.
                    if (IsElementPresent(By.xpath(strFieldName))) {
                        strXpathExpression = strFieldName;
                        strTagName = "xpath";
                        break;
                    }

                case "css":
                    if (IsElementPresent(By.cssSelector(strFieldName))) {
                        strTagName = "css";
                        break;
                    }

                case "link":
                    if (IsElementPresent(By.linkText(strFieldName))) {
                        strTagName = "link";
                    }
                    // link ends the chain: this break runs whether or not the link text was found.
                    break;

                default:
                    strTagName = "";
                    break;
            }
            if (!strTagName.equals("")) {
                break;
            }
        }
    }

    /**
     * Only NoSuchElementException maps to false; any other exception, such as one from an invalid
     * selector, propagates out of FindObject.
     */
    protected boolean IsElementPresent(By by) {
        try {
            driver.findElement(by);
            return true;
        } catch (NoSuchElementException ex) {
            return false;
        }
    }
}
