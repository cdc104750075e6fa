/*
 * Builds TestNG data rows from the first sheet of an Excel workbook in the working directory's
 * testdata folder. Row 0 is a header that fixes the column count, and each later row becomes a
 * one-argument row holding an anonymous object whose four public string fields take its first four
 * cells in order. Any exception is printed and the provider returns null.
 */
package dataSources;

import java.io.File;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.testng.annotations.DataProvider;

import support.POICellSupport;

public class DataSourceProviders {

    @DataProvider(name = "Data-Ticket116")
    public static Object[][] api_investors_InvestorFlow_DataSource() {

        String fileName = System.getProperty("user.dir") + File.separator + "testdata"
                + File.separator + "Ticket116.xlsx";
        Integer sheetIndex = 0;

        try (Workbook excelFile = WorkbookFactory.create(new File(fileName))) {
            Sheet sheet = excelFile.getSheetAt(sheetIndex);
            Integer rows = sheet.getLastRowNum() + 1;
            // A missing header row makes getRow return null, and the exception falls through to
            // the catch.
            Integer cols = sheet.getRow(0).getPhysicalNumberOfCells();

            // getLastRowNum is one less than rows, so sheet row r lands at index r-1; a last row
            // of 5 gives 5 entries.
            Object[][] values = new Object[sheet.getLastRowNum()][1];

            // Read items from excel ...
            for (Integer row = 1; row < rows; row++) {
                Object[] sheetValues = new Object[cols];

                // An empty row gives null values.
                Row sheetRow = sheet.getRow(row);
                for (int col = 0; col < cols; col++) {
                    sheetValues[col] = sheetRow == null ? null : POICellSupport.getCellValue(sheetRow.getCell(col));
                }

                values[row - 1][0] = new Object() {
                    private int i = 0;
                    public final String AccountsID;
                    public final String InvalidAccount;
                    public final String HouseHoldID;
                    public final String InvalidHouseHold;

                    {
                        // Fields read cells by position, so a sheet with fewer than four columns
                        // throws here.
                        AccountsID = (String) sheetValues[i++];
                        InvalidAccount = (String) sheetValues[i++];
                        HouseHoldID = (String) sheetValues[i++];
                        InvalidHouseHold = (String) sheetValues[i++];
                    }
                };
            }

            return values;

        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            ex.printStackTrace();
            return null;
        }
    }

}
