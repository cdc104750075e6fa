/*
 * Parses an XML file of selenese steps and turns each step into one command~target~value string in
 * arrayActions, optionally printing a matching framework call for each. Run calls the stages in a
 * fixed order: Init checks the file name, OpenXmlFile parses the file into doc, ExtractNodes fills
 * arrayActions, and PrintNodes runs only when printNodes is true. Each stage stops the chain on
 * failure, leaving passed false and defect holding the reason. The selenese fields are scratch
 * state reused for every step, so after a run they hold the parts of the last step.
 */
package support.xml;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReadXMLKeywords {

    /**
     * Starts true and is only cleared by a failing stage, so a run that returns early still
     * reports why through defect.
     */
    public boolean passed = true;
    public String defect;
    String seleneseCommand = "";
    String seleneseTarget = "";
    String seleneseValue = "";
    String seleneseAction = "";
    String fileName;
    /**
     * Off by default, so nothing is printed unless a caller sets it before Run.
     */
    public boolean printNodes;
    Document doc;
    /**
     * Created once in the constructor and never cleared, so calling Run twice appends the same
     * steps again.
     */
    public ArrayList<String> arrayActions;
    /**
     * Holds the split fields of the action PrintNodes is handling: index 0 is the command, 1 the
     * target and 2 the value.
     */
    private String[] actions;

    public ReadXMLKeywords(String fileNameParam) {
        arrayActions = new ArrayList<String>();
        fileName = fileNameParam;
    }

    public void Run() {//execute

        if (!Init()) {
            return;
        }
        if (!OpenXmlFile()) {
            return;
        }
        if (!ExtractNodes()) {
            return;
        }
        if (printNodes) {
            PrintNodes();
        }
    }

    //init the class
    private boolean Init() {
        if (fileName == null || fileName.isEmpty()) {
            passed = false;
            defect = "Error in File Name";
            return false;
        } else {
            return true;
        }
    }

    //try to open the xml file
    private boolean OpenXmlFile() {

        try {
            File fXmlFile = new File(fileName);
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // Entity references stay as reference nodes in doc instead of being replaced by their
            // text.
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            doc = dBuilder.parse(fXmlFile);
            // normalize merges adjacent text nodes, so the first child that getTagValue reads
            // holds a tag's whole text rather than a fragment.
            doc.getDocumentElement().normalize();

        } catch (Exception ex) {

            System.out.println(ex.getMessage());
            passed = false;
            defect = ex.getLocalizedMessage();
            return false;
        }
        return true;
    }

    /**
     * Relies on doc set by OpenXmlFile; Run calls it only after that stage succeeds.
     */
    private boolean ExtractNodes() {
        try {
            System.out.println("Root element :"
                    + doc.getDocumentElement().getNodeName());
            // The search covers the whole tree in document order, so selenese elements at any
            // depth are found and keep file order in arrayActions.
            NodeList nList = doc.getElementsByTagName("selenese");
            System.out.println("-----------------------");
            System.out.println("nodos " + nList.getLength());
            for (int temp = 0; temp < nList.getLength(); temp++) {
                Node nNode = nList.item(temp);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    // A step with no command or target child makes getTagValue throw; the catch
                    // then fails the extraction, and entries added for earlier steps stay in
                    // arrayActions.
                    seleneseCommand = getTagValue("command", eElement);
                    seleneseTarget = getTagValue("target", eElement);
                    if (eElement.getElementsByTagName("value").item(0) != null) {
                        //solo para lo que tienen valor, pongo cadena vacia por lo de los valores nulos
                        seleneseValue = getTagValue("value", eElement);
                    } else {
                        seleneseValue = "";
                    }                    
                    // Example: command click, target link=Home and no value give
                    // "click~link=Home~"; a tilde inside any part would shift the fields
                    // PrintNodes splits out.
                    seleneseAction = seleneseCommand + "~" + seleneseTarget + "~" + seleneseValue;
                    arrayActions.add(seleneseAction);
                }
            }
        } catch (Exception e) {
            passed = false;
            defect = e.getMessage();
            return false;
        }
        return true;
    }

    private void PrintNodes() {
        for (int i = 0; i < arrayActions.size(); i++) {
            String item = arrayActions.get(i);
            // The limit keeps trailing empty fields, so actions[2] is "" for an empty value.
            actions = item.split("~", -1);
            
            // Removes xpath= wherever it occurs in the target, so xpath=//a[@id='x'] becomes
            // //a[@id='x'].
            String strElement = actions[1].replaceAll("xpath=", "");
            // Commands other than these three print nothing.
            switch (actions[0]) {

                case "click":
                    // FrameworkKey gets the raw target, because it looks for link=, which the next
                    // line strips.
                    String keyFmk = FrameworkKey(actions[1]);
                    
                    strElement = strElement.replaceAll("link=","");                    
                    System.out.println(keyFmk + "(" + "\"" + strElement + "\"" + ");");
                    break;

                case "verifyText":
                        
                    // verifyText prints the expected value in actions[2], not the target.
                    System.out.println("verifyTextIsPresent(" + "\"" + actions[2] + "\"" + ");");
                    break;
                case "mouseOver":            
                    System.out.println("mouseOver(" + "\"" + strElement + "\"" + ");");
                    break;

            }
        }
    }
    
    /**
     * The SmartKeywords click method is chosen from the raw target. Anchor paths and link= locators
     * give clickOnLink; everything else gives clickOnWebElement.
     */
    private String FrameworkKey(String command) {
        if (command.contains("//a")) {
            return "clickOnLink";
        } else if (command.contains("link=")) {
            return "clickOnLink";
        } else if (command.contains("//img")) {
            return "clickOnWebElement";
        }else{
            return "clickOnWebElement";
        }        
    }

    /**
     * Takes the first descendant named sTag and returns the value of its first child, or an empty
     * string when that element has no children; when no sTag element exists, item(0) is null and
     * the call throws.
     */
    private static String getTagValue(String sTag, Element eElement) {
        NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();
        Node nValue = nlList.item(0);
        return (nValue != null) ? nValue.getNodeValue() : "";
    }
}
