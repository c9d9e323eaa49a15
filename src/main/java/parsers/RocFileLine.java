/*
 * Reads a whitespace-separated table with one header line into immutable records of score, true
 * positive rate and false positive rate. getBestTruePositiveRate then finds the highest true
 * positive rate allowed under a false-positive ceiling. Every line after the header must hold
 * exactly three floats.
 */
package parsers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 *  Is a helper class for parsing RocFiles
 *
 */
public class RocFileLine {
	private final float score;
	private final float truePositiveRate;
	private final float falsePositiveRate;	


/**
 * A helper method for parsing the file.
 * @param inString
 * @throws Exception
 */
private RocFileLine(String inString) throws Exception{
	StringTokenizer sToken=new StringTokenizer(inString);
	score=Float.parseFloat(sToken.nextToken());
	truePositiveRate=Float.parseFloat(sToken.nextToken());
	falsePositiveRate=Float.parseFloat(sToken.nextToken());
	// Extra tokens are rejected here, and fewer than three make nextToken throw
	// NoSuchElementException.
	if (sToken.hasMoreTokens()) throw new Exception("Parsing error");
}

/**
 * Keeps the largest true positive rate among lines whose false positive rate is at or below the
 * limit. For example, lines (tpr 0.9, fpr 0.2) and (tpr 0.7, fpr 0.05) with a limit of 0.1 give
 * 0.7. If no line qualifies, the result stays 0.
 */
public static float getBestTruePositiveRate(File file, float maxAllowedFalsePositiveRate) throws Exception{
	List<RocFileLine> list=parseFile(file);
	float returnVal=0;
	for (RocFileLine fileLine: list){
		if (fileLine.getFalsePositiveRate()<=maxAllowedFalsePositiveRate){
			returnVal=Math.max(returnVal, fileLine.getTruePositiveRate());
		}
	}
	
	return returnVal;
}

public static List<RocFileLine> parseFile(File file) throws Exception{

	List<RocFileLine> returnList=new ArrayList<RocFileLine>();
	BufferedReader reader=new BufferedReader(new FileReader(file));
	reader.readLine(); //Read the header
	String nextLine=reader.readLine();
	while(nextLine!=null){
		returnList.add(new RocFileLine(nextLine));
		nextLine=reader.readLine();
	}
			
	reader.close();
	return returnList;
	
}

/**
 * @return the falsePositiveRate
 */
public float getFalsePositiveRate() {
	return falsePositiveRate;
}

/**
 * @return the score
 */
public float getScore() {
	return score;
}

/**
 * @return the truePositiveRate
 */
public float getTruePositiveRate() {
	return truePositiveRate;
}
}
