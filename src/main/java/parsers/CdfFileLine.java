/*
 * Parses probe records from a layout file in which each block starts with a "Name=" line, and
 * turns the lists into values read from intensity grids indexed [x][y]. parseFileForAll and
 * getForId locate the blocks, and readListFromPositionedReader turns each block into CdfFileLine
 * records. Each record is flagged as a match or mismatch line, and the two are paired by their y
 * coordinate: the mismatch sits at y + 1. The mean, median, trimming and scrambling helpers work
 * on those lists, and the first two index float[x][y] arrays with each record's coordinates.
 * Parsed files are cached in a static map keyed by File, and that map is shared by all callers.
 */
package parsers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import utils.Median;

public class CdfFileLine
{

	private final int x;
	private final int y;
	private final String qual;
	private int numInSeries;
	private final boolean isMatch;
	
	/**
	 * Returns quietly on the first record with the same x, y and match flag, and throws if none is
	 * found, so it acts as an assertion rather than a test.
	 */
	public static void checkListContains(List<CdfFileLine> list, int x, int y, boolean isMatch) throws Exception
	{		
		for(CdfFileLine fileLine : list)
		{
			if (fileLine.getX() == x && fileLine.getY() == y && fileLine.isMatch() == isMatch)
			{
				return;
			}		
		}
		
		throw new Exception("Could not find " + x + " " +  y + " " + isMatch);
	}
	
	
	/**
	 * Builds a lookup from the "x_y" key to the record. Two records at the same coordinates make
	 * it throw rather than overwrite.
	 */
	public static HashMap<String, CdfFileLine> listToXYKeyedMap(List<CdfFileLine> list) throws Exception
	{
		HashMap<String, CdfFileLine> returnMap = new HashMap<String, CdfFileLine>();
		
		for(CdfFileLine fileLine : list)
		{
			String xyKey = fileLine.getXYKey();
			
			if (returnMap.containsKey(xyKey))
			{
				throw new Exception ("Duplicate key " + xyKey);
			}
			
			else
			{
				returnMap.put(xyKey, fileLine);
			}			
		}
		
		return returnMap;
	}
	
	
	public String getXYKey()
	{
		return getX() + "_" + getY();
	}
	
	/**
	 * Reads whitespace-separated tokens. The first token keeps only the text after its first "=",
	 * and that text becomes x. The next tokens are y, two skipped tokens, qual, the series
	 * position, one skipped token, and three one-character bases. A line with fewer tokens throws
	 * NoSuchElementException from the tokenizer.
	 */
	public CdfFileLine(String inString) throws Exception
	{
		StringTokenizer sToken = new StringTokenizer(inString);
		
		String aToken = sToken.nextToken();
		aToken = aToken.substring(aToken.indexOf("=") + 1, aToken.length());
		x = Integer.parseInt(aToken);
		y = Integer.parseInt(sToken.nextToken());
		sToken.nextToken();
		sToken.nextToken();
		qual = sToken.nextToken();
		
		numInSeries = Integer.parseInt(sToken.nextToken());
		
		sToken.nextToken();
		String cbase = sToken.nextToken();
		
		if (cbase.length() != 1)
		{
			throw new Exception ("Parsing error.  Expecting one char for " + cbase);
		}
		
		String pbase = sToken.nextToken();
		
		if (pbase.length() != 1)
		{
			throw new Exception("Parsing error.  Expecting one char for " + pbase);
		}
		
		String tbase = sToken.nextToken();
		
		if (tbase.length() != 1)
		{
			throw new Exception("Parsing error.  Expecting one char for " + tbase);
		}
		
		
		// isMatch is true when pbase and tbase differ and false when they are equal. For example,
		// bases "A" and "A" make a mismatch record, and "A" and "T" make a match record.
		if (pbase.equals(tbase))
		{
			isMatch = false;
		}
		
		else
		{
			isMatch = true;
		}		
	}
	
	public boolean isMatch()
	{
		return isMatch;
	}
	
	public int getNumInSeries()
	{
		return numInSeries;
	}
	
	public String getQual()
	{
		return qual;
	}
	
	public int getX()
	{
		return x;
	}
	
	public int getY()
	{
		return y;
	}
	
	/**
	 * Averages the grid values at every record in the list, match and mismatch alike. An empty
	 * list gives 0/0, which is NaN.
	 */
	public static float getMeanOfPmAndMM(List<CdfFileLine> list, float[][] a)
	{
		float sum = 0;
		int n = 0;
		
		for(CdfFileLine fileLine : list)
		{
			sum += a[fileLine.getX()][fileLine.getY()];
			n++;
		}
		
		return sum/n;
	}
	
