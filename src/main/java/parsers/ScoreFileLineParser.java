/*
 * Holds one record per probe set, read from a binary score file made of a record count followed by
 * fixed-layout records. Static helpers locate that file through FilePathGenerator for an
 * experiment and statistics provider. They select probe sets by BH or BY FDR cutoffs, count true
 * and false positives against spiked gene ids, measure p-value deviation, and convert the binary
 * file to tab-separated text. Equality and hashing use only the probe set id, while the natural
 * order puts larger absolute scores first.
 */
package parsers;

import braveZa.FilePathGenerator;
import braveZa.LatinSquareGeneric;
import braveZa.RatioExperiment;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import statistics.ShrunkenVariance;
import statistics.StatisticsLevelNormalization;
import statistics.StatisticsProvider;

import utils.TTest;

/**
 * Keeps track of what score each line got, if it is a significant 
 * score or not.
 *
 */
public class ScoreFileLineParser implements Comparable<ScoreFileLineParser>{

	/**
	 * Sort by average. Small averages are the beginning of the list.
	 *
	 */
	public final static class SortByAverage implements Comparator<ScoreFileLineParser>{

		public int compare(ScoreFileLineParser sflp1, ScoreFileLineParser sflp2) {
			return Float.compare(sflp1.getAverage(), sflp2.getAverage());

		}

	}
	
	/** 
	 * Sort by p-Value. Small p-Values are the beginning of the list.
	 *
	 */
	public final static class SortByPValue implements Comparator<ScoreFileLineParser>{

		public int compare(ScoreFileLineParser sflp1, ScoreFileLineParser sflp2) {
			return Double.compare(sflp1.getPValue(), sflp2.getPValue());

		}

	}
	
	
	/**
	 * Sort by the probe ID
	 *
	 */
	public final static class SortByProbeId implements Comparator<ScoreFileLineParser>{

		public int compare(ScoreFileLineParser sflp1, ScoreFileLineParser sflp2) {
			return sflp1.getProbeSetId().compareTo(sflp2.getProbeSetId());

		}

	}


