package jalraVan;

import java.io.File;

import utils.ConfigReader;
import utils.ProcessWrapper;

public class ShellToR
{
	private ShellToR()
	{
	};
	
	public static void shellToR(File commandFile)
			throws Exception
	{
		String[] commandLine = new String[4];

		// The R executable is looked up in the configured R directory.
		commandLine[0] = ConfigReader.getRDirectory() + File.separator + "R";
		commandLine[1] = "CMD";
		commandLine[2] = "BATCH";
		commandLine[3] = commandFile.getCanonicalPath();

		new ProcessWrapper(commandLine);
	}
}
