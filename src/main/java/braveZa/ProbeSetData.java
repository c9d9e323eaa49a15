package braveZa;

import java.util.ArrayList;
import java.util.List;

import parsers.GeneExperimentParser;

import utils.Median;
import utils.StatisticReturnObject;
import utils.TTest;

/**
 * Holds all the data for a probe set
 * This class is typically  used in two different ways:
 * 1)  All possible probe sets are returned, typically to create
 * probesets from read from an RMA file on disk.
 * 2)  In a compareTo situation where the probe set details
 * and the pvalue must all be present.
 * In this case, only part of the data is valid. 
 */

public class ProbeSetData implements Comparable<ProbeSetData> {

	private final String probeSetId;
	private List<Float> baselineData;
	private List<Float> experimentData;
	private float expectedScore;
	private double calculatedScore;
	private double sortableStorage;
	private float avgDiff;
	private float foldChange;
	private float sum;

	public double getCalculatedScore() {
		return this.calculatedScore;
	}

	public void setCalculatedScore(double calculatedScore) {
		this.calculatedScore = calculatedScore;
	}

	public double getSortableStorage() {
		return this.sortableStorage;
	}

	/**
	 * Sorts ascending on sortableStorage, so when it holds a p-value the smallest comes first. It
	 * is zero until setSortableStorage is called.
	 */
	public int compareTo(ProbeSetData o) {
		return Double.compare(this.sortableStorage, o.sortableStorage);
	}
	
	/**
	 * A place to store a sortable value
	 * typically pvalue
	 * @param sortableStorage
	 */

	public void setSortableStorage(double sortableStorage) {
		this.sortableStorage = sortableStorage;
	}

	public float getExpectedScore() {
		return this.expectedScore;
	}

	public void setExpectedScore(float expectedScore) {
		this.expectedScore = expectedScore;
	}

	public double getPooledVariance() throws Exception {
		return TTest.getPooledVariance(this.baselineData,
				this.experimentData);
	}

	/**
	 * Simple shrunken t
	 * @param overallVariance Variance the pooled variance is shrunk towards.
	 * @param shrinkageConstant Between zero and one.
	 */
	
	public double getShrunkenT(double overallVariance,
			float shrinkageConstant) throws Exception {
		// Allows 0.01 either side of the range, so 1.005 passes but 1.02 throws.
		if ((shrinkageConstant < -0.01) || (shrinkageConstant > 1.01))
			throw new Exception(
					"Shrinkage constant must be between zero and one "
							+ shrinkageConstant);
		double top = TTest.getAverage(this.experimentData)
				- TTest.getAverage(this.baselineData);
		// The denominator mixes the two variances. For example, constant 0.5, overall 4 and pooled
		// 2 give 0.5*4 + 0.5*2 = 3. A constant of 1 uses only the overall variance.
		double bottom = (shrinkageConstant * overallVariance);
		bottom += ((1 - shrinkageConstant) * TTest.getPooledVariance(this.experimentData,
				this.baselineData));
		return top / Math.sqrt(bottom);
	}

	public StatisticReturnObject getStandardT() {
		return TTest.ttest(this.experimentData,
				this.baselineData);
	}

	// =================MAthstuff====================================

	/**
	 * Sums all baseline and experiment values. Called once when the
	 * probe set is built and stored, so getSum() can reuse the value.
	 * 
	 * @throws Exception
	 */

	public float calcSum() throws Exception {
		// This local shadows the field. The result is only stored when getListFromRMA assigns it.
		float sum = 0.0f;
		for (Float f : this.baselineData)
			sum += f;
		for (Float f : this.experimentData)
			sum += f;
		return sum;
	}

	public float getBaselineAverage() throws Exception {
		return (float)TTest.getAverage(this.baselineData);
	}

	public float getExperimentAverage() throws Exception {
		return (float) TTest.getAverage(this.experimentData);
	}

	private float calcFoldChange() throws Exception {
		// Float division, so a zero baseline average gives Infinity or NaN rather than an
		// exception.
		return getExperimentAverage() / getBaselineAverage();
	}

	public float getFoldChange() throws Exception {
		return this.foldChange;
	}

	public float getAverageDifference() {
		return this.avgDiff;
	}

	/**
	 * A getter method.  The variable sum is set when the probe
	 * set is built.  This method simply returns that value.
	 */
	
	public float getSum() {
		return this.sum;
	}

