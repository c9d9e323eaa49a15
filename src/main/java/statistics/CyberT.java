/*
 * Computes a Bayesian t statistic and p value per probe set in one R run over the whole
 * experiment. preliminaryCalculations calls writeCommandFile, which dumps the expression matrix to
 * a headerless file, writes an R script that sources the bayesT functions, calls bayesT on the
 * baseline columns followed by the experiment columns and writes the result as CSV, then runs R
 * and hands the file to parseResultsFile. That parser fills parallel t and p lists by row and maps
 * each probe set id to its row index for getStats. doLowessNormalization is passed to the data
 * writer and can be overridden by subclasses.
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

public class CyberT implements StatisticsProvider {


	/**
	 * Slot i holds the values of result row i+1, which belongs to the probe set at index i of
	 * experiment.getProbeSetData().
	 */
	private List<Double> tValues = new ArrayList<Double>();
	private List<Double> pValues = new ArrayList<Double>();
	private HashMap<String,Integer> positions = new HashMap<String,Integer>();

	/**
	 * Guards against running the R job twice; set only after writeCommandFile returns normally.
	 */
	private boolean prelimCalculationsDone = false;




	public List<Double> getPValues() {
		return Collections.unmodifiableList(pValues);
	}

	public List<Double> getTValues() {
		return Collections.unmodifiableList(tValues);
	}

	public Map<String,Integer> getPositions() {
		return Collections.unmodifiableMap(positions);
	}

	/**
	 * Builds an index-to-id map; it throws on a shared index, which the order check in
	 * parseResultsFile rules out.
	 */
	public HashMap<Integer,String> reversePositions() throws Exception {
		HashMap<Integer,String> returnVal = new HashMap<Integer,String>();
		for(String key : positions.keySet()) {
			Integer anInt = positions.get(key);
			if (returnVal.get(anInt)!=null) {
				//The map previously contained the key
				throw new Exception("Dual keys "+key);
			} else {
				returnVal.put(anInt,key);
			}
		}
		return returnVal;
	}




	private void parseResultsFile(File resultsFile,ExperimentData experiment) throws Exception {
		System.out.println("Parsing results file from cyberT "+resultsFile.getAbsolutePath());
		BufferedReader reader = new BufferedReader(new FileReader(resultsFile));
		//skip the header line
		@SuppressWarnings("unused")
		String nextLine = reader.readLine();
		// Skips the CSV header; the loop then ends at end of file or at the first blank line.
		nextLine = reader.readLine(); 

		while(nextLine != null && nextLine.trim().length() != 0) {
			StringTokenizer sToken  = new StringTokenizer(nextLine,",");
			//row name is quoted, strip the first and last character
			String indexString = sToken.nextToken();
			// Strips the quotes write.csv puts around row names, e.g. a quoted 3 becomes 3 and
			// then index 2.
			indexString = indexString.substring(1);
			indexString = indexString.substring(0, indexString.length()-1);

			int index = Integer.parseInt(indexString)-1;
			// Rows must arrive as 1, 2, 3 and so on with no gaps, since each index must equal the
			// number of values already stored.
			if (tValues.size()!=index) throw new Exception("Parsing error "+tValues.size()+" "+index);
			if (pValues.size()!=index) throw new Exception("Parsing error");

			positions.put(experiment.getProbeSetData().get(index).getProbeSetId(), index);

			//skip the columns before the t value
			int numToSkip = 11+experiment.getNumberOfBaseline()+experiment.getNumberOfExperiments();
			// The row name is already consumed; 11 fixed columns plus one per chip come before the
			// t value, e.g. 3 baseline and 3 experiment chips skip 17 tokens.
			for (int x=1;x<=numToSkip;x++) {
				sToken.nextToken(); //throw away
			}	
			
			tValues.add(Double.valueOf(sToken.nextToken()));
			// Two columns between the t value and the p value are skipped.
			sToken.nextToken(); //throw away
			sToken.nextToken(); //throw away

			pValues.add(Double.valueOf(sToken.nextToken()));
			nextLine = reader.readLine();
			

		}

		reader.close();
	}





	protected boolean doLowessNormalization() {
		return false;
	}





	private void writeCommandFile(ExperimentData experiment) throws Exception{
		File commandFile = FilePathGenerator.deleteAndEnsureDeleted(ConfigReader.getAffyAnalysisOutputDir()+File.separator+"rCommand.txt");
		BufferedWriter writer = new BufferedWriter(new FileWriter(commandFile));

		// The function script is read from a jalraVan subfolder of the PINC directory, and
		// getRPath converts its path before it is embedded.
		File cyberTFunctions = new File(ConfigReader.getPINCDirectory()+File.separator+"jalraVan"+File.separator+"GCRMA-CYBERT-FDR BM.R");

		writer.write("source(\""+FilePathGenerator.getRPath(cyberTFunctions)+"\")"+"\n");

		File headerlessData = FilePathGenerator.deleteAndEnsureDeleted(ConfigReader.getAffyAnalysisOutputDir()+File.separator+"DataForROkToDelete.txt");		
		// Writes the matrix R reads below; the flag decides whether lowess normalization is
		// applied while writing.
		experiment.writeHeaderlessDataToFile(headerlessData,doLowessNormalization());

		writer.write("datamatrix<-read.table(\""+FilePathGenerator.getRPath(headerlessData)+"\")"+"\n");
		// r (is case sensitive) bit fails if this value has quotes around it, because it is an integer not a literal 
		writer.write("NumberOfTests<-"+experiment.getNumberOfBaseline()+"\n");
		writer.write("NumberOfSecondTests<-"+experiment.getNumberOfExperiments()+"\n");
		// Columns 1 to NumberOfTests are baseline and the next NumberOfSecondTests are experiment,
		// e.g. 4 and 3 give columns 1:4 and 5:7.
		writer.write("bayesianResultMatrix2 <- bayesT(cbind(datamatrix[,1:(NumberOfTests)],datamatrix[,(1+NumberOfTests):(NumberOfTests+NumberOfSecondTests)]),NumberOfTests,NumberOfSecondTests);\n");
		File rResults = FilePathGenerator.deleteAndEnsureDeleted(ConfigReader.getAffyAnalysisOutputDir()+File.separator+"rResultsOkToDelete.txt");
		writer.write("write.csv(bayesianResultMatrix2, file=\""+FilePathGenerator.getRPath(rResults)+"\");\n");

		writer.flush();
		writer.close();

		// Runs R, then parses the CSV the script wrote.
		ShellToR.shellToR(commandFile);
		parseResultsFile(rResults,experiment);
	}






	public void preliminaryCalculations(ExperimentData experiment) throws Exception {
		if (prelimCalculationsDone)
			throw new Exception("Preliminary Calculations should only be performed once");

		writeCommandFile(experiment);
		prelimCalculationsDone = true;
	}




	/**
	 * Throws NullPointerException for a probe set missing from the results, since the null Integer
	 * is unboxed.
	 */
	public StatisticReturnObject getStats(ProbeSetData probeSet) throws Exception {
		int index = positions.get(probeSet.getProbeSetId());
		return new StatisticReturnObject(tValues.get(index), pValues.get(index));
	}

	public boolean hasPValue() {
		return true;
	}



	public String getDescription() {
		return "CyberT";
	}


}
