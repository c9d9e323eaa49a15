/*
 * Runs the scoring jobs on the made-up Latin-square data and checks the score files they write.
 * The checks cover file names built from experiment and statistic settings, spiked probe sets
 * ranked first, and the p-value ranking with its Benjamini–Hochberg and Benjamini–Yekutieli
 * columns. They also cover statistic-level normalization and queries over a written score file.
 * Each job must run before its files are parsed.
 */
package scripts;

import static org.junit.jupiter.api.Assertions.*;

import braveZa.FilePathGenerator;
import braveZa.LatinSquareGeneric;
import braveZa.RatioExperiment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import parsers.GeneExperimentParser;
import parsers.ScoreFileLineParser;

import statistics.ShrunkenVariance;
import statistics.StandardT;
import statistics.StatisticsLevelNormalization;
import statistics.StatisticsProvider;

import utils.TestData;

/**
 * Jobs 3, 4, 6, 9 and 16 over the made-up Latin-square RMA table, and the score table they write.
 */
public class ScoringJobsTest {

	@Test
	public void standardTWritesBinaryAndTextTablesWithSpikesFirst() throws Exception {
		LatinSquareGeneric re = TestData.latinSquare(8, 9);
		RunExperiments.runStandardT(re);
		File jitn = FilePathGenerator.getScoreFile(re, new StandardT());
		assertEquals("LS8@9_RMA_QQNorm_NoStatNorm_ALL_StandardT.jitn", jitn.getName());
		assertTrue(new File(jitn.getParent(), "LS8@9_RMA_QQNorm_NoStatNorm_ALL_StandardT.txt").exists());
		List<ScoreFileLineParser> lines = ScoreFileLineParser.parseFile(jitn);
		// the excluded probe set and the non-spiked AFFX control are left out
		assertEquals(TestData.SPIKES.length + TestData.NUM_NULLS, lines.size());
		// The first eight lines must all be spiked probe sets.
		for (int x = 0; x < 8; x++)
			assertTrue(lines.get(x).isTruePositive(), lines.get(x).getProbeSetId());
	}

	@Test
	public void scoreTableRanksByPValueWithBenjaminiHochbergAndYekutieli() throws Exception {
		LatinSquareGeneric re = TestData.latinSquare(3, 4);
		RunExperiments.runStandardT(re);
		List<ScoreFileLineParser> lines = ScoreFileLineParser.parseFile(re, new StandardT());
		int n = lines.size();
		// The harmonic sum is 1 + 1/2 + … + 1/n; for n = 4 it is about 2.083.
		double harmonic = 0;
		for (int x = 1; x <= n; x++)
			harmonic += 1.0 / x;
		for (int x = 0; x < n; x++) {
			ScoreFileLineParser line = lines.get(x);
			if (x > 0)
				assertTrue(lines.get(x - 1).getPValue() <= line.getPValue());
			// Line x has rank x + 1. Expected p is rank over n, BH FDR is n·p / rank with no
			// running minimum, and BY is BH times the harmonic sum. With n = 10, a p of 0.02 at
			// rank 2 gives a BH of 0.1.
			assertEquals((x + 1.0) / n, line.getExpectedPValue(), 1e-12);
			assertEquals(n * line.getPValue() / (x + 1), line.getBhFDR(), 1e-12);
			assertEquals(harmonic * line.getBhFDR(), line.getByFDR(), 1e-12);
		}
	}

	@Test
	public void shrunkenTSweepWritesSixFilesAndTheTextOfBIs100() throws Exception {
		LatinSquareGeneric re = TestData.latinSquare(8, 9);
		RunExperiments.runAllShrunkenTs(re);
		// b runs from 0 to 100 in steps of 20, with one binary file each.
		for (String b : new String[] { "bIs0", "bIs20", "bIs40", "bIs60", "bIs80", "bIs100" })
			assertTrue(new File("target/test-out/LS8@9/LS8@9_RMA_QQNorm_NoStatNorm_ALL_" + b + ".jitn").exists(), b);
		File text = new File("target/test-out/LS8@9/LS8@9_RMA_QQNorm_NoStatNorm_ALL_bIs100.txt");
		// The text table is deleted so that only ScoreFileLineParser.main can have made it again.
		text.delete();
		ScoreFileLineParser.main(new String[0]);
		assertTrue(text.exists());
	}

	@Test
	public void shrunkenVarianceNeedsItsPreliminaryCalculationOnce() throws Exception {
		ShrunkenVariance sv = new ShrunkenVariance(0.5f);
		// getStats before preliminaryCalculations must throw, and a second preliminary pass is
		// refused.
		assertThrows(Exception.class, () -> sv.getStats(null));
		braveZa.ExperimentData experiment = braveZa.ProbeSetData.getListFromRMA(TestData.latinSquare(1, 2));
		sv.preliminaryCalculations(experiment);
		assertThrows(Exception.class, () -> sv.preliminaryCalculations(experiment));
		// A shrinkage weight of 1.02, above the 1 accepted elsewhere, must be rejected.
		assertThrows(Exception.class, () -> experiment.getProbeSetData().get(0).getShrunkenT(1, 1.02f));
	}