	private String probeSetId;
	private boolean isTruePositive;
	private float average;	
	private float score;
	private float unnormalizedFoldChange;
	private double pValue;
	private double expectedPValue;
	private float expectedScore;
	private float unnormalizedScore;
	private double bhFDR;
	private double byFDR;
	
/**
 * Fields are read in the exact order and width stored in the file: UTF id, boolean, float average,
 * double score and fold change narrowed to float, three doubles and two floats interleaved as
 * below, then the two FDR doubles. Any change must match the file layout, or every later record
 * shifts.
 */
private ScoreFileLineParser(DataInputStream in) throws Exception{
	probeSetId=in.readUTF();
	isTruePositive=in.readBoolean();
	average=in.readFloat();
	score=(float)in.readDouble();
	unnormalizedFoldChange=(float)in.readDouble();
	pValue=in.readDouble();
	expectedPValue=in.readDouble();
	expectedScore=in.readFloat();
	unnormalizedScore=in.readFloat();
	bhFDR=in.readDouble();
	byFDR=in.readDouble();
}



/**
 * Replaces all the score values with their absolute deviation using a 
 * normal distribution (i.e., abs(myValue-average)/(stdDev))
 * @param list
 */
public static void replaceScoresWithNormalDistribution(List<ScoreFileLineParser> list) throws Exception{
	List<Float> scores=new ArrayList<Float>();
	for (int x=0; x<list.size(); x++){
		ScoreFileLineParser  aLine=list.get(x);
		scores.add(aLine.getScore());
	}
	
	// The mean and standard deviation are taken over all scores before any score is replaced, so
	// each record is measured against the same values.
	double mu=TTest.getAverage(scores);
	double sd=TTest.getStDev(scores);
	
	
		for (ScoreFileLineParser sflp: list){
			// Overwrites the score in place. For example, with mean 2 and sd 0.5, a score of 3
			// becomes |3-2|/0.5 = 2.0.
			sflp.score=(float)(Math.abs(sflp.getScore()-mu)/sd);
		}

}
/**
 * Convenience method to get just the scores 
 * @param re
 * @param sp
 * @return
 * @throws Exception
 */
public static List<Float> getScores(RatioExperiment re, StatisticsProvider sp) throws Exception{
	// Scores come back in file order.
	List<ScoreFileLineParser> list=parseFile(re, sp);
	List<Float> returnList=new ArrayList<Float>();
	for (ScoreFileLineParser sflp: list){
		returnList.add(sflp.getScore());
	}
	return returnList;
}

/**
 * Writes the eleven fields in the same order as writeScoreHeader, tab-separated, ending with a
 * newline.
 */
private void writeThisLine(BufferedWriter writer) throws Exception{
	writer.write(probeSetId+"\t");
	writer.write(isTruePositive+"\t");
	writer.write(average+"\t");
	writer.write(score+"\t");
	writer.write(unnormalizedFoldChange+"\t");
	writer.write(pValue+"\t");
	writer.write(expectedPValue+"\t");
	writer.write(expectedScore+"\t");
	writer.write(unnormalizedScore+"\t");
	writer.write(bhFDR+"\t");
	writer.write(byFDR+"\n");
}


public static void convertFromBinaryFile(RatioExperiment re, StatisticsProvider sp, boolean addLowessLine, boolean statNormalizeList) throws Exception{
	List<ScoreFileLineParser> list=parseFile(re, sp);

	if (addLowessLine) addLoessLineToExpectedScore(list);
	
	if (statNormalizeList){
		// The list is sorted by average before normalization. Afterwards each record gets a
		// rank-based expected p-value in list order: with 4 records these are 0.25, 0.5, 0.75 and
		// 1.0.
		Collections.sort(list, new SortByAverage());
		StatisticsLevelNormalization.normalizeList(list, true);		
		for (int x=0; x<list.size(); x++){
			ScoreFileLineParser sflp=list.get(x);
			sflp.expectedPValue=(x+1.0)/list.size();
		}
	}
	
	String oldFilePath=FilePathGenerator.getScoreFile(re, sp).getAbsolutePath();
	// Swaps the extension after the last dot for .txt, so "dir/x.bin" becomes "dir/x.txt". A path
	// with no dot makes substring throw.
	String newFilePath=oldFilePath.substring(0, oldFilePath.lastIndexOf("."))+".txt";
	BufferedWriter writer=new BufferedWriter(new FileWriter(new File(newFilePath)));
	writeScoreHeader(writer, re, sp);
	for (ScoreFileLineParser sflp: list){
		sflp.writeThisLine(writer);
	}
	writer.flush();
	writer.close();
}


/**
 * @param args
 * @throws Exception 
 */
public static void main(String[] args) throws Exception {
	// Converts one fixed configuration: quantile normalization on, statistic-level normalization
	// off, and no loess line or list normalization.
	RatioExperiment re=new LatinSquareGeneric(8, 9);
	re.setUseQuantileQuantileNormalization(true);
	
	re.setUseStatisticLevelNormalization(false);
	StatisticsProvider sp=new ShrunkenVariance(1.0f);
	convertFromBinaryFile(re, sp, false, false);
	
}

/**
 * Adds the loess vs lowess line; currently does nothing.
 * @param list
 */
public static void addLoessLineToExpectedScore(List<ScoreFileLineParser> list) throws Exception{
}

/**
 * Counts the true and false positives whose FDR is within the cutoff.
 * @param rei
 * @param sp
 * @param cutoff
 * @param useBY
 * @return
 * @throws Exception 
 */
public static NumTrueAndFalsePositives getPositiveCount(RatioExperiment rei, 
		StatisticsProvider sp,  float cutoff, boolean useBY) throws Exception{
		
	File scoreFile=FilePathGenerator.getScoreFile(rei, sp);
	int numTruePositive=0;
	int numFalsePositive=0;
	
	
		List<ScoreFileLineParser> list=ScoreFileLineParser.parseFile(scoreFile);

	for (ScoreFileLineParser line: list){
		
		boolean add=false;
		
		// The cutoff is inclusive here, so with a cutoff of 0.05 a line whose FDR is exactly 0.05
		// is selected.
		if (useBY){
			if (line.getByFDR()<=cutoff) add=true;
		}
		else{
			if (line.getBhFDR()<=cutoff) add=true;
		}
		
		if (add){
			if (rei.getSpikeDetails()==null){ //With no spike details every selected line counts as a false positive
					numFalsePositive++;
				
			}
			else{
				// A selected line counts as a true positive only when its probe set id is among
				// the spiked gene ids.
				if (rei.getSpikeDetails().getAllSpikedGeneIds().contains(line.getProbeSetId())){
					numTruePositive++;
				}
				else{
					numFalsePositive++;
				}
			}
			
		}
		
	}

	
	return new NumTrueAndFalsePositives(numTruePositive, numFalsePositive);
	
}


public static double getPValueRMSD(RatioExperiment rei, StatisticsProvider sp) throws Exception{
	double sum=0;
	int n=0;
	
	// Prints the score file path before reading it.
	System.out.println(FilePathGenerator.getScoreFile(rei, sp).getAbsolutePath());
	List<ScoreFileLineParser> list=parseFile(FilePathGenerator.getScoreFile(rei, sp));
	for (ScoreFileLineParser fileLine: list){
		// Each term is the squared gap between observed and expected p-value.
		double val=fileLine.pValue-fileLine.expectedPValue;
		sum+=val*val;
		n++;
	}
	// The root mean square is scaled by 1000. Gaps of 0.01 and 0.03 give sqrt(0.0005) ≈ 0.02236,
	// which becomes 22.36. An empty file gives 0/0, which is NaN.
	return 1000*Math.sqrt(sum/n);
}

/**
 * Gets the scores out of a file and converts them into a hash set.
 * @param rei
 * @param sp
 * @return
 * @throws Exception
 */
public static HashSet<ScoreFileLineParser> getAsSet(RatioExperiment rei, StatisticsProvider sp) throws Exception{
	HashSet<ScoreFileLineParser> set=new HashSet<ScoreFileLineParser>();
	List<ScoreFileLineParser> list=parseFile(rei, sp);
	for (ScoreFileLineParser sflp: list){
		// Duplicates are judged by probe set id alone, through equals and hashCode.
		if (set.contains(sflp)) throw new Exception("Found duplicate ");
		set.add(sflp);
	}
	return set;
}




/**
 * Returns the probe set ids of the first numToGet lines in the file.
 * @param fileToParse
 * @param numToGet
 * @return
 * @throws Exception
 */
public static HashSet<String> getKeysForTopScores(File fileToParse, int numToGet) throws Exception{
	List<ScoreFileLineParser> list=parseFile(fileToParse);
	HashSet<String> set=new HashSet<String>();
	// Takes the first numToGet records in file order, with no sorting. A numToGet larger than the
	// record count throws IndexOutOfBoundsException.
	for (int x=0; x<numToGet; x++){
		set.add(list.get(x).getProbeSetId());
	}
	return set;
}

public static List<String> getKeys(List<ScoreFileLineParser> list) throws Exception{
	List<String> returnList=new ArrayList<String>();
	for (int  x=0; x<list.size(); x++){
		returnList.add(list.get(x).getProbeSetId());
	}
	return returnList;
		
}
/**
 * Returns the keys for the cutoff value.
 * Really simple what ever FDR is less than the cutoff will be selected
 * @param rei
 * @param sp
 * @param cutoff
 * @param useBh
 * @return
 * @throws Exception 
 */
public static List<String> getKeysForCutoff(RatioExperiment rei, StatisticsProvider sp,
		float cutoff, boolean useBh) throws Exception{
	File file=FilePathGenerator.getScoreFile(rei, sp);
	
	return getKeysForCutoff(file, cutoff, useBh);

	
}
/**
 * The cutoff is strict here, unlike getPositiveCount: an FDR equal to the cutoff is not selected.
 * useBh picks BH and otherwise BY.
 */
public static List<String> getKeysForCutoff(File fileToParse, float cutoff, boolean useBh) throws Exception{
	List<ScoreFileLineParser> list=parseFile(fileToParse);
	List<String> returnList=new ArrayList<String>();
	for (ScoreFileLineParser sflp: list){
		if (useBh){
			if (sflp.getBhFDR()<cutoff){
				returnList.add(sflp.getProbeSetId());
			}
		}
		if (useBh==false){
			if (sflp.getByFDR()<cutoff){
				returnList.add(sflp.getProbeSetId());
			}
		}
	}
	return returnList;
}

public static HashMap<String, ScoreFileLineParser> getAsMap(File fileToParse) throws Exception{
	HashMap<String, ScoreFileLineParser> map=new HashMap<String, ScoreFileLineParser>();
	for (ScoreFileLineParser sfp: parseFile(fileToParse)){
		// A probe set id appearing twice in the file throws rather than overwriting.
		if (map.get(sfp.getProbeSetId())!=null){
			throw new Exception("Two for "+sfp.getProbeSetId());
		}
		else{
			map.put(sfp.getProbeSetId(), sfp);
		}
	}
	return map;
}

public static List<ScoreFileLineParser> parseFile(RatioExperiment rei, StatisticsProvider sp) throws Exception{
	File scoreFile=FilePathGenerator.getScoreFile(rei, sp);
	
	return parseFile(scoreFile);
}


public static List<ScoreFileLineParser> parseFile(File fileToParse) throws Exception{
	List<ScoreFileLineParser> list=new ArrayList<ScoreFileLineParser>();
	
	DataInputStream in=new DataInputStream(new BufferedInputStream(new FileInputStream(fileToParse) ));
	// The file starts with a big-endian int count. A file holding fewer records than that count
	// makes the reads throw EOFException.
	int numLines=in.readInt();
	for (int x=0; x<numLines; x++){
		list.add(new ScoreFileLineParser(in));
	}
	
	
	in.close();
	
	
	return list;
}

public static void writeScoreHeader(BufferedWriter writer, RatioExperiment rei, StatisticsProvider sp) throws Exception{
	String columnHeader=getColumnHeader(rei, sp);
	// Each column name carries the same suffix, so columns from different experiments and
	// providers stay distinguishable when tables are joined.
	writer.write("ProbeSetID_"+columnHeader+"\t" +
			"isTruePositive_"+columnHeader+"\t" +
			"average_"+columnHeader+"\t" +
			"Score_"+columnHeader+"\t" +
			"ApproximateFoldChange_"+columnHeader+"\t" +
			"pValue_"+columnHeader+"\t" +
			"expectedPValue_"+columnHeader+"\t" +
			"expectedScore_"+columnHeader+"\t"+
			"unNormalizedScore_"+columnHeader+"\t"+
			"BH_FDR_"+columnHeader+"\t"+
			"BY_FDR_"+columnHeader+"\n");
	
}

/**
 * Returns the suffix used for the column headers in the score file.
 * @param rei
 * @param sp
 * @return
 * @throws Exception 
 */
public static String getColumnHeader(RatioExperiment rei, StatisticsProvider sp) throws Exception{
	// The suffix joins the short experiment name, provider description and data scope description
	// with underscores.
	return rei.getShortExperimentName()+"_"+sp.getDescription()+ "_"+rei.getDataScope().getDescription();
}

/**
 * Builds an in-memory record with a null probe set id, so equals and hashCode on it throw
 * NullPointerException.
 */
public ScoreFileLineParser(float score, float average){
	this.score=score;
	this.average=average;
}
public ScoreFileLineParser(float score, String probeSetID){
	this.score=score;
	this.probeSetId=probeSetID;
	isTruePositive=false;
}

public boolean equals(Object obj){
	// Casts without a type check, so comparing with another type throws ClassCastException. Two
	// records with the same id are equal whatever their scores.
	ScoreFileLineParser other=(ScoreFileLineParser)obj;
	return probeSetId.equals(other.getProbeSetId());
}

public int hashCode(){
	return getProbeSetId().hashCode();
}

public ScoreFileLineParser(Double score, String probeSetID){
	this.score=score.floatValue();
	this.probeSetId=probeSetID;
	isTruePositive=false;
}

public void setUnnormalizedScore(float unnormalizedScore){
	this.unnormalizedScore=unnormalizedScore;
}


//GETTERS
public double getBhFDR() {
	return bhFDR;
}


public double getByFDR() {
	return byFDR;
}


public boolean isATruePositive() {
	return isTruePositive;
}
/**
 * In case we want to set this ourselves.
 *Is a bit of a hack though
 */
public boolean setIsATruePositive(boolean isTrue){
	// Returns the value just stored.
	isTruePositive=isTrue;
	return isTruePositive;
}

/**
 * Uses the score's magnitude, so strong negative and positive scores rank alike.
 */
public double getRocScore(){
	return Math.abs(score);
}

public  boolean ignoreThisLine(){return false;}
public float getExpectedScore() {
	return expectedScore;
}
public void setExpectedScore(float newExpectedScore){expectedScore=newExpectedScore;} 
public boolean isTruePositive() {
	return isTruePositive;
}
public String getProbeSetId() {
	return probeSetId;
}

public double getPValue() {
	return pValue;
}
public float getScore() {
	return score;
}


public float getAverage() {
	return average;
}


public float getUnnormalizedFoldChange() {
	return unnormalizedFoldChange;
}




public float getUnnormalizedScore() {
	return unnormalizedScore;
}




public double getExpectedPValue() {
	return expectedPValue;
}
//Setters
public void setBhFDR(double bhFDR) {
	this.bhFDR = bhFDR;
}


public void setByFDR(double byFDR) {
	this.byFDR = byFDR;
}
public void setExpectedPValue(double expectedPValue) {
	this.expectedPValue = expectedPValue;
}
public void setPValue(double value){pValue=value;}
public void setScore(float score) {
	this.score = score;
}


@Override
public int compareTo(ScoreFileLineParser other) {
	// Compares the other record against this one, which sorts by descending absolute score: scores
	// -3, 1 and 2 sort as -3, 2, 1.
	return Double.compare(Math.abs(other.getScore()), Math.abs(getScore()));
}


}
