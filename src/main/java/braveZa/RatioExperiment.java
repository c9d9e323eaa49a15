package braveZa;

import java.io.File;
import java.util.List;

import parsers.GeneExperimentParser;

/**
 * Abstract base class used to create classes describing the 
 * experiment from which stats will be calculated. 
 * <br>
 * Some subclasses do not support methods like 
 * getExperimentDescription or baselineDescription
 */

public abstract class RatioExperiment {

	private boolean useRandomRmaData = false;
	private boolean useQuantileQuantileNormalization = false;
	private boolean useStatisticLevelNormalization = false;
	private int shuffleAcrossAllDataNum = 0;
	// The three static fields cache the RMA/gcRMA data but not the 
	// baseline and experiments names.
	// They are shared by all instances.
	private static GeneExperimentParser randomRmaGep = null;
	private static GeneExperimentParser qqRmaGep = null;
	private static GeneExperimentParser nonQQRmaGep = null;
	
	/**
	 * Defaults to ALL. This class accepts any scope without checking.
	 */
	private DataScope dataScope = DataScope.ALL;

	
	/**
	 * Abstract accessor for returning the path to the RMA file 
	 * created by randomly shuffling data. 
	 * This will not be used in most studies.
	 * @return Never null
	 * @throws Exception
	 */

	public abstract File getRandomRmaGepFilePath() throws Exception;
	


	/**
	 * Abstract accessor for returning the path to the Quantile
	 * Quantile normalized RMA file.  Is used with most studies.
	 * @return Never null
	 * @throws Exception
	 */
	public abstract File getQQRmaFilePath() throws Exception;

	/**
	 * Abstract accessor for returning the path to the RMA
	 * file prior to Quantile normalization. Is occasionally 
	 * used with older studies.
	 * @return Never null
	 * @throws Exception
	 */

	public abstract File getNonQQRmaGepFilePath() throws Exception;


	/**
	 * Used to record the number of shuffles
	 * across all of the data.  Generally always zero
	 * but can be caused during simulation.
	 * @param shuffleAcrossAllDataNum
	 */
	
	public void setShuffleAcrossAllDataNum(int shuffleAcrossAllDataNum) {
		this.shuffleAcrossAllDataNum = shuffleAcrossAllDataNum;
	}
	
	/** 
	 * Used by nudging to determine if a value must be finite and positive (ie greater than zero)
	 * */

	public boolean isLogBase2() {
		// Always true here. Subclasses may override it.
		return true;
	}

	/**
	 * Returns the shuffles across data
	 */
	
	public int getShuffleAcrossAllDataNum() {
		return this.shuffleAcrossAllDataNum;
	}

	/**
	 * Returns the fully qualified
	 * directory containing all of the CEL files
	 * used in this data set.
	 * @return File or null if not implemented
	 */
	
	public File getCelFileDirectory() throws Exception {
		return null;
	}

	/**
	 * Entirely scrambles the data set across all chips and probe
	 * sets.  This causes some extra work and can only be run
	 * now and again.
	 * <br>
	 * This method is normally called once and thus 
	 * used to create a scrambled set of RMA files.
	 * @throws Exception
	 */
	
	public void shuffleAcrossAllData() throws Exception {
		// Force getting the file
		this.getRMAResults();
		if (this.randomRmaGep != null)
			this.randomRmaGep.scrambleData();
		if (this.qqRmaGep != null)
			this.qqRmaGep.scrambleData();
		if (this.nonQQRmaGep != null)
			this.nonQQRmaGep.scrambleData();
		
		// The counter appears in the description as "shuffleN_". clearRMACache resets it.
		this.shuffleAcrossAllDataNum++;

	}

	public boolean isUseQuantileQuantileNormalization() {
		return useQuantileQuantileNormalization;
	}
	
	/**
	 * Normally only true to use the RMA_Raw data set,
	 * to demonstrate the effect of Quantile-Quantile normalization
	 * @param useQuantileQuantileNormalization
	 */

	public void setUseQuantileQuantileNormalization(boolean useQuantileQuantileNormalization) {
		this.useQuantileQuantileNormalization = useQuantileQuantileNormalization;
	}

	public boolean isUseRandomRmaData() {
		return useRandomRmaData;
	}

	/**
	 * 
	 * True when the control (ie no signal) data set is in use.
	 * If true this should not be used with other flags.
	 * <br>
	 * Note: While possible this is not normally useful.
	 * @param useRandomRmaData
	 */
	public void setUseRandomRmaData(boolean useRandomRmaData) {
		this.useRandomRmaData = useRandomRmaData;
	}

	/**
	 * Only used by Cybert.
	 * <br>
	 * Cybert must be run off a file written to disk
	 * rather than reading from the RMA results
	 */
	public File getGinFile() throws Exception {
		return null;
	}
	
	/**
	 * Used when need to shrink the pValue for a different run of
	 * Cybert-EBayes.
	 */
	
	public boolean isUseStatisticLevelNormalization() {
		return this.useStatisticLevelNormalization;
	}


	/**
	 * Used when need to shrink the pValue for a different run of
	 * Cybert-EBayes.
	 * @param useStatisticLevelNormalization
	 */
	
	public void setUseStatisticLevelNormalization(boolean useStatisticLevelNormalization) {
		this.useStatisticLevelNormalization = useStatisticLevelNormalization;
	}

