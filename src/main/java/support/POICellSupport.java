package support;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;

/**
 * Reads a POI cell as a Java value.
 */
public class POICellSupport {

	/**
	 * Gives a String, Double or Boolean, or null for a missing cell. A formula gives its cached
	 * result; any other cell type gives its text.
	 */
	public static Object getCellValue(Cell cell) {
		if (cell == null) {
			return null;
		}
		CellType type = cell.getCellTypeEnum() == CellType.FORMULA ? cell.getCachedFormulaResultTypeEnum() : cell.getCellTypeEnum();
		switch (type) {
			case STRING:
				return cell.getStringCellValue();
			case NUMERIC:
				return cell.getNumericCellValue();
			case BOOLEAN:
				return cell.getBooleanCellValue();
			default:
				return cell.toString();
		}
	}
}
