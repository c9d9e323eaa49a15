package utils;

/**
 * Holds the score, p-value, degrees of freedom and fold change of a statistical test.
 */
public class StatisticReturnObjectPlus implements Comparable<StatisticReturnObjectPlus>
{
/**
 * All fields are final and set once in the constructor.
 */
private final double score;
private final double pValue;
private final int degfreedom;
private final double foldchange;
public StatisticReturnObjectPlus(double score, double pValue, int degfreedom,double foldchange)
{
  this.score = score;
  this.pValue = pValue;
  this.degfreedom=degfreedom;
  this.foldchange=foldchange;
}

public double getPValue() {return pValue;}
public double getScore() { return score; }
public int getDegreesOfFreedom()
{

  return degfreedom;
}



//orders by descending p-value
public int compareTo(StatisticReturnObjectPlus other)
{
    // Double.compare ranks NaN above every number, so NaN p-values sort first; equal p-values give
    // 0 whatever the score.
    return Double.compare(other.getPValue(),getPValue());
}



public double getFoldchange()
{
    return foldchange;
}






}