	/**
	 * Called once when the probe set is built and thus reused as much as possible.
	 * 
	 * @throws Exception
	 */

	private float calcAverageDifference() throws Exception {
		return (float) (TTest.getAverage(this.experimentData) - TTest.getAverage(this.baselineData));
	}

	public double getFoldChangeFromMedian() throws Exception {
		float medianFoldChange = Median.getMedianVaule(this.experimentData)
				/ Median.getMedianVaule(this.baselineData);
		// Folds ratios below one so the result is never below 1 and direction is lost. Medians of
		// 2 and 8 give 0.25, which becomes 4. A NaN ratio fails the test and stays NaN.
		if (medianFoldChange < 1.0f)
			medianFoldChange = 1.0f / medianFoldChange;
		return medianFoldChange;
	}

	/**
	 * Standard t test
	 * @throws Exception
	 */
	
	public double getT() throws Exception {
		return TTest.ttestT(this.experimentData,
				this.baselineData);
	}

	public String getProbeSetId() {
		return this.probeSetId;
	}

	/**
	 * Private, so only getListFromRMA creates instances. The data lists and the cached sum,
	 * difference and fold change are always set there.
	 */
	private ProbeSetData(String probeSetId) {
		this.probeSetId = probeSetId;

	}
	
	/**
	 * Determines whether a given probe set should be used in the analysis,
	 * depending on the spike details and the data scope of the experiment.
	 * @param key
	 * @throws Exception 
	 */

	private static boolean includeLine(String key, RatioExperiment rei)
			throws Exception {
		final AbstractSpikedControls spikeDetails = rei.getSpikeDetails();
		final DataScope dataScope = rei.getDataScope();
		// If no spikes then reject the AFFX lines
		if (spikeDetails == null) {
			// Case-insensitive test on the prefix.
			if (key.toUpperCase().startsWith("AFFX"))
				return false;
			// With no spike details, SPIKES_ONLY always yields false.
			if (dataScope.equals(DataScope.ALL) || dataScope.equals(DataScope.NULLS_ONLY))
				return true;
			return false;
		}
		// process the logic
		// if it is excluded immediately return false.
		// excluded means not on that chip
		if (spikeDetails.isExcludedProbeSet(key))
			return false;
		// from here we know it is not excluded
		if (dataScope.equals(DataScope.ALL)) 
			return true;
		if (dataScope.equals(DataScope.NULLS_ONLY)) {
			// if a null gene then return true as it
			// is not excluded
			if (spikeDetails.getAllSpikedGeneIds().contains(key))
				return false;
			return true;		
		}
		if (dataScope.equals(DataScope.SPIKES_ONLY)) {
			if (spikeDetails.getAllSpikedGeneIds().contains(key))
				return true;
			return false;
		}
		// Reached only for a scope other than the three handled above.
		throw new Exception("Logic error");
	}

	// ===================Statics===========================
	
	/**
	 * Generic get probe set data.  Builds a probe set for every
	 * included line of the RMA results of the given experiment.
	 * @param rei
	 * @throws Exception
	 */

	public static ExperimentData getListFromRMA(RatioExperiment rei)
			throws Exception {
		final ExperimentData returnVal = new ExperimentData();
		final GeneExperimentParser gep = rei.getRMAResults();
		for (String key : gep.getGeneIds()) {
			if (includeLine(key, rei)) {
				final ProbeSetData probeSetData = new ProbeSetData(key);
				probeSetData.baselineData = new ArrayList<Float>();
				probeSetData.experimentData = new ArrayList<Float>();
				// Values are added in the order of the file lists, one per file.
				for (String filename : rei.getBaselineFiles())
					probeSetData.baselineData.add(gep.getDataOrThrow(
							key, filename));
				for (String filename : rei.getExperimentFiles())
					probeSetData.experimentData.add(gep.getDataOrThrow(
							key, filename));
				// These three must follow filling both lists. The getters only return the stored
				// values, so they are never recalculated.
				probeSetData.sum = probeSetData.calcSum();
				probeSetData.avgDiff = probeSetData.calcAverageDifference();
				probeSetData.foldChange = probeSetData.calcFoldChange();
				returnVal.addProbeSetData(probeSetData);
			}
		}
		return returnVal;
	}

	/**
	 * @return the baselineData
	 */
	public List<Float> getBaselineData() {
		return this.baselineData;
	}

	/**
	 * @return the experimentData
	 */
	public List<Float> getExperimentData() {
		return this.experimentData;
	}

}
