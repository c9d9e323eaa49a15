/*
 * Runs a two-factor ANOVA in R separately for every probe set of an experiment and keeps the F and
 * p value of each. preliminaryCalculations hands the experiment to writeCommandFile, which checks
 * each probe set's value lists and calls makecommandFile2 to write an R script, run it through
 * ShellToR and pass the two CSV outputs to parseResultsFile. Parsed values are appended to
 * parallel lists, and positions maps each probe set id to its slot, which getStats later reads.
 * Only one replicate of eleven values per group is handled, and any other count raises an
 * exception.
 */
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
import java.util.Map;
import java.util.StringTokenizer;

import jalraVan.ShellToR;

import utils.ConfigReader;
import utils.StatisticReturnObject;

public class AnovaViaR implements StatisticsProvider {//FYI The main method of this class has some useful r snippets


	/**
	 * Parallel lists: slot i of fValues and pValues belongs to the probe set mapped to i in
	 * positions, and slots are filled in the order probe sets are parsed.
	 */
	private List<Double> fValues = new ArrayList<Double>();
	private List<Double> pValues = new ArrayList<Double>();
	private HashMap<String,Integer> positions = new HashMap<String,Integer>();

	/**
	 * Set only after writeCommandFile returns normally, so a second call to
	 * preliminaryCalculations after a successful run throws.
	 */
	private boolean prelimCalculationsDone = false;



	/**
	 * Values per group per replicate; each group's list length must be a multiple of this.
	 */
	private static final int probelevelSize = 11;


	public List<Double> getPValues() {
		return Collections.unmodifiableList(pValues);
	}

	public List<Double> getFValues() {
		return Collections.unmodifiableList(fValues);
	}

	public Map<String,Integer> getPositions() {
		return Collections.unmodifiableMap(positions);
	}

	/**
	 * Inverts positions so a slot index leads back to its probe set id; it throws if two ids share
	 * one index, which cannot happen while parseResultsFile hands out each index once.
	 */
	public HashMap<Integer,String> reversePositions() throws Exception {
		HashMap<Integer,String> returnVal = new HashMap<Integer,String>();
		for(String key : positions.keySet()) {
			Integer anInt = positions.get(key);
			if (returnVal.get(anInt)!=null) {
				//The map previously contained the key
				throw new Exception("Dual keys "+key);
			} 
			returnVal.put(anInt,key);
		}
		return returnVal;
	}


	protected boolean doLowessNormalization() {
		return false;
	}

	
	/**
	 * Walks the probe sets in list order and runs a separate R job for each, so results land in
	 * positions in that same order.
	 */
	private void writeCommandFile(ExperimentData experiment) throws Exception
	{
		List<ProbeSetData> listOFProbeSetData = experiment.getProbeSetData();
		for(int x=0;x<listOFProbeSetData.size();x++)
		{
			ProbeSetData data = listOFProbeSetData.get(x);
			List<Float> baselineFloats = data.getBaselineData();
			List<Float> exptFloats = data.getExperimentData();
			// Baseline and experiment lists must be the same length so the two groups line up
			// value for value.
			if (baselineFloats.size() != exptFloats.size()) {
				throw new Exception("Size of list do not match");
			} 
			int totalbits = baselineFloats.size();
			if (totalbits % probelevelSize!=0) {
				throw new Exception("Size of list does not match expected number of probes");
			} 
			int numofRepeats = 0;

			// Counts replicates by subtracting 11 until nothing is left; since the length is
			// already a multiple of 11 this equals length / 11, e.g. 22 values give 2. An empty
			// list passes the modulo check but leaves the count at 0 and is rejected below.
			while (totalbits>0) {
				totalbits = totalbits-probelevelSize;
				numofRepeats++;
			}
			if (numofRepeats<1) {
				throw new Exception("Num of Repeats is Wrong, didn't get a single repeat");
			} 
			// Each call rewrites the same command and result files, so results must be parsed
			// inside the call before the next probe set overwrites them.
			makecommandFile2(baselineFloats,exptFloats,numofRepeats,data);
		}

	}

