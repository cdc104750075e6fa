/*
 * Unchecked, so PerformAction can throw it without declaring it; keywords pass their defect text
 * as the message.
 */
package master;

/**
 * Unchecked failure of a keyword or test case step; the message holds the defect.
 */
public class CaseFailedException extends RuntimeException {

	public CaseFailedException(String message) {
		super(message);
	}
}
