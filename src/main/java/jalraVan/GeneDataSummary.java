/*
 * Immutable gene name with the mean and standard deviation of its values; sorting a list of these
 * puts the lowest mean first.
 */
package jalraVan;

public class GeneDataSummary implements Comparable<GeneDataSummary>
{
	private final String geneName;
	private final double mean;
	private final double std;

	public GeneDataSummary(String geneName, double mean, double std)
	{
		this.geneName = geneName;
		this.mean = mean;
		this.std = std;
	}
	public String getGeneName()
	{
		return geneName;
	}
	public double getMean()
	{
		return mean;
	}
	public double getStd()
	{
		return std;
	}
	@Override // ascending order of mean
	public int compareTo(GeneDataSummary o)
	{
		// Double.compare places NaN after every other mean and -0.0 before 0.0.
		return Double.compare(getMean(), o.getMean());
	}
}
