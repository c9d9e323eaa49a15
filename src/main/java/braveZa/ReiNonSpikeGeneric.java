/*
 * Makes unspiked experiments behave the same way: the data scope always reads as ALL and any other
 * scope is refused, no spike details are given, and random data is refused.
 */
package braveZa;

/**
 * For most non spiked RatioExperiments
 * not many options are supported
 *
 */

public abstract class ReiNonSpikeGeneric extends RatioExperiment {

	
	protected boolean useNormalizedData;

	@Override
	public DataScope getDataScope() {
		return DataScope.ALL;
	}

	/**
	 * As a no-op, this leaves the shared static parsers and the shuffle count in place.
	 */
	@Override
	public void clearRMACache() throws Exception {
	// no op
		
	}
			
	@Override
	public void setDataScope(DataScope dataScope) throws Exception {
		if (!dataScope.equals(DataScope.ALL))
			throw new Exception("Only DataScope.ALL supported");
	}

	@Override
	public AbstractSpikedControls getSpikeDetails() {
		return null;
	}
	
	public void setUseNormalizedData(boolean b) throws Exception {
		this.useNormalizedData = b;
	}
	
	public void setUseRandomData(boolean random)  throws Exception {
		if (random)
			throw new Exception("Random not supported");
	}
	
}
