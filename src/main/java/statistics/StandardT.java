/*
 * Scores each probe set with its own standard t statistic and passes the result through as is,
 * p-value included, with no experiment-wide preparation.
 */
package statistics;

import braveZa.ExperimentData;
import braveZa.ProbeSetData;

import utils.StatisticReturnObject;

public class StandardT implements StatisticsProvider {


	public StandardT() {}
	
	public String getDescription() {
		return "StandardT";
	}

	public StatisticReturnObject getStats(ProbeSetData probeSet) throws Exception{
		return probeSet.getStandardT();
	}

	public boolean hasPValue() {
		return true;
	}

	public void preliminaryCalculations(ExperimentData experiment) throws Exception {
		//no constants to estimate
	}

}
