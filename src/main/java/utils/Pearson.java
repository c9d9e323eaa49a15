/*
 * Computes Pearson's correlation of two paired number lists by copying each into a double array
 * and passing both to Commons Math.
 */
package utils;

import java.util.List;

import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;

/**
 * Pearson's correlation coefficient of two paired lists.
 */
public class Pearson {

	private Pearson() {
	}

	public static double getPearsonR(List<Number> x, List<Number> y) {
		return new PearsonsCorrelation().correlation(toArray(x), toArray(y));
	}

	private static double[] toArray(List<Number> list) {
		double[] array = new double[list.size()];
		// Array slot i takes list element i, so the pairing by position is kept.
		for (int i = 0; i < array.length; i++)
			array[i] = list.get(i).doubleValue();
		return array;
	}
}
