/*
 * Three fixed data scopes (all data, spikes only, nulls only), each identified by its description
 * string, which equality and hashing both use.
 */
package braveZa;

public class DataScope {
	public static DataScope ALL = new DataScope("ALL");
	public static DataScope SPIKES_ONLY = new DataScope("Spikes");
	public static DataScope NULLS_ONLY = new DataScope("Nulls");
	
	private final String description;
	
	/**
	 * The private constructor limits instances to the three constants.
	 */
	private DataScope(String description) { this.description = description; }
	
	public String getDescription() { return description; }
	
	public boolean equals(Object obj) {return ((DataScope) obj).description.equals(this.description); }
	
	public int hashCode() { return description.hashCode(); }
}
