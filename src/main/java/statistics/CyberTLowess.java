package statistics;

/**
Uses the CyberT cammand but normalizes with lowess first
**/
public class CyberTLowess extends CyberT implements PassThroughLoessNorm {



	/**
	 * Makes CyberT write lowess-normalized data before R runs.
	 */
	protected boolean doLowessNormalization() {
		return true;
	}


	public String getDescription() {
		return "CyberTPassThrough";
	}

	public boolean hasPValue() {
		return false;
	}

}
