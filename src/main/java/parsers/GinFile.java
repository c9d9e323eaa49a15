/*
 * Reads a text file, discards its first seven lines, and maps each following line to itself, keyed
 * by the line's second whitespace-separated token, stopping at the first blank line or at end of
 * file. The main method prints up to one hundred keys from one such file.
 */
package parsers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.StringTokenizer;

import utils.ConfigReader;

public class GinFile {

	public static HashMap<String, String> parseGin(String filePath) throws Exception{
		return parseGin(new File(filePath));
	}

	public static HashMap<String, String> parseGin(File file) throws Exception{

		HashMap<String, String> map=new HashMap<String, String>();

		BufferedReader reader=new BufferedReader(new FileReader(file));

		//Skip the seven header lines
		for (int x=1; x<=7; x++){
			reader.readLine();
		}

		//Each following line is keyed by its second token, until a blank line or the end of the file
		String nextLine=reader.readLine();
		while (nextLine!=null && nextLine.trim().length()>0){ 
			StringTokenizer sToken=new StringTokenizer(nextLine);
			
			sToken.nextToken();
			// A non-blank line with fewer than two tokens makes nextToken throw
			// NoSuchElementException. A later line with the same key replaces the earlier one.
			String key=sToken.nextToken();
			map.put(key, nextLine);
			
			nextLine=reader.readLine();
		}

		reader.close();

		return map;
	}
	public static void main(String[] args) throws Exception {

		HashMap<String, String> keys =parseGin(new File(ConfigReader.getChristineCel()+File.separator+"Mouse430_2.gin"));
		int x=0;
		for (String s: keys.keySet()){
			System.out.println(s);
			x++;
			// Exits with status 1 after the hundredth key. With fewer keys, main returns normally.
			if (x==100) System.exit(1);

		}

	}

}
