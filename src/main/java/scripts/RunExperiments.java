/*
 * Driver routines that set a RatioExperiment's normalization flags and data scope, then score one
 * statistic through WriteScores.writeAScore, which writes a binary score file. Most of them then
 * pass that file to ScoreFileLineParser.convertFromBinaryFile. Flags must be set before
 * writeAScore because it reads them and throws when statistic-level normalization is on.
 * dumpCounts instead writes a text table of chosen counts for three configurations per experiment.
 * main does nothing.
 */
package scripts;

import braveZa.DataScope;
import braveZa.FilePathGenerator;
import braveZa.RatioExperiment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.List;

import parsers.NumTrueAndFalsePositives;
import parsers.ScoreFileLineParser;

import statistics.CyberT;
import statistics.CyberTPairedTakeUnloggedDifference;
import statistics.ShrunkenVariance;
import statistics.StandardT;
import statistics.StatisticsLevelNormalization;
import statistics.StatisticsProvider;

import utils.ConfigReader;

public class RunExperiments
{
	public static void main(String[] args) throws Exception
	{
	}
	
	public static void dumpCounts(List<RatioExperiment> inList, String filePrefix) throws Exception
	{
		BufferedWriter writer = new BufferedWriter(new FileWriter(new File(ConfigReader.getAffyAnalysisOutputDir() + File.separator + filePrefix + "_Counts.txt")));
		writer.write("experiment\tcyberTQQCount\tcyberTNormCount\tstandardT\n");
	
		// Each row holds three counts, all with the same 0.1 threshold argument: CyberT with
		// quantile normalization only, CyberT with statistic-level normalization also on, and
		// StandardT with quantile normalization only.
		for(RatioExperiment re : inList)
		{
			re.setDataScope(DataScope.ALL);
			re.setUseQuantileQuantileNormalization(true);
			re.setUseStatisticLevelNormalization(false);

			writer.write(re.getShortExperimentName() + "\t");
			StatisticsProvider sp = new CyberT();
			NumTrueAndFalsePositives nfp = ScoreFileLineParser.getPositiveCount(re, sp, 0.1f, false);
			writer.write(nfp.getNumChosen() + "\t");
			
			re.setUseStatisticLevelNormalization(true);
			nfp = ScoreFileLineParser.getPositiveCount(re, sp, 0.1f, false);
			writer.write(nfp.getNumChosen() + "\t");
			
			// This resets to quantile normalization only before StandardT, so every experiment is
			// left with statistic-level normalization off after the loop.
			re.setUseQuantileQuantileNormalization(true);
			re.setUseStatisticLevelNormalization(false);
			sp = new StandardT();
			nfp = ScoreFileLineParser.getPositiveCount(re, sp, 0.1f, false);
			writer.write(nfp.getNumChosen() + "\n");
			
			// Flushing after each row keeps finished rows on disk if a later experiment throws.
			writer.flush();		
			System.out.println("Finished " + re.getShortExperimentName());
		}
		writer.flush();
		writer.close();
	}
	
	public static void runStandardT(RatioExperiment re) throws Exception
	{
		// Statistic-level normalization must be off here, or writeAScore throws.
		re.setUseQuantileQuantileNormalization(true);
		re.setUseStatisticLevelNormalization(false);
		re.setDataScope(DataScope.ALL);
		
		StatisticsProvider sp = new StandardT();
		WriteScores.writeAScore(re, sp);
		ScoreFileLineParser.convertFromBinaryFile(re, sp, false, false);
		
		System.out.println(re.getExperimentDescripton());
	}

	public static void runAllShrunkenTs(RatioExperiment re) throws Exception
	{
		// Six shrinkage settings from 0 to 1 in steps of 0.2. Each runs writeAScore once, and no
		// conversion step follows.
		float[] bs = { 0f, .2f, .4f, .6f, .8f, 1f };
		re.setDataScope(DataScope.ALL);
		re.setUseRandomRmaData(false);
		re.setUseQuantileQuantileNormalization(true);
		re.setUseStatisticLevelNormalization(false);
		
		for(int i=0; i<bs.length; i++)
		{
			StatisticsProvider sp = new ShrunkenVariance(bs[i]);
			WriteScores.writeAScore(re, sp);
		}
	}

	public static void runCyberT(RatioExperiment re) throws Exception
	{
		re.setUseQuantileQuantileNormalization(true);
		re.setUseStatisticLevelNormalization(false);
		re.setDataScope(DataScope.ALL);
		
		StatisticsProvider sp = new CyberT();
		WriteScores.writeAScore(re, sp);
		ScoreFileLineParser.convertFromBinaryFile(re, sp, false, false);
	}
	
	public static void runCyberTPaired(RatioExperiment re) throws Exception
	{
		// The check runs before any flag changes, so a rejected experiment is left untouched.
		if(!re.isLogBase2())
			throw new Exception("Cyber t paired assume log base 2 data");
		
		re.setUseQuantileQuantileNormalization(true);
		re.setUseStatisticLevelNormalization(false);
		re.setDataScope(DataScope.ALL);
		
		StatisticsProvider sp = new CyberTPairedTakeUnloggedDifference();
		WriteScores.writeAScore(re, sp);
		ScoreFileLineParser.convertFromBinaryFile(re, sp, false, false);
		
		// Second pass: statistic-level normalization is switched on, and
		// StatisticsLevelNormalization is constructed only for what its constructor does before
		// converting again. writeAScore is not used here because it would throw with this flag
		// set.
		re.setUseStatisticLevelNormalization(true);
		new StatisticsLevelNormalization(re, sp);
		ScoreFileLineParser.convertFromBinaryFile(re, sp, false, false);
		// The delete runs once with the flag on and once with it off, after both conversions,
		// which leaves the flag off.
		FilePathGenerator.getScoreFile(re, sp).delete();
		re.setUseStatisticLevelNormalization(false);
		FilePathGenerator.getScoreFile(re, sp).delete();
	}
}
