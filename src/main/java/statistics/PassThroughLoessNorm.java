package statistics;

/**
Should be used as an interface by the StatisticsProviders such as CyberT where R should pass Lowess normalize data
**/
public interface PassThroughLoessNorm //this interface is a marker interface just to let the StatisticsProvider know its incharge of
//doing any of its own lowess normalization.
{
	
}
