package braveZa;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.ConfigReader;

/**
 * This class is used to analysis the Latin Square experiments.  It takes
 * a group of control cel files and a group of experiment cel files and
 * does a comparison of the two groups.
 */
public class LatinSquareGenericProbe extends ProbeAbstract{

  /**
   * Created on the first call to getSpikeDetails and then reused for the life of this instance.
   */
  private AbstractSpikedControls spikeDetails = null;
  
  /**
   * Kept as passed in, not copied, so later changes to the caller's list show through the getters
   * and the derived names.
   */
  private final List<File> baselineCelFiles;
  private final List<File> experimentCelFiles;
  
  @Override
  public File getCdfFile() throws Exception{
    // The path is read from ConfigReader on every call, and existence is checked each time.
    File cdfFile = new File(ConfigReader.getCDFFile());
    if(!cdfFile.exists()){
      throw new Exception("Could not find cdf file " + cdfFile.getAbsolutePath());
    }else{
      return cdfFile;
    }
  }
  
  public String getChipId() throws Exception {
    final File cdfFile = getCdfFile();
    String returnVal = cdfFile.getName();
    if(returnVal.toUpperCase().endsWith(".CDF")){
      returnVal = returnVal.substring(0,returnVal.length() - ".CDF".length());
    }
    return returnVal;
  }
  
  /**
   * A constructor that lets the user specify
   * which cel files should be used as the controls and which cel
   * files should be used as the experiments.
   * 
   * @param baselineCelFiles The cel files that should be considered
   * the controls
   * @param experimentCelFiles The cel files that should be considered
   * the experiments
   */
  public LatinSquareGenericProbe(List<File> baselineCelFiles, 
      List<File> experimentCelFiles){
    this.baselineCelFiles = baselineCelFiles;
    this.experimentCelFiles = experimentCelFiles;
  }

  /**
   * @param exp 1 to 14
   * @param rep 1 to 3
   * @return the file
   */
  private static File getDChipQQNormFile(final int exp, final int rep) throws Exception{
    // Neither exp nor rep is range checked, and existence is not checked here. For exp 4 and rep 1
    // the name is 12_13_02_U133A_Mer_Latin_Square_Expt4_R1.cel under the dChipQQNorm folder.
    return new File(ConfigReader.getLatinSquareDirectory()+File.separator+"dChipQQNorm"+File.separator+"12_13_02_U133A_Mer_Latin_Square_Expt"+ exp + "_R"+ rep + ".cel");
  }
  
