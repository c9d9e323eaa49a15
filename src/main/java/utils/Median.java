/*
 * Computes the median of a list of floats, rejecting an empty list, and prints the median of 1
 * through 7 as a demonstration.
 */
package utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Median {

	public static float getMedianVaule(List<Float> list) throws Exception{

		if (list.size() == 0) {
			throw new Exception("List empty");
		} else if (list.size() == 1) {
			return list.get(0);
		} 
		
		// A sorted copy, so the caller's list keeps its order.
		list = new ArrayList<Float>(list);
		Collections.sort(list);
		int halfVal = list.size() / 2;
		// 7 values give index 3.
		if (list.size() % 2 != 0) {
			return list.get(halfVal);
		}
		
		// For an even size, the two middle values are averaged in float, e.g. [1,2,3,4] gives
		// halfVal 2 and (3+2)/2 = 2.5.
		return  (list.get(halfVal) + list.get(halfVal - 1) ) / 2;
		
		  
	}
	
	

	public static void main(String[] args) throws Exception {
		List<Float> list = new ArrayList<Float>();
		for (int x = 1; x <= 7; x++) {
			list.add(new Float(x));
		}

		// Prints 4.0, the middle of the seven values.
		System.out.println(getMedianVaule(list));
    }
	
}
