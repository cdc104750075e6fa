/*
 * Looks up one cell of an .xls sheet by header text and row number and also collects every row's
 * cells as strings in arrDataRows. columnName, sheetIndex and nextIdx must be set before Run. Run
 * calls Init, ReadFile, LoadColumnName and CloseFile in that order and stops at the first failure.
 * passed becomes true and defect a success message only after all four succeed.
 */
package support.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class ReadXlsTestData {

    public boolean passed;
    public String defect;
    public String columnName ="";
    /**
     * Stays null when no cell matches columnName, when row nextIdx comes before the matching row,
     * or when that row is absent.
     */
    public String columnValue;
	public int columnIndex;
	public int currentRow;
	public boolean swExists;
    public int sheetIndex;
    /**
     * Zero-based row number, as POI counts rows, whose matched column is copied into columnValue;
     * the default 1 is the first row below a header on row 0.
     */
    public int nextIdx = 1;
    public List<List<String> > arrDataRows = new ArrayList<List<String> >();
    public List<String> arrDataCols = new ArrayList<String>();
    HSSFWorkbook workbook;
	HSSFSheet sheet;
    public String xlsFileName;
    public int workSheetNumber=0;
    FileInputStream file;

    public ReadXlsTestData(String fileNameParam) {
        this.xlsFileName = fileNameParam;
    }

    public void Run() {
        if (!Init()) {
            return;
        }
         if (!ReadFile()) {
            return;
        }
        if (!LoadColumnName()) {
            return;
        }       
        if (!CloseFile()) {
            return;
        }
        passed = true;
        defect = "Reading xls file success";
    }
    
    /**
     * Any exception from close turns the run into a failure with its own defect text.
     */
    private boolean CloseFile() {
       try{
          file.close();
          return true;
       }catch(Exception e){
           passed = false;
           defect = "Error close xls file";
           return false;
       }
    }

    private boolean Init() {
        if (xlsFileName != null && !xlsFileName.equals("")) {
			// columnName is checked before the file is opened, so an empty header name fails
			// without touching the file.
			if (columnName != null && !columnName.equals("")) {				
				try {
					file = new FileInputStream(new File(this.xlsFileName));
					return true;
				} catch (Exception ex) {
					defect = "file not found";
					passed = false;
					return false;
				}
			} else {
				defect = "Empty Column Name or null";
				passed = false;
				return false;
			}
        } else {
            defect = "Empty file name or null";
            passed = false;
            return false;
        }
    }

	public boolean LoadColumnName() {
		int rowNumber=0;
		int idx=0;
		// Local match flag, separate from the swExists field; once set it stays set for later
		// rows, so idx is fixed by the first matching cell in sheet order.
		Boolean swExist = false;		
		Iterator<Row> rowIterator = sheet.iterator();
		while (rowIterator.hasNext()) {
                Row row = rowIterator.next();
				rowNumber = row.getRowNum(); 
				//For each row, iterate through each columns
				Iterator<Cell> cellIterator = row.cellIterator();
				//Read Column Name
				swExists = false;
				// Rebuilt for every row, so after the loop it holds the cells of the last row; each
				// row's cells are also added to arrDataRows.
				arrDataCols = new ArrayList<String>();
				arrDataRows.add(arrDataCols);
				while (cellIterator.hasNext()) {
					Cell cell = cellIterator.next();
					int colNumber = cell.getColumnIndex();
					String value="";
					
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
							value =  " ";
							break;
						default:
							value = " ";
							break;
					}
					if (value == null) {
						value = String.valueOf(value);
					}					
					// Missing cells read as blank, so position i in the list is column i.
					while (arrDataCols.size() < colNumber) {
						arrDataCols.add(" ");
					}
					arrDataCols.add(value);									
					// remember the index of the first column whose header matches columnName
					if (!swExist) {
						if (value.equals(columnName)) {
							idx = colNumber;
							swExist = true;
						}
					}					
				}				
				if (swExist) {
					// Example: a header on row 0 with columnName in the third column gives idx 2,
					// and with nextIdx 1 columnValue becomes the third cell of row 1, or a space
					// if that row is shorter.
					if (rowNumber==nextIdx) {
					columnValue = idx < arrDataCols.size() ? arrDataCols.get(idx) : " "; 
					System.out.println(columnValue);
					}
				}
		}
		return true;
	}

    private boolean ReadFile() {
        try (FileInputStream in = file) {
            // HSSFWorkbook reads the whole stream here, so the stream is closed afterwards.
            workbook = new HSSFWorkbook(in);
            // sheet is kept for LoadColumnName, which iterates the parsed workbook after this
            // stream has been closed.
            sheet = workbook.getSheetAt(sheetIndex);			
            return true;
        } catch (FileNotFoundException e) {
            passed = false;
            defect = "error on open file " + e.getMessage();
            return false;
        } catch (IOException e) {
            passed = false;
            defect = "error on open file " + e.getMessage();
            return false;
        }
    }
}
