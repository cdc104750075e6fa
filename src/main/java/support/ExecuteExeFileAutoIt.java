/*
 * Runs a command and waits for it to exit; any exit code gives true, and only a thrown error gives
 * false.
 */
package support;

public class ExecuteExeFileAutoIt {
	
	public static boolean AutoItJob(String process ) {
		String filePath = process ;
		try {
			Runtime rt = Runtime.getRuntime();
			Process proc = rt.exec(filePath);
			int exitVal = proc.waitFor();
			System.out.println("Process exitValue: " + exitVal);
			return true;
		} catch (Throwable t) {
			t.printStackTrace();
			System.out.println(t.getMessage());
			return false;
		}
	}

}