	private void makecommandFile2(List<Float> baselineFloats,List<Float>exptFloats,int numofRepeats, ProbeSetData data) throws Exception
	{
		// The same script path is reused for every probe set.
		File commandFile = FilePathGenerator.deleteAndEnsureDeleted(ConfigReader.getAffyAnalysisOutputDir()+File.separator+"rAnovaCommands.R");
		BufferedWriter writer = new BufferedWriter(new FileWriter(commandFile));


		// Only a single replicate, exactly 11 values per group, is accepted; two or more raise
		// here.
		if (numofRepeats!=1) {
			throw new Exception (" Ooops, I didn't code for repeats yet");
			
		}
		if (numofRepeats==1) {

			// R does designs on factors (my factors in this situation are experiment, probe)
			//So data <- c(2.1,2.9,5,3,7,4,8,9,3,1)
			//experiment <- c("E1","E1","E1","E1","E1","E2","E2","E2","E2","E2") 
			//probes <- c("P1","P2","P3","P4","P5","P1","P2","P3","P4","P5") 
			//mylm <- lm(data ~ experiment + probes)
			//anova(mylm)


			// define the cel file data as the data for the analysis
			StringBuffer probeValuesString = new StringBuffer();
			// The data vector holds all baseline values followed by all experiment values, 22
			// numbers in all, so element k lines up with element k of the two factor vectors built
			// below.
			probeValuesString.append("data <- c(");
			for(Float f: baselineFloats) {
				probeValuesString.append(f.toString()+",");
			}
			for(Float f: exptFloats) {
				probeValuesString.append(f.toString()+",");
			}
			// Removes the trailing comma left by the loop.
			probeValuesString.deleteCharAt(probeValuesString.length()-1);
			probeValuesString.append(")");

			// initialize the experiment factor determining which values came from which group

			StringBuffer exptString = new StringBuffer();
			// Eleven E1 labels then eleven E2 labels, matching the baseline-then-experiment order
			// of data.
			exptString.append("experiment <- c(");
			for (int x =0;x<probelevelSize;x++) {
				exptString.append("\"E1\",");
			}
			for (int x =0;x<probelevelSize;x++) {
				exptString.append("\"E2\",");
			}
			exptString.deleteCharAt(exptString.length()-1);
			exptString.append(")");


			//intialize the probe factor determining which probeset (out of the up to 11)
			StringBuffer probefactorString = new StringBuffer();
			probefactorString.append("probes <- c(");
			// Probe labels P1 to P11 are repeated once per group, so the same probe position in
			// both groups shares one factor level.
			for (int x =1;x<=probelevelSize;x++) {
				probefactorString.append("\"P"+x+"\",");
			}
			for (int x =1;x<=probelevelSize;x++) {
				probefactorString.append("\"P"+x+"\",");
			}
			probefactorString.deleteCharAt(probefactorString.length()-1);
			probefactorString.append(")");

			// now write the language to a file and have the file executed

			writer.append(probeValuesString+"\n");
			writer.append(exptString+"\n");
			writer.append(probefactorString+"\n");
			// Fits data against both factors; anova lists the terms in formula order, so its first
			// row is the experiment effect, the second the probe effect, then the residuals.
			writer.append("mylm <- lm(data ~ experiment + probes)\n");
			writer.append("x <- anova(mylm)\n");
			
			// Both result paths are resolved before the script is finished, because the script
			// embeds them.
			File rFResults = FilePathGenerator.deleteAndEnsureDeleted(ConfigReader.getAffyAnalysisOutputDir()+File.separator+"rFvalueResultOkToDelete.txt");
			File rPResults = FilePathGenerator.deleteAndEnsureDeleted(ConfigReader.getAffyAnalysisOutputDir()+File.separator+"rPvalueResultOkToDelete.txt");
			// Writes the F column and the Pr column of the ANOVA table to separate CSV files, one
			// row per table row.
			writer.write("write.csv(x$F, file=\""+FilePathGenerator.getRPath(rFResults)+"\");\n");
			writer.write("write.csv(x$Pr, file=\""+FilePathGenerator.getRPath(rPResults)+"\");\n");
			writer.flush();
			writer.close();

			// Runs the script; parsing below expects both result files to be complete when this
			// returns.
			ShellToR.shellToR(commandFile);

			parseResultsFile(rFResults,rPResults,data);
		}



	}




