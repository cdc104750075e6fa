/*
 * Maps a cell to a boxed value by its stored type, so numbers, dates included, arrive as Double.
 */
package support;

import org.apache.poi.ss.usermodel.Cell;

/**
 * Reads a POI cell as a Java value.
 */
public class POICellSupport {

	/**
	 * Gives a String, Double or Boolean, or null for a missing cell. Any other cell type gives its
	 * text.
	 */
	public static Object getCellValue(Cell cell) {
		if (cell == null) {
			return null;
		}
		switch (cell.getCellTypeEnum()) {
			case STRING:
				return cell.getStringCellValue();
			case NUMERIC:
				return cell.getNumericCellValue();
			case BOOLEAN:
				return cell.getBooleanCellValue();
			default:
				// Formula, blank and error cells land here and give POI's text form of the cell.
				return cell.toString();
		}
	}
}
