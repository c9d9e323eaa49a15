package utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.distribution.TDistribution;

/**
 * Student's t test with pooled variance and the sums, means and sample standard deviations it
 * rests on.
 */
public class TTest {

	private TTest() {
	}

	public static double getSum(List<? extends Number> list) {
		double sum = 0;
		for (Number n : list)
			sum += n.doubleValue();
		return sum;
	}

	public static double getAverage(List<? extends Number> list) {
		return getSum(list) / list.size();
	}

	/**
	 * Sample standard deviation, dividing by n - 1.
	 */
	public static double getStDev(List<? extends Number> list) {
		return Math.sqrt(getSumOfSquares(list) / (list.size() - 1));
	}

	private static double getSumOfSquares(List<? extends Number> list) {
		double mean = getAverage(list);
		double sum = 0;
		for (Number n : list)
			sum += (n.doubleValue() - mean) * (n.doubleValue() - mean);
		return sum;
	}

	/**
	 * ((n1 - 1) s1^2 + (n2 - 1) s2^2) / (n1 + n2 - 2)
	 */
	public static double getPooledVariance(List<? extends Number> a, List<? extends Number> b) {
		return (getSumOfSquares(a) + getSumOfSquares(b)) / (a.size() + b.size() - 2);
	}

	/**
	 * The mean of a minus the mean of b, over the pooled standard error.
	 */
	public static double ttestT(List<? extends Number> a, List<? extends Number> b) {
		return (getAverage(a) - getAverage(b))
				/ Math.sqrt(getPooledVariance(a, b) * (1.0 / a.size() + 1.0 / b.size()));
	}

	public static StatisticReturnObject ttest(List<? extends Number> a, List<? extends Number> b) {
		return withPValue(ttestT(a, b), a.size() + b.size() - 2);
	}

	public static StatisticReturnObject ttest(double[] a, double[] b) {
		List<Double> aList = new ArrayList<Double>();
		List<Double> bList = new ArrayList<Double>();
		for (double d : a)
			aList.add(d);
		for (double d : b)
			bList.add(d);
		return ttest(aList, bList);
	}

	/**
	 * Two-sided p-value of t on the given degrees of freedom.
	 */
	private static StatisticReturnObject withPValue(double t, int degreesOfFreedom) {
		double p = 2 * new TDistribution(degreesOfFreedom).cumulativeProbability(-Math.abs(t));
		return new StatisticReturnObject(t, p);
	}
}
