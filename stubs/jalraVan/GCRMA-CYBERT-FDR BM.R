# Stand-in for the Cyber-T R functions that the Java providers source (statistics.CyberT,
# CyberTLowess, CyberTPairedTakeUnloggedDifference). No package registry serves that code, so this
# is a small working replacement written from the Java callers: a regularized (Bayesian) t test in
# which each gene's variance is pooled with a prior variance taken from the genes of similar
# intensity, weighted by conf pseudo-observations; the p-value comes from the t distribution.
# The column layout is the one the Java parsers read; every value they read is a number.

# Mean of the variances of the winSize genes nearest in intensity to each gene.
priorVariance <- function(variances, intensity, winSize) {
	n <- length(variances)
	winSize <- min(winSize, n)
	ord <- order(intensity)
	sorted <- variances[ord]
	prior <- numeric(n)
	for (i in 1:n) {
		from <- min(max(1, i - floor(winSize / 2)), n - winSize + 1)
		prior[ord[i]] <- mean(sorted[from:(from + winSize - 1)])
	}
	prior
}

# Posterior variance: n - 1 observed degrees of freedom plus conf prior pseudo-observations.
bayesVariance <- function(variances, n, prior, conf) {
	(conf * prior + (n - 1) * variances) / (conf + n - 2)
}

# Two-sided p-value; a t that is not finite (no variance at all) counts as no difference.
tWithP <- function(t, df) {
	t[!is.finite(t)] <- 0
	cbind(t = t, df = df, p = 2 * pt(-abs(t), df))
}

# data: numC baseline columns, then numE experiment columns, of log2 values.
# Columns of the result: the data, 11 summary columns, t, df, fold, p.
bayesT <- function(data, numC, numE, conf = 10, winSize = 101) {
	data <- as.matrix(data)
	ctrl <- data[, 1:numC, drop = FALSE]
	expt <- data[, (numC + 1):(numC + numE), drop = FALSE]
	meanC <- rowMeans(ctrl)
	meanE <- rowMeans(expt)
	varC <- apply(ctrl, 1, var)
	varE <- apply(expt, 1, var)
	priorC <- priorVariance(varC, meanC, winSize)
	priorE <- priorVariance(varE, meanE, winSize)
	bayesVarC <- bayesVariance(varC, numC, priorC, conf)
	bayesVarE <- bayesVariance(varE, numE, priorE, conf)
	t <- (meanE - meanC) / sqrt(bayesVarC / numC + bayesVarE / numE)
	result <- tWithP(t, numC + numE - 4 + 2 * conf)
	cbind(data, nC = numC, nE = numE, meanC = meanC, meanE = meanE, sdC = sqrt(varC),
		sdE = sqrt(varE), priorSdC = sqrt(priorC), priorSdE = sqrt(priorE),
		bayesSdC = sqrt(bayesVarC), bayesSdE = sqrt(bayesVarE), conf = conf,
		t = result[, "t"], df = result[, "df"], fold = meanE - meanC, p = result[, "p"])
}

# data: numReps columns of unlogged experiment/baseline ratios, then one intensity column.
# The test is on the log2 ratios, against no change. Columns of the result: the data, 5 summary
# columns, t, p.
bayesT.pair <- function(data, numReps, conf = 10, winSize = 101) {
	data <- as.matrix(data)
	logRatios <- log2(data[, 1:numReps, drop = FALSE])
	intensity <- data[, numReps + 1]
	meanRatio <- rowMeans(logRatios)
	variances <- apply(logRatios, 1, var)
	prior <- priorVariance(variances, intensity, winSize)
	bayesVar <- bayesVariance(variances, numReps, prior, conf)
	result <- tWithP(meanRatio / sqrt(bayesVar / numReps), numReps - 2 + conf)
	cbind(data, n = numReps, meanLog2Ratio = meanRatio, sd = sqrt(variances),
		priorSd = sqrt(prior), bayesSd = sqrt(bayesVar), t = result[, "t"], p = result[, "p"])
}
