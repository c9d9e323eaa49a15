package statistics;

import braveZa.ExperimentData;
import braveZa.FilePathGenerator;
import braveZa.ProbeSetData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import jalraVan.ShellToR;

import utils.ConfigReader;
import utils.StatisticReturnObject;

/**
 * Assumed Values will be shuffled so only one group needs to be set **
 *Does the pair but first divides out by the norm
 **/
public class CyberTPairedTakeUnloggedDifference implements StatisticsProvider {


	private List<Double> tValues = new ArrayList<Double>();
	private List<Double> pValues = new ArrayList<Double>();
	private HashMap<String,Integer> positions= new HashMap<String,Integer>();
	/**
	 * When true, a random subset of pairs has its ratio inverted. Random is unseeded, so results
	 * vary between runs.
	 */
	private final boolean flipAtRandom;
	private final Random random= new Random();

	public CyberTPairedTakeUnloggedDifference(boolean flipAtRandom) {
		this.flipAtRandom = flipAtRandom;
	}

	public CyberTPairedTakeUnloggedDifference() {
		this(false);

	}

	/**
	 * Same row-order rule as CyberT: row n maps to probe set n-1. For example, 3 pairs skip 9
	 * tokens, and t and p are the next two tokens.
	 */
	private void parseResultsFile(File resultsFile,ExperimentData experiment) throws Exception {
		BufferedReader reader = new BufferedReader(new FileReader(resultsFile));
		//skip the header line
		@SuppressWarnings("unused")
		String nextLine = reader.readLine();
		nextLine = reader.readLine(); 

		while(nextLine != null && nextLine.trim().length() != 0) {
			StringTokenizer sToken  = new StringTokenizer(nextLine,",");
			//row name is quoted, strip the first and last character
			String indexString = sToken.nextToken();
			indexString = indexString.substring(1);
			indexString = indexString.substring(0, indexString.length()-1);

			int index = Integer.parseInt(indexString)-1;
			if (tValues.size()!=index) throw new Exception("Parsing error");
			if (pValues.size()!=index) throw new Exception("Parsing error");

			positions.put(experiment.getProbeSetData().get(index).getProbeSetId(), index);
			//skip the columns before the t value
			int numToSkip = 6+experiment.getNumberOfBaseline();


			for (int x=1;x<=numToSkip;x++) {
				sToken.nextToken(); //throw away
			}	
			tValues.add(Double.valueOf(sToken.nextToken()));
			pValues.add(Double.valueOf(sToken.nextToken()));
			nextLine = reader.readLine();

		}

		reader.close();
	}

	/**
	 * Returns a list where index 0 refers to the sum of the expt1, index 1 to the sum of expt 2 and so forth
	 * where the assumption is all bits in one experment come from same cel type
	 **/
	private List<Double> getSumList(ExperimentData experiment) throws Exception {

		// Pairing is by position, so both groups must have the same chip count.
		if (experiment.getNumberOfBaseline()!=experiment.getNumberOfExperiments()) {
			throw new Exception("Paired data must have equal number of chips in both conditions");
		}

		List<ProbeSetData> probeSetData=experiment.getProbeSetData();
		List<Double> sums= new ArrayList<Double>();
		for (int x=0;x<experiment.getNumberOfBaseline();x++) {
			double sum=0;
			for(ProbeSetData data: probeSetData) {
				// Values are log2, so 2^x unlogs them. Each sum covers one chip over all probe
				// sets. Baseline chips come first, then experiment chips, and writePairedDataFile
				// indexes sums in that order.
				sum+=Math.pow(2, data.getBaselineData().get(x));
			}
			sums.add(sum);
		}
		for (int x=0;x<experiment.getNumberOfExperiments();x++) {
			double sum=0;
			for(ProbeSetData data: probeSetData) {
				sum+=Math.pow(2, data.getExperimentData().get(x));
			}
			sums.add(sum);
		}
		return sums;
	}

	/**
	 * assumed values will be put together... should have assumed pairs at the same time
	 * Returns a boolean list saying if group flipped. Assumed element 0 in exp1  is paired with element 0 in the experiment 2 group, so if both flip cancels out.
	 */
	private List<Boolean> getShuffledList(int listSize) {
		// For example, size 5 gives 2 true, 2 false, plus one random value, then everything is
		// shuffled.
		List<Boolean> list= new ArrayList<Boolean>();
		//make pairs of trues and falses
		for (int x = 0;x<listSize/2;x++) {
			list.add(true);
			list.add(false);
		}
		//if odd, pick the last one at random
		if (listSize%2==1) {
			list.add(random.nextBoolean());
		}
		//shuffe list and return 
		Collections.shuffle(list);
		return list;
	}

