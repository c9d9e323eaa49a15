package utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

public class KS_Test
{


  /**
   * Two sample KS test (2 unequal distributions), i.e. do
   * two distributions differ significantly in shape.
   * @param data1
   * @param data2
   * @return a low value (e.g. 0.01) means the distributions differ, higher values they probably don't
   */
 public static double getKS_P_Value(List<Double> data1,List<Double> data2)
{
  int j1=0,j2=0;
  double  fn1=0.0,fn2=0.0;
  int 	n1 = data1.size();
  int  n2 = data2.size();
  // Sorts the caller's lists in place; the two-pointer walk below needs ascending order.
  Collections.sort(data1);
  Collections.sort(data2);
  double en1=n1;
  double en2=n2;
  double d=0.0;
  // The walk stops once either sample runs out, and d keeps the largest gap seen.
  while (j1 < n1 && j2 < n2)
    {
	double 	d1,d2,dt;
	// Equal values advance both pointers, so ties move both step functions together. Each fraction
	// uses the count after the step.
	if ((d1=data1.get(j1)) <= (d2=data2.get(j2))) fn1=++j1/en1;
		if (d2 <= d1) fn2=++j2/en2;
	if ((dt=Math.abs(fn2-fn1)) > d) d=dt;
    }
  // Effective sample size; n1=n2=10 gives sqrt(100/20), about 2.24.
  double en=Math.sqrt(en1*en2/(en1+en2));
  double prob=probks((en+0.12+0.11/en)*d);
  return prob;
  }


/**
 * Kolmogorov-Smirnov probability function, summed as an alternating series.
 * @param alam
 * @return the significance level, or 1.0 if the series does not converge
 */
  public static double probks(double alam)
  {
	final double EPS1=0.000001, EPS2=1.e-16;
	double a2,fac=2.0,sum=0.0,term,termbf=0.0;
	a2 = -2.0*alam*alam;
	for(int j=1; j<=100; ++j)
	  {
		term=fac*Math.exp(a2*j*j);
		sum += term;
		// Stops once a term is tiny next to the previous term or the running sum.
		if (Math.abs(term) <= EPS1*termbf || Math.abs(term) <= EPS2*sum)
		{
		 return sum;
		}
		fac = -fac;
		termbf=Math.abs(term);
	  }
	// Small arguments barely decay, so after 100 terms the series counts as not converged.
	return 1.0;
  }





  public static void main(String[] args) throws Exception {
	
	
	  List<ArrayList<Double>> l1 = new ArrayList<ArrayList<Double>>();
	  List<ArrayList<Double>> l2 = new ArrayList<ArrayList<Double>>();
	 

	  BufferedReader reader = new BufferedReader(new FileReader(new File("c:\\javaresults\\LatinSquareAveraged3\\null_pvalueandexpected_NOSLN.txt")));
	  String nextLine = null;
	  // Skips the header line.
	  reader.readLine();
	  nextLine = reader.readLine();
	  while(nextLine!=null)
	  {
		  
		  ArrayList<Double> l1temp = new ArrayList<Double>();
		  ArrayList<Double> l2temp = new ArrayList<Double>();
		  StringTokenizer sToken = new StringTokenizer(nextLine);
		  // Each row holds 13 values of the first sample, then 13 of the second; a row with fewer
		  // tokens throws.
		  for(int i = 0 ; i< 13 ; i++)
		  {
			  l1temp.add(Double.parseDouble(sToken.nextToken()));
			  
		  }
		 
		  
		  for(int i = 0 ; i< 13 ; i++)
		  {
			  String s1 = sToken.nextToken();
			  l2temp.add(Double.parseDouble(s1));
			  System.out.println(i+" OUr value is " + s1);
			  
		  }
		
		 
		 
		  l1.add(l1temp);
		  l2.add(l2temp);
		  nextLine = reader.readLine();
	  }
	  reader.close();
	  
	  // Runs one test per column across all rows.
	  for(int j = 0 ; j<13 ; j++)
	  {
		  ArrayList<Double> columnList1 = new ArrayList<Double>();
		  ArrayList<Double> columnList2 = new ArrayList<Double>();
		  for(int i =0 ; i<l1.size(); i++)
		  {
			  columnList1.add(l1.get(i).get(j));
			  columnList2.add(l2.get(i).get(j));
		  }
		 
		  System.out.println(getKS_P_Value(columnList1,columnList2));
	  }
  }

}
