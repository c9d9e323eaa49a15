/*
 * Computes a statistic for every probe set of an experiment and writes the results to a binary
 * score file. writeAScore loads data through ProbeSetData.getListFromRMA and lets the provider
 * precompute. It then fills each probe set's calculated score and p value (the p value is kept in
 * sortableStorage), sorts the list, and has writeResults write one fixed-layout record per probe
 * set. Readers must take the fields in the same order and types.
 */
package scripts;

import braveZa.ExperimentData;
import braveZa.FilePathGenerator;
import braveZa.ProbeSetData;
import braveZa.RatioExperiment;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import statistics.StatisticsLevelNormalization;
import statistics.StatisticsProvider;

import utils.StatisticReturnObject;
import utils.TTest;

public class WriteScores
{

	private static void setPValues(StatisticsProvider sp, ExperimentData experiment) throws Exception
	{
		// the provider supplies its own p values
		if(sp.hasPValue())
		{
			for(ProbeSetData probeSet : experiment.getProbeSetData())
			{
				StatisticReturnObject sro = sp.getStats(probeSet);
				probeSet.setCalculatedScore(sro.getScore());
				probeSet.setSortableStorage( sro.getPValue() );
			}
		}
		// otherwise p values come from a normal fitted to all scores
		else
		{
			// All scores are gathered first because their mean and standard deviation are needed
			// before any p value can be derived.
			List<Double> scores = new ArrayList<Double>();
			for(ProbeSetData probeSet : experiment.getProbeSetData())
			{
				StatisticReturnObject sro = sp.getStats(probeSet);
				probeSet.setCalculatedScore(sro.getScore());
				scores.add(probeSet.getCalculatedScore());
			}
			double mu = TTest.getAverage(scores);
			double sd = TTest.getStDev(scores);
			
			for(ProbeSetData probeSet : experiment.getProbeSetData())
			{
				// Each score is converted with the fitted mean and deviation, so a probe set's p
				// value depends on the whole batch.
				double pValueFromNorm = StatisticsLevelNormalization.getPValueFromScore(probeSet.getCalculatedScore(), mu, sd);
				probeSet.setSortableStorage(pValueFromNorm);
			}
		}
	}

	private static void writeResults(ExperimentData experiment, StatisticsProvider sp, RatioExperiment rei) throws Exception
	{
		// Output with statistic-level normalization comes from StatisticsLevelNormalization, so
		// this writer throws when that flag is set.
		if(rei.isUseStatisticLevelNormalization())
			throw new Exception("Use StatisticsLevelNormalization class instead");
	
		DataOutputStream out = new DataOutputStream( new BufferedOutputStream(new FileOutputStream( FilePathGenerator.getScoreFile(rei, sp)) ) );
		out.writeInt(experiment.getProbeSetData().size()); // number of records
		
		// harmonic sum used for the Benjamini-Yekutieli correction
		double byConstant=0;
		// For 3 probe sets the sum is 1 + 1/2 + 1/3 = 1.833.
		for(int x=0; x<experiment.getProbeSetData().size(); x++)
			byConstant += (1.0/(x+1));
		
		for(int x=0; x<experiment.getProbeSetData().size(); x++)
		{
			ProbeSetData probeSet = experiment.getProbeSetData().get(x);
			
			// Record layout: UTF id, boolean spike flag, float mean intensity, then doubles for
			// score, fold change, p value and rank fraction, then float expected score, float 0,
			// and finally doubles for BH and BY.
			out.writeUTF(probeSet.getProbeSetId());
			
			// Missing spike details count as not spiked.
			if(rei.getSpikeDetails()!=null && rei.getSpikeDetails().getAllSpikedGeneIds().contains(probeSet.getProbeSetId()))
				out.writeBoolean(true);
			else
				out.writeBoolean(false);
			// The sum over all experiment and baseline values is divided by their count; for
			// example, a sum of 30 over 6 values gives 5.
			out.writeFloat(probeSet.getSum() / (probeSet.getExperimentData().size() + probeSet.getBaselineData().size())); // OVERALL AVERAGE intensity
			out.writeDouble(probeSet.getCalculatedScore()); // T SCORE
			
			double unnormalizedFoldChange = 0;
			
			// The averages are logs, so the difference is undone in the matching base: a log2
			// difference of 1 gives 2.0, and a natural-log difference of 1 gives about 2.718.
			if(rei.isLogBase2())
				unnormalizedFoldChange = Math.pow(2, probeSet.getExperimentAverage()- probeSet.getBaselineAverage() ); // UNNORM FOLD CHANGE
			else 
				unnormalizedFoldChange = Math.exp(probeSet.getExperimentAverage()- probeSet.getBaselineAverage() ); 
			out.writeDouble(unnormalizedFoldChange);
			
			out.writeDouble(probeSet.getSortableStorage()); // P VALUE
			
			// Rank x + 1 follows the order of the sort in writeAScore; the 10th of 1000 gives
			// 0.01.
			out.writeDouble( (x + 1.0) / experiment.getProbeSetData().size() ); // FRACTION OF RANKED PROBE SETS
			out.writeFloat(probeSet.getExpectedScore()); 
			out.writeFloat(0f);
			
			// Example: 1000 probe sets with a p value of 0.001 at rank 5 give 1000 * 0.001 / 5 =
			// 0.2. The result is not capped at 1.
			double bhFdr = experiment.getProbeSetData().size() * (probeSet.getSortableStorage()) / (x+1);  // note if tie, this gives pessimistic estimate
			out.writeDouble(bhFdr);
			// The BY value is the BH value times the harmonic sum computed above.
			out.writeDouble(byConstant*bhFdr);	
		}
		
		out.flush(); out.close();
	}

	public static void writeAScore(RatioExperiment rei, StatisticsProvider sp) throws Exception
	{
		ExperimentData experiment = ProbeSetData.getListFromRMA(rei);
		
		sp.preliminaryCalculations(experiment);
		setPValues(sp, experiment);
		
		// Sort order comes from ProbeSetData's compareTo, and writeResults treats list position as
		// rank.
		Collections.sort(experiment.getProbeSetData());
		writeResults(experiment, sp, rei);
	}
	
}
