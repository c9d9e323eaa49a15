/*
 * Holds one intensity row per probe set, with baseline and experiment replicates, for a single
 * comparison. From these rows it derives a lowess correction of the experiment-minus-baseline
 * difference against summed intensity, replicate counts, an ID map and a cached mean pooled
 * variance. getLoessNormalizationCorrection sorts the shared list in place, and
 * writeHeaderlessDataToFile computes the correction before its loop so that row x of the sorted
 * list lines up with correction x. Only addProbeSetData clears the cached variance;
 * setProbeSetData and edits through the returned list do not.
 */
package braveZa;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.tigr.midas.engine.Lowess;

/**
 *  A container class that can hold all of the intensity data from a set of experiments for the same two baseline groups.  
 **/
public class ExperimentData {
	private List<ProbeSetData> probeSetData = new ArrayList<ProbeSetData>();
	
	private Double variance = null;
		
	/**
	 * Writes one tab-separated line per probe set, baseline values first and then experiment
	 * values. With subtractLowess, half of the fitted value is added to each baseline value and
	 * half is taken from each experiment value, so the difference shrinks by the whole fit.
	 * Example: baseline 8, experiment 9 and fit 0.4 become 8.2 and 8.8.
	 */
	public void writeHeaderlessDataToFile(File f, boolean subtractLowess) throws Exception {
		float[] yEst = null;
		
		if (subtractLowess) {
			yEst = this.getLoessNormalizationCorrection();
		}
		
		BufferedWriter writer = new BufferedWriter(new FileWriter(new File(f.getAbsolutePath())));
		
		for (int x = 0; x < this.probeSetData.size(); x++) {
			ProbeSetData data = probeSetData.get(x);
			// Baseline values always end in a tab because the experiment values follow on the same
			// line.
			for(float dataPoint: data.getBaselineData()) {
				if (subtractLowess) {
					dataPoint = dataPoint + (yEst[x] / 2.0f);
				}
				writer.write(dataPoint + "\t");
			}
			
			for(Iterator<Float> i = data.getExperimentData().iterator(); i.hasNext();) {
				Float dataPoint = i.next();
				
				if (subtractLowess) {	
					dataPoint = dataPoint -  (yEst[x] / 2.0f);
				}
				writer.write(dataPoint + (i.hasNext() ? "\t" : "\n"));
			}
		}
		
		writer.flush();
		writer.close();
	}
	
	/**
	 * The x values are the sums of the two averages and the y values are experiment average minus
	 * baseline average. The returned estimates are indexed in the list's new sorted order, not the
	 * order the rows were added in.
	 */
	public float[] getLoessNormalizationCorrection() throws Exception {
		float[] x = new float[probeSetData.size()];
		float[] y = new float[probeSetData.size()];
		
		/* Initialize sortable stoarge */
		for (int x1 = 0; x1 < x.length; x1++) {
			ProbeSetData ps = this.probeSetData.get(x1);
			// Sets each row's sort key to the same sum used as x before the list is sorted in
			// place.
			ps.setSortableStorage(ps.getBaselineAverage() + ps.getExperimentAverage());
		}
		
		Collections.sort(this.probeSetData);
		
		for (int x1 = 0; x1 < x.length; x1++) {
			ProbeSetData ps = this.probeSetData.get(x1);
			
			x[x1] =  ps.getBaselineAverage() + ps.getExperimentAverage();
			y[x1] = ps.getExperimentAverage()- ps.getBaselineAverage();
		}
		
		Lowess l = new Lowess(x,y,1000);
		
		float[] yEst = l.getYEst();
		
		return yEst;
	}
	
	/**
	 * Returns the experiment replicate count shared by every probe set, throws if any row differs,
	 * and returns -1 for an empty list.
	 */
	public int getNumberOfExperiments() throws Exception {
		int num = -1;
		
		for(Iterator<ProbeSetData> i = this.probeSetData.iterator(); i.hasNext();) {
			ProbeSetData dataExp  = i.next();
			if (num == -1) {
				num = dataExp.getExperimentData().size();
			}
			
			if (num != dataExp.getExperimentData().size()) {
				throw new Exception("Unever number of experiments ");
			}
		}
		
		return num;
	}
	
	/**
	 * The same check as getNumberOfExperiments, applied to the baseline replicates.
	 */
	public int getNumberOfBaseline() throws Exception {
		int num = -1;
		
		for(Iterator<ProbeSetData> i = this.probeSetData.iterator(); i.hasNext();) {
			ProbeSetData dataExp  = i.next();
			if (num == -1) {
				num = dataExp.getBaselineData().size();
			}
			
			if (num != dataExp.getBaselineData().size()) {
				throw new Exception("Unever number of experiments ");
			}
		}
		
		return num;
	}
	
	
	/**
	 * Keys each row by probe set ID and throws on the first repeated ID instead of overwriting it.
	 */
	public HashMap<String, ProbeSetData> getAsMap() throws Exception {
		HashMap<String, ProbeSetData> map = new HashMap<String, ProbeSetData>();
		
		for(Iterator<ProbeSetData> i = this.probeSetData.iterator(); i.hasNext();) {
			ProbeSetData ed = i.next();
			if (map.get(ed.getProbeSetId()) != null) {
				throw new Exception("Duplicate probe " + ed.getProbeSetId());
			}	
			
			map.put(ed.getProbeSetId(), ed);
		}
		
		return map;
	}
	
	public List<ProbeSetData> getProbeSetData() {
		return probeSetData;
	}
	public void setProbeSetData(List<ProbeSetData> probeSetData) {
		this.probeSetData = probeSetData;
	}
	
	/**
	 * Clearing the cache makes the next getAverageVaraiance call recompute the mean with the new
	 * row included.
	 */
	public void addProbeSetData(ProbeSetData data) {
		probeSetData.add(data);
		this.variance = null;
	}
	
	/**
	 * Mean of the per-row pooled variances, computed once and cached. An empty list gives 0/0,
	 * which is NaN, and that NaN is then cached as well.
	 */
	public double getAverageVaraiance() throws Exception {	
		if (variance == null) {
			double total = 0.0;
			int count = 0;
			
			for (Iterator<ProbeSetData> i = this.probeSetData.iterator(); i.hasNext();) {
				ProbeSetData data = i.next();
				
				total+=data.getPooledVariance();
				count++;
			}
			
			variance = total / count;
		}
		
		return variance;
	}
}