	/**
	 * Writes one row per probe set. It holds one tab-separated unlogged experiment/baseline ratio
	 * per pair, then one last column of the mean ln share of each chip's total.
	 */
	private void writePairedDataFile(File dataFile, ExperimentData experiment)  throws Exception {
		BufferedWriter writer = new BufferedWriter(new FileWriter(dataFile));


		//should have these sorted one the basis of the nth element corespoding to the nth elment in the other group, so that its paired
		List<Double> sums = getSumList(experiment);
		List<Boolean> shuffledList = null;
		if (flipAtRandom) {
			shuffledList = getShuffledList(experiment.getNumberOfBaseline());
		}

		for (ProbeSetData data: experiment.getProbeSetData() ) {
			double columnSum = 0;
			int columnIndex = 0;
			// Pair i is baseline i with experiment i. The experiment list must be at least as long
			// as the baseline list.
			for(int i=0; i < data.getBaselineData().size();i++) {
				double baseLine = Math.pow(2,data.getBaselineData().get(i));
				double exptValue = Math.pow(2, data.getExperimentData().get(i));
				double ratio = exptValue/baseLine;
				if (shuffledList!=null && shuffledList.get(i)) {
					// Inverting the ratio is the same as swapping the two members of the pair.
					ratio = 1/ratio;
				}
				writer.write(ratio+"\t");
			}

			/* each column needs these values... also assumption that groups are shuffled already assumed pairs next to other assumed pair */
			for (Float f: data.getBaselineData()) {
				double unloggedVal = Math.pow(2,f);
				// This is the natural log, although the inputs were log2.
				columnSum = columnSum+Math.log(unloggedVal/sums.get(columnIndex));
				columnIndex++;
			}
			for (Float f: data.getExperimentData()) {
				double unloggedVal = Math.pow(2,f);
				columnSum = columnSum+Math.log(unloggedVal/sums.get(columnIndex));
				columnIndex++;
			}

			// The sum covers both groups' chips but is divided by the pair count. For example, 2
			// pairs give 4 ln terms divided by 2.
			double finalColumnVal = columnSum/experiment.getNumberOfBaseline();
			writer.write(finalColumnVal+"\n");

		}
		writer.flush();
		writer.close();
	}


	private void writeCommandFile(ExperimentData experiment) throws Exception {
		File commandFile = FilePathGenerator.deleteAndEnsureDeleted(ConfigReader.getAffyAnalysisOutputDir()+File.separator+"rCommand.txt");
		BufferedWriter writer = new BufferedWriter(new FileWriter(commandFile));

		// The script is read from the jalraVan subfolder of the PINC directory, as the launcher checks.
		File cyberTFunctions = new File(ConfigReader.getPINCDirectory()+File.separator+"jalraVan"+File.separator+"GCRMA-CYBERT-FDR BM.R");

		writer.write("source(\""+FilePathGenerator.getRPath(cyberTFunctions)+"\")"+"\n");

		File headerlessData = FilePathGenerator.deleteAndEnsureDeleted(ConfigReader.getAffyAnalysisOutputDir()+File.separator+"DataForROkToDelete.txt");		
		writePairedDataFile(headerlessData,experiment);

		writer.write("datamatrix<-read.table(\""+FilePathGenerator.getRPath(headerlessData)+"\")"+"\n");
		//r (is case sensitive) bit fails if this value has quotes around it, because it is an integer not a literal 

		String toWrite="bayesianResultMatrix2 <- bayesT.pair(datamatrix,"+experiment.getNumberOfBaseline()+",conf="+3*experiment.getNumberOfBaseline()+")"+"\n";

		writer.write(toWrite);
		File rResults = FilePathGenerator.deleteAndEnsureDeleted(ConfigReader.getAffyAnalysisOutputDir()+File.separator+"rResultsOkToDelete.txt");
		writer.write("write.csv(bayesianResultMatrix2, file=\""+FilePathGenerator.getRPath(rResults)+"\");\n");

		writer.flush();
		writer.close();

		System.out.println("Shelling to R");
		ShellToR.shellToR(commandFile);
		System.out.println("Returned from R");

		parseResultsFile(rResults,experiment);
	}


	/**
	 * There is no once-only guard. A second call appends, and its first row (index 0) no longer
	 * matches the list sizes, so parsing throws.
	 */
	public void preliminaryCalculations(ExperimentData experiment) throws Exception {
		writeCommandFile(experiment);
	}

	/**
	 * An unknown probe set id gives null here, and unboxing it throws NullPointerException.
	 */
	public StatisticReturnObject getStats(ProbeSetData probeSet) throws Exception {
		int index = positions.get(probeSet.getProbeSetId());
		return new StatisticReturnObject(tValues.get(index), pValues.get(index));
	}

	public boolean hasPValue() {
		return true;
	}



	public String getDescription() {
		return "CyberTPaired";
	}


	public static void main(String[] args) throws Exception {
	}

}
