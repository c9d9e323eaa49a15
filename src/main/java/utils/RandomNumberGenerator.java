package utils;

import java.util.Random;

/**
 * Source of the random values for synthetic data.
 */
public class RandomNumberGenerator {
	private final Random random = new Random();

	/**
	 * A value from the standard normal distribution.
	 */
	public double nextGaussian() {
		return random.nextGaussian();
	}
}
