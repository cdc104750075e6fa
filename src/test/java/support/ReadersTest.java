/*
 * Writes small text files under target/readers and runs ConfigFile, KeywordsMap and
 * ReadParametersFiles on them; each is used by calling Run() and then reading its passed and
 * defect fields. It also checks that createEnvironment makes the workspace folders under
 * target/workspace.
 */
package support;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.testng.annotations.Test;

public class ReadersTest {

	/**
	 * Returns the relative path, so each reader opens the file from the working folder.
	 */
	static String file(String name, String text) throws Exception {
		new File("target/readers").mkdirs();
		Files.write(Paths.get("target/readers", name), text.getBytes("UTF-8"));
		return "target/readers/" + name;
	}

	@Test
	public void configFileReadsPropertiesTestListAndComments() throws Exception {
		// The content mixes cases: a value that itself holds '=', lines starting with # or ' that
		// must be skipped, a quoted and a repeated testcase_file, and a line without '=' that must
		// not make the run fail.
		ConfigFile config = new ConfigFile(file("run.cnf", "app_url=http://127.0.0.1/?page=2\nuser_info=ana;pw\n#proxy=true\n'proxyPort=1\n"
				+ "Result_Folder=results/\nLog_File=log.txt\ntestcase_file=\"a.xls#0\"\ntestcase_file=b.xls#1;2\nno value line\n"));
		config.Run();
		assertTrue(config.passed, config.defect);
		assertEquals(config.properties.get("user_info"), "ana;pw");
		assertEquals(config.properties.get("app_url"), "http://127.0.0.1/?page=2");
		assertFalse(config.properties.containsKey("#proxy"));
		assertFalse(config.properties.containsKey("'proxyPort"));
		// Quotes are removed, and each testcase_file line adds one entry in file order.
		assertEquals(config.testList, Arrays.asList("a.xls#0", "b.xls#1;2"));
	}

	@Test
	public void keywordsMapReadsPairsAndSkipsComments() throws Exception {
		KeywordsMap map = new KeywordsMap(file("keywords.map", "login=LoginKeyword\n# old=Old\n'note=x\nsave = SaveKeyword\nsum=a=b\n"));
		map.Run();
		assertTrue(map.passed);
		// Three pairs remain: login, save and sum. Spaces around "save = SaveKeyword" are trimmed,
		// and only the first '=' splits, so "sum=a=b" gives "a=b".
		assertEquals(map.keywordsMap.size(), 3);
		assertEquals(map.keywordsMap.get("save"), "SaveKeyword");
		assertEquals(map.keywordsMap.get("sum"), "a=b");
		// A missing file makes Run report failure through passed instead of throwing.
		map = new KeywordsMap("target/readers/none.map");
		map.Run();
		assertFalse(map.passed);
	}

	@Test
	public void parametersFileNeedsItsBrowserKey() throws Exception {
		ReadParametersFiles parameters = new ReadParametersFiles(file("Parameters.txt", "browser= chrome \nbaseUrl=http://127.0.0.1/\nrunRemote=TRUE\n"));
		parameters.Run();
		assertTrue(parameters.passed, parameters.defect);
		// " chrome " is trimmed, and runRemote accepts upper-case TRUE.
		assertEquals(parameters.browser, "chrome");
		assertTrue(parameters.runRemote);
		parameters = new ReadParametersFiles(file("NoBrowser.txt", "baseUrl=http://127.0.0.1/\n"));
		parameters.Run();
		assertFalse(parameters.passed);
		assertTrue(parameters.defect.startsWith("property is not present"), parameters.defect);
		parameters = new ReadParametersFiles("target/readers/none.txt");
		parameters.Run();
		// For a missing file the defect text is fixed, whatever path was given.
		assertEquals(parameters.defect, "Parameters.txt File does not exist");
	}

	@Test
	public void createEnvironmentBuildsTheWorkspaceFolders() {
		// Runs against the current working folder; the expected folders are under
		// target/workspace.
		assertTrue(ReadJsonFileParameters.createEnvironment());
		assertTrue(new File("target/workspace/ExampleApp/example").isDirectory());
		assertTrue(new File("target/workspace/ExampleApp/results").isDirectory());
		assertTrue(new File("target/workspace/drivers").isDirectory());
		assertTrue(new File("target/workspace/common-libs").isDirectory());
	}
}
