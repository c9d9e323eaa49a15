package utils;

/**
 * Holds the score and p-value of a statistical test.
 */
public class StatisticReturnObject {
	private final double score;
	private final double pValue;

	public StatisticReturnObject(double score, double pValue) {
		this.score = score;
		this.pValue = pValue;
	}

	public double getScore() {
		return score;
	}

	public double getPValue() {
		return pValue;
	}
}
