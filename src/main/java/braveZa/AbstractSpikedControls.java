/*
 * Base for sets of spiked-in controls: a subclass supplies the probe IDs for each spike group, a
 * concentration table and an exclusion test, and this class derives from them the fold ratio and
 * mean concentration gap between two experiments, looks up a probe's group, and caches the union
 * of all spiked IDs. Each comparison method calls getConcentrations twice, so subclasses should
 * return a cached table.
 */
package braveZa;

import java.util.HashSet;
import java.util.Iterator;

public abstract class AbstractSpikedControls {
	// stored lazily
	private HashSet<String> allGeneIDs = null;
	
	/* Assumes in baseline.getGeneIDs()[ratioGroupNumber] - get the names of the probes for this ratio group */
	public abstract HashSet<String>[] getGeneIDs() throws Exception;
	
	public abstract boolean isExcludedProbeSet(String probeName) throws Exception;
	
	/**
	 * Both comparison methods index the first dimension by the experiment numbers they receive and
	 * compare the two rows position by position, so every row must have the same length.
	 */
	public abstract float[][] getConcentrations() throws Exception;
	
	/**
	 * Looks only at groups where both concentrations are positive, turns each ratio into a value
	 * of at least 1, and returns the first one found. Later different values are only printed, and
	 * -1 comes back when no group qualifies. Example: 0.25 against 1.0 gives 0.25, flipped to 4.0,
	 * stored as 4.
	 */
	public int getSpikeRatio(int baselineSpikeNumber, int expSpikeNumber) throws Exception {
		int spikeRatio = -1;
		
		float[] baselineSpikes = getConcentrations()[baselineSpikeNumber];
		float[] experimentalSpikes = getConcentrations()[expSpikeNumber];
		
		if (baselineSpikes.length != experimentalSpikes.length) {
			throw new Exception("Logic error");
		}
		
		for (int x = 0; x < baselineSpikes.length; x++) {
			if (baselineSpikes[x] > 0.000000001 && experimentalSpikes[x] > 0.000000001) {
				
				float ratio = baselineSpikes[x] / experimentalSpikes[x];
				
				if (ratio < 1) {
					ratio = 1f / ratio;
				}
				
				// Adding 0.1 before truncating keeps float error from dropping a ratio a step, so
				// 3.999 becomes 4 rather than 3.
				int newRatio = (int) (ratio +.1);
				
				if (spikeRatio == -1) {
					spikeRatio = newRatio;
				}
				
				if (spikeRatio != newRatio) {
					System.out.println("Found two different ratios " + spikeRatio + " " + newRatio + " for "
							+ baselineSpikeNumber + "@" + expSpikeNumber);
				}
			}
		}
		
		return spikeRatio;
	}
	
	/**
	 * Mean of the absolute concentration differences over groups that are positive in both
	 * experiments. If no group qualifies, the float division 0/0 returns NaN rather than throwing.
	 */
	public float getAverageDifferenceInSpikeConcentration(int baselineSpikeNumber, int expSpikeNumber) throws Exception {
		float total = 0;
		int totalFound = 0;
		
		float[] baselineSpikes = getConcentrations()[baselineSpikeNumber];
		float[] experimentalSpikes = getConcentrations()[expSpikeNumber];
		
		if (baselineSpikes.length != experimentalSpikes.length) {
			throw new Exception("Logic error");
		}
		
		for (int x = 0; x < baselineSpikes.length; x++) {
			if (baselineSpikes[x] > 0.000000001 && experimentalSpikes[x] > 0.000000001) {
				total+=Math.abs((baselineSpikes[x] - experimentalSpikes[x]));
				totalFound++;
			}
		}
		
		return total / totalFound;
	}
	
	/**
	 * Returns the index of the first group whose set holds the ID, skipping null slots, and throws
	 * when no group has it.
	 */
	public int getGroupId(String probeSet) throws Exception {
		HashSet<String>[] probeSets = getGeneIDs();
		
		for (int x = 0; x < probeSets.length; x++) {
			if (probeSets[x] != null) {
				for(Iterator<String> i = probeSets[x].iterator(); i.hasNext();) {
					if (i.next().equals(probeSet)) {
							return x;
					}
				}
			}
		}
		
		throw new Exception("Could not find " + probeSet);
	}
	
	/**
	 * Built on first call and kept, so later changes to getGeneIDs are not seen. The cached set
	 * itself is returned, so changes a caller makes to it carry into every later call.
	 */
	public HashSet<String> getAllSpikedGeneIds() throws Exception {
		if (allGeneIDs == null) {
			HashSet<String> allGenes = new HashSet<String>();
			
			HashSet<String>[] geneIds = this.getGeneIDs();
			
			for (int x = 0; x < geneIds.length; x++) {
				if (geneIds[x] != null) {
					for(Iterator<String> i = geneIds[x].iterator(); i.hasNext();) {
					allGenes.add(i.next());
					}
				}
			
			}
			
			this.allGeneIDs = allGenes;
		}
		
		return allGeneIDs;
	}
}