	@Test
	public void statisticLevelNormalizationWritesResidualScoresAndPValues() throws Exception {
		LatinSquareGeneric re = TestData.latinSquare(5, 6);
		StatisticsProvider sp = new StandardT();
		// Normalization needs the raw score file, so it throws before runStandardT has written
		// one.
		assertThrows(Exception.class, () -> new StatisticsLevelNormalization(re, sp));
		RunExperiments.runStandardT(re);
		re.setUseStatisticLevelNormalization(true);
		new StatisticsLevelNormalization(re, sp);
		File normalized = FilePathGenerator.getScoreFile(re, sp);
		// The file name switches from NoStatNorm to StatNorm once the flag is set.
		assertEquals("LS5@6_RMA_QQNorm_StatNorm_ALL_StandardT.jitn", normalized.getName());
		List<ScoreFileLineParser> lines = ScoreFileLineParser.parseFile(normalized);
		double previous = 0;
		for (ScoreFileLineParser line : lines) {
			// Each normalized score is the raw score minus its expected score, and p-values must
			// not fall down the file.
			assertEquals(line.getUnnormalizedScore() - line.getExpectedScore(), line.getScore(), 1e-4);
			assertTrue(line.getPValue() >= previous && line.getPValue() <= 1);
			previous = line.getPValue();
		}
		ScoreFileLineParser.convertFromBinaryFile(re, sp, false, true);
		assertTrue(new File(normalized.getParent(), "LS5@6_RMA_QQNorm_StatNorm_ALL_StandardT.txt").exists());
	}

	@Test
	public void scoreFileQueries() throws Exception {
		LatinSquareGeneric re = TestData.latinSquare(8, 9);
		StatisticsProvider sp = new StandardT();
		RunExperiments.runStandardT(re);
		File file = FilePathGenerator.getScoreFile(re, sp);
		List<ScoreFileLineParser> lines = ScoreFileLineParser.parseFile(file);
		int atOrBelow = 0, below = 0;
		for (ScoreFileLineParser line : lines) {
			// Counts both at-or-below and strictly-below 0.1, because the two queries below are
			// checked against different inequalities.
			if (line.getBhFDR() <= 0.1)
				atOrBelow++;
			if (line.getBhFDR() < 0.1)
				below++;
		}
		assertEquals(atOrBelow, ScoreFileLineParser.getPositiveCount(re, sp, 0.1f, false).getNumChosen());
		assertEquals(below, ScoreFileLineParser.getKeysForCutoff(re, sp, 0.1f, true).size());
		assertTrue(ScoreFileLineParser.getPositiveCount(re, sp, 0.1f, false).getNumTruePositives() > 0);
		assertEquals(3, ScoreFileLineParser.getKeysForTopScores(file, 3).size());
		assertTrue(ScoreFileLineParser.getPValueRMSD(re, sp) > 0);
		assertEquals(lines.size(), ScoreFileLineParser.getAsSet(re, sp).size());
		assertEquals(lines.size(), ScoreFileLineParser.getAsMap(file).size());
		List<Float> scores = ScoreFileLineParser.getScores(re, sp);
		List<ScoreFileLineParser> replaced = new ArrayList<ScoreFileLineParser>();
		for (ScoreFileLineParser line : lines)
			replaced.add(new ScoreFileLineParser(line.getScore(), line.getProbeSetId()));
		// Each score is replaced by its absolute distance from the mean in sample standard
		// deviations; for the first line that is |s − mean| / sd.
		ScoreFileLineParser.replaceScoresWithNormalDistribution(replaced);
		double mean = utils.TTest.getAverage(scores);
		double sd = utils.TTest.getStDev(scores);
		assertEquals(Math.abs(scores.get(0) - mean) / sd, replaced.get(0).getScore(), 1e-4);
	}

	@Test
	public void probeMeanVsSdTableOfTheNullProbes() throws Exception {
		TestData.layOut();
		ProbeMeanVsSD.main(new String[0]);
		BufferedReader reader = new BufferedReader(new FileReader("target/test-out/Probe1vs2_LoggedMeanVsSd"));
		assertEquals("x\ty\ttScore\tbaselineAverage\texperimentAverage\toverallAverage\tdifference\tpooledVar", reader.readLine());
		int rows = 0;
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			String[] columns = line.split("\t");
			// eight null probe sets of 22 cells in columns 4 to 11
			assertTrue(Integer.parseInt(columns[0]) >= 4);
			// Column 6 must equal the experiment average minus the baseline average.
			double difference = Double.parseDouble(columns[4]) - Double.parseDouble(columns[3]);
			assertEquals(difference, Double.parseDouble(columns[6]), 1e-4);
			rows++;
		}
		reader.close();
		assertEquals(8 * 22, rows);
	}

	@Test
	public void nullDataSyntheticAndShuffled() throws Exception {
		// Two baseline and two experiment names over five genes give five gene ids and four chip
		// names.
		GeneExperimentParser synthetic = new GeneExperimentParser(Arrays.asList("b1", "b2"), Arrays.asList("e1", "e2"), 3, 5);
		assertEquals(5, synthetic.getGeneIds().size());
		assertEquals(4, synthetic.getExperimentNames().size());
		// A name used as both a baseline and an experiment chip must be refused.
		assertThrows(Exception.class, () -> new GeneExperimentParser(Arrays.asList("b1"), Arrays.asList("b1"), 3, 1));
		RatioExperiment re = TestData.latinSquare(8, 9);
		re.setUseQuantileQuantileNormalization(true);
		re.shuffleAcrossAllData();
		StatisticsProvider sp = new StandardT();
		WriteScores.writeAScore(re, sp);
		// Shuffling adds shuffle1 to the file name.
		assertEquals("LS8@9_RMA_QQNorm_NoStatNorm_shuffle1_ALL_StandardT.jitn", FilePathGenerator.getScoreFile(re, sp).getName());
		assertTrue(FilePathGenerator.getScoreFile(re, sp).exists());
		// Clears the cache so the shuffled data do not reach later tests.
		re.clearRMACache();
	}
}
