/*
 * Describes an experiment taken wholly from the property file: chip names come from comma lists
 * and the log2 data path serves as the QQ file, while the other two data paths throw. main
 * validates the settings, writes CyberT scores and converts them, then switches on statistic-level
 * normalization and converts again. It ends by deleting both binary score files.
 */
package launchers;

import braveZa.AbstractSpikedControls;
import braveZa.FilePathGenerator;
import braveZa.HGU133ALatinSquare;
import braveZa.RatioExperiment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import parsers.GeneExperimentParser;
import parsers.ScoreFileLineParser;

import scripts.WriteScores;

import statistics.CyberT;
import statistics.StatisticsLevelNormalization;
import statistics.StatisticsProvider;

import utils.ConfigReader;

public class Scheme4Launcher extends RatioExperiment {

	/**
	 * Parses any comma separated property and returns the values. If property
	 * is empty an empty list is returned.
	 * 
	 * @param inString
	 */

	private List<String> parseCommaSeparatedProperty(String inString) {
		final List<String> list = new ArrayList<String>();
		// StringTokenizer treats runs of commas as one, so "a,,b" gives [a, b] and an empty string
		// gives an empty list; spaces around names are kept.
		final StringTokenizer sToken = new StringTokenizer(inString, ",");
		while (sToken.hasMoreTokens())
			list.add(sToken.nextToken());
		return list;
	}

	/**
	 * Reads the property file and builds the experiment list
	 */
	@Override
	public List<String> getBaselineFiles() throws Exception {
		return this.parseCommaSeparatedProperty(ConfigReader.getBaselineChipNames());
	}

	@Override
	public List<String> getExperimentFiles() throws Exception {
		return this.parseCommaSeparatedProperty(ConfigReader
				.getExperimentChipNames());
	}

	@Override
	public File getNonQQRmaGepFilePath() throws Exception {
		throw new Exception("Method not supported");
	}

	@Override
	public File getQQRmaFilePath() throws Exception {
		return new File(ConfigReader.getPathToLog2Data());
	}

	@Override
	public File getRandomRmaGepFilePath() throws Exception {
		throw new Exception("Method not supported");
	}
	
	@Override
	public String getShortExperimentName() throws Exception {
		final File file = new File(ConfigReader.getPathToLog2Data());
		String name = file.getName();
		// Only the last extension is cut, so data.log2.txt becomes data.log2, and a name without a
		// dot is kept whole.
		if (name.indexOf(".") != -1)
			name = name.substring(0, name.lastIndexOf("."));
		return name;
	}

	@Override
	public AbstractSpikedControls getSpikeDetails() {
		return new HGU133ALatinSquare();
	}

	/**
	 * For statistics level normalizations _Scheme4 is added
	 * to the short experimental description.
	 */

	@Override
	public String getExperimentDescripton() throws Exception {
		// The description drops the RMA, QQ and scope parts, so the two score runs differ only by
		// the _Scheme4 suffix.
		String name = this.getShortExperimentName();
		if (this.isUseStatisticLevelNormalization())
			name = name + "_Scheme4";
		return name;
	}

	private static void checkConfigFile(RatioExperiment re) throws Exception {
		// Each group needs three or more chips, and every name must appear among the RMA file's
		// experiment names, since ProbeSetData reads each value by chip name with getDataOrThrow.
		if (re.getBaselineFiles().size() < 3)
			throw new Exception(
					"Must have at least three comma-separated baseline files set in "
							+ "BASELINE_CHIP_NAMES");
		if (re.getExperimentFiles().size() < 3)
			throw new Exception(
					"Must have at least three comma-separated experiment files set in "
							+ "EXPERIMENT_CHIP_NAMES");
		GeneExperimentParser gep = re.getRMAResults();

		for (String baselineName : re.getBaselineFiles()) {
			if (!gep.getExperimentNames().contains(baselineName))
				throw new Exception("Could not find baseline name "
						+ baselineName + ".  Error in "
						+ "BASELINE_CHIP_NAMES"
						+ " in the property file");
		}

		for (String experimentName : re.getExperimentFiles()) {
			if (!gep.getExperimentNames().contains(experimentName))
				throw new Exception("Could not find experiment name "
						+ experimentName + ".  Error in "
						+ "EXPERIMENT_CHIP_NAMES"
						+ " in the property file");
		}

	}

	public static void main(String[] args) throws Exception {
		PincLauncher.checkCommonConfigFileSettings();

		RatioExperiment re = new Scheme4Launcher();

		// QQ normalization must be on because getQQRmaFilePath is the only data path this class
		// supports.
		re.setUseQuantileQuantileNormalization(true);
		re.setUseRandomRmaData(false);
		re.setUseStatisticLevelNormalization(false);
		checkConfigFile(re);
		StatisticsProvider sp = new CyberT();
		WriteScores.writeAScore(re, sp);
		
		ScoreFileLineParser.convertFromBinaryFile(re, sp, false, false);
		re.setUseStatisticLevelNormalization(true);
		new StatisticsLevelNormalization(re,
				sp);

		ScoreFileLineParser.convertFromBinaryFile(re, sp, false, false);
		// tidy up
		FilePathGenerator.getScoreFile(re, sp).delete();
		// Each delete targets the score file for the current flag setting, so the flag is reset to
		// remove the first run's file as well.
		re.setUseStatisticLevelNormalization(false);
		FilePathGenerator.getScoreFile(re, sp).delete();
	}
}
