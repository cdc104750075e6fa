/*
 * Builds .xls workbooks with POI and checks that ReadXlsFile fills testDataArray with one entry
 * per sheet row, indexed by row number, reading seven columns from each row. It also covers a row
 * far down the sheet and files that are missing or are not workbooks.
 */
package support.xml;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.testng.annotations.Test;

public class ReadXlsFileTest {

	/**
	 * Writes a workbook whose first sheet holds the header and the given rows; a null row starts
	 * the next sheet.
	 */
	public static String workbook(String name, String[]... rows) throws Exception {
		new File("target").mkdirs();
		String path = "target/" + name;
		try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(path)) {
			org.apache.poi.ss.usermodel.Sheet sheet = workbook.createSheet();
			String[] header = {"Scenario", "Test", "Description", "Keyword", "Field", "Data", "Expected"};
			// r starts at -1 so the header is written first, and first holds the index of the
			// current sheet's first entry, so every sheet restarts at row 0. For rows {a, null,
			// b}: sheet 1 gets the header at 0 and a at 1; at r=1 a new sheet starts with first=2
			// and the header at 0; r=2 then puts b at 2+1-2=1.
			for (int r = -1, first = 0; r < rows.length; r++) {
				if (r >= 0 && rows[r] == null) {
					sheet = workbook.createSheet();
					first = r + 1;
				}
				Row row = sheet.createRow(r + 1 - first);
				String[] cells = r < 0 || rows[r] == null ? header : rows[r];
				for (int c = 0; c < cells.length; c++) {
					// Null cells are never created, so the reader sees them as absent.
					if (cells[c] != null) {
						row.createCell(c).setCellValue(cells[c]);
					}
				}
			}
			workbook.write(out);
		}
		return path;
	}

	@Test
	public void readsEachColumnOfARow() throws Exception {
		String path = workbook("rows.xls", new String[] {"Order", "Save order", "types the name", "enterdata", "name", "Ana", "*"},
				new String[] {"Order", null, null, "clickbutton", "Save"});
		ReadXlsFile reader = new ReadXlsFile(path);
		reader.Run();
		assertTrue(reader.passed, reader.defect);
		// Entry 0 is the header row, so data starts at 1.
		assertEquals(reader.testDataArray[1].getScenario(), "Order");
		assertEquals(reader.testDataArray[1].getTestName(), "Save order");
		assertEquals(reader.testDataArray[1].getDescription(), "types the name");
		assertEquals(reader.testDataArray[1].getKeyword(), "enterdata");
		assertEquals(reader.testDataArray[1].getTestField(), "name");
		assertEquals(reader.testDataArray[1].getTestData(), "Ana");
		assertEquals(reader.testDataArray[1].getActualOutput(), "*");
		// Absent cells read as "*": the second row has no Test cell, and with only five cells it
		// has no Data cell either.
		assertEquals(reader.testDataArray[2].getTestName(), "*");
		assertEquals(reader.testDataArray[2].getTestData(), "*");
		// Entries past the last sheet row stay null.
		assertEquals(reader.testDataArray[3], null);
	}

	@Test
	public void rowsPastTheHundredthAreRead() throws Exception {
		try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream("target/long.xls")) {
			// The only row is at index 120 and holds just the Keyword cell, so the array must
			// reach index 120.
			workbook.createSheet().createRow(120).createCell(3).setCellValue("enterdata");
			workbook.write(out);
		}
		ReadXlsFile reader = new ReadXlsFile("target/long.xls");
		reader.Run();
		assertTrue(reader.passed, reader.defect);
		assertEquals(reader.testDataArray[120].getKeyword(), "enterdata");
	}

	@Test
	public void missingOrUnreadableWorkbookFails() throws Exception {
		ReadXlsFile reader = new ReadXlsFile("target/no-such.xls");
		reader.Run();
		assertFalse(reader.passed);
		// A missing file gives the defect "file not found"; a text file with an .xls name must
		// fail as well.
		assertEquals(reader.defect, "file not found");
		Files.write(Paths.get("target/text.xls"), "not a workbook".getBytes());
		reader = new ReadXlsFile("target/text.xls");
		reader.Run();
		assertFalse(reader.passed);
	}
}
