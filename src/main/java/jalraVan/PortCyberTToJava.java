/*
 * Helper routines. fetchTTest wraps TTest.ttest for two unpaired samples and adds degrees of
 * freedom and a fold change of -1. fetchSecondMax returns the second largest value of a list, and
 * main runs it on five sample numbers.
 */
package jalraVan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utils.StatisticReturnObject;
import utils.StatisticReturnObjectPlus;
import utils.TTest;

public class PortCyberTToJava
{

	public static void main(String[] args)
			throws Exception
	{
		List<Double> aList = new ArrayList<Double>();
		aList.add(0, 1.0);
		aList.add(45.6);
		aList.add(78.2);
		aList.add(1000.3);
		aList.add(-0.1);
		double test = fetchSecondMax(aList);
		System.out.println("\n We returned the value: " + test);
	}

	// two samples not paired so just pass in each batch of numbers
	public static StatisticReturnObjectPlus fetchTTest(double[] dataset1,
			double[] dataset2)
	{
		StatisticReturnObject NoDFObject = TTest.ttest(dataset1, dataset2);
		// Pooled two-sample degrees of freedom: 3 and 4 values give 3 + 4 - 2 = 5.
		int degfreedom = dataset1.length + dataset2.length - 2;
		double foldchange = -1;
		StatisticReturnObjectPlus returnstatobject = new StatisticReturnObjectPlus(
				NoDFObject.getScore(), NoDFObject.getPValue(), degfreedom,
				foldchange);
		return (returnstatobject);
	}

	public static double fetchSecondMax(List<Double> someList)
			throws Exception
	{
		if (someList.size() < 2)
			throw new Exception("List has fewer than two values");
		// This sorts the caller's list in place. For main's list the order becomes -0.1, 1.0,
		// 45.6, 78.2, 1000.3, so 78.2 is returned; a repeated maximum would be returned itself.
		Collections.sort(someList); // increasing order
		double secondMaxValue = someList.get(someList.size() - 2);
		return (secondMaxValue);
	}

}
