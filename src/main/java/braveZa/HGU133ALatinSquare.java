/*
 * Spike-in definition for a fourteen-experiment Latin square: fourteen groups of three probe sets,
 * and a concentration table in which each experiment shifts a doubling series along the groups by
 * one place. Both tables are built lazily and cached, with index 0 left unused so experiments and
 * groups count from 1. The exclusion test combines a fixed list with the base class's cached union
 * of spiked IDs, and main prints both tables as tab-separated text.
 */
package braveZa;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.HashSet;
import java.util.Iterator;

/**
 *  The HG-U133A latin square data.
 */
public class HGU133ALatinSquare extends AbstractSpikedControls {

	/**
	 * Holds concentrations indexed [experiment][group], each 1 to 14, in units of the stored
	 * integer divided by 1000.
	 */
	private float[][] concentrations = null;
	private HashSet<String>[] geneIds = null;
	
	/**
	 * Each row runs through the cycle 0, 0.125, 0.25, ... 512, doubling at each step and wrapping
	 * to 0 after 512. Experiment 14 starts at 512, experiment 13 at 256, and so on; experiment 1
	 * starts at 0 and ends at 512 in group 14. Adjacent experiments therefore differ by a factor
	 * of 2 in every group where both are positive.
	 */
	public float[][] getConcentrations() {
		if (concentrations == null) {
			
			//  First index is the experiment number (1-14), second index is the spike group (1-14)
			float[][] concentrations = new float[15][15];
			
			int topVal = 512000;
			
			// topVal is halved once per experiment from 512000 and reaches 125 at experiment 2.
			// The next halving gives 62, which is reset to 0, so experiment 1 starts the cycle at
			// zero.
			for (int x = 14; x >= 1; x--) {
				int bottomVal = topVal;
				for (int y = 1; y < 15; y++) {
					concentrations[x][y] = bottomVal / 1000f;
					/* Calculate next group */
					if (bottomVal == 0) {
						bottomVal = 125;
					} else {
						bottomVal = bottomVal * 2;
					}
					
					if (bottomVal > 512000) {
						bottomVal = 0;
					}
					

				} 
				
				topVal = topVal / 2;
				
				if (topVal < 125) {
					topVal = 0;
				}
			}

			this.concentrations = concentrations;
		}
		
		return this.concentrations;
	}

