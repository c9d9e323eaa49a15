/*
 * Checks the HG-U133A Latin square design, its spike ratios and group lookups, how data scopes
 * pick probe sets, a t statistic worked out by hand, and the comparison lists with their CEL
 * listings. The tiny table helper and the unspiked experiment helper feed the scope and t
 * statistic tests. Each test that builds an experiment clears the RMA cache before the next one
 * reads a table, so that one test's table does not leak into another.
 */
package braveZa;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import utils.TestData;

/**
 * Job 12, the design it rests on, which probe sets a data scope takes, and job 13's listings.
 */
public class LatinSquareTest {

	/**
	 * An unspiked experiment over a small table of its own.
	 */
	static ReiNonSpikeGeneric unspiked(final File table) throws Exception {
		// Clears the cache first so the experiment reads this table rather than a table cached by
		// an earlier test.
		new LatinSquareGeneric(1, 2).clearRMACache();
		ReiNonSpikeGeneric re = new ReiNonSpikeGeneric() {
			public File getRandomRmaGepFilePath() { return null; }
			public File getQQRmaFilePath() { return table; }
			public File getNonQQRmaGepFilePath() { return null; }
			public String getShortExperimentName() { return "tiny"; }
			public List<String> getBaselineFiles() { return Arrays.asList("B1", "B2", "B3"); }
			public List<String> getExperimentFiles() { return Arrays.asList("E1", "E2", "E3"); }
		};
		re.setUseQuantileQuantileNormalization(true);
		return re;
	}

	static File tinyTable() throws Exception {
		File table = new File("target/test-ls/tiny.txt");
		table.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(table);
		// Three rows: g with baseline 1,2,3 and experiment 2,4,6, an AFFX- control row, and g2
		// with the same values in both groups.
		writer.write("id\tB1\tB2\tB3\tE1\tE2\tE3\ng\t1\t2\t3\t2\t4\t6\nAFFX-x_at\t1\t1\t1\t1\t1\t1\ng2\t5\t6\t7\t5\t6\t7\n");
		writer.close();
		return table;
	}

	@Test
	public void designFileAndRatios() throws Exception {
		// A hard-coded directory that main writes mySquares.txt into; made records whether the
		// test created it.
		File dir = new File("/Users/someuser/temp");
		boolean made = !dir.exists() && dir.mkdirs();
		File squares = new File(dir, "mySquares.txt");
		try {
			HGU133ALatinSquare.main(new String[0]);
			BufferedReader reader = new BufferedReader(new FileReader(squares));
			// The header holds 14 columns after the leading one.
			assertEquals(14, reader.readLine().split("\t").length - 1);
			assertTrue(reader.readLine().startsWith("1\t0.0\t0.125\t0.25\t"));
			reader.close();
		} finally {
			squares.delete();
			// Walks up from the directory and deletes each level, but only when the test created
			// it.
			for (File f = dir; made && f != null; f = f.getParentFile())
				f.delete();
		}
		HGU133ALatinSquare square = new HGU133ALatinSquare();
		// Ratios between experiments: 1 against 2 gives 2, 3 against 1 gives 4, and 1 against 14
		// gives 2 again.
		assertEquals(2, square.getSpikeRatio(1, 2));
		assertEquals(4, square.getSpikeRatio(3, 1));
		assertEquals(2, square.getSpikeRatio(1, 14));
		assertEquals(511.875f / 12, square.getAverageDifferenceInSpikeConcentration(1, 2), 1e-4);
		assertEquals(1, square.getGroupId("204563_at"));
		assertEquals(14, square.getGroupId("AFFX-ThrX-3_at"));
		// A probe set outside the design has no group and throws.
		assertThrows(Exception.class, () -> square.getGroupId("200000_at"));
		assertEquals(42, square.getAllSpikedGeneIds().size());
	}

	@Test
	public void exclusionsKeepSpikedControlsOnly() throws Exception {
		HGU133ALatinSquare square = new HGU133ALatinSquare();
		assertTrue(square.isExcludedProbeSet("209374_s_at"));
		assertTrue(square.isExcludedProbeSet("AFFX-BioB-5_at"));
		assertTrue(square.isExcludedProbeSet("affx-hum_alu_at"));
		assertFalse(square.isExcludedProbeSet("AFFX-r2-TagA_at"));
		assertFalse(square.isExcludedProbeSet("200000_at"));
	}

