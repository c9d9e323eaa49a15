/*
 * Builds a fixture tree under target/ once per JVM: it copies the example CDF, CEL, script and
 * scheme files into the folders the tests read, then writes a synthetic tab-separated RMA table
 * for 14 experiments of 3 replicates each. latinSquare calls layOut before it builds each
 * LatinSquareGeneric, so tests need no separate setup call. The synchronized static laidOut flag
 * makes later calls return at once.
 */
package utils;

import braveZa.HGU133ALatinSquare;
import braveZa.LatinSquareGeneric;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Random;

/**
 * Lays out the folders that the test settings name, from the shipped example data and a made-up
 * RMA table of the whole Latin square.
 */
public class TestData {
	public static final String[] SPIKES = { "203508_at", "204563_at", "204205_at", "204959_at", "207777_s_at", "205569_at", "209606_at", "205267_at", "206060_s_at", "205790_at", "AFFX-r2-TagA_at", "AFFX-LysX-3_at" };
	public static final String EXCLUDED = "209374_s_at";
	public static final String AFFX_CONTROL = "AFFX-BioB-5_at";
	public static final int NUM_NULLS = 40;
	/**
	 * Set only after every copy and the table write succeed, so a layout that threw is tried again
	 * on the next call.
	 */
	private static boolean laidOut = false;

	public static synchronized void layOut() throws Exception {
		if (laidOut)
			return;
		new File("target/test-out").mkdirs();
		copy("example/HG-U133A_tag.CDF", "target/test-ls/HG-U133A_tag.CDF");
		String[] cels = { "example/baseline/Control1.CEL", "example/baseline/Control2.CEL", "example/experiment/Treated1.CEL" };
		for (int rep = 1; rep <= 3; rep++) {
			copy(cels[rep - 1], "target/test-ls/12_13_02_U133A_Mer_Latin_Square_Expt1_R" + rep + ".CEL");
			// Experiment 2 replicates 1 and 2 take Treated1 and Treated2, while replicate 3 takes
			// cels[0] (Control1) instead of a Treated3 file.
			copy(rep == 3 ? cels[0] : "example/experiment/Treated" + rep + ".CEL", "target/test-ls/12_13_02_U133A_Mer_Latin_Square_Expt2_R" + rep + ".CEL");
		}
		copy("example/baseline/Control1.CEL", "target/test-ls/dChipQQNorm/Latin_Square_Expt4_combined.CEL");
		copy("example/experiment/Treated1.CEL", "target/test-ls/dChipQQNorm/Latin_Square_Expt5_combined.CEL");
		copy("stubs/jalraVan/GCRMA-CYBERT-FDR BM.R", "target/test-pinc/jalraVan/GCRMA-CYBERT-FDR BM.R");
		copy("example/baseline/Control1.CEL", "target/test-pinc/baseline/Control1.CEL");
		copy("example/experiment/Treated1.CEL", "target/test-pinc/experiment/Treated1.CEL");
		copy("example/scheme4_log2.txt", "target/test-s4/scheme4_log2.txt");
		writeRmaTable(new File("target/test-ls/RMA_LATIN_SQUARE_RESULTS.txt"));
		laidOut = true;
	}

	public static void copy(String from, String to) throws Exception {
		// Creates the target's missing folders first, because Files.copy does not;
		// REPLACE_EXISTING lets a rerun overwrite earlier output.
		new File(to).getParentFile().mkdirs();
		Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * A Latin-square experiment over fresh RMA data: the parsed tables are shared by all
	 * experiments, so the cache is dropped first.
	 */
	public static LatinSquareGeneric latinSquare(int baseline, int experiment) throws Exception {
		layOut();
		LatinSquareGeneric re = new LatinSquareGeneric(baseline, experiment);
		re.clearRMACache();
		re.setUseQuantileQuantileNormalization(true);
		return re;
	}

	/**
	 * log2 values for the 42 chips: a spike follows its group's concentration, every other probe
	 * set stays at its own level; all get a little noise.
	 */
	private static void writeRmaTable(File file) throws Exception {
		HGU133ALatinSquare square = new HGU133ALatinSquare();
		Random random = new Random(11);
		FileWriter writer = new FileWriter(file);
		writer.write("ProbeSet");
		for (int expt = 1; expt <= 14; expt++)
			for (int rep = 1; rep <= 3; rep++)
				writer.write("\t12_13_02_U133A_Mer_Latin_Square_Expt" + expt + "_R" + rep + ".CEL");
		writer.write("\n");
		// One row per id: 12 spikes, 40 null probe sets, then the excluded id and the AFFX
		// control, 54 rows in all.
		String[] ids = new String[SPIKES.length + NUM_NULLS + 2];
		System.arraycopy(SPIKES, 0, ids, 0, SPIKES.length);
		for (int x = 0; x < NUM_NULLS; x++)
			ids[SPIKES.length + x] = "2100" + (10 + x) + "_at";
		ids[ids.length - 2] = EXCLUDED;
		ids[ids.length - 1] = AFFX_CONTROL;
		for (String id : ids) {
			writer.write(id);
			// Each row draws its own base level, uniform in [6, 12); the fixed seed 11 makes the
			// whole table the same on every run.
			double level = 6 + random.nextDouble() * 6;
			for (int expt = 1; expt <= 14; expt++)
				for (int rep = 1; rep <= 3; rep++) {
					double value = level;
					if (square.getAllSpikedGeneIds().contains(id))
						value = 6 + Math.log(1 + 4 * square.getConcentrations()[expt][square.getGroupId(id)]) / Math.log(2);
					// Adds Gaussian noise with standard deviation 0.1 to every cell; the float
					// cast keeps the printed numbers short.
					writer.write("\t" + (float) (value + 0.1 * random.nextGaussian()));
				}
			writer.write("\n");
		}
		writer.close();
	}
}
