/*
 * Reads intensity files. After the "[INTENSITY]" header it skips two lines, then reads per-cell
 * lines of x, y, mean and an optional stdev until the first blank line. The values go either into
 * a map keyed by "x_y", the same key format that CdfFileLine uses, or into a float grid sized by
 * ConfigReader. Grids are cached in a static map keyed by File, and the multi-file and experiment
 * helpers all go through parseFileForArray, so they share that cache. The remaining methods
 * compute averages over lines, grids or several files.
 */
package parsers;

import braveZa.RatioExperiment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import utils.ConfigReader;

public class CelParserFileLine
{
	
	/**
	 * Sentinel written into every grid cell that no line of the file sets.
	 */
	public static final float EMPTY = (float)-99.999;
	
	
	private final int x;
	private final int y;
	private final float mean;
	private final float stdev;
	
	/**
	 * Expects at least three tokens. A missing fourth token leaves stdev at 0.
	 */
	public CelParserFileLine(String inLine) throws Exception
	{
		StringTokenizer sToken = new StringTokenizer(inLine);
		
		x = Integer.parseInt(sToken.nextToken());
		y = Integer.parseInt(sToken.nextToken());
		mean = Float.parseFloat(sToken.nextToken());
		
		if (sToken.hasMoreTokens())
		{
			stdev = Float.parseFloat(sToken.nextToken());
		}
		else
		{
			stdev = 0;
		}
		
	}
	
	public static HashMap<String, CelParserFileLine> parseFileForMap(File file)
		throws Exception
	{
		HashMap<String, CelParserFileLine> map = new HashMap<String, CelParserFileLine>();
		
		BufferedReader reader = new BufferedReader(new FileReader(file));
		
		String nextLine = reader.readLine();
		
		while (! nextLine.startsWith("[INTENSITY]"))
		{
			nextLine = reader.readLine();
		}
		
		reader.readLine();
		reader.readLine();
		nextLine = reader.readLine();
		
		while (nextLine.trim().length() > 0)
		{
			CelParserFileLine cpfl = new CelParserFileLine(nextLine);
			
			String key = cpfl.getX() + "_" + cpfl.getY();
			
			// A repeated coordinate pair makes the whole parse throw rather than keep one of the
			// values.
			if (map.containsKey(key))
			{
				throw new Exception("Found two for " + key);
			}
			
			map.put(key, cpfl);
			
			nextLine = reader.readLine();
		}		
		reader.close();
		
		return map;
	}
	
	
	public static List<float[][]> parseFilesForArrays(List<File> files) throws Exception
	{
		List<float[][]> list = new ArrayList<float[][]>();
		
		for(int x = 0; x < files.size(); x++)
		{
			File file = files.get(x);
			System.out.println("Parsing " + file.getAbsolutePath());
			list.add(CelParserFileLine.parseFileForArray(file));
		}
		
		return list;
	}
	
	/**
	 * Sums the grids cell by cell and then divides by the number of files. Cells a file left at
	 * EMPTY add -99.999 to the sum. With an empty file list each cell becomes 0/0, which is NaN.
	 */
	public static float[][] parseFilesForAverage(List<File> files) throws Exception
	{
		float[][] returnArray = new float[ConfigReader.getXDim()][ConfigReader.getYDim()];
		
		for(int x =0; x < returnArray.length; x++)
		{
			for(int y = 0; y < returnArray[x].length; y++)
			{
				returnArray[x][y]= 0;
			}
		}
		
		List<float[][]> listToAverage = CelParserFileLine.parseFilesForArrays(files);
		
		for(float[][] subArray: listToAverage)
		{
			for(int x =0; x < returnArray.length; x++)
			{
				for(int y = 0; y < returnArray[x].length; y++)
				{
					returnArray[x][y] += subArray[x][y];
				}
			}
		}
		
		for(int x =0; x < returnArray.length; x++)
		{
			for(int y = 0; y < returnArray[x].length; y++)
			{
				returnArray[x][y] = returnArray[x][y] / listToAverage.size();
			}
		}
		
		return returnArray;
	}
	
	
	
	
	
