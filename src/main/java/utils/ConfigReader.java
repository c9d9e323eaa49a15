/*
 * Loads AffyAnalysis.properties from the system class path once, on the first getter call, and
 * answers lookups of named settings from it. Every getter first calls getConfigReader, whose
 * synchronized lazy check builds the single instance. The constructor replaces the shared static
 * props with the loaded file, and getAProperty and isSetToTrue read that static set. A missing key
 * raises an exception naming the key and file, except in the verbose flag, which reads as false.
 * The integer getters parse the stored text.
 */
package utils;

import java.io.InputStream;
import java.util.Properties;

public class ConfigReader {

	public static final String PROPERTIES_FILE = "AffyAnalysis.properties";
	/**
	 * Single instance made lazily by getConfigReader; the settings themselves live in the static
	 * props.
	 */
	private static ConfigReader configReader = null;
	/**
	 * Replaced, not filled, by the constructor, so before the first load this is an empty set.
	 */
	private static Properties props = new Properties(); 
	
	/**
	 * Text values, compared case-insensitively, that isSetToTrue treats as on.
	 */
	public static final String  TRUE = "TRUE";
	public static final String  YES = "YES";
	
	/** The following are keys to properties in the option config file **/
	
	public static final String AFFY_ANALYSIS_OUTPUT_DIR = "AFFY_ANALYSIS_OUTPUT_DIR";
	public static final String FDR_ANALYSIS_OUTPUT_DIR = "FDR_ANALYSIS_OUTPUT_DIR";
	public static final String R_DIRECTORY = "R_DIRECTORY";
	public static final String VERBOSE_CONSOLE = "VERBOSE_CONSOLE";
	public static final String LATIN_SQUARE_DIRECTORY = "LATIN_SQUARE_DIRECTORY";
	public static final String BLAST_DIRECTORY = "BLAST_DIRECTORY";
	/**
	 * For several sample-set directories the constant name differs from its key text; the string
	 * value is what must appear in the properties file.
	 */
	public static final String NAEF_DIRECTORY = "SAMPLE_SET_G_DIRECTORY";
	public static final String PERMUTATION_2_OUT_DIR = "PERMUTATION_2_OUT_DIR";
	public static final String NORMALIZED_AFFY_CEL_DIR = "NORMALIZED_AFFY_CEL_DIR"; // directory of normalized cel data
	public static final String ALDRICH_DIR = "SAMPLE_SET_A_DIR";
	public static final String AMPRNA_DIR = "AMPRNA_DIR";
	public static final String CHOE_DIR = "SAMPLE_SET_B_DIR";
	public static final String TIM_DIR = "SAMPLE_SET_C_DIR"; 
	public static final String JULIE_CEL_DIR = "SAMPLE_SET_D_CEL_DIR";
	public static final String CHRISTINE_CEL = "SAMPLE_SET_E_CEL";
	public static final String DREAU_DIRECTORY = "SAMPLE_SET_F_DIRECTORY";
	public static final String SEQUENCE_DIR = "SEQUENCE_DIR";
	public static final String U95_LATIN_SQUARE_DIR = "U95_LATIN_SQUARE_DIR";
	public static final String PROSTATE_DIR = "PROSTATE_DIR";
	public static final String CDF_DIR = "CDF_DIR";
	public static final String CDF_FILE = "CDF_FILE";
	public static final String BASELINE_CELS_DIRECTORY = "BASELINE_CELS_DIRECTORY";
	public static final String EXPERIMENT_CELS_DIRECTORY = "EXPERIMENT_CELS_DIRECTORY";
	public static final String PINC_DIRECTORY = "PINC_DIRECTORY";
	public static final String EXPECTED_NUMBER_PROBES = "EXPECTED_NUMBER_PROBES";
	public static final String BASELINE_CHIP_NAMES = "BASELINE_CHIP_NAMES";
	public static final String EXPERIMENT_CHIP_NAMES = "EXPERIMENT_CHIP_NAMES";
	public static final String PATH_TO_LOG_2_DATA = "PATH_TO_LOG_2_DATA";
	public static final String X_DIM = "X_DIM";
	public static final String Y_DIM = "Y_DIM";
	
	
	
	/**
	 * @param namedProperty Something like: FDR_ANALYSIS_OUTPUT_DIR or a ConfigReader static variable
	 * @return	The path contained in the properties file
	 * @throws Exception Various exceptions that indicate a configuration issues
	 */
	private static String getAProperty (String namedProperty) throws Exception{
		// Properties.get reads the map directly, so defaults are not consulted, and the stored
		// text is returned as is.
		Object obj = props.get(namedProperty);
		if (obj == null ) throw new Exception ("Error!  Could not find "+namedProperty+" in "+PROPERTIES_FILE);
		return obj.toString();
	}
	
	/**
	 * @param namedProperty Something like: VERBOSE_CONSOLE or a ConfigReader static variable
	 * @return	If the contained parameter is set to YES or TRUE
	 */
	private boolean isSetToTrue(String namedProperty){
		Object obj = props.get(namedProperty);
		if (obj == null ) return false;
		// e.g. yes, True or YES give true; any other text, such as 1 or ON, gives false.
		if (obj.toString().equalsIgnoreCase(TRUE) || obj.toString().equalsIgnoreCase(YES)) return true;
		return false;
	}
	
