/*
 * Runs the R-backed jobs end to end on the laid-out example data and checks the tables they write.
 * It also checks that the launchers stop with clear messages when the R script, a baseline CEL
 * file or a chip column is missing. Each test calls TestData.layOut first or builds its own
 * experiment. Files moved or overwritten are restored in finally blocks, and the Scheme 4 tests
 * clear the RMA cache around any table change.
 */
package scripts;

import static org.junit.jupiter.api.Assertions.*;

import braveZa.FilePathGenerator;
import braveZa.LatinSquareGeneric;
import braveZa.LatinSquareGenericProbe;
import braveZa.RatioExperiment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import launchers.PincLauncher;
import launchers.Scheme4Launcher;

import org.junit.jupiter.api.Test;

import parsers.ScoreFileLineParser;

import statistics.AnovaViaR;
import statistics.CyberT;
import statistics.CyberTLowess;

import utils.TestData;

/**
 * Jobs 1, 2, 5, 7 and 8, run through R, and the launchers' error paths.
 */
public class RJobsTest {

	/**
	 * Skips the header and takes each line's text before its first tab; a line without a tab makes
	 * substring throw.
	 */
	private static List<String> firstColumn(File textTable) throws Exception {
		List<String> ids = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new FileReader(textTable));
		reader.readLine();
		String nextLine = reader.readLine();
		while (nextLine != null) {
			ids.add(nextLine.substring(0, nextLine.indexOf('\t')));
			nextLine = reader.readLine();
		}
		reader.close();
		return ids;
	}

	@Test
	public void pincWritesBothTablesPerPairWithSpikesFirst() throws Exception {
		TestData.layOut();
		PincLauncher.main(new String[0]);
		File dir = new File("target/test-out/Treated1_VS_Control1");
		List<String> plain = firstColumn(new File(dir, "Treated1_VS_Control1__CyberTPaired.txt"));
		assertEquals(11, plain.size());
		// The first three ids must be the three spiked sets in any order; sorting through the
		// TreeSet removes order from the check.
		assertEquals(Arrays.asList("203508_at", "204205_at", "204563_at"), new ArrayList<String>(new java.util.TreeSet<String>(plain.subList(0, 3))));
		assertEquals(11, firstColumn(new File(dir, "Treated1_VS_Control1_PINC_CyberTPaired.txt")).size());
		// The plain run must not leave a binary score file beside its text table.
		assertFalse(new File(dir, "Treated1_VS_Control1__CyberTPaired.jitn").exists());
	}

	@Test
	public void launchersStopWithoutTheRScriptOrAnEmptyCelFolder() throws Exception {
		TestData.layOut();
		File script = new File("target/test-pinc/jalraVan/GCRMA-CYBERT-FDR BM.R");
		File moved = new File("target/test-pinc/moved.R");
		// With the R script moved away, both launchers must refuse to start.
		assertTrue(script.renameTo(moved));
		try {
			Exception e = assertThrows(Exception.class, () -> PincLauncher.main(new String[0]));
			assertTrue(e.getMessage().startsWith("Expecting to find"));
			assertThrows(Exception.class, () -> Scheme4Launcher.main(new String[0]));
		} finally {
			moved.renameTo(script);
		}
		File cel = new File("target/test-pinc/baseline/Control1.CEL");
		File movedCel = new File("target/test-pinc/Control1.CEL");
		// With Control1.CEL moved out, the baseline folder has no CEL file and PincProbe must say
		// so.
		assertTrue(cel.renameTo(movedCel));
		try {
			Exception e = assertThrows(Exception.class, () -> braveZa.PincProbe.main(new String[0]));
			assertEquals("Could not find any cel files in baseline directory", e.getMessage());
		} finally {
			movedCel.renameTo(cel);
		}
	}

	@Test
	public void scheme4WritesPlainAndNormalizedTables() throws Exception {
		TestData.layOut();
		// Clears cached tables so the run reads the current Scheme 4 file.
		new Scheme4Launcher().clearRMACache();
		Scheme4Launcher.main(new String[0]);
		List<String> plain = firstColumn(new File("target/test-out/scheme4_log2/scheme4_log2_CyberT.txt"));
		assertEquals(29, plain.size());
		// The six top-ranked ids must all be spiked genes.
		for (String id : plain.subList(0, 6))
			assertTrue(new braveZa.HGU133ALatinSquare().getAllSpikedGeneIds().contains(id), id);
		assertEquals(29, firstColumn(new File("target/test-out/scheme4_log2/scheme4_log2_Scheme4_CyberT.txt")).size());
	}

	@Test
	public void scheme4StopsOnAChipNameMissingFromTheTable() throws Exception {
		TestData.layOut();
		File table = new File("target/test-s4/scheme4_log2.txt");
		FileWriter writer = new FileWriter(table);
		// The last chip is named X3 instead of E3, so the launcher must fail and name the missing
		// E3.
		writer.write("ProbeSet\tB1\tB2\tB3\tE1\tE2\tX3\n203508_at\t1\t2\t3\t4\t5\t6\n");
		writer.close();
		new Scheme4Launcher().clearRMACache();
		try {
			Exception e = assertThrows(Exception.class, () -> Scheme4Launcher.main(new String[0]));
			assertTrue(e.getMessage().startsWith("Could not find experiment name E3"));
		} finally {
			// Restores the example table and clears the cache so the broken table is not reused by
			// later runs.
			TestData.copy("example/scheme4_log2.txt", table.getPath());
			new Scheme4Launcher().clearRMACache();
		}
	}

	@Test
	public void cyberTPlainAndLowessPassThrough() throws Exception {
		LatinSquareGeneric re = TestData.latinSquare(8, 9);
		RunExperiments.runCyberT(re);
		List<ScoreFileLineParser> plain = ScoreFileLineParser.parseFile(re, new CyberT());
		assertEquals(TestData.SPIKES.length + TestData.NUM_NULLS, plain.size());
		assertTrue(plain.get(0).isTruePositive());
		assertTrue(new File("target/test-out/LS8@9/LS8@9_RMA_QQNorm_NoStatNorm_ALL_CyberT.txt").exists());
		// The lowess statistic writes a PassThrough score file with as many lines as the plain
		// CyberT run.
		WriteScores.writeAScore(re, new CyberTLowess());
		assertEquals("LS8@9_RMA_QQNorm_NoStatNorm_ALL_CyberTPassThrough.jitn", FilePathGenerator.getScoreFile(re, new CyberTLowess()).getName());
		assertEquals(plain.size(), ScoreFileLineParser.parseFile(re, new CyberTLowess()).size());
	}

	@Test
	public void countsTableOverOneExperiment() throws Exception {
		LatinSquareGeneric re = TestData.latinSquare(2, 3);
		RunExperiments.runCyberT(re);
		re.setUseStatisticLevelNormalization(true);
		// Statistic-level normalization of CyberT needs the CyberT scores written just above.
		new statistics.StatisticsLevelNormalization(re, new CyberT());
		RunExperiments.runStandardT(re);
		List<RatioExperiment> list = new ArrayList<RatioExperiment>();
		list.add(re);
		RunExperiments.dumpCounts(list, "one");
		BufferedReader reader = new BufferedReader(new FileReader("target/test-out/one_Counts.txt"));
		assertEquals("experiment\tcyberTQQCount\tcyberTNormCount\tstandardT", reader.readLine());
		String[] row = reader.readLine().split("\t");
		reader.close();
		assertEquals("LS2@3", row[0]);
		// Column 3 is the StandardT count at a BH FDR of 0.1, as getPositiveCount reports it.
		assertEquals(ScoreFileLineParser.getPositiveCount(re, new statistics.StandardT(), 0.1f, false).getNumChosen(), Integer.parseInt(row[3]));
	}

	@Test
	public void probeLevelAnovaGivesFAndPPerProbeSet() throws Exception {
		TestData.layOut();
		LatinSquareGenericProbe probe = LatinSquareGenericProbe.getAveraged3RandomChosen45().get(0);
		WriteScores.writeAScore(probe, new AnovaViaR());
		List<ScoreFileLineParser> lines = ScoreFileLineParser.parseFile(probe, new AnovaViaR());
		assertEquals(11, lines.size());
		for (int x = 0; x < 3; x++)
			assertTrue(lines.get(x).isTruePositive(), lines.get(x).getProbeSetId());
		// The top probe set must show a large F and a small p.
		assertTrue(lines.get(0).getScore() > 10 && lines.get(0).getPValue() < 0.001);
	}
}
