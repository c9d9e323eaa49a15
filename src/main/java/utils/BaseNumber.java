/*
 * Counts like an odometer through every numDigits-digit number in a given base, most significant
 * digit first. advance adds one at the rightmost digit and carries leftwards. getNumber hands out
 * the live digit array, so callers see each later advance. The remaining checks test the current
 * digits for ascending order, duplicates or a given digit.
 */
package utils;

public class BaseNumber {
	private final int base;
	private  final int[] indexes;
	/**
	 * Digit being incremented during a carry; it reaches -1 once a carry runs off the left end,
	 * and canAdvance then reports the counter exhausted.
	 */
	private int pointer;
	
	/**
	 * For testing
	 * @param args
	 * @throws Exception
	 */
	public static void main (String[] args) throws Exception{
		BaseNumber bn = new BaseNumber(2,6);
		// Prints all 64 values from 000000 through 111111; the last advance wraps to 000000 with
		// pointer -1, which ends the loop.
		do{
			System.out.println(bn.getNumberAsString()+" "+bn.digitsAscendingLeftToRight());
			bn.advance();
		}while (bn.canAdvance());
	}
	
	/**
	 * 
	 * @return The number converted to a string. Does not make sense if any digit has more than 10 values
	 */
	public String getNumberAsString(){
		StringBuffer buff = new StringBuffer();
		for (int x=0; x < indexes.length;x++){
			buff.append(""+indexes[x]);
		}
		return buff.toString();
	}
	
	public int[] getNumber(){
		return indexes;
	}
	
	
	public BaseNumber(int base, int numDigits){
		this.base = base;
		indexes = new int [numDigits];
		for (int x=0 ; x < numDigits;x++)indexes[x] = 0;
		pointer = numDigits-1; 
	}
	
	public boolean containsDigit(int digit){
		for (int x=0; x < indexes.length; x++){
			if (indexes[x] == digit) return true;
		}
		return false;
	}
	
	public boolean digitsAscendingLeftToRight(){
		if (indexes.length < 2) return  true;
		int trailingDigit = indexes[0];
		for (int x=1; x < indexes.length;x++){
			// Strictly ascending: equal neighbours fail, e.g. 0 1 1 gives false.
			if (indexes[x] <= trailingDigit) return false;
			trailingDigit = indexes[x];
		}
		return  true;
	}
	
	public boolean containsDuplicateDigit(){
		for (int x=0; x < indexes.length; x++){
			for (int y=x+1; y < indexes.length;y++){
				if (indexes[x] == indexes[y])return true;
			}
		}
		return false;
	}
	
	public void advance() throws Exception{
		if (canAdvance() == false) throw new Exception ("Can't advance");
		// Resets to the rightmost digit because the previous carry may have left pointer further
		// left.
		pointer = indexes.length-1;
		increment();
	} 
	
	private void increment(){
		if (pointer==-1) return;
		indexes[pointer]++;
		// Reaching base resets the digit and recurses one place left, e.g. base 2 turns 011 into
		// 100.
		if (indexes[pointer] == base){
			indexes[pointer] = 0;
			pointer--;
			increment();
		}		
	}
	
	public  boolean canAdvance(){
		if (indexes.length == 0) return false;
		if (pointer  == -1) return false;
		return true;
	}
}
