package parsers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import scripts.ProbeMeanVsSD;

import utils.RandomNumberGenerator;

/**
 * Parses a bunch of file with probe level data for experiments.
 * Used to model raw data for microarray experiments.
 *
 */
public class GeneExperimentParser{
	/**
	 * Joins a gene id and an experiment name into one map key. The split methods cut at the first
	 * occurrence, so a gene id must not contain this string.
	 */
	private static final String SEPARATION_STRING="@!@";
	//collapse the two key fields (experimentName, geneId) into one string.
	private HashMap<String, Float> data;  

	/**
	 * Throws instead of returning null when the pair was never added.
	 */
	public float getDataOrThrow(String geneId, String experimentName) throws Exception{
		String key=geneId+SEPARATION_STRING+experimentName;
		Float returnVal=data.get(key);
		if (returnVal==null) throw new Exception("Could not find "+key);
		return returnVal;
	}
	
	/**
	 * Scrambles the data so that all the experiment names and values 
	 * are random.
	 */
	public void scrambleData(){
		// Keys and values are copied from the same unmodified HashMap, so both lists share one
		// iteration order. Shuffling only the keys then pairs each key with another key's value.
		List<String> oldKeys=new ArrayList<String>(data.keySet());
		List<Float> oldValues=new ArrayList<Float>(data.values());
		data=new HashMap<String, Float>();
		// The key set is unchanged, so getGeneIds and getExperimentNames give the same sets before
		// and after scrambling.
		Collections.shuffle(oldKeys);
		for (int x=0; x<oldKeys.size(); x++){
			data.put(oldKeys.get(x), oldValues.get(x));
		}
	}

	/**
	 * Get the geneIds represented in the set
	 */
	public HashSet<String> getGeneIds(){
		HashSet<String> returnSet=new HashSet<String>();
		for (String key: data.keySet()){
			// Everything before the first separator.
			returnSet.add(key.substring(0, key.indexOf(SEPARATION_STRING)));
		}
		return returnSet;
	}
	
	public HashSet<String> getExperimentNames(){
		HashSet<String> returnSet=new HashSet<String>();
		for (String key: data.keySet()){
			// Everything after the first separator, which may itself contain the separator.
			returnSet.add(key.substring(key.indexOf(SEPARATION_STRING)+SEPARATION_STRING.length()));
		}
		return returnSet;
	}
	
	/**
	 * Synthetic data generation.
	 * @param baselineFiles
	 * @param experimentFiles
	 * @param sampleSize
	 * @throws Exception
	 */
	public GeneExperimentParser(List<String> baselineFiles, List<String> experimentFiles, int sampleSize, int numGenes) throws Exception{
		RandomNumberGenerator rng=new RandomNumberGenerator();
		data=new HashMap<String, Float>();
		
		// Each gene gets one independent standard-normal value per file name. Baseline and
		// experiment values come from the same distribution. For example, 2 genes with 3 baseline
		// and 3 experiment files give 12 entries. A name in both lists throws a duplicate-key
		// error.
		for (int x=0; x<numGenes; x++){
			String geneId="gene_"+x;
			for (String s:baselineFiles){		
				addData(geneId, s, (float)rng.nextGaussian());
			}
			for (String s:experimentFiles){
				addData(geneId, s, (float)rng.nextGaussian());
			}
		}
	}
	
	public void addData(String geneId, String fileName, float dataVal) throws Exception{
		String key=geneId+SEPARATION_STRING+fileName;
		// A repeated key throws rather than overwriting. A stored value is never null, because the
		// float is boxed.
		if (data.get(key)!=null) throw new Exception("Duplicate key "+key);
		data.put(key, dataVal);
	}
	

