package support.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import model.TestCasesClass;

/**
 * JAXB wrapper that makes a list of steps the root of the document, writing each step as a Steps
 * element. Only the field is bound, so getRequests and setRequests add no second copy.
 */
@XmlRootElement(name = "TestCases")
@XmlAccessorType(XmlAccessType.FIELD)
public class TestCasesXML {
    public TestCasesXML(List<TestCasesClass> argsSteps){
        steps = argsSteps;
    }
    /**
     * JAXB needs this no-argument constructor to unmarshal.
     */
    public TestCasesXML(){        
    }
    
    @XmlElement(name="Steps", type = TestCasesClass.class) 
    private List<TestCasesClass> steps = new ArrayList<TestCasesClass>();

    public List<TestCasesClass> getRequests() {
        return steps;
    }

    public void setRequests(List<TestCasesClass> argsSteps) {
        this.steps = argsSteps;
    }
}
