/*
 * Run opens the workbook file in Init and hands the stream to ReadFile, which parses it, closes it
 * and builds testDataArray. passed becomes true and defect a success message only when both steps
 * succeed; any failure returns early with defect set. workSheetNumber must be set before Run
 * because it picks the sheet. Slots for row numbers the sheet does not contain stay null, so
 * callers must check each entry before use.
 */
package support.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

import model.TestCasesClass;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * Reads sheet workSheetNumber of an .xls workbook into testDataArray, storing each row at the
 * index of its sheet row number.
 */
public class ReadXlsFile {

    /**
     * ReadFile's IO failures set only defect, so passed keeps its prior value there, which is
     * false on a fresh object.
     */
    public boolean passed;
    public String defect;
    public TestCasesClass[] testDataArray;
    public String xlsFileName;
    public int workSheetNumber;
    /**
     * Opened by Init and consumed by ReadFile, whose try-with-resources closes it whether parsing
     * succeeds or fails.
     */
    FileInputStream file;

    public ReadXlsFile(String fileNameParam) {
        this.xlsFileName = fileNameParam;
    }

    public void Run() {
        if (!Init()) {
            return;
        }
        if (!ReadFile()) {
            return;
        }
        passed = true;
        defect = "Reading xls file success";
    }

    private boolean Init() {
        // A null name and an empty name are both rejected before any file access.
        if (xlsFileName != null && !xlsFileName.equals("")) {
            try {
                
                // Any failure to open, not only a missing file, is reported as file not found.
                file = new FileInputStream(new File(this.xlsFileName));
                return true;
            } catch (Exception ex) {
                defect = "file not found";
                passed = false;
                return false;
            }
        } else {
            defect = "Empty file name or null";
            passed = false;
            return false;
        }
    }

    private boolean ReadFile() {
        try (FileInputStream in = file) {
            //Get the workbook instance for XLS file 
            HSSFWorkbook workbook = new HSSFWorkbook(in);
            //Get the sheet workSheetNumber names from the workbook
            HSSFSheet sheet = workbook.getSheetAt(workSheetNumber);
            // At least 100 slots, with one spare past the last row, which EngineKeywords leaves out.
            testDataArray = new TestCasesClass[Math.max(100, sheet.getLastRowNum() + 2)];
            //Iterate through each rows from that sheet
            Iterator<Row> rowIterator = sheet.iterator();
            // Example: a last row number of 5 gives max(100, 7) = 100 slots, and a last row of 150
            // gives 152. The iterator visits only rows that exist, so skipped row numbers leave
            // null gaps.
            while (rowIterator.hasNext()) {
                Row row = rowIterator.next();
                int rowNumber = row.getRowNum();
                //For each row, iterate through each columns
                testDataArray[rowNumber] = new TestCasesClass();
                // Every field starts as "*", so a column with no cell in this row reads as "*"
                // rather than null.
                testDataArray[rowNumber].setActualOutput("*");
                testDataArray[rowNumber].setDescription("*");
                testDataArray[rowNumber].setKeyword("*");
                testDataArray[rowNumber].setScenario("*");
                testDataArray[rowNumber].setTestData("*");
                testDataArray[rowNumber].setTestField("*");
                testDataArray[rowNumber].setTestName("*");

                Iterator<Cell> cellIterator = row.cellIterator();
                while (cellIterator.hasNext()) {
                    Cell cell = cellIterator.next();
                    int colNumber = cell.getColumnIndex();
                    String value = "";
                    // Numeric cells become their double text, so 3 reads as "3.0". Every boolean
                    // reads as "Yes/No" whatever its value, and blank and other types such as
                    // formulas read as a single space.
                    switch (cell.getCellType()) {
                        case Cell.CELL_TYPE_BOOLEAN:
                            value = "Yes/No";
                            break;
                        case Cell.CELL_TYPE_NUMERIC:
                            value = String.valueOf(cell.getNumericCellValue());
                            break;
                        case Cell.CELL_TYPE_STRING:
                            value = cell.getStringCellValue();
                            break;
                        case Cell.CELL_TYPE_BLANK:
                            value = " ";
                            break;
                        default:
                            value = " ";
                            break;
                    }
                    if (value == null) {
                        value = String.valueOf(value);
                    }
                    // Columns 0 to 6 map in order to scenario, test name, description, keyword,
                    // test field, test data and actual output; cells in column 7 or later are read
                    // and then dropped.
                    switch (colNumber) {
                        case 0:
                            testDataArray[rowNumber].setScenario(value);
                            break;
                        case 1:
                            testDataArray[rowNumber].setTestName(value);
                            break;
                        case 2:
                            testDataArray[rowNumber].setDescription(value);
                            break;
                        case 3:
                            testDataArray[rowNumber].setKeyword(value);
                            break;
                        case 4:
                            testDataArray[rowNumber].setTestField(value);
                            break;
                        case 5:
                            testDataArray[rowNumber].setTestData(value);
                            break;
                        case 6:
                            testDataArray[rowNumber].setActualOutput(value);
                            break;
                    }
                }
            }
            for (int i = 1; i < testDataArray.length; i++) {
                try{
                    String scenario = testDataArray[i].getScenario();
                    String keyword = testDataArray[i].getKeyword();
                    String testField = testDataArray[i].getTestField();
                    String testData = testDataArray[i].getTestData();
                    String testName = testDataArray[i].getTestName();
                    if (testName.equals("*") && scenario.equals("*") && keyword.equals("*")
                            && testField.equals("*") && testData.equals("*"))
                        continue;                
                }catch(Exception ex){
                    
                }                
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            defect = e.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
            defect = e.getMessage();
        }

        return false;
    }
}
