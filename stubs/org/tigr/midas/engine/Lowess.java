package org.tigr.midas.engine;

/**
 * Stand-in for the Lowess class of TIGR's MIDAS library, which no package registry serves. It is
 * a small working replacement written from this project's callers, not the library's code: for
 * each point a straight line is fitted by weighted least squares to the windowSize points nearest
 * in x (all of them when there are fewer), with tricube weights, and its value at that x is the
 * estimate. The callers pass x sorted ascending, ties allowed, and read getYEst by input index.
 */
public class Lowess {
	private final float[] yEst;

	public Lowess(float[] x, float[] y, int windowSize) {
		int n = x.length;
		int window = Math.min(windowSize, n);
		yEst = new float[n];
		int left = 0;
		for (int i = 0; i < n; i++) {
			// slide the window [left, left + window) along the sorted x until it holds the nearest points
			while (left + window < n && x[left + window] - x[i] < x[i] - x[left])
				left++;
			double maxDistance = Math.max(x[i] - x[left], x[left + window - 1] - x[i]);
			double sumW = 0, sumWX = 0, sumWY = 0, sumWXX = 0, sumWXY = 0;
			for (int j = left; j < left + window; j++) {
				double w = 1;
				if (maxDistance > 0) {
					double u = Math.abs(x[j] - x[i]) / (maxDistance * 1.0001);
					w = Math.pow(1 - u * u * u, 3);
				}
				sumW += w;
				sumWX += w * x[j];
				sumWY += w * y[j];
				sumWXX += w * x[j] * x[j];
				sumWXY += w * x[j] * y[j];
			}
			double meanX = sumWX / sumW;
			double meanY = sumWY / sumW;
			double varX = sumWXX / sumW - meanX * meanX;
			double slope = varX > 1e-12 ? (sumWXY / sumW - meanX * meanY) / varX : 0;
			yEst[i] = (float) (meanY + slope * (x[i] - meanX));
		}
	}

	public float[] getYEst() {
		return yEst;
	}
}