	/**
	 * Only match records contribute. The values are sorted before Median.getMedianVaule is called,
	 * a list with no match records throws, and a single value is returned directly.
	 */
	public static float getPmMedian(List<CdfFileLine> list, float[][] a) throws Exception
	{
		List<Float> vals = new ArrayList<Float>();
		
		for(CdfFileLine fileLine : list)
		{
			if (fileLine.isMatch())
			{
				vals.add(a[fileLine.getX()][fileLine.getY()]);
			}
		}
		
		Collections.sort(vals);
		
		if (vals.size() == 0)
		{
			throw new Exception("No PMs");
		}
		
		if (vals.size() == 1)
		{
			return vals.get(0);
		}
		
		return Median.getMedianVaule(vals);		
	}
	
	
	/**
	 * Averages only the match records. If there are none, the result is NaN.
	 */
	public static float getPmMean(List<CdfFileLine> list, float[][] a)
	{
		float sum = 0;
		int n = 0;
		
		for(CdfFileLine fileLine : list)
		{
			if (fileLine.isMatch())
			{
				sum += a[fileLine.getX()][fileLine.getY()];
				n++;
			}
		}
		
		return sum/n;
	}
	
	/**
	 * Keeps only probe sets with at least numberOfPms pairs, counted as list size / 2, and drops
	 * the others from the result. Each kept list gets the first numberOfPms match records in list
	 * order, and each match is followed by its mismatch. For example, with numberOfPms = 2 and a
	 * list of 6 records, 6/2 = 3 ≥ 2, so the new list holds 4 records.
	 */
	public static HashMap<String, List<CdfFileLine>> whittleToConstantNumberOfPms(
			HashMap<String, List<CdfFileLine>> map, int numberOfPms) throws Exception
	{
		HashMap<String, List<CdfFileLine>> newMap = new HashMap<String, List<CdfFileLine>>();
		
		for(String key: map.keySet())
		{
			List<CdfFileLine> oldList = map.get(key);
			
			
			if (oldList.size()/2 >= numberOfPms)
			{
				List<CdfFileLine> newList = new ArrayList<CdfFileLine>();
		
				int x = 0;
				
				// Walks the old list until enough pairs are collected. If the list runs out of
				// match records first, oldList.get throws IndexOutOfBoundsException.
				while (newList.size() < numberOfPms*2)
				{
					CdfFileLine fileLine = oldList.get(x);
					
					if (fileLine.isMatch)
					{
						newList.add(fileLine);
						newList.add(fileLine.getCorrespondingMismatch(oldList));
					}
					
					x++;					
				}
				
				if (newList.size() != numberOfPms*2)
				{
					throw new Exception("Logic error " + newList.size() + " " + numberOfPms*2);
				}
				
				newMap.put(key, newList);			
			}			
		}
		return newMap;		
	}
	
	/**
	 * Builds a decoy map. Each key that is not excluded gets as many pairs as it had before (size
	 * / 2). Each pair is drawn from a randomly chosen list, which may belong to an excluded key,
	 * then a random record from that list, then its partner.
	 */
	public static HashMap<String, List<CdfFileLine>> getScrambledMap(HashMap<String, List<CdfFileLine>> oldMap,
			HashSet<String> excludedGenes, Random random)
		throws Exception
	{
		HashMap<String, List<CdfFileLine>> map = new HashMap<String, List<CdfFileLine>>();
	
		List<String> keyList= new ArrayList<String>(oldMap.keySet());
		Collections.shuffle(keyList, random);
		
		for(String key : oldMap.keySet())
		{
			if (! excludedGenes.contains(key))
			{
				List<CdfFileLine> oldCdfList = oldMap.get(key);
				List<CdfFileLine> newCdfList = new ArrayList<CdfFileLine>();
				
				for(int y =0; y < oldCdfList.size()/2; y++)
				{
					// The key is picked by a random index, so the earlier shuffle does not set the
					// order of selection, although it still consumes numbers from random.
					String randomKey = keyList.get(random.nextInt(keyList.size()));
					
					List<CdfFileLine> randomCdfList = oldMap.get(randomKey);				
					
					CdfFileLine randomLine = randomCdfList.get(random.nextInt(randomCdfList.size()));
					
					newCdfList.add(randomLine);
										
					if (randomLine.isMatch)
					{
						newCdfList.add(randomLine.getCorrespondingMismatch(randomCdfList));						
					}
					else
					{
						newCdfList.add(randomLine.getCorrespondingMatch(randomCdfList));
					}
				}
				
				map.put(key, newCdfList);
			}			
		}
		
		return map;		
	}
	
	private static HashMap<File, HashMap<String, List<CdfFileLine>>> cdfCacheMap = 
		new HashMap<File, HashMap<String, List<CdfFileLine>>>();
	
	/**
	 * A cache hit returns the same map object that was stored, whatever chipId is passed. Blocks
	 * named "NONE" or named chipId are left out, and a later block with the same name replaces an
	 * earlier one.
	 */
	public static HashMap<String, List<CdfFileLine>> parseFileForAll(File file, String chipId) throws Exception
	{
		if (cdfCacheMap.containsKey(file))
		{
			return cdfCacheMap.get(file);
		}
		
		HashMap<String, List<CdfFileLine>> map  = new HashMap<String, List<CdfFileLine>>();
		
		BufferedReader reader = new BufferedReader(new FileReader(file));
		
		String nextLine = reader.readLine();
		
		while (nextLine != null)
		{
			while (nextLine != null  && ! nextLine.startsWith("Name="))
			{
				nextLine = reader.readLine();
			}
			
			if (nextLine != null)
			{
				String probeId = nextLine.substring(5);
				
				// skip the "NONE" entry and the entry named after the chip itself
				if (! (probeId.equals("NONE") || probeId.equals(chipId)))
				{
					map.put(probeId, readListFromPositionedReader(reader, probeId));
				}
				
				nextLine = reader.readLine();
			}			
		}
		
		reader.close();
		
		cdfCacheMap.put(file, map);
		
		
		
		return map;
	}
	
