/*
 * Tests the FDR-permutation and ROC file readers against small hand-written tables, the GIN, CEL
 * and CDF parsers against example files, and the duplicate-key rule of the gene-by-chip table. The
 * FDR and ROC tests write a table and check values traced by hand from it. They then overwrite it
 * with a row of the wrong width to check that parsing throws.
 */
package parsers;

import static org.junit.jupiter.api.Assertions.*;

import braveZa.FilePathGenerator;
import braveZa.LatinSquareGeneric;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import statistics.StandardT;

import utils.TestData;

/**
 * Jobs 10, 11 and 15: the FDR and ROC evaluations and the array file parsers.
 */
public class ParserJobsTest {

	/**
	 * Creates any missing parent directories and replaces earlier contents of the file.
	 */
	private static File write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file;
	}

	@Test
	public void fdrPermutationEvaluation() throws Exception {
		LatinSquareGeneric re = TestData.latinSquare(1, 2);
		StandardT sp = new StandardT();
		// The path is built from the experiment description, the statistic name and the
		// replace-with-normal flag.
		File file = FilePathGenerator.getFDRFile(re, sp, true);
		assertEquals("target/test-out/LS1@2/LS1@2_RMA_QQNorm_NoStatNorm_ALL_StandardT_replaceWithNormaltrue_FDRs.txt", file.getPath());
		// Rows after the header hold id, true-positive flag, actual FDR and predicted FDR. Four
		// rows are true positives (a, b, d, f) and two are not.
		write(file, "id\tisTP\tactual\tpredicted\na true 0.01 0.01\nb true 0.02 0.03\nc false 0.10 0.06\nd true 0.05 0.04\ne false 0.30 0.20\nf true 0.40 0.01\n");
		// only the leading run at or under the cutoff counts
		assertEquals(2, FdrPermutationFileLine.getNumPredictedBelow(sp, re, 0.05f));
		// calls stop at the running maximum of the predicted FDR; sensitivity is over all true positives
		SensSpecReturnObject atFive = FdrPermutationFileLine.getSensSpecAtFdr(sp, re, 0.05f);
		// At 0.05 the running maximum reaches 0.06 at row c, so only a and b are called: 2 of 4
		// true positives and no false call.
		assertEquals(0.5f, atFive.getSens(), 1e-6);
		assertEquals(1f, atFive.getSpec(), 1e-6);
		SensSpecReturnObject atSix = FdrPermutationFileLine.getSensSpecAtFdr(sp, re, 0.06f);
		// At 0.06 the running maximum stays at 0.06 through d and jumps to 0.20 at e, so rows a to
		// d are called. That gives 3 of 4 true positives, and the second value, 0.75, is true
		// calls over all calls.
		assertEquals(0.75f, atSix.getSens(), 1e-6);
		assertEquals(0.75f, atSix.getSpec(), 1e-6);
		assertEquals(0f, FdrPermutationFileLine.getSensSpecAtFdr(sp, re, 0.001f).getSens());
		double ks = FdrPermutationFileLine.getKsVal(sp, re);
		assertTrue(ks > 0.5 && ks <= 1, "" + ks);
		double[] predicted = { 0.01, 0.03, 0.06, 0.04, 0.20, 0.01 };
		double[] actual = { 0.01, 0.02, 0.10, 0.05, 0.30, 0.40 };
		double r = new org.apache.commons.math3.stat.correlation.PearsonsCorrelation().correlation(predicted, actual);
		// The r squared is checked against Commons Math's r over the predicted and actual columns.
		assertEquals(r * r, FdrPermutationFileLine.getPearsonRSquared(sp, re), 1e-6);
		// A row with five fields must make parsing fail.
		write(file, "header\na true 0.1 0.1 extra\n");
		assertThrows(Exception.class, () -> FdrPermutationFileLine.getNumPredictedBelow(sp, re, 0.05f));
	}

	@Test
	public void bestTruePositiveRateAtOrUnderTheFalsePositiveLimit() throws Exception {
		File roc = write(new File("target/test-out/roc.txt"), "score\ttpr\tfpr\n5 0.2 0.0\n4 0.5 0.1\n3 0.7 0.2\n");
		// Only the first two rows have a false-positive rate at or under 0.1, and their best
		// true-positive rate is 0.5. A limit of −1 admits no row and gives 0.
		assertEquals(0.5f, RocFileLine.getBestTruePositiveRate(roc, 0.1f));
		assertEquals(0.7f, RocFileLine.getBestTruePositiveRate(roc, 1f));
		assertEquals(0f, RocFileLine.getBestTruePositiveRate(roc, -1f));
		write(roc, "score\ttpr\tfpr\n5 0.2 0.0 9\n");
		assertThrows(Exception.class, () -> RocFileLine.getBestTruePositiveRate(roc, 0.1f));
	}

	@Test
	public void ginAndCelFiles() throws Exception {
		GinFile.main(new String[0]);
		HashMap<String, String> gin = GinFile.parseGin("example/Mouse430_2.gin");
		assertEquals(4, gin.size());
		assertTrue(gin.get("1415672_at").startsWith("3\t"));

		// The CEL main reads this fixed path. The example file is copied there only if it is
		// absent, and made limits the cleanup to that case.
		File cel = new File("/Users/someuser/data/GenomeBiologyCelFiles/qqnorm/G4 B.cel");
		boolean made = !cel.exists();
		if (made)
			TestData.copy("example/baseline/Control1.CEL", cel.getPath());
		try {
			CelParserFileLine.main(new String[0]);
		} finally {
			for (File f = cel; made && f != null; f = f.getParentFile())
				f.delete();
		}
		float[][] values = CelParserFileLine.parseFileForArray(new File("example/baseline/Control1.CEL"));
		assertEquals(12, values.length);
		assertEquals(22, values[0].length);
		assertTrue(values[0][0] > 0);
		// 264 equals 12 × 22, the cell count of the parsed array.
		assertEquals(264, CelParserFileLine.parseFileForMap(new File("example/baseline/Control1.CEL")).size());
	}

	@Test
	public void cdfProbeLists() throws Exception {
		File cdf = new File("example/HG-U133A_tag.CDF");
		HashMap<String, List<CdfFileLine>> all = CdfFileLine.parseFileForAll(cdf, "HG-U133A_tag");
		assertEquals(12, all.size());
		// Keeping five perfect-match probes gives ten lines per set, each match followed by its
		// mismatch one row lower in y. No set has 12, so asking for 12 empties the map.
		HashMap<String, List<CdfFileLine>> five = CdfFileLine.whittleToConstantNumberOfPms(all, 5);
		assertEquals(12, five.size());
		List<CdfFileLine> first = five.get("204205_at");
		assertEquals(10, first.size());
		assertTrue(first.get(0).isMatch());
		assertFalse(first.get(1).isMatch());
		assertEquals(first.get(0).getY() + 1, first.get(1).getY());
		assertEquals(0, CdfFileLine.whittleToConstantNumberOfPms(all, 12).size());

		HashSet<String> excluded = new HashSet<String>();
		excluded.add("AFFX-BioB-5_at");
		// Dropping the excluded id leaves 11 sets. The seeded Random makes the scramble
		// repeatable, and each scrambled list still pairs lines whose y values differ by 1.
		HashMap<String, List<CdfFileLine>> scrambled = CdfFileLine.getScrambledMap(all, excluded, new Random(3));
		assertEquals(11, scrambled.size());
		List<CdfFileLine> mixed = scrambled.get("203508_at");
		assertEquals(22, mixed.size());
		for (int x = 0; x < mixed.size(); x += 2)
			assertEquals(Math.abs(mixed.get(x).getY() - mixed.get(x + 1).getY()), 1);

		List<CdfFileLine> lines = CdfFileLine.getForId(cdf, "204205_at");
		assertEquals(22, lines.size());
		assertTrue(CdfFileLine.hasNumProbes(lines, 11, true));
		assertFalse(CdfFileLine.hasNumProbes(lines, 12, false));
		// Mismatch index 3 has y 7. Match index 11 is past the end of 11 matches and gives null,
		// and a mismatch has no corresponding mismatch to find.
		CdfFileLine mismatch = CdfFileLine.pullOutFirst(lines, 3, false);
		assertEquals(7, mismatch.getY());
		assertNull(CdfFileLine.pullOutFirst(lines, 11, true));
		assertThrows(Exception.class, () -> mismatch.getCorrespondingMismatch(lines));
		// a name that only starts with the id is refused
		assertThrows(Exception.class, () -> CdfFileLine.getForId(cdf, "20420"));
	}

	@Test
	public void rmaTableRefusesDuplicateKeys() throws Exception {
		File table = write(new File("target/test-ls/duplicate.txt"), "id\tB1\tE1\ng\t1\t2\ng\t3\t4\n");
		Exception e = assertThrows(Exception.class, () -> new GeneExperimentParser(table));
		// The key joins gene id and chip name with @!@, so the second row for g clashes on its
		// first chip.
		assertEquals("Duplicate key g@!@B1", e.getMessage());
		GeneExperimentParser gep = new GeneExperimentParser();
		gep.addData("g", "B1", 1f);
		assertThrows(Exception.class, () -> gep.addData("g", "B1", 2f));
		assertThrows(Exception.class, () -> gep.getDataOrThrow("g", "E1"));
	}
}
