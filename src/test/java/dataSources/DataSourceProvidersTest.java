/*
 * Builds a small .xlsx under target/datasource/testdata and points user.dir at that folder. It
 * then checks that DataSourceProviders returns one row per data row, each row an object whose
 * public fields carry the header names.
 */
package dataSources;

import static org.testng.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.testng.annotations.Test;

public class DataSourceProvidersTest {

	@Test
	public void ticket116RowsComeFromTheWorkbookUnderTestdata() throws Exception {
		File dir = new File("target/datasource");
		new File(dir, "testdata").mkdirs();
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(new File(dir, "testdata/Ticket116.xlsx"))) {
			org.apache.poi.ss.usermodel.Sheet sheet = workbook.createSheet();
			// The first row is the header and two data rows follow, so the provider is expected to
			// return 2 rows with the header left out.
			String[][] rows = {{"AccountsID", "InvalidAccount", "HouseHoldID", "InvalidHouseHold"}, {"A1", "X1", "H1", "Y1"}, {"A2", "X2", "H2", "Y2"}};
			for (int r = 0; r < rows.length; r++) {
				Row row = sheet.createRow(r);
				for (int c = 0; c < 4; c++) {
					row.createCell(c).setCellValue(rows[r][c]);
				}
			}
			workbook.write(out);
		}
		String userDir = System.getProperty("user.dir");
		// The test relies on the provider finding testdata under user.dir; the finally block puts
		// the old value back so later tests see the real working folder.
		System.setProperty("user.dir", dir.getAbsolutePath());
		Object[][] values;
		try {
			values = DataSourceProviders.api_investors_InvestorFlow_DataSource();
		} finally {
			System.setProperty("user.dir", userDir);
		}
		assertEquals(values.length, 2);
		Object second = values[1][0];
		// Fields are read by reflection, so the row's class only needs public fields named after
		// the header cells.
		assertEquals(second.getClass().getField("AccountsID").get(second), "A2");
		assertEquals(second.getClass().getField("InvalidHouseHold").get(second), "Y2");
	}
}