	/* Assumes in baseline.getGeneIDs()[ratioGroupNumber] - get the names of the probes for this ratio group */
	public HashSet<String>[] getGeneIDs() {
		if (this.geneIds == null) {
		
			// Raw generic array creation, because Java cannot create an array of HashSet<String>
			// directly.
			HashSet<String>[] geneIDs = new HashSet[15];
		
			// Slot 0 stays null; getGroupId and getAllSpikedGeneIds both skip null slots.
			geneIDs[0] = null;  // Not used
			
			geneIDs[1] = new HashSet<String>();
			geneIDs[1].add("203508_at");
			geneIDs[1].add("204563_at");
			geneIDs[1].add("204513_s_at");
			
			geneIDs[2] = new HashSet<String>();
			geneIDs[2].add("204205_at");
			geneIDs[2].add("204959_at");
			geneIDs[2].add("207655_s_at");
			
			geneIDs[3] = new HashSet<String>();
			geneIDs[3].add("204836_at");
			geneIDs[3].add("205291_at");
			geneIDs[3].add("209795_at");
			
			geneIDs[4] = new HashSet<String>();
			geneIDs[4].add("207777_s_at");
			geneIDs[4].add("204912_at");
			geneIDs[4].add("205569_at");
			
			geneIDs[5] = new HashSet<String>();
			geneIDs[5].add("207160_at");
			geneIDs[5].add("205692_s_at");
			geneIDs[5].add("212827_at");
			
			geneIDs[6] = new HashSet<String>();
			geneIDs[6].add("209606_at");
			geneIDs[6].add("205267_at");
			geneIDs[6].add("204417_at");
			
			geneIDs[7] = new HashSet<String>();
			geneIDs[7].add("205398_s_at");
			geneIDs[7].add("209734_at");
			geneIDs[7].add("209354_at");
			
			geneIDs[8] = new HashSet<String>();
			geneIDs[8].add("206060_s_at");
			geneIDs[8].add("205790_at");
			geneIDs[8].add("200665_s_at");
			
			geneIDs[9] = new HashSet<String>();
			geneIDs[9].add("207641_at");
			geneIDs[9].add("207540_s_at");
			geneIDs[9].add("204430_s_at");
			
			geneIDs[10] = new HashSet<String>();
			geneIDs[10].add("203471_s_at");
			geneIDs[10].add("204951_at");
			geneIDs[10].add("207968_s_at");
			
			geneIDs[11] = new HashSet<String>();
			geneIDs[11].add("AFFX-r2-TagA_at");
			geneIDs[11].add("AFFX-r2-TagB_at");
			geneIDs[11].add("AFFX-r2-TagC_at");
			
			geneIDs[12] = new HashSet<String>();
			geneIDs[12].add("AFFX-r2-TagD_at");
			geneIDs[12].add("AFFX-r2-TagE_at");
			geneIDs[12].add("AFFX-r2-TagF_at");
			
			geneIDs[13] = new HashSet<String>();
			geneIDs[13].add("AFFX-r2-TagG_at");
			geneIDs[13].add("AFFX-r2-TagH_at");
			geneIDs[13].add("AFFX-DapX-3_at");
			
			geneIDs[14] = new HashSet<String>();
			geneIDs[14].add("AFFX-LysX-3_at");
			geneIDs[14].add("AFFX-PheX-3_at");
			geneIDs[14].add("AFFX-ThrX-3_at");
			
			this.geneIds = geneIDs;
		}
		
		return this.geneIds;
	}
	
	/**
	 * Excludes three specific probe sets and every non-spiked AFFX control probe set.
	 */
	public boolean isExcludedProbeSet(String probeName) throws Exception {
		if (probeName.equals("209374_s_at")) return true;
		if (probeName.equals("205397_x_at")) return true;
		if (probeName.equals("208010_s_at")) return true;
		
		// This check comes before the AFFX prefix test because groups 11 to 14 hold AFFX-prefixed
		// IDs that must not be excluded.
		if (this.getAllSpikedGeneIds().contains(probeName)) return false;
		
		if (probeName.toUpperCase().startsWith("AFFX")) return true;
		
		return false;
	}
	
	/**
	 * Writes a header line of the fourteen groups, with IDs in a group joined by "&" and groups
	 * separated by tabs, then one line per experiment giving its number and fourteen
	 * concentrations.
	 */
	public static void main(String[] args) throws Exception {
		
		BufferedWriter writer = new BufferedWriter(new FileWriter(new File("/Users/someuser/temp/mySquares.txt")));
		
		HGU133ALatinSquare ls = new HGU133ALatinSquare();
		
		HashSet<String>[] geneIds = ls.getGeneIDs();
		
		writer.write("\t");
		for(int x = 1; x < geneIds.length; x++) {
			for(Iterator<String> i =geneIds[x].iterator(); i.hasNext();) {
				writer.write(i.next());
				if (i.hasNext()) 
					writer.write("&");
				else
					if (x < geneIds.length +1) 
						writer.write("\t");
			}
			
			
		}
		writer.write("\n");
		
		float[][] concentrations =ls.getConcentrations();
		for (int x = 1; x < concentrations.length; x++) {
			writer.write(x + "\t");
			for (int y = 1; y < concentrations[x].length; y++) {
				writer.write(concentrations[x][y] + "\t");
			}
			writer.write("\n");
		}
		
		writer.flush();
		writer.close();
	}
	
}
