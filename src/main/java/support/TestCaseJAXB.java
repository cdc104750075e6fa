/*
 * Marshals one sample TestScriptTemplate to indented XML, printing it to standard output and then
 * writing it to a fixed file; any exception is caught and printed.
 */
package support;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import model.TestScriptTemplate;

public class TestCaseJAXB {

    public void marshall() {
        try {

                    TestScriptTemplate tScript = new TestScriptTemplate("Login", "Enter Login","enterData","id:userName","TeamSelenium");
                    /** Create JAXB */

                    JAXBContext cntx = JAXBContext.newInstance(TestScriptTemplate.class);

                    Marshaller ms = cntx.createMarshaller();

                    ms.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

                    ms.marshal(tScript, System.out);

                    // Throws if the target directory does not exist, and the catch then prints the
                    // error.
                    ms.marshal(tScript, new File("c:/QaAutomation/keywords.xml"));

        } catch (Exception e) {
            System.out.println("error " + e.getMessage());
        }
    }
}