	@Test
	public void dataScopesChooseProbeSets() throws Exception {
		LatinSquareGeneric re = TestData.latinSquare(1, 2);
		// With no scope set, the list holds every spike and every null probe set from the test
		// data.
		assertEquals(TestData.SPIKES.length + TestData.NUM_NULLS, ProbeSetData.getListFromRMA(re).getProbeSetData().size());
		re.setDataScope(DataScope.SPIKES_ONLY);
		assertEquals(TestData.SPIKES.length, ProbeSetData.getListFromRMA(re).getProbeSetData().size());
		re.setDataScope(DataScope.NULLS_ONLY);
		assertEquals(TestData.NUM_NULLS, ProbeSetData.getListFromRMA(re).getProbeSetData().size());
		// The description ends in _Nulls after the nulls-only scope is set.
		assertEquals("LS1@2_RMA_QQNorm_NoStatNorm_Nulls", re.getExperimentDescripton());

		ReiNonSpikeGeneric unspiked = unspiked(tinyTable());
		// An experiment with no spikes refuses the spikes-only scope; its table yields only g and
		// g2, so the AFFX- row is not kept.
		assertThrows(Exception.class, () -> unspiked.setDataScope(DataScope.SPIKES_ONLY));
		assertEquals(2, ProbeSetData.getListFromRMA(unspiked).getProbeSetData().size());
		new LatinSquareGeneric(1, 2).clearRMACache();
	}

	@Test
	public void tStatisticsOnAHandCheckedExample() throws Exception {
		ProbeSetData data = ProbeSetData.getListFromRMA(unspiked(tinyTable())).getAsMap().get("g");
		new LatinSquareGeneric(1, 2).clearRMACache();
		// baseline 1,2,3 and experiment 2,4,6: means 2 and 4, sums of squares 2 and 8
		assertEquals(2.5, data.getPooledVariance(), 1e-9);
		// Mean difference 2 over sqrt(2.5 × (1/3 + 1/3)) ≈ 1.291 gives about 1.549.
		assertEquals(2 / Math.sqrt(2.5 * 2 / 3), data.getT(), 1e-6);
		assertEquals(1.549193, data.getStandardT().getScore(), 1e-6);
		assertEquals(0.196261, data.getStandardT().getPValue(), 1e-6);
		// Weight 0.5 mixes the given variance 4.5 half and half with the pooled 2.5; weight 1 uses
		// 4.5 alone.
		assertEquals(2 / Math.sqrt(0.5 * 4.5 + 0.5 * 2.5), data.getShrunkenT(4.5, 0.5f), 1e-6);
		assertEquals(2 / Math.sqrt(4.5), data.getShrunkenT(4.5, 1f), 1e-6);
		// Fold change is 4/2, and the sum adds all six values: 6 + 12 = 18.
		assertEquals(2f, data.getFoldChange(), 1e-6);
		assertEquals(18f, data.getSum(), 1e-6);
	}

	@Test
	public void comparisonListsAndTheirFiles() throws Exception {
		TestData.layOut();
		assertEquals(91, LatinSquareGeneric.getAll91().size());
		List<braveZa.RatioExperiment> twoFold = LatinSquareGeneric.getAll2X();
		assertEquals(14, twoFold.size());
		assertEquals("LS1@14", twoFold.get(13).getShortExperimentName());
		assertEquals("LS8@9", LatinSquareGeneric.get8VS9().get(0).getShortExperimentName());
		assertEquals(14, LatinSquareGenericProbe.getAll2XRep1VsRep1().size());
		assertEquals(2, LatinSquareGenericProbe.getAll2XRep1And2VsRep1And2().get(0).getBaselineCelFiles().size());
		assertEquals(3, LatinSquareGenericProbe.getAll2XRep1And2And3VsRep1And2And3().get(13).getExperimentCelFiles().size());
		assertEquals(9, LatinSquareGenericProbe.get3RandomXRep123VsRep123().size());
		assertEquals(13, LatinSquareGenericProbe.getAveraged3VS3().size());
		assertEquals("Latin_Square_Expt4_combined2VSLatin_Square_Expt5_combined2",
				LatinSquareGenericProbe.getAveraged2RandomChosen45().get(0).getShortExperimentName());
		LatinSquareGenericProbe probe = LatinSquareGenericProbe.getAveraged3RandomChosen45().get(0);
		assertEquals("BLatin_Square_Expt4_combinedVSLatin_Square_Expt5_combined10", probe.getBaselineFiles().get(10));
		// the CDF's own [Chip] block is named after the file, which the parsers skip
		assertEquals("HG-U133A_tag", probe.getChipId());
		PincProbe pinc = PincProbe.getAllPossibleComparions().get(0);
		assertEquals("Treated1_VS_Control1", pinc.getShortExperimentName());
		assertEquals("Treated1_VS_Control1_", pinc.getExperimentDescripton());
		assertEquals("HG-U133A_tag", pinc.getChipId());
		PincProbe.main(new String[0]);
		LatinSquareGenericProbe.main(new String[0]);
		File combined = new File("target/test-ls/dChipQQNorm/Latin_Square_Expt5_combined.CEL");
		File moved = new File("target/test-ls/moved.CEL");
		// Moving the combined CEL away makes the next main call fail with the missing file's
		// absolute path as its message; finally puts the file back.
		assertTrue(combined.renameTo(moved));
		try {
			Exception e = assertThrows(Exception.class, () -> LatinSquareGenericProbe.main(new String[0]));
			assertEquals(combined.getAbsolutePath(), e.getMessage());
		} finally {
			moved.renameTo(combined);
		}
	}
}
