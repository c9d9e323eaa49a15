/*
 * A comparison between two experiments of the Latin square. The baseline and experiment numbers
 * each pick three replicate CEL file names and together form the short name
 * "LS<baseline>@<experiment>". The chip definition and data files are resolved in the configured
 * Latin square directory. Static factories build preset comparison lists, and spike details come
 * from a lazily created HGU133ALatinSquare.
 */
package braveZa;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.ConfigReader;

public class LatinSquareGeneric extends RatioExperiment {
	protected int baselineNum;
	protected int experimentNum;

	public List<String> experimentList = null;
	public List<String> baselineList = null;

	private AbstractSpikedControls spikeDetails = null;

	/**
	 * The numbers are not range-checked; the spike table has rows for experiments 1 to 14 only.
	 */
	public LatinSquareGeneric(int baselineNum, int experimentNum) {
		this.baselineNum = baselineNum;
		this.experimentNum = experimentNum;
	}



	public File getCdfFile() throws Exception {
		return new File(ConfigReader.getLatinSquareDirectory() + File.separator
				+ "HG-U133A_tag.CDF");
	}

	public String getChipId() {
		return "HG-U133A_tag";
	}
	
	
	/**
	 * Every ordered pair with baseline below experiment from 1 to 14, which is 14 × 13 / 2 = 91
	 * comparisons.
	 */
	public static List<LatinSquareGeneric> getAll91() {
		List<LatinSquareGeneric> list = new ArrayList<LatinSquareGeneric>();

		for (int x = 1; x <= 13; x++) {
			for (int y = x + 1; y <= 14; y++) {
				LatinSquareGeneric re = new LatinSquareGeneric(x, y);
				list.add(re);
			}
		}

		return list;
	}

	/**
	 * The thirteen neighbouring pairs plus 1 against 14. Under the spike table, each pair has a
	 * fold ratio of 2 in every group where both are positive; for example, group 3 holds 0.25 in
	 * experiment 1 and 0.125 in experiment 14.
	 */
	public static List<RatioExperiment> getAll2X() {
		int[] x = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 1 };
		int[] y = { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 14 };

		List<RatioExperiment> list = new ArrayList<RatioExperiment>();

		for (int i = 0; i < x.length; i++) {
			LatinSquareGeneric re = new LatinSquareGeneric(x[i], y[i]);
			list.add(re);
		}

		return list;
	}

	public File getCelFileDirectory() throws Exception {
		return new File(ConfigReader.getLatinSquareDirectory());
	}

	public void setBaselineFiles(List<String> baselineList) throws Exception {
		this.baselineList = baselineList;
	}

	public void setExperimentFiles(List<String> experimentList)
			throws Exception {
		this.experimentList = experimentList;
	}

	/**
	 * Generated on first call unless setBaselineFiles has supplied a list.
	 */
	public List<String> getBaselineFiles() throws Exception {
		if (baselineList == null) {
			baselineList = getFileNames(baselineNum);
		}

		return baselineList;
	}

	public List<String> getExperimentFiles() throws Exception {
		if (experimentList == null) {
			experimentList = getFileNames(experimentNum);
		}

		return experimentList;
	}

	public File getNonQQRmaGepFilePath() throws Exception {
		return new File(ConfigReader.getLatinSquareDirectory() + File.separator
				+ "RMA_LATIN_SQUARE_NOT_NORMALIZED.txt");
	}

	public File getQQRmaFilePath() throws Exception {
		return new File(ConfigReader.getLatinSquareDirectory() + File.separator
				+ "RMA_LATIN_SQUARE_RESULTS.txt");
	}

	public File getRandomRmaGepFilePath() throws Exception {
		return new File(ConfigReader.getLatinSquareDirectory() + File.separator
				+ "RMA_RANDOM_LATIN_SQUARE_DATA.txt");
	}

	/**
	 * For example, baseline 3 and experiment 7 give "LS3@7", which FilePathGenerator uses as a
	 * folder name.
	 */
	public String getShortExperimentName() {
		return "LS" + this.baselineNum + "@" + this.experimentNum;
	}

	/**
	 * Returns three replicate names ending in _R1 to _R3; for example, num 4 gives names
	 * containing "Expt4_R1" through "Expt4_R3".
	 */
	private List<String> getFileNames(int num) throws Exception {
		List<String> list = new ArrayList<String>();

		for (int x = 1; x <= 3; x++) {
			list.add("12_13_02_U133A_Mer_Latin_Square_Expt" + num + "_R" + x + ".CEL");
		}

		return list;
	}

	public AbstractSpikedControls getSpikeDetails() {
		if (spikeDetails == null)
			spikeDetails = new HGU133ALatinSquare();

		return spikeDetails;
	}

	
	public int getBaselineNum() {
		return baselineNum;
	}

	/**
	 * Changing the number after the file lists have been generated does not regenerate them.
	 */
	public void setBaselineNum(int baselineNum) {
		this.baselineNum = baselineNum;
	}

	public int getExperimentNum() {
		return experimentNum;
	}

	/**
	 * As with setBaselineNum, an experiment list that already exists is kept.
	 */
	public void setExperimentNum(int experimentNum) {
		this.experimentNum = experimentNum;
	}
	
	/**
	 * A single comparison of experiment 8 against experiment 9.
	 */
	public static List<RatioExperiment> get8VS9() {
		int[] x = { 8};
		int[] y = { 9};
		

		List<RatioExperiment> list = new ArrayList<RatioExperiment>();

		for (int i = 0; i < x.length; i++) {
			LatinSquareGeneric re = new LatinSquareGeneric(x[i], y[i]);
			list.add(re);
		}

		return list;
	}
}