	public abstract String getShortExperimentName() throws Exception;

	/**
	 * Only supported by a few subclasses.
	 * @param list
	 * @throws Exception
	 */
	
	public void setExperimentFiles(List<String> list) throws Exception {
		// Throws in every case here. Only subclasses that override it accept a list.
		throw new Exception(this.getClass().getName()
				+ " does not support a mutable experimentDescription list");
	}

	/**
	 * Only supported by a few subclasses.
	 * @param list
	 * @throws Exception
	 */
	
	public void setBaselineFiles(List<String> list) throws Exception {
		throw new Exception(this.getClass().getName()
				+ " does not support a mutable baselineDescription list");
	}
	
	
	/**
	 * Builds a useful description.
	 * If the RMA data is random then name_randomRMA_* is used.
	 * Example:  name_RMA_QQNorm_NoStatNorm_ followed by the data scope description
	 * @return Never null
	 */
	
	public String getExperimentDescripton() throws Exception {
		StringBuffer buff = new StringBuffer(this
				.getShortExperimentName()
				+ "_");
		if (this.useRandomRmaData)
			buff.append("randomRMA_");
		else
			buff.append("RMA_");
		// Random data overrides both other flags in the name. Random gives
		// "name_randomRMA_NoQQNorm_NoStatNorm_".
		if (!this.useRandomRmaData && this.useQuantileQuantileNormalization)
			buff.append("QQNorm_");
		else
			buff.append("NoQQNorm_");
		
		if (!this.useRandomRmaData && this.useStatisticLevelNormalization)
			buff.append("StatNorm_");
		else
			buff.append("NoStatNorm_");
		
		// For two shuffles: "name_RMA_QQNorm_NoStatNorm_shuffle2_" followed by the scope
		// description.
		if (this.shuffleAcrossAllDataNum > 0) {
			buff.append("shuffle" + this.shuffleAcrossAllDataNum + "_");
		}
		buff.append(this.dataScope.getDescription());
		return buff.toString();
	}

	/**
	 * Retrievers the object giving access to the RMA results.
	 * <br>
	 * Uses boolean flags to determine specifically which data to return
	 * <br>
	 * To force a change a call to clearRMACache() must be called first.
	 * @return Statically cached and merely really returned. 
	 */

	public GeneExperimentParser getRMAResults()
			throws Exception {
		// Random data takes precedence, then QQ or non-QQ. Each choice has its own slot, loaded
		// lazily once and then reused. The load is not synchronized.
		if (this.useRandomRmaData) {
			if (this.randomRmaGep != null)
				return this.randomRmaGep;
			else {
				this.randomRmaGep = new GeneExperimentParser(
						this.getRandomRmaGepFilePath());
				return this.randomRmaGep;
			}
		}
		if (this.useQuantileQuantileNormalization) {
			if (this.qqRmaGep != null)
				return this.qqRmaGep;
			else {
				this.qqRmaGep = new GeneExperimentParser(
						this.getQQRmaFilePath());
				return this.qqRmaGep;
			}
		} else {
			if (this.nonQQRmaGep != null)
				return this.nonQQRmaGep;
			else {
				this.nonQQRmaGep = new GeneExperimentParser(
						this.getNonQQRmaGepFilePath());
				return this.nonQQRmaGep;
				}
		}
	}

	/**
	 * Clears any cashed variables.
	 * <br>
	 * This should be called once all simulations are completed
	 * on the same data. @see shuffleAcrossAllData
	 *
	 */
	
	public void clearRMACache() throws Exception {
		// The next getRMAResults rereads from disk, which discards any scrambled data, and the
		// shuffle count restarts.
		this.nonQQRmaGep = null;
		this.qqRmaGep = null;
		this.randomRmaGep = null;
		this.shuffleAcrossAllDataNum = 0;
	}

	/**
	 * Returns a list of all the baseline files in the study.
	 * Should always return the raw names directly from the RMA file.
	 * @throws Exception
	 */	

	abstract public List<String> getBaselineFiles() throws Exception;
	
	/**
	 * Returns a list of all the experimental files in the study.
	 * Should always return the raw names directly from the RMA file.
	 * @throws Exception
	 */
	
	abstract public List<String> getExperimentFiles() throws Exception;
	
	/**
	 * For unspiked studies DataScope.ALL must be passed in
	 * <br>
	 * For unspiked studies an exception must be thrown for
	 * any other value
	 * @param dataScope
	 * @throws Exception If the input is invalid
	 */

	public void setDataScope(DataScope dataScope) throws Exception {
		this.dataScope = dataScope;
	}
	
	/**
	 * @see DataScope
	 * @return Never null.  Never null.
	 */
	
	public DataScope getDataScope() {
		return this.dataScope;
	}
	
	/**
	 * @return File or null if not implemented
	 * @throws Exception
	 */

	public File getCdfFile() throws Exception {
		return null;
	}

	/**
	 * If spikes are to be used then
	 * this must be implemented as well
	 * @return The chip id or null if not implemented
	 */
	
	public String getChipId() throws Exception {
		return null;
	}

	
	/**
	 * The abstract class AbstractSpikedControls 
	 * handles most of the information needed about
	 * spiked experiments.
	 */
	
	public abstract AbstractSpikedControls getSpikeDetails();
	
}
