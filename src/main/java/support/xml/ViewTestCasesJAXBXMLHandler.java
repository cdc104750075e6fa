/*
 * Saves a list of TestCasesClass steps to an XML file and reads such a file back, in both cases
 * through a TestCasesXML root so that each step is a Steps element. marshal writes indented
 * output, and unmarshal returns the list held by the parsed root. The two methods are static,
 * share no state and each build their own JAXBContext.
 */
package support.xml;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import model.TestCasesClass;

public class ViewTestCasesJAXBXMLHandler {

    public static void marshal(List<TestCasesClass> steps, File selectedFile) throws IOException, JAXBException {
        // The file is written in UTF-8, the encoding its XML header names.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(selectedFile, StandardCharsets.UTF_8))) {
            JAXBContext context = JAXBContext.newInstance(TestCasesXML.class);
            Marshaller m = context.createMarshaller();

            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

            m.marshal(new TestCasesXML(steps), writer);
        }
    }

    public static List<TestCasesClass> unmarshal(File importFile) throws JAXBException {
        JAXBContext context = JAXBContext.newInstance(TestCasesXML.class);
        Unmarshaller um = context.createUnmarshaller();

        TestCasesXML steps = (TestCasesXML) um.unmarshal(importFile);
        // A file with no Steps elements returns the empty list the field starts with.
        return steps.getRequests();
    }
}
