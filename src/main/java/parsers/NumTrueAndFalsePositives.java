package parsers;

/**
 * An encapsulation wrapper for storing the number of true positives 
 * and the number of false positives for a particular experiment.
 *
 */
public class NumTrueAndFalsePositives{
	private final int numTruePositives;
	private final int numFalsePositives;
	
	/**
	 * 
	 * @param numTruePositives
	 * @param numFalsePositives
	 */
	public NumTrueAndFalsePositives(int numTruePositives, int numFalsePositives){
		this.numTruePositives=numTruePositives;
		this.numFalsePositives=numFalsePositives;
	}
	
	public int getNumChosen(){return numTruePositives+numFalsePositives;}
	
	public int getNumFalsePositives(){ return numFalsePositives;}

	/**
	 * @return the numTruePositives
	 */
	public int getNumTruePositives() {
		return numTruePositives;
	}
	
	public float getSpeceficity(){
		// Fraction of chosen lines that are true, e.g. 3 true and 1 false give 0.75. With nothing
		// chosen, this is 0f/0, which is NaN.
		return ((float)numTruePositives)/(numTruePositives+numFalsePositives);
	}
	
	public float getSensitivity(float totalNumOfTruePositives){
		// The divisor is a float, so a total of zero gives NaN or infinity rather than an
		// exception.
		return numTruePositives/totalNumOfTruePositives;
	}
}
