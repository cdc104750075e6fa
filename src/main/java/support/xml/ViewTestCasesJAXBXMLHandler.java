package support.xml;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import model.TestCasesClass;

public class ViewTestCasesJAXBXMLHandler {

    /**
     * Writes the steps to selectedFile as indented XML, replacing any existing content.
     */
    public static void marshal(List<TestCasesClass> steps, File selectedFile) throws IOException, JAXBException {
        BufferedWriter writer = null;
        writer = new BufferedWriter(new FileWriter(selectedFile));
        JAXBContext context = JAXBContext.newInstance(TestCasesXML.class);
        Marshaller m = context.createMarshaller();

        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

        m.marshal(new TestCasesXML(steps), writer);
        writer.close();
    }

    /**
     * Parses a file in the form written by marshal and returns the step list it holds.
     */
    public static List<TestCasesClass> unmarshal(File importFile) throws JAXBException {
        TestCasesXML steps = new TestCasesXML();
        JAXBContext context = JAXBContext.newInstance(TestCasesXML.class);
        Unmarshaller um = context.createUnmarshaller();

        steps = (TestCasesXML) um.unmarshal(importFile);
        return steps.getRequests();
    }
}
