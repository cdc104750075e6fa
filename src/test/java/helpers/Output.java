/*
 * Captures program output so tests can assert on it. of() replaces System.out and System.err with
 * tees that write both to the console and to one buffer, and puts the originals back even when the
 * work throws. ofProgramIn() starts a separate java process with this JVM's class path and
 * collects its merged output.
 */
package helpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Keeps what a program prints while it still reaches the console.
 */
public class Output {

	/** Runs the work and returns everything it printed to System.out and System.err. */
	public static String of(Runnable work) {
		ByteArrayOutputStream kept = new ByteArrayOutputStream();
		PrintStream out = System.out;
		PrintStream err = System.err;
		// Both streams tee into the same buffer, so kept holds out and err interleaved in the
		// order they were written; autoflush sends each println straight to the console.
		System.setOut(new PrintStream(tee(out, kept), true));
		System.setErr(new PrintStream(tee(err, kept), true));
		try {
			work.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return kept.toString();
	}

	static OutputStream tee(OutputStream console, OutputStream kept) {
		return new OutputStream() {
			@Override
			public synchronized void write(int b) throws IOException {
				console.write(b);
				kept.write(b);
			}
		};
	}

	/** Runs mainClass in a JVM of its own, as a user starts it, and returns what it printed. */
	public static String ofProgram(String mainClass, String... args) throws Exception {
		return ofProgramIn(new File("."), mainClass, args);
	}

	/** The same, started in the folder dir. */
	public static String ofProgramIn(File dir, String mainClass, String... args) throws Exception {
		// Five fixed slots hold the java binary, the firefox property, -cp, the class path and the
		// main class; args are copied in from index 5.
		String[] command = new String[args.length + 5];
		command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		command[1] = "-Dwebdriver.firefox.bin=stubs/drivers/firefox";
		command[2] = "-cp";
		command[3] = System.getProperty("java.class.path");
		command[4] = mainClass;
		System.arraycopy(args, 0, command, 5, args.length);
		// redirectErrorStream merges stderr into stdout, so reading the one stream to its end
		// cannot block on a full stderr pipe.
		Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		String printed = new String(process.getInputStream().readAllBytes());
		process.waitFor();
		// Echoing the child's output keeps it visible in this JVM's own test output.
		System.out.println(printed);
		return printed;
	}
}
