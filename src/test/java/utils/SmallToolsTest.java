/*
 * Runs the small statistical tools and checks their results on numbers small enough to verify by
 * hand: the KS test, the digit counter, the median and second maximum, a two-sample t test, the
 * normal tails, and a missing configuration key.
 */
package utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jalraVan.PortCyberTToJava;

import org.junit.jupiter.api.Test;

import statistics.AnovaViaR;
import statistics.StatisticsLevelNormalization;

/**
 * Job 17's small tools, the normal tails, and the settings' error path.
 */
public class SmallToolsTest {

	@Test
	public void ksTestMainAndPValues() throws Exception {
		// main reads this fixed path, so the test writes a header and five rows of 26 numbers
		// there, then deletes the file.
		File input = new File("c:\\javaresults\\LatinSquareAveraged3\\null_pvalueandexpected_NOSLN.txt");
		FileWriter writer = new FileWriter(input);
		writer.write("header\n");
		for (int row = 0; row < 5; row++) {
			for (int x = 0; x < 26; x++)
				writer.write((row + x) + " ");
			writer.write("\n");
		}
		writer.close();
		try {
			KS_Test.main(new String[0]);
		} finally {
			input.delete();
		}
		List<Double> low = new ArrayList<Double>();
		List<Double> high = new ArrayList<Double>();
		for (int x = 1; x <= 10; x++) {
			low.add((double) x);
			high.add(x + 10.0);
		}
		assertTrue(KS_Test.getKS_P_Value(low, high) < 0.001);
		// samples that do not overlap are apart by the whole distribution, D = 1
		double en = Math.sqrt(5);
		assertEquals(KS_Test.probks(en + 0.12 + 0.11 / en), KS_Test.getKS_P_Value(low, high), 1e-12);
		// Identical samples have D = 0, which gives a p-value of exactly 1.
		assertEquals(1.0, KS_Test.getKS_P_Value(low, new ArrayList<Double>(low)));
	}

	@Test
	public void baseNumberCountsEveryValueOnce() throws Exception {
		BaseNumber.main(new String[0]);
		BaseNumber bn = new BaseNumber(2, 2);
		List<String> seen = new ArrayList<String>();
		do {
			seen.add(bn.getNumberAsString());
			bn.advance();
		} while (bn.canAdvance());
		// Two digits in base 2 run through 00, 01, 10 and 11; advancing once more after that
		// throws.
		assertEquals(Arrays.asList("00", "01", "10", "11"), seen);
		assertThrows(Exception.class, () -> bn.advance());
		BaseNumber three = new BaseNumber(3, 3);
		// Setting the second and third digits to 1 and 2 gives ascending digits; then setting the
		// first to 1 repeats a digit, so the order is no longer ascending.
		three.getNumber()[1] = 1;
		three.getNumber()[2] = 2;
		assertTrue(three.digitsAscendingLeftToRight());
		three.getNumber()[0] = 1;
		assertFalse(three.digitsAscendingLeftToRight());
		assertTrue(three.containsDuplicateDigit());
	}

	@Test
	public void medianAndSecondMax() throws Exception {
		Median.main(new String[0]);
		// With an even count the two middle values 2 and 3 are averaged to 2.5, whatever the input
		// order; an empty list throws.
		assertEquals(2.5f, Median.getMedianVaule(Arrays.asList(1f, 2f, 3f, 4f)));
		assertEquals(2.5f, Median.getMedianVaule(Arrays.asList(4f, 1f, 3f, 2f)));
		assertThrows(Exception.class, () -> Median.getMedianVaule(new ArrayList<Float>()));
		PortCyberTToJava.main(new String[0]);
		assertEquals(78.2, PortCyberTToJava.fetchSecondMax(new ArrayList<Double>(Arrays.asList(1.0, 45.6, 78.2, 1000.3, -0.1))));
		// Same samples as the hand-checked example, so df = 3 + 3 - 2 = 4, with the same score and
		// p-value.
		StatisticReturnObjectPlus t = PortCyberTToJava.fetchTTest(new double[] { 2, 4, 6 }, new double[] { 1, 2, 3 });
		assertEquals(4, t.getDegreesOfFreedom());
		assertEquals(1.549193, t.getScore(), 1e-6);
		assertEquals(0.196261, t.getPValue(), 1e-6);
	}

	@Test
	public void normalTailsAndTwoSidedPValue() throws Exception {
		StatisticsLevelNormalization.main(new String[0]);
		// With true the upper tail beyond 1.96 is about 0.025, and the two tails always sum to 1.
		assertEquals(0.0249979, StatFunctions.pnorm(1.96, true), 1e-6);
		assertEquals(0.9750021, StatFunctions.pnorm(1.96, false), 1e-6);
		assertEquals(1.0, StatFunctions.pnorm(-0.34, true) + StatFunctions.pnorm(-0.34, false), 1e-12);
		assertEquals(0.0499958, StatisticsLevelNormalization.getPValueFromScore(-2.92, 1, 2), 1e-6);
		AnovaViaR.main(new String[0]);
	}

	@Test
	public void missingSettingNamesTheKey() throws Exception {
		Exception e = assertThrows(Exception.class, () -> ConfigReader.getBlastDirectory());
		// The error message names both the missing key and the properties file.
		assertEquals("Error!  Could not find BLAST_DIRECTORY in AffyAnalysis.properties", e.getMessage());
		assertFalse(ConfigReader.getVerboseConsole());
		assertEquals(12, ConfigReader.getXDim());
	}
}
