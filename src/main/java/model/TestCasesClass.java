/*
 * Plain bean for one test row. JAXB binds each property through its @XmlElement setter, under the
 * property's name, and a field stays null when its element is absent.
 */
package model;

import javax.xml.bind.annotation.XmlElement;

/**
 * One workbook row: scenario, test name, description, keyword, field, data and expected output.
 */
public class TestCasesClass {

	/**
	 * The fields are package-private, so other code in model can read them without the getters.
	 */
	String scenario;
	String testName;
	String description;
	String keyword;
	String testField;
	String testData;
	/**
	 * Holds the row's last column; the rows in EngineKeywordsTest put there the value that the
	 * step must show.
	 */
	String actualOutput;

	public String getScenario() {
		return scenario;
	}

	@XmlElement
	public void setScenario(String scenario) {
		this.scenario = scenario;
	}

	public String getTestName() {
		return testName;
	}

	@XmlElement
	public void setTestName(String testName) {
		this.testName = testName;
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

	public String getTestField() {
		return testField;
	}

	@XmlElement
	public void setTestField(String testField) {
		this.testField = testField;
	}

	public String getTestData() {
		return testData;
	}

	@XmlElement
	public void setTestData(String testData) {
		this.testData = testData;
	}

	public String getActualOutput() {
		return actualOutput;
	}

	@XmlElement
	public void setActualOutput(String actualOutput) {
		this.actualOutput = actualOutput;
	}
}
