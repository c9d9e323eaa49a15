/*
 * Writes one tab-separated row for every probe cell of every probe set that is neither spiked nor
 * excluded. For each cell (x, y) it reads the intensity from every experiment and baseline CEL
 * array and takes log2. It then writes the t score, both group means, the overall mean, their
 * difference and the pooled variance. Row order follows the HashMap's unspecified key iteration
 * order.
 */
package scripts;

import braveZa.LatinSquareGeneric;
import braveZa.RatioExperiment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import parsers.CdfFileLine;
import parsers.CelParserFileLine;

import utils.ConfigReader;
import utils.TTest;

public class ProbeMeanVsSD
{
	private static final double LOG_2 = Math.log(2);
	
	public static double log2(double d)
	{
		// Change of base: log2(8) = 2.079 / 0.693 = 3. An intensity of zero gives -Infinity and a
		// negative one gives NaN.
		return Math.log(d)/LOG_2;
	}
	

	public static void main(String[] args) throws Exception
	{	
		RatioExperiment re = new LatinSquareGeneric(1,2);
		
		BufferedWriter writer = new BufferedWriter(new FileWriter (new File(ConfigReader.getAffyAnalysisOutputDir() + File.separator + "Probe1vs2_LoggedMeanVsSd")));
		writer.write("x\ty\ttScore\tbaselineAverage\texperimentAverage\toverallAverage\tdifference\tpooledVar\n");
	
		HashMap<String, List<CdfFileLine>> cdfMap = CdfFileLine.parseFileForAll(re.getCdfFile(), re.getChipId());
		
		List<float[][]> experimentCels = CelParserFileLine.getExperimentFiles(re);
		List<float[][]> baselineCels = CelParserFileLine.getBaselineFiles(re);
		
		int index=0;
		
		// Each cell contributes one value per array, so n is also the count of values that the
		// overall mean divides by.
		int n = experimentCels.size() + baselineCels.size();
		
		for(String key : cdfMap.keySet())
		{
			if(!re.getSpikeDetails().getAllSpikedGeneIds().contains(key) && !re.getSpikeDetails().isExcludedProbeSet(key))
			{	
				for(CdfFileLine fileLine : cdfMap.get(key))
				{
					List<Float> expVals = new ArrayList<Float>();
					List<Float> baseVals = new ArrayList<Float>();
					
					for(float[][] f : experimentCels)
						expVals.add((float)(log2(f[fileLine.getX()][fileLine.getY()])));
					
					for(float[][] f : baselineCels)
						baseVals.add((float)log2(f[fileLine.getX()][fileLine.getY()]));
					
					// Example: an experiment sum of 20 over 2 arrays and a baseline sum of 27 over
					// 3 arrays give n = 5 and an average of 9.4.
					double average = (TTest.getSum(expVals) + TTest.getSum(baseVals)) / n;
					
					double difference = TTest.getAverage(expVals) - TTest.getAverage(baseVals);
					
					double pooledVar = TTest.getPooledVariance(expVals, baseVals);
					
					writer.write(fileLine.getX() + "\t" + fileLine.getY() + "\t");
					// Baseline values go in first and experiment values second, so the score's
					// sign follows TTest's convention for that order.
					writer.write(TTest.ttest(baseVals, expVals).getScore() + "\t");
					
					writer.write(TTest.getAverage(baseVals) + "\t");
					writer.write(TTest.getAverage(expVals) + "\t");
					writer.write(average + "\t");
					
					writer.write(difference + "\t");
					writer.write(pooledVar + "\n");
					
					index++;
					// Prints progress every 10000 rows.
					if(index %10000==0)
						System.out.println(index);
				}
			}
		}
		writer.flush();
		writer.close();
	}
}
