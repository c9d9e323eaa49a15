/*
 * Reads a provider's score file and removes the trend of score against average signal by
 * subtracting a Lowess fit. It gives the residual scores normal-theory p-values and writes a new
 * score file. The constructor runs the whole pass: it requires the experiment flag to be on and
 * turns it off while locating and parsing the input. It then sorts by average, calls
 * normalizeList, restores the flag and calls writeNewScoreFile. Within the output, the list order
 * after p-value sorting sets each entry's rank, and the rank drives the rank fraction and both
 * adjusted values.
 */
package statistics;

import braveZa.FilePathGenerator;
import braveZa.RatioExperiment;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.tigr.midas.engine.Lowess;

import parsers.ScoreFileLineParser;

import utils.StatFunctions;
import utils.TTest;

/**
 * Normalizes scores against signal level using a Lowess fit.
 */
public class StatisticsLevelNormalization {

	/**
	 * Window passed to the Lowess fit in normalizeList.
	 */
	public static final int WINDOW_SIZE = 1000;


 
	private void writeNewScoreFile(List<ScoreFileLineParser> list, RatioExperiment re, StatisticsProvider sp) throws Exception{
		DataOutputStream out = new DataOutputStream (new BufferedOutputStream (new FileOutputStream (FilePathGenerator.getScoreFile(re, sp))));
		out.writeInt(list.size());
		double byConstant = 0;
		// Harmonic sum 1 + 1/2 + ... + 1/n over the n entries, e.g. 1.8333 for n = 3; it scales
		// each Benjamini-Hochberg value below into the Benjamini-Yekutieli one.
		for (int x=0; x < list.size();x++)byConstant += (1.0 / (x+1));
		for (int x=0; x < list.size();x++){
			ScoreFileLineParser sflp = list.get(x);
			out.writeUTF(sflp.getProbeSetId());
			// The flag is true only when the experiment has spike details that list this id; with
			// no spike details every flag is false.
			if (re.getSpikeDetails() != null && re.getSpikeDetails().getAllSpikedGeneIds().contains(sflp.getProbeSetId())) out.writeBoolean(true);
			else out.writeBoolean(false); //usually means it is actually null data
			out.writeFloat(sflp.getAverage());
			out.writeDouble(sflp.getScore());
			out.writeDouble(sflp.getUnnormalizedFoldChange());
			out.writeDouble( sflp.getPValue());
			// Rank fraction: entry x of n gets (x+1)/n, so it follows list order, which is p-value
			// order after normalizeList.
			out.writeDouble( (x + 1.0) / list.size());
			out.writeFloat(sflp.getExpectedScore());
			out.writeFloat(sflp.getUnnormalizedScore());
			// n*p/rank with no monotone step, e.g. n = 1000, p = 0.002 at rank 4 gives 0.5; values
			// can exceed 1.
			double bhFdr = ((list.size()*sflp.getPValue()) /(x+1));
			out.writeDouble(bhFdr);
			out.writeDouble(byConstant*bhFdr); 	//Benjamini-Yekutieli form of the adjustment
		}
		out.flush();
		out.close();
	}
	
	public static void normalizeList(List<ScoreFileLineParser> list, boolean setPValues) throws Exception{

		// Index x in both arrays and in the Lowess estimates refers to the same list entry, which
		// is how each fitted value is matched back to its line below.
		float[] xInput = new float [list.size()];
		float[] yInput = new float [list.size()];

		for (int x=0; x < list.size(); x++){
			ScoreFileLineParser sflp = list.get(x);
			xInput[x] = sflp.getAverage();
			yInput[x] = sflp.getScore();
		}

		
		Lowess lowess = new Lowess (xInput,yInput, WINDOW_SIZE);

		float[] yEst = lowess.getYEst();
		List<Float> scores = new ArrayList<Float>();
		for (int x=0; x < list.size();x++){
			ScoreFileLineParser aLine = list.get(x);
			aLine.setExpectedScore(yEst[x]);  
			aLine.setUnnormalizedScore(yInput[x]);
			// The residual becomes the score, e.g. raw 2.5 with fitted 0.7 gives 1.8; raw and
			// fitted values stay on the line so the file records both.
			aLine.setScore(yInput[x] - yEst[x]); 
			scores.add(aLine.getScore());
		}
		
		if (setPValues){
			// mu and sd are taken over the residuals of all lines, so each p-value measures
			// distance from the whole list's residual spread.
			double mu = TTest.getAverage(scores);
			double sd = TTest.getStDev(scores);

			for (ScoreFileLineParser sflp: list){  //loop that calculates the p-values
				double score = sflp.getScore();
				sflp.setPValue(getPValueFromScore(score, mu, sd));
			}

			// This sort sets the rank order that writeNewScoreFile uses; without setPValues the
			// list keeps its incoming order.
			Collections.sort(list, new ScoreFileLineParser.SortByPValue());   
		}
	}
	
	/**
	 * This method assumes normality of the data
	 * @param score The score
	 * @param mu The mean
	 * @param sd The standard deviation
	 * @return The pvalue of this number
	 */
	public static double getPValueFromScore(double score,  double mu, double sd){
		// Two-sided: the absolute z distance is used and the pnorm result doubled, e.g. score 3,
		// mu 1, sd 1 gives z = 2. If sd is zero, z is infinite, or NaN when score equals mu.
		double statNorm1 = Math.abs(score-mu)/sd;
		return 2*StatFunctions.pnorm(statNorm1,true);
	}

	/**
	 * Prints pnorm with both flag values at 0.34 and -0.34 together with their sum, showing how
	 * the two flags relate.
	 */
	public static void main (String[] args) throws Exception{
		
		double  p1 = StatFunctions.pnorm(.34,true);
		double  p2 = StatFunctions.pnorm(.34,false);

		System.out.println(p1+" "+p2+" "+(p1+p2));
		
		 p1 = StatFunctions.pnorm(-.34,true);
		 p2 = StatFunctions.pnorm(-.34,false);

		System.out.println(p1+" "+p2+" "+(p1+p2)); 
		
	}
	
	/**
	 * Adjusts the statistics for the amount of signal level
	 * @param re The ratio experiment
	 * @param sp The statistics provider
	 * @throws Exception
	 */
	public StatisticsLevelNormalization (RatioExperiment re, StatisticsProvider sp) throws Exception{
		if (re.isUseStatisticLevelNormalization() == false) throw new Exception ("This method should only be called when useStatsLevelNormalization is set to true");
		re.setUseStatisticLevelNormalization(false); //so it doesn't try to normalize itself
		
		File unnormalizedScoreFile =  FilePathGenerator.getScoreFile(re, sp);
		if (unnormalizedScoreFile.exists() == false) throw new Exception ("Prelimary file missing "+unnormalizedScoreFile.getAbsolutePath());
		List<ScoreFileLineParser> list = ScoreFileLineParser.parseFile(unnormalizedScoreFile);
		// Sorting by average first puts the Lowess input in ascending signal order.
		Collections.sort(list, new ScoreFileLineParser.SortByAverage());

		normalizeList(list, true);
		
		re.setUseStatisticLevelNormalization(true); //resetting
		// Called after the flag is restored, so the output path is resolved with normalization on.
		writeNewScoreFile(list, re,sp);
	}
	

}