  /**
   * This returns all the experimental replicates for the 
   * latin square possible comparions at the 2X level.
   * 
   * @return 14 experiments comparing replicate 1 of each experimental varible
   */
  public static List<LatinSquareGenericProbe> getAll2XRep1VsRep1() throws Exception{
    final List<LatinSquareGenericProbe> returnList = new ArrayList<LatinSquareGenericProbe>();
    // x and y are read as pairs by index and must stay the same length, since the loop runs over
    // x.length. The pairs are 1 vs 2 through 13 vs 14, plus 1 vs 14 as the fourteenth.
    final int[] x = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 1};
    final int[] y = new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 14};
    for(int i = 0; i < x.length; i++){
      final List<File> baselineFiles = new ArrayList<File>();
      baselineFiles.add(getDChipQQNormFile(x[i], 1));
      final List<File> experimentFiles = new ArrayList<File>();
      experimentFiles.add(getDChipQQNormFile(y[i], 1));
      returnList.add(new LatinSquareGenericProbe(baselineFiles, experimentFiles));
    }
    return returnList;
  }

  /**
   * This returns every replicate of experiment 4 compared
   * against every replicate of experiment 5.
   * 
   * @return 9 experiments, one cel file against one cel file each
   */
  public static List<LatinSquareGenericProbe> get3RandomXRep123VsRep123() throws Exception{
    final List<LatinSquareGenericProbe> returnList = new ArrayList<LatinSquareGenericProbe>();
    // Only the single pair 4 vs 5 is used. Each rep of 4 is crossed with each rep of 5, so 3 times
    // 3 gives 9 probes.
    final int[] x = new int[] {4};
    final int[] y = new int[] {5};
    for(int i = 0; i < x.length; i++){
      for(int j = 1; j <= 3; j++){
        final List<File> baselineFiles = new ArrayList<File>();
        // This one baseline list is handed to all three probes built in the inner loop, so the
        // three probes share it.
        baselineFiles.add(getDChipQQNormFile(x[i], j));
        for(int k = 1; k <= 3; k++){
          final List<File> experimentFiles = new ArrayList<File>();
          experimentFiles.add(getDChipQQNormFile(y[i], k));
          returnList.add(new LatinSquareGenericProbe(baselineFiles, experimentFiles));
        }
      }
    }
    return returnList;
  }
  
  /**
   * This returns all the experimental replicates for the 
   * latin square possible comparions at the 2X level.
   * 
   * @return 14 experiments comparing replicates 1 and 2 of each experimental varible
   */
  public static List<LatinSquareGenericProbe> getAll2XRep1And2VsRep1And2() throws Exception{
    final List<LatinSquareGenericProbe> returnList = new ArrayList<LatinSquareGenericProbe>();
    // Same fourteen index pairs as getAll2XRep1VsRep1, with reps 1 and 2 on each side.
    final int[] x = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 1};
    final int[] y = new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 14};
    for(int i = 0; i < x.length; i++){
      final List<File> baselineFiles = new ArrayList<File>();
      baselineFiles.add(getDChipQQNormFile(x[i], 1));
      baselineFiles.add(getDChipQQNormFile(x[i], 2));
      final List<File> experimentFiles = new ArrayList<File>();
      experimentFiles.add(getDChipQQNormFile(y[i], 1));
      experimentFiles.add(getDChipQQNormFile(y[i], 2));
      returnList.add(new LatinSquareGenericProbe(baselineFiles, experimentFiles));
    }
    return returnList;
  }
  
  /**
   * This returns all the experimental replicates for the 
   * latin square possible comparions at the 2X level.
   * 
   * @return 14 experiments comparing replicates 1, 2 and 3 of each experimental varible
   */
  public static List<LatinSquareGenericProbe> getAll2XRep1And2And3VsRep1And2And3() throws Exception{
    final List<LatinSquareGenericProbe> returnList = new ArrayList<LatinSquareGenericProbe>();
    // Same fourteen index pairs, with all three reps on each side, so each probe holds 3 baseline
    // and 3 experiment files.
    final int[] x = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 1};
    final int[] y = new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 14};
    for(int i = 0; i < x.length; i++){
      final List<File> baselineFiles = new ArrayList<File>();
      baselineFiles.add(getDChipQQNormFile(x[i], 1));
      baselineFiles.add(getDChipQQNormFile(x[i], 2));
      baselineFiles.add(getDChipQQNormFile(x[i], 3));
      final List<File> experimentFiles = new ArrayList<File>();
      experimentFiles.add(getDChipQQNormFile(y[i], 1));
      experimentFiles.add(getDChipQQNormFile(y[i], 2));
      experimentFiles.add(getDChipQQNormFile(y[i], 3));
      returnList.add(new LatinSquareGenericProbe(baselineFiles, experimentFiles));
    }
    return returnList;
  }
  
  public List<File> getBaselineCelFiles(){
    return this.baselineCelFiles;
  }
  
  public List<File> getExperimentCelFiles(){
    return this.experimentCelFiles;
  }
  
  int getNumExpectedProbes() {
    // Used by ProbeAbstract to build 11 baseline names and 11 experiment names, with suffixes 0 to
    // 10.
    return 11;
  }

  
  /**
   * The name is cut at its first dot, so it must contain one, or substring throws. For example,
   * 12_13_02_U133A_Mer_Latin_Square_Expt4_R1.cel gives 12_13_02_U133A_Mer_Latin_Square_Expt4_R1.
   */
  private String getShortName(final File file){
    String name = file.getName();
    name = name.substring(0, name.indexOf("."));
    return name;
  }
  
  public static void main(String[] args) throws Exception {
    // Prints each probe name and stops with the path of the first cel file that does not exist.
    final List<LatinSquareGenericProbe> list = getAveraged3RandomChosen45();
    for(final LatinSquareGenericProbe lsg: list){
      System.out.println(lsg.getShortExperimentName());
      for(final File baselineFile: lsg.getBaselineCelFiles()){
        if(!baselineFile.exists()){
          throw new Exception(baselineFile.getAbsolutePath());
        }
      }
      for(final File experimentFile: lsg.getExperimentCelFiles()){
        if(!experimentFile.exists()){
          throw new Exception(experimentFile.getAbsolutePath());
        }
      }
    }
  }

  /**
   * Baseline names come first, then VS, then experiment names, all with no separator. This string
   * also forms the B and E prefixes in ProbeAbstract. Two probes with the same files would
   * therefore share names.
   */
  public String getShortExperimentName() {
    final StringBuffer buff = new StringBuffer();
    for(final File file: getBaselineCelFiles()){
      buff.append(getShortName(file));
    }
    buff.append("VS");
    for(final File file: getExperimentCelFiles()){
      buff.append(getShortName(file));
    }
    return buff.toString();
  }

  @Override
  public AbstractSpikedControls getSpikeDetails() {
    if(spikeDetails == null){
      spikeDetails = new HGU133ALatinSquare();
    }
    return spikeDetails;
  }
  
  
  /**
   * This returns the combined cel file of experiment 4
   * compared against the combined cel file of experiment 5.
   * 
   * @return 1 experiment
   */
  public static List<LatinSquareGenericProbe> getAveraged3RandomChosen45() throws Exception{
    final List<LatinSquareGenericProbe> returnList = new ArrayList<LatinSquareGenericProbe>();
    
    // Single fixed combined file per side; the loop below pairs the lists by index and so expects
    // equal sizes.
    final List<String> setcontrol = new ArrayList<String>();
    setcontrol.add("Latin_Square_Expt4_combined.CEL");
    
    final List<String> setExpt = new ArrayList<String>();
    setExpt.add("Latin_Square_Expt5_combined.CEL");
    
    for(int i = 0; i < setcontrol.size(); i++){
      final List<File> controlFiles = new ArrayList<File>();
      controlFiles.add(new File(ConfigReader.getLatinSquareDirectory()+File.separator+"dChipQQNorm"+File.separator + setcontrol.get(i)));
      final List<File> exptFiles = new ArrayList<File>();
      exptFiles.add(new File(ConfigReader.getLatinSquareDirectory()+File.separator+"dChipQQNorm"+File.separator+setExpt.get(i)));
      returnList.add(new LatinSquareGenericProbe(controlFiles, exptFiles));
    }
    return returnList;
  }
  
  /**
   * This returns the second combined cel file of experiment 4
   * compared against the second combined cel file of experiment 5.
   * 
   * @return 1 experiment
   */
  public static List<LatinSquareGenericProbe> getAveraged2RandomChosen45() throws Exception{
    final List<LatinSquareGenericProbe> returnList = new ArrayList<LatinSquareGenericProbe>();
    
    final List<String> setcontrol = new ArrayList<String>();
    setcontrol.add("Latin_Square_Expt4_combined2.CEL");
    
    final List<String> setExpt = new ArrayList<String>();
    setExpt.add("Latin_Square_Expt5_combined2.CEL");
    
    for(int i = 0; i < setcontrol.size(); i++){
      final List<File> controlFiles = new ArrayList<File>();
      controlFiles.add(new File(ConfigReader.getLatinSquareDirectory()+File.separator+"dChipQQNorm"+File.separator + setcontrol.get(i)));
      final List<File> exptFiles = new ArrayList<File>();
      exptFiles.add(new File(ConfigReader.getLatinSquareDirectory()+File.separator+"dChipQQNorm"+File.separator+setExpt.get(i)));
      returnList.add(new LatinSquareGenericProbe(controlFiles, exptFiles));
    }
    return returnList;
  }
  
  /**
   * This returns the combined cel files of the
   * latin square possible comparions at the 2X level.
   * 
   * @return 13 experiments comparing the combined cels of each experimental varible with the next one
   */
  public static List<LatinSquareGenericProbe> getAveraged3VS3() throws Exception{
    final List<LatinSquareGenericProbe> returnList = new ArrayList<LatinSquareGenericProbe>();
    
    final List<String> setcontrol = new ArrayList<String>();
    final List<String> setExpt = new ArrayList<String>();
    
    // i runs 1 to 13, giving 13 pairs from 1 vs 2 up to 13 vs 14. Unlike the rep based lists,
    // there is no 1 vs 14 pair here.
    for(int i = 1; i < 14; i++){
      final int exptCounter = i+1;
      setcontrol.add("Latin_Square_Expt"+ i + "_combined.CEL");
      setExpt.add("Latin_Square_Expt"+ (exptCounter) + "_combined.CEL");
    }
    
    for(int i = 0; i < setcontrol.size(); i++){
      final List<File> controlFiles = new ArrayList<File>();
      controlFiles.add(new File(ConfigReader.getLatinSquareDirectory()+File.separator+"dChipQQNorm"+File.separator + setcontrol.get(i)));
      final List<File> exptFiles = new ArrayList<File>();
      exptFiles.add(new File(ConfigReader.getLatinSquareDirectory()+File.separator+"dChipQQNorm"+File.separator+setExpt.get(i)));
      returnList.add(new LatinSquareGenericProbe(controlFiles, exptFiles));
    }
    return returnList;
  }

  
}