	/**
	 * Each path is the experiment's directory joined with the listed name by the platform
	 * separator.
	 */
	public static List<float[][]> getExperimentFiles(RatioExperiment re) throws Exception
	{
		List<File> fileList = new ArrayList<File>();
		Iterator<String> i = re.getExperimentFiles().iterator();
		
		while (i.hasNext())
		{
			fileList.add(new File(re.getCelFileDirectory() + File.separator + i.next()));
		}
		
		return parseFilesForArrays(fileList);
	}
	
	public static List<float[][]> getBaselineFiles(RatioExperiment re) throws Exception
	{
		List<File> fileList = new ArrayList<File>();
		Iterator<String> i = re.getBaselineFiles().iterator();
		
		while (i.hasNext())
		{
			fileList.add(new File(re.getCelFileDirectory() + File.separator + i.next()));
		}
		
		return parseFilesForArrays(fileList);
	}
	
	// cache of parsed arrays, keyed by file
	private static HashMap<File, float[][]> celFiles =  
		new HashMap<File, float[][]>();
	
	/**
	 * A cache hit returns the very array that was stored, so writes made by one caller show up for
	 * every later caller of the same File.
	 */
	public static float[][] parseFileForArray(File file) throws Exception
	{
		if (celFiles.containsKey(file))
		{
			return celFiles.get(file);
		}
		
		float[][] returnArray = new float[ConfigReader.getXDim()][ConfigReader.getYDim()];
		
		for(int x =0; x < returnArray.length; x++)
		{
			for(int y = 0; y < returnArray[x].length; y++)
			{
				returnArray[x][y] = EMPTY;
			}
		}
		
		BufferedReader reader = new BufferedReader(new FileReader(file));
		
		String nextLine = reader.readLine();
		
		while (! nextLine.startsWith("[INTENSITY]"))
		{
			nextLine = reader.readLine();
		}
		
		reader.readLine();
		reader.readLine();
		nextLine = reader.readLine();
		
		// The x and y values must fall inside the configured dimensions, or the array store
		// throws.
		while (nextLine.trim().length() > 0)
		{
			CelParserFileLine cpfl = new CelParserFileLine(nextLine);
			returnArray[cpfl.getX()][cpfl.getY()] = cpfl.getMean();
			nextLine = reader.readLine();
		}
		reader.close();
		
		celFiles.put(file, returnArray);
		
		return returnArray;	
	}
	
	/**
	 * With a mean of 0 the float division gives infinity or NaN. With no stdev column the result
	 * is 0.
	 */
	public float getCv()
	{
		return stdev/mean;
	}
	
	public float getMean()
	{
		return mean;
	}
	
	public int getX()
	{
		return x;
	}
	
	public int getY()
	{
		return y;
	}
	
	public float getStdev()
	{
		return stdev;
	}
	
	public static float getMean(List<CelParserFileLine> list)
	{
		float sum = 0;
		int n = 0;
		
		for(int x =0; x < list.size(); x++)
		{
			CelParserFileLine cpfl = list.get(x);
			
			sum += cpfl.getMean();
			n++;
		}
		
		return sum/n;
		
	}
	
	/**
	 * Counts every cell, including cells still holding EMPTY.
	 */
	public static float getMean(float[][] vals)
	{
		float sum = 0;
		int n = 0;
		for(int x=0; x < vals.length; x++)
		{
			for(int y = 0; y < vals[x].length; y++)
			{
				sum+=vals[x][y];
				n++;
			}
		}
		
		return sum/n;
	}
	
	/**
	 * Averages a single file, which leaves its values unchanged, and prints each cell as "x y
	 * value".
	 */
	public static void main(String[] args) throws Exception
	{
		List<File> fileList = new ArrayList<File>();
		fileList.add(new File("/Users/someuser/data/GenomeBiologyCelFiles/qqnorm/G4 B.cel"));
		float[][] f = CelParserFileLine.parseFilesForAverage(fileList);
		for(int x  =0; x < f.length; x++)
		{
			for(int y = 0; y < f[x].length; y++)
			{
				System.out.println(x + " " + y + " " + f[x][y]);
			}
		}
		
		
	}
}
