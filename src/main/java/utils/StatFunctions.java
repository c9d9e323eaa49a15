package utils;

import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * Tail probabilities of the standard normal distribution.
 */
public class StatFunctions {

	private static final NormalDistribution STANDARD_NORMAL = new NormalDistribution(0, 1);

	private StatFunctions() {
	}

	/**
	 * @param upper true for P(Z > z), false for P(Z <= z)
	 */
	public static double pnorm(double z, boolean upper) {
		if (upper)
			return STANDARD_NORMAL.cumulativeProbability(-z);
		return STANDARD_NORMAL.cumulativeProbability(z);
	}
}