	/**
	 * Parses a bunch of cel files into a big array and a CDF file to figure out 
	 * which genes are represented.
	 * @param expectedNumPMProbes is how many probes we pull back per gene- if there aren't this
	 * number the gene is ignored.
	 * @throws Exception
	 */
	public GeneExperimentParser(File cdfFile, String chipId, File baselineFile,
			File experimentFile, int expectedNumPMProbes, String baselinePrefix,
			String experimentPrefix) throws Exception {
		data=new HashMap<String, Float>();
		HashMap<String, List<CdfFileLine>> map=CdfFileLine.parseFileForAll(cdfFile, chipId);
		float[][] baselineVals=CelParserFileLine.parseFileForArray(baselineFile);
		float[][] expVals=CelParserFileLine.parseFileForArray(experimentFile);
		populateMap(map, expectedNumPMProbes, baselinePrefix, experimentPrefix, baselineVals, expVals); 
	}
	
	public GeneExperimentParser(File cdfFile, String chipId, List<File> baselineFiles,
			List<File> experimentFiles, int expectedNumPMProbes, String baselinePrefix,
			String experimentPrefix) throws Exception {
		data=new HashMap<String, Float>();
		HashMap<String, List<CdfFileLine>> map=CdfFileLine.parseFileForAll(cdfFile, chipId);
		float[][] baselineVals=CelParserFileLine.parseFilesForAverage(baselineFiles);
		float[][] expVals=CelParserFileLine.parseFilesForAverage(experimentFiles);

		
		populateMap(map, expectedNumPMProbes, baselinePrefix, experimentPrefix, baselineVals, expVals); 
	}
	
	private void populateMap(HashMap<String, List<CdfFileLine>> map,
			int expectedNumPMProbes, String baselinePrefix,
			String experimentPrefix, float[][] baselineVals, float[][] expVals) throws Exception {

		// Only the first expectedNumPMProbes PM probes of each gene are used. Each probe becomes
		// its own experiment named prefix plus probe index, e.g. "base"+2 gives "base2". The two
		// prefixes must differ, or addData throws.
		for(String key: map.keySet()){
			List<CdfFileLine> pmList=CdfFileLine.getPMLines(map.get(key));
			if (pmList.size()>=expectedNumPMProbes){
				for (int index=0; index<expectedNumPMProbes; index++){
					CdfFileLine pmLine=pmList.get(index);	
					// Stores log2 of the intensity at the probe's X,Y cell in each array.
					addData(key, (baselinePrefix+index), (float)ProbeMeanVsSD.log2(baselineVals[pmLine.getX()][pmLine.getY()]));
					addData(key, (experimentPrefix+index), (float)ProbeMeanVsSD.log2(expVals[pmLine.getX()][pmLine.getY()]));
					
				}
			}
			else{
				System.out.println("Skipping "+key+" only "+pmList.size()+" PM probes");
			}
		}
	}

	/**
	 * Reads in the results from an MBEI or RMA run 
	 * @param rmaFile
	 * @throws Exception
	 */
	public GeneExperimentParser(File rmaFile) throws Exception {
		data=new HashMap<String, Float>();
		List<String> topLine=new ArrayList<String>();
		BufferedReader reader=new BufferedReader(new FileReader(rmaFile));
		// The header is split on tabs only, so column names may contain spaces.
		StringTokenizer sToken=new StringTokenizer(reader.readLine(), "\t");
		sToken.nextToken(); //Ignore the first column header.
		while(sToken.hasMoreTokens()){
			String fileName=sToken.nextToken();
			topLine.add(fileName);
		}
		
		String nextLine=reader.readLine();
		while(nextLine!=null){
			// Data lines split on any whitespace, so gene ids and values must not contain spaces.
			// A row with more values than header columns throws IndexOutOfBoundsException.
			sToken=new StringTokenizer(nextLine);
			int index=0;
			String geneId=sToken.nextToken();
			while (sToken.hasMoreTokens()){
				String key=geneId+SEPARATION_STRING+topLine.get(index);
				index++;
				if (data.get(key)!=null) throw new Exception("Duplicate key "+key);
				data.put(key, Float.parseFloat(sToken.nextToken()));
			}
			nextLine=reader.readLine();
		}
		reader.close(); 
	}

	/**
	 * Starts empty, for filling through addData.
	 */
	public GeneExperimentParser() {data=new HashMap<String, Float>();}

}
