package statistics;

import braveZa.ExperimentData;
import braveZa.ProbeSetData;

import utils.StatisticReturnObject;

/**
 * Use to introduce another statistics provider
 *
 */
public interface StatisticsProvider {
	
	/**
	 * @param experiment Any necessary pre-calculations that must take place before the statistics are calculated
	 * @throws Exception
	 */
	public void preliminaryCalculations (ExperimentData experiment) throws Exception;
	
	/**
	 * @param probeSet The probe set to score
	 * @throws Exception
	 */
	public StatisticReturnObject getStats (ProbeSetData probeSet) throws Exception;

	/**
	 * @return true if an analytical p-value is provided in the StatisticReturnObject other than one
	 */
	public boolean hasPValue();

	/**
	 * Determines the name of the score file
	 */
	public String getDescription();
}
