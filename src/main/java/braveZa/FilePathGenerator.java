/*
 * Static helpers that place output files for a ratio experiment and a statistics provider.
 * Experiment results go into a per-experiment folder under the configured analysis output
 * directory, and FDR results go into a per-experiment folder under the configured FDR directory.
 * Each file name joins the experiment description, the provider description and a fixed suffix.
 * Every path getter goes through a directory getter that creates the folder when it is missing, so
 * asking for a path has that side effect.
 */
package braveZa;

import java.io.File;

import statistics.StatisticsProvider;

import utils.ConfigReader;

public class FilePathGenerator {
	/**
	 * The private constructor prevents instances; all members are static.
	 */
	private FilePathGenerator() {
		
	}
	
	/**
	 * A file that does not exist passes as well, since exists is then false. The returned File can
	 * be used to write a fresh copy.
	 */
	public static File deleteAndEnsureDeleted(String s)  throws Exception {
		File f = new File(s);
		
		f.delete();
		if (f.exists()) {
			throw new Exception("Could not delete " + s);
		}
		
		return f;
	}
	
	/**
	 * Replaces every backslash with a forward slash, so C:\data\a.txt becomes C:/data/a.txt.
	 */
	public static String getRPath(File f) throws Exception {
		String inString = f.getAbsolutePath();
		StringBuffer buff = new StringBuffer();
		for (int x = 0; x < inString.length(); x++) {
			char c = inString.charAt(x);
			if (c == '\\')
				buff.append("/");
			else
				buff.append(c);
		}
		return buff.toString();
	}
	
	public static File getAndMakeFDRDir(RatioExperiment rei) throws Exception {
		File f = new File(ConfigReader.getFdrAnalysisOutputDir() + File.separator + rei.getShortExperimentName());
		// mkdir makes only the last folder level, so the configured parent must already exist. Its
		// result is not checked.
		if (!f.exists())  f.mkdir();
		return f;
	}
	
	public static File getAndMakeExperimentDir(RatioExperiment rei) throws Exception {
		File affyOutDir = new File(ConfigReader.getAffyAnalysisOutputDir() + File.separator + rei.getShortExperimentName());
		if (!affyOutDir.exists()) affyOutDir.mkdir();
		return affyOutDir;
	}
	
	public static File getAdjustedPValueScores(RatioExperiment rei, StatisticsProvider sp) throws Exception  {
		return new File(getAndMakeExperimentDir(rei) + File.separator + rei.getExperimentDescripton() + "_" + sp.getDescription() + "_adjustedPs.txt");
	}
	
	/**
	 * If the built prefix ends in an underscore, that underscore is dropped before the extension,
	 * so "Run1_" becomes "Run1.jitn".
	 */
	public static File getScoreFile(RatioExperiment rei, StatisticsProvider sp) throws Exception  {
		String firstPart = getAndMakeExperimentDir(rei) + File.separator + rei.getExperimentDescripton() + "_" + sp.getDescription();
		
		if (firstPart.endsWith("_")) {
			firstPart = firstPart.substring(0, firstPart.length() - 1);
		}
		
		return new File(firstPart +  ".jitn");
	}
	
	public static File getROCFile(RatioExperiment rei, StatisticsProvider sp) throws Exception {
		return new File(getAndMakeExperimentDir(rei) + File.separator +  rei.getExperimentDescripton() + "_" + sp.getDescription() + "_ROC.txt");
	}
	
	public static File getROCFileNoFractions(RatioExperiment rei, StatisticsProvider sp) throws Exception {
		return new File(getAndMakeExperimentDir(rei) + File.separator +  rei.getExperimentDescripton() + "_" + sp.getDescription() + "_ROCNoFractions.txt");
	}
	
	public static File getExpectedVsActualFalsePositiveFile(RatioExperiment rei, StatisticsProvider sp) throws Exception {
		return new File(getAndMakeExperimentDir(rei) + File.separator + rei.getExperimentDescripton() + "_" + sp.getDescription() + "_" + "ExpectedVsActualFalsePositive.txt");
	}
	
	// All FDR files are written in the FDR subdir, instead of mixing with the other 
	// experimental data.
	
	public static File getFDRFile(RatioExperiment re, StatisticsProvider sp, boolean replaceWithNormal) throws Exception {
		// The flag is written into the name as true or false, so results for both settings can sit
		// side by side.
		return new File(getAndMakeFDRDir(re) + File.separator + re.getExperimentDescripton() + "_" + sp.getDescription() + "_replaceWithNormal" + replaceWithNormal + "_FDRs.txt");
	}
	
	public static File getFDRFile(RatioExperiment re, StatisticsProvider sp) throws Exception {
		return new File(getAndMakeFDRDir(re) + File.separator  + re.getExperimentDescripton() + "_" + sp.getDescription() + "_FDRs.txt");
	}
}