	private ConfigReader () throws Exception{
		// getSystemResourceAsStream searches the system class path, so the file must sit at its
		// root under this exact name.
		InputStream in = ClassLoader.getSystemResourceAsStream(PROPERTIES_FILE);
		if (in == null ) throw new Exception ("Error!  Could not find "+PROPERTIES_FILE+" anywhere on the current classpath");
		
		props = new Properties();
		// If load throws, configReader stays null and the next getter call tries again.
		props.load(in);
		in.close();
	}
	

	public static int getXDim() throws Exception{
		// Called only to make sure the file is loaded; its return is unused because getAProperty
		// reads the static props.
		getConfigReader();
		// Integer.parseInt throws NumberFormatException for non-numeric text, including
		// surrounding spaces.
		return Integer.parseInt(getAProperty(X_DIM));
	}
	
	public static int getYDim() throws Exception{
		getConfigReader();
		return Integer.parseInt(getAProperty(Y_DIM));
	}
	
	public static String getAmprnaDir() throws Exception{
		getConfigReader();
		return getAProperty(AMPRNA_DIR);
	}
	
	public static String getSequenceDir() throws Exception{
		getConfigReader();
		return getAProperty(SEQUENCE_DIR);
	}
	
	public static String getPermutation2OutDir() throws Exception{
		getConfigReader();
		return getAProperty(PERMUTATION_2_OUT_DIR);
	}
	
	/**
	 * Chip names come back as one raw string; any splitting is left to the caller.
	 */
	public static String getBaselineChipNames() throws Exception{
		getConfigReader();
		return getAProperty(BASELINE_CHIP_NAMES);
	}
	
	public static String getExperimentChipNames() throws Exception{
		getConfigReader();
		return getAProperty(EXPERIMENT_CHIP_NAMES);
	}
	
	
	public static String  getAffyAnalysisOutputDir() throws Exception {
		getConfigReader();
		return getAProperty(AFFY_ANALYSIS_OUTPUT_DIR);
	}
	
	public static String  getFdrAnalysisOutputDir() throws Exception {
		getConfigReader();
		return getAProperty(FDR_ANALYSIS_OUTPUT_DIR);
	}
	
	public static String getDreauDirectory() throws Exception{
		getConfigReader();
		return getAProperty(DREAU_DIRECTORY);
	}
	
	public static String getChristineCel() throws Exception{
		getConfigReader();
		return getAProperty(CHRISTINE_CEL);
	}
	
	
	public static String getProstateDir() throws Exception{
		getConfigReader();
		return getAProperty(PROSTATE_DIR);
	}

	/**
	 * Like the dimensions, this value must be a plain integer.
	 */
	public static int  getExpectedNumberOfProbe() throws Exception{
		getConfigReader();
		return Integer.parseInt(getAProperty(EXPECTED_NUMBER_PROBES));
	}	
	
	public static String getU95LatinSquareDir() throws Exception{
		getConfigReader();
		return getAProperty(U95_LATIN_SQUARE_DIR);
	}

	public static boolean getVerboseConsole() throws Exception{
		// Unlike the path getters, a missing key here gives false; only a missing file throws.
		return getConfigReader().isSetToTrue(VERBOSE_CONSOLE);
	}

	public static String getLatinSquareDirectory() throws Exception{
		getConfigReader();
		return getAProperty(LATIN_SQUARE_DIRECTORY);
	}

	public static String getNaefDir() throws Exception{
		getConfigReader();
		return getAProperty(NAEF_DIRECTORY);
	}
		
	public static String getChoeDir() throws Exception{
		getConfigReader();
		return getAProperty(CHOE_DIR);
	}
	
	public static String getAldrichDir() throws Exception{
		getConfigReader();
		return getAProperty(ALDRICH_DIR);
	} 
	
	public static String getTimDir() throws Exception{
		getConfigReader();
		return getAProperty(TIM_DIR);
	}
	
	public static String getBlastDirectory() throws Exception{
		getConfigReader();
		return getAProperty(BLAST_DIRECTORY);
	}
	
	public static String getRDirectory() throws Exception{
		getConfigReader();
		return getAProperty(R_DIRECTORY);
	}
	
	public static String getJulieCelDir() throws Exception{
		getConfigReader();
		return getAProperty(JULIE_CEL_DIR);
	}
	
	public static String getNormalizedAffyCellDir() throws Exception{
		getConfigReader();
		return getAProperty(NORMALIZED_AFFY_CEL_DIR);
	}
	
	public static String getPathToLog2Data() throws Exception{
		getConfigReader();
		return getAProperty(PATH_TO_LOG_2_DATA); 
	}
	
	public static String getCDFFile() throws Exception{
		getConfigReader();
		return getAProperty(CDF_FILE); 
	}
		
	public static String getExperimentCelsDirectory() throws Exception{
		getConfigReader();
		return getAProperty(EXPERIMENT_CELS_DIRECTORY);
	}
	public static String getBaselineCelsDirectory() throws Exception{
		getConfigReader();
		return getAProperty(BASELINE_CELS_DIRECTORY);
	}
	
	public static String getPINCDirectory() throws Exception{
		getConfigReader();
		return getAProperty(PINC_DIRECTORY);
	}
	
	/**
	 * synchronized so two threads making the first call cannot both build an instance and load the
	 * file twice.
	 */
	private static synchronized ConfigReader getConfigReader () throws Exception{
		if (configReader == null ) configReader = new ConfigReader();
		return configReader;
		
	}
	
	
}
