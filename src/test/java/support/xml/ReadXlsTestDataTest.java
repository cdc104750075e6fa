/*
 * Writes .xls files whose data sits on a chosen sheet. It checks that ReadXlsTestData, given
 * sheetIndex, columnName and nextIdx, returns the cell under that header at that row and collects
 * every row. It also checks that EngineKeywords.ReadTestDataFile reads its own fixed file and
 * prints the descriptions.
 */
package support.xml;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import controller.EngineKeywords;

import helpers.Output;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.testng.annotations.Test;

public class ReadXlsTestDataTest {

	/**
	 * A workbook whose sheet sheetIndex has the header Id, Short Description and five rows; row 2
	 * has no Id cell.
	 */
	static void write(String path, int sheetIndex) throws Exception {
		try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(path)) {
			// Sheets before sheetIndex are created empty, so the reader must be told which sheet
			// to use.
			for (int s = 0; s <= sheetIndex; s++) {
				workbook.createSheet();
			}
			Sheet sheet = workbook.getSheetAt(sheetIndex);
			for (int r = 0; r <= 5; r++) {
				Row row = sheet.createRow(r);
				// Row 2 has no Id, so reading "desc 2" shows the lookup does not depend on the Id
				// column.
				if (r != 2) {
					row.createCell(0).setCellValue(r == 0 ? "Id" : "id " + r);
				}
				row.createCell(1).setCellValue(r == 0 ? "Short Description" : "desc " + r);
			}
			workbook.write(out);
		}
	}

	@Test
	public void readsTheValueUnderTheColumnAndEveryRow() throws Exception {
		write("target/testdata.xls", 1);
		ReadXlsTestData data = new ReadXlsTestData("target/testdata.xls");
		data.sheetIndex = 1;
		data.columnName = "Short Description";
		data.nextIdx = 2;
		data.Run();
		assertTrue(data.passed, data.defect);
		// nextIdx 2 picks sheet row 2, with the header counted as row 0, so the value is "desc 2".
		assertEquals(data.columnValue, "desc 2");
		// All six rows, header included, end up in arrDataRows.
		assertEquals(data.arrDataRows.size(), 6);
	}

	@Test
	public void missingFileAndEmptyColumnNameFail() {
		ReadXlsTestData data = new ReadXlsTestData("target/no-such.xls");
		data.columnName = "Short Description";
		data.Run();
		assertFalse(data.passed);
		assertEquals(data.defect, "file not found");
		data = new ReadXlsTestData("target/testdata.xls");
		// No columnName is set, so the run fails even though the file now exists.
		data.Run();
		assertFalse(data.passed);
		assertEquals(data.defect, "Empty Column Name or null");
	}

	@Test
	public void engineReadsTheTestDataFile() throws Exception {
		// The engine names a Windows path; here it is a file of that name in the working folder.
		String path = "C:\\SeleniumAutomated\\TestData\\POC_PPM.xls";
		// The data goes on sheet 5, the sheet the engine is expected to read; finally removes the
		// file so it does not stay in the working folder.
		write(path, 5);
		try {
			String printed = Output.of(() -> assertTrue(EngineKeywords.ReadTestDataFile()));
			// Finding "desc 1" and "desc 3", each followed by a newline, shows that the rows on
			// either side of the row without an Id are printed.
			assertTrue(printed.contains("desc 1\n"), printed);
			assertTrue(printed.contains("desc 3\n"), printed);
		} finally {
			new File(path).delete();
		}
	}
}