	/**
	 * Expects the reader to sit just after a "Name=" line. It skips the next six lines, then reads
	 * records until the first blank line. Each record's qual must equal id, or the method throws.
	 */
	private static List<CdfFileLine> readListFromPositionedReader(BufferedReader reader, String id) throws Exception
	{
		List<CdfFileLine> list = new ArrayList<CdfFileLine>();
		
		for(int x =1; x <= 6; x++)
		{
			reader.readLine();		
		}
		
		String nextLine = reader.readLine();
	
		while (nextLine.trim().length() > 0)
		{
			CdfFileLine cdfl = new CdfFileLine(nextLine);
			
			if (! cdfl.getQual().equals(id))
			{
				throw new Exception("Parsing error for " + nextLine + " expecting " + id);
			}
			
			list.add(cdfl);
			nextLine = reader.readLine();
		}
		
		return list;
	}
	
	/**
	 * Returns true only if, for every series position from 0 to numToCheck - 1, some record with
	 * the requested match flag has that position. For example, with numToCheck = 3 and positions
	 * {0, 2} present, it returns false. With numToCheck = 0 it returns true.
	 */
	public static boolean hasNumProbes(List<CdfFileLine> list, int numToCheck, boolean isMatch)
	{
		boolean[] checks = new boolean[numToCheck];
		for(int x =0; x < checks.length; x++)
		{
			checks[x] = false;
		}
		
		for(int x=0; x < list.size(); x++)
		{
			CdfFileLine fileLine = list.get(x);
			
			if (fileLine.isMatch() == isMatch && fileLine.getNumInSeries() < numToCheck)
			{
				checks[fileLine.getNumInSeries()]  =true;
			}
		}
		
		for(int x =0; x < checks.length; x++)
		{
			if (! checks[x])
			{
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Returns null when no record has both the position and the flag.
	 */
	public static CdfFileLine pullOutFirst(List<CdfFileLine> list, int positionInSeries, boolean isMatch)
	{
		for(int x=0; x < list.size(); x++)
		{
			CdfFileLine fileLine = list.get(x);
			
			if (fileLine.getNumInSeries() == positionInSeries &&  fileLine.isMatch == isMatch)
			{
				return fileLine;
			}					
		}
		
		return null;
	}
	
	/**
	 * Finds the record at the same x and at y + 1, and requires it to be a mismatch. It may only
	 * be called on a match record.
	 */
	public CdfFileLine getCorrespondingMismatch(List<CdfFileLine> cdfList) throws Exception
	{
		if (! isMatch)
		{
			throw new Exception("Logic error");
		}
		
		for(CdfFileLine fileLine : cdfList)
		{
			if (fileLine.getX() == getX() && 
					fileLine.getY() == getY() + 1)
			{
				if (fileLine.isMatch())
				{
					 throw new Exception("Parsing error. Expecting mismatch");
				}
				else
				{
					return fileLine;
				}
			}
		}
		
		throw new Exception("Could not find mismatch");
		
	}
	
	/**
	 * Mirror of getCorrespondingMismatch: it looks at y - 1 and requires a match record there.
	 */
	public CdfFileLine getCorrespondingMatch(List<CdfFileLine> cdfList) throws Exception
	{
		if (isMatch)
		{
			throw new Exception("Logic error");
		}
		
		for(CdfFileLine fileLine  : cdfList)
		{
			if (fileLine.getX() == getX() && 
					fileLine.getY() == getY() - 1)
			{
				if (! fileLine.isMatch())
				{
					 throw new Exception ("Parsing error. Expecting match");
				}
				
				else
				{
					return fileLine;
				}				
			}
		}
		
		throw new Exception("Could not find match");	
		
	}
	
	
	public static List<CdfFileLine> getForId(File file, String id) throws Exception
	{
		BufferedReader reader = new BufferedReader(new FileReader(file));
		
		String nextLine = reader.readLine();
		
		String matchString = "Name=" + id;
		
		System.out.println("Searching for " + matchString);
		
		// Matches by prefix, so searching for id "ab" also stops at a "Name=abc" line.
		while (! nextLine.startsWith(matchString))
		{
			nextLine = reader.readLine();
		}
		
		List<CdfFileLine> list = readListFromPositionedReader(reader, id);
		
		reader.close();
		
		return list;
		
	}
	
	public static List<CdfFileLine> getPMLines(List<CdfFileLine> list)
	{
		List<CdfFileLine> returnList = new ArrayList<CdfFileLine>();
		
		for(CdfFileLine line : list)
		{
			if (line.isMatch())
			{
				returnList.add(line);
			}
		}
		
		return returnList;
	}
	
	
	
		
}
