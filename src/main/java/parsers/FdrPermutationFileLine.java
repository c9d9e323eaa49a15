/*
 * Reads permutation result files in which each line after a header gives an id, a true-positive
 * flag, an actual FDR and a predicted FDR. parseFile builds the records, and each static query
 * finds its file through FilePathGenerator.getFDRFile. The queries then count calls, compare
 * predicted with actual FDR through KS_Test and Pearson, or compute sensitivity and the fraction
 * of calls that are correct. The counting methods depend on the order of lines in the file.
 */
package parsers;

import braveZa.FilePathGenerator;
import braveZa.RatioExperiment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import statistics.StatisticsProvider;

import utils.KS_Test;
import utils.Pearson;

public class FdrPermutationFileLine
{
	private String affyId;
	private boolean isTruePositive;
	private float actualFdr;
	private float predictedFdr;
	
	/**
	 * Requires exactly four tokens. The flag is true only for the text "true" in any letter case,
	 * and any other text reads as false.
	 */
	private FdrPermutationFileLine(String fileLine) throws Exception
	{
		super();
	
		StringTokenizer sToken = new StringTokenizer(fileLine);
		
		this.affyId = sToken.nextToken();
		this.isTruePositive = Boolean.parseBoolean(sToken.nextToken());
		this.actualFdr = Float.parseFloat(sToken.nextToken());
		this.predictedFdr = Float.parseFloat(sToken.nextToken());
		
		if (sToken.hasMoreTokens())
		{
			throw new Exception("Unexpected token " + sToken.nextToken());
		}		
	}
	
	public static List<FdrPermutationFileLine> parseFile(File file) throws Exception
	{
		List<FdrPermutationFileLine> list = new ArrayList<FdrPermutationFileLine>();
		
		BufferedReader reader = new BufferedReader(new FileReader(file));
		
		// Skips the header line. An empty file yields an empty list.
		String nextLine = reader.readLine();
		nextLine = reader.readLine();
		
		while (nextLine != null)
		{
			list.add(new FdrPermutationFileLine(nextLine));
			nextLine = reader.readLine();
		}
		
		reader.close();
		
		return list;		
	}
	
	/**
	 * Counts only the leading run of lines at or below the cutoff, and stops at the first line
	 * above it. With predicted values 0.01, 0.02, 0.3, 0.04 and a cutoff of 0.05, the result is 2.
	 */
	public static int getNumPredictedBelow(StatisticsProvider sp, RatioExperiment re, float cutoff)
		throws Exception
	{
		List<FdrPermutationFileLine> list = parseFile(FilePathGenerator.getFDRFile(re, sp, true));
		int returnNum = 0;
		
		for(FdrPermutationFileLine fdr : list)
		{
			if (fdr.getPredictedFdr() <= cutoff)
			{
				returnNum++;
			}
			else
			{
				return returnNum;
			}		
		}
		
		return returnNum;
	}
	
	public float getActualFdr()
	{
		return actualFdr;
	}
	
	public String getAffyId()
	{
		return affyId;
	}
	
	public boolean isTruePositive()
	{
		return isTruePositive;
	}
	
	public float getPredictedFdr()
	{
		return predictedFdr;
	}
	
	/**
	 * Compares the predicted and actual FDR columns with KS_Test.getKS_P_Value.
	 */
	public static double getKsVal(StatisticsProvider sp, RatioExperiment re) throws Exception
	{
		File fdrFile = FilePathGenerator.getFDRFile(re, sp, true);
		List<FdrPermutationFileLine> list = FdrPermutationFileLine.parseFile(fdrFile);
		
		List<Double> l1 = new ArrayList<Double>();
		List<Double> l2 = new ArrayList<Double>();
		
		 for(FdrPermutationFileLine line : list)
		 {
			 l1.add(new Double(line.getPredictedFdr()));
			 l2.add(new Double(line.getActualFdr()));
		 }
		
		 return KS_Test.getKS_P_Value(l1, l2);
	}
	
	/**
	 * Squares the Pearson r between the predicted and actual columns.
	 */
	public static double getPearsonRSquared(StatisticsProvider sp, RatioExperiment re) throws Exception
	{
		File fdrFile = FilePathGenerator.getFDRFile(re, sp, true);
		List<FdrPermutationFileLine> list = FdrPermutationFileLine.parseFile(fdrFile);
		
		List<Number> l1 = new ArrayList<Number>();
		List<Number> l2 = new ArrayList<Number>();
		
		 for(FdrPermutationFileLine line : list)
		 {
			 l1.add(new Double(line.getPredictedFdr()));
			 l2.add(new Double(line.getActualFdr()));
		 }
		
		 double rVal = Pearson.getPearsonR(l1, l2);
		 
		 return rVal * rVal;
	}
	
	
	public static SensSpecReturnObject getSensSpecAtFdr(StatisticsProvider sp, RatioExperiment re, float cutoff)
		throws Exception
	{
		// Float.MIN_VALUE is the smallest positive float, not the most negative one. With a cutoff
		// of 0, even lines whose predicted value is 0 give a running maximum above the cutoff, so
		// no calls are counted.
		float maxSoFar = Float.MIN_VALUE;
		
		File fdrFile = FilePathGenerator.getFDRFile(re, sp, true);
		List<FdrPermutationFileLine> list = FdrPermutationFileLine.parseFile(fdrFile);
		
		float numCalls = 0;
		float numCorrect = 0;
		float totalNumTruePositives = 0;
		
		for(FdrPermutationFileLine line : list)
		{
			if (line.isTruePositive())
			{
				totalNumTruePositives++;
			}
			
			// The running maximum means that once any predicted value passes the cutoff, no later
			// line is counted. For predicted values 0.01, 0.2, 0.03 and a cutoff of 0.05, only the
			// first line is counted.
			maxSoFar = Math.max(maxSoFar, line.getPredictedFdr());
			
			if (maxSoFar <= cutoff)
			{
				numCalls++;
				
				if (line.isTruePositive())
				{
					numCorrect++;
				}
			}		
		}
		
		if (numCalls ==  0)
		{
			return new SensSpecReturnObject(0,0);
		}
		
		// The sensitivity denominator counts true positives across the whole file, while spec
		// divides the correct calls by the calls made.
		float sensitivity = numCorrect/totalNumTruePositives;
		float spec = numCorrect/numCalls;
		
		
		return new SensSpecReturnObject(sensitivity, spec);		
	}
}
