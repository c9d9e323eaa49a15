package utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Runs an outside program and returns only when it has ended, echoing what it prints.
 */
public class ProcessWrapper {

	/**
	 * @throws Exception when the program cannot start or ends with a non-zero exit code
	 */
	public ProcessWrapper(String[] commandLine) throws Exception {
		Process process = new ProcessBuilder(commandLine).redirectErrorStream(true).start();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String nextLine = reader.readLine();
		while (nextLine != null) {
			System.out.println(nextLine);
			nextLine = reader.readLine();
		}
		reader.close();
		int exitCode = process.waitFor();
		if (exitCode != 0)
			throw new Exception(String.join(" ", commandLine) + " exited with " + exitCode);
	}
}
