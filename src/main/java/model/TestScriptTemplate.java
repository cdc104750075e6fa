/*
 * One test-script step (module, description, keyword, locator, input data) as a JAXB bean under a
 * TestScript root element. The setters carry @XmlElement, so JAXB fills each child element through
 * them. The no-argument constructor serves unmarshalling, and the five-argument constructor builds
 * steps in code.
 */
package model;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "TestScript")
public class TestScriptTemplate {

	String module;
	String description;
	String keyword;
	String locator;
	String inputData;

	public String getModule() {
		return module;
	}

	@XmlElement
	public void setModule(String module) {
		this.module = module;
	}

	public String getDescription() {
		return description;
	}

	@XmlElement
	public void setDescription(String description) {
		this.description = description;
	}

	public String getKeyword() {
		return keyword;
	}

	@XmlElement
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getLocator() {
		return locator;
	}

	@XmlElement
	public void setLocator(String locator) {
		this.locator = locator;
	}

	public String getInputData() {
		return inputData;
	}

	@XmlElement
	public void setInputData(String inputData) {
		this.inputData = inputData;
	}

	/**
	 * JAXB needs this no-argument constructor.
	 */
	public TestScriptTemplate() {
	}

	/**
	 * The fourth argument, fieldName, is stored as the locator.
	 */
	public TestScriptTemplate(String module, String description, String keyword, String fieldName,
			String inputData) {
		this.module = module;
		this.description = description;
		this.keyword = keyword;
		this.locator = fieldName;
		this.inputData = inputData;

	}

}
