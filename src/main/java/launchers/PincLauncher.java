/*
 * Checks that the configured directories and a required R script exist, then runs a paired CyberT
 * analysis on every comparison PincProbe returns. It prints the experiment description before and
 * after each run. The configuration check is package-visible so Scheme4Launcher reuses it before
 * its own run.
 */
package launchers;

import braveZa.PincProbe;
import braveZa.RatioExperiment;

import java.io.File;
import java.util.List;

import scripts.RunExperiments;

import utils.ConfigReader;

public class PincLauncher {
	
	/**
	 * Checks the property file settings shared by the launchers.
	 * @throws Exception
	 */

	static void checkCommonConfigFileSettings() throws Exception {
		File pincDir = new File(ConfigReader.getPINCDirectory());
		if (!pincDir.exists())
			throw new Exception("Could not find "
					+ pincDir.getAbsolutePath());
		if (!pincDir.isDirectory())
			throw new Exception("Expecting a directory for "
					+ pincDir.getAbsolutePath());
		// The R script's presence under the jalraVan subfolder is how the check decides that
		// PINC_DIR points to the right place.
		File expectedFile = new File(pincDir.getAbsolutePath()
				+ File.separator + "jalraVan" + File.separator
				+ "GCRMA-CYBERT-FDR BM.R");
		if (!expectedFile.exists())
			throw new Exception("Expecting to find "
					+ expectedFile.getAbsolutePath()
					+ "is PINC_DIR set correctly in properties file?");
		File outputDir = new File(ConfigReader.getAffyAnalysisOutputDir());
		if (!outputDir.exists())
			throw new Exception("Error! AFFY_ANALYSIS_OUTPUT_DIR "
					+ outputDir.getAbsolutePath() + " does not exist!");

	}

	public static void main(String[] args) throws Exception {
		checkCommonConfigFileSettings();

		List<? extends RatioExperiment> reList = PincProbe
				.getAllPossibleComparions();
		for (RatioExperiment re : reList) {
			System.out.println("Starting " + re.getExperimentDescripton());
			// With random data off, getRMAResults returns the normalized or raw RMA parser rather
			// than the randomised one.
			re.setUseRandomRmaData(false);
			RunExperiments.runCyberTPaired(re);
			System.out.println("Finsihed " + re.getExperimentDescripton());
		}

	}

}