	/**
	 * Reads only the first data row of each CSV, the experiment term, and appends its F and p
	 * value under the probe set's id.
	 */
	private void parseResultsFile(File resultsF, File resultsP,ProbeSetData data) throws Exception{
		System.out.println("Parsing results file from Anova R "+resultsF.getAbsolutePath());
		BufferedReader readerF = new BufferedReader(new FileReader(resultsF));
		BufferedReader readerP = new BufferedReader(new FileReader(resultsP));

		//skip the header line of both files
		@SuppressWarnings("unused")
		String nextLine = readerF.readLine();
		nextLine = readerP.readLine(); 
		// After the header, the next line in each file is the experiment row, written by write.csv
		// as row name then value.
		nextLine = readerF.readLine();

		//first column is the row name, second the value
		StringTokenizer sToken  = new StringTokenizer(nextLine,",");     
		@SuppressWarnings("unused")
		String readrownum = sToken.nextToken();
		// Takes the second comma-separated token; Double.valueOf throws NumberFormatException if
		// the value is not numeric.
		Double fValue = Double.valueOf(sToken.nextToken());	

		nextLine = readerP.readLine();
		sToken  = new StringTokenizer(nextLine,",");     
		readrownum = sToken.nextToken();
		Double pValue = Double.valueOf(sToken.nextToken());

		// The new slot is the current list length, e.g. after three probe sets the fourth gets
		// index 3.
		int index = fValues.size();

		if (fValues.size()!=index) throw new Exception("Parsing error");
		if (pValues.size()!=index) throw new Exception("Parsing error");

		// A probe set id seen twice would be remapped to the later index, with the earlier values
		// left in the lists.
		positions.put(data.getProbeSetId(), index);
		fValues.add(fValue);
		pValues.add(pValue);

		readerF.close();
		readerP.close();
	}

	/**
	 * Must run once before getStats, since it fills the lists and positions that getStats reads.
	 */
	public void preliminaryCalculations(ExperimentData experiment) throws Exception {
		if (prelimCalculationsDone)
			throw new Exception("Preliminary Calculations should only be performed once");

		writeCommandFile(experiment);
		prelimCalculationsDone = true;
	}




	/**
	 * positions.get returns null for an id never parsed, and unboxing that to int throws
	 * NullPointerException.
	 */
	public StatisticReturnObject getStats(ProbeSetData probeSet) throws Exception {
		int index = positions.get(probeSet.getProbeSetId());
		return new StatisticReturnObject(fValues.get(index), pValues.get(index));
	}

	public boolean hasPValue() {
		return true;
	}



	public String getDescription() {
		return "ANOVA";
	}




	/**
	 * Prints the R assignment lines to standard output without running R.
	 */
	public static void main(String[] args) throws Exception {

		

		// 121 % 11 is 0 and eleven subtractions of 11 bring it to 0, so numofRepeats ends at 11.
		int totalbits = 121;
		if (totalbits % probelevelSize!=0) {
			throw new Exception("Size of list does not match expected number of probes");
		} 
		int numofRepeats = 0;
		while (totalbits>0) {
			totalbits = totalbits-probelevelSize;
			numofRepeats++;
		}
		if (numofRepeats<1) {
			throw new Exception("Num of Repeats is Wrong, didn't get a single repeat");
		} 

		List<Float> floats = new ArrayList<Float>();

		// R does designs on factors (my factors in this situation are experiment, probe)
		//So data <- c(2.1,2.9,5,3,7,4,8,9,3,1)
		//experiment <- c("E1","E1","E1","E1","E1","E2","E2","E2","E2","E2") 
		//probes <- c("P1","P2","P3","P4","P5","P1","P2","P3","P4","P5") 
		//mylm <- lm(data ~ experiment + probes)
		//anova(mylm)

		// define the cel file data as the data for the analysis
		StringBuffer probeValuesString = new StringBuffer();
		probeValuesString.append("data <- c(");
		floats.add(3.2f);
		floats.add(45.9f);
		floats.add(9f);
		floats.add(1.0006f);
		
		for(Float f: floats) {
			probeValuesString.append(f.toString()+",");
		}
		probeValuesString.deleteCharAt(probeValuesString.length()-1);
		probeValuesString.append(")");
		System.out.println(probeValuesString);

		// initialize the experiment factor determining which values came from which group

		StringBuffer exptString = new StringBuffer();
		exptString.append("experiment <- c(");
		for (int x =0;x<probelevelSize;x++) {
			exptString.append("\"E1\",");
		}
		for (int x =0;x<probelevelSize;x++) {
			exptString.append("\"E2\",");
		}
		exptString.deleteCharAt(exptString.length()-1);
		exptString.append(")");
		System.out.println(exptString);

		//intialize the probe factor determining which probeset (out of the up to 11)
		StringBuffer probefactorString = new StringBuffer();
		probefactorString.append("probes <- c(");
		for (int x =1;x<=probelevelSize;x++) {
			probefactorString.append("\"P"+x+"\",");
		}
		for (int x =1;x<=probelevelSize;x++) {
			probefactorString.append("\"P"+x+"\",");
		}
		probefactorString.deleteCharAt(probefactorString.length()-1);
		probefactorString.append(")");
		System.out.println(probefactorString);


	}


}
