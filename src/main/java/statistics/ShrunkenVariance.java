/*
 * Scores probe sets with a shrunken t statistic. preliminaryCalculations must run exactly once,
 * before any getStats call, because it caches the experiment's average variance. Each getStats
 * call then passes that cached value and b to the probe set's getShrunkenT.
 */
package statistics;

import braveZa.ExperimentData;
import braveZa.ProbeSetData;

import utils.StatisticReturnObject;

public class ShrunkenVariance implements StatisticsProvider{

	private final float b;
	private double overallVariance;
	private boolean calledPrelim = false;
	
	public ShrunkenVariance (float b) throws Exception{
		this.b = b;
	}
	
	public String getDescription() {
		// Scaling by 100.1 rather than 100 stops the truncating int cast from losing one when
		// b*100 lands just under a whole number. For example, b = 0.29f gives 28.999 at 100 but
		// 29.03 at 100.1, so the description is bIs29.
		int intB = (int)(100.1*b);
		return "bIs"+intB;
	}

	public StatisticReturnObject getStats(ProbeSetData probeSet) throws Exception {
		if (calledPrelim == false) throw new Exception ("Must call Premilinary calculation before calling getStats()");
		double score = probeSet.getShrunkenT(overallVariance,b);
		// The p-value slot is fixed at 1.0 because hasPValue reports false.
		return new StatisticReturnObject(score, 1.0); //no p-values
	}

	public boolean hasPValue() {
		return false;
	}

	public void preliminaryCalculations(ExperimentData experiment) throws Exception {
		if (calledPrelim) throw new Exception ("Do not call preliminary calculation twice");
		overallVariance =experiment.getAverageVaraiance();
		calledPrelim = true;
	}

}
