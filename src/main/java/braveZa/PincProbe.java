/*
 * Builds comparisons between single baseline and experiment cel files read from the directories
 * named in the configuration, each comparison held in an instance with fixed baseline and
 * experiment file lists. getAllPossibleComparions scans both directories and pairs every baseline
 * cel file with every experiment cel file. The naming methods turn those lists into the short name
 * that the inherited prefix and label code relies on. Spike details are created on first request
 * and then reused by the same instance.
 */
package braveZa;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import utils.ConfigReader;

public class PincProbe extends ProbeAbstract{

  private AbstractSpikedControls spikeDetails = null;
  
  private final List<File> baselineCelFiles;
  private final List<File> experimentCelFiles;
  
  @Override
  public final String getExperimentDescripton() {
    // For example, experiment "e1.CEL" against baseline "b1.CEL" gives "e1_VS_b1_", and
    // "e1_VS_b1_PINC" when statistic level normalization is on.
    final StringBuffer buff = new StringBuffer(getShortExperimentName()+"_");
    if(isUseStatisticLevelNormalization()){
      buff.append("PINC");
    }
    return buff.toString();
  }
  
  @Override
  public File getCdfFile() throws Exception{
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
    // The suffix test ignores case, so "chip.cdf" and "chip.CDF" both give "chip"; a name without
    // the suffix is returned whole.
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
  public PincProbe(List<File> baselineCelFiles, 
      List<File> experimentCelFiles){
    this.baselineCelFiles = baselineCelFiles;
    this.experimentCelFiles = experimentCelFiles;
  }

  /**
   * @return the file
   */
  private static File getCELFile(final String name, boolean isBaseline) throws Exception{
    // Only the path is built here; whether the file exists is not checked.
    if(isBaseline){
      return new File(ConfigReader.getBaselineCelsDirectory()+File.separator + name);
    }else{
      return new File(ConfigReader.getExperimentCelsDirectory()+File.separator + name);
    }
  }
  
  public List<File> getBaselineCelFiles(){
    return this.baselineCelFiles;
  }
  
  public List<File> getExperimentCelFiles(){
    return this.experimentCelFiles;
  }
  
  @Override
  int getNumExpectedProbes() throws Exception {
    // The count comes from the configuration and sets how many sample labels ProbeAbstract
    // generates for each side.
    return ConfigReader.getExpectedNumberOfProbe();
  }

  
  private String getShortName(final File file){
    String name = file.getName();
    // Names without a case-insensitive ".CEL" ending stay unchanged, so "b1.cel" becomes "b1" but
    // "b1.txt" keeps its extension.
    if(name.toUpperCase().endsWith(".CEL")){
      name = name.substring(0, name.length() - ".CEL".length());
    }
    return name;
  }
  
  public static void main(String[] args) throws Exception {
    final List<PincProbe> list = getAllPossibleComparions();
    for(final PincProbe lsg: list){
      System.out.println(lsg.getShortExperimentName());
      for(final File baselineFile: lsg.getBaselineCelFiles()){
        // Stops at the first missing file and reports its absolute path, after the names of all
        // earlier comparisons have been printed.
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

  public String getShortExperimentName() {
    final StringBuffer buff = new StringBuffer();
    // Experiment names come first, then baseline names, the reverse of the constructor's argument
    // order.
    for(final File file: getExperimentCelFiles()){
      buff.append(getShortName(file));
    }
    buff.append("_VS_");
    for(final File file: getBaselineCelFiles()){
      buff.append(getShortName(file));
    }
    return buff.toString();
  }

  @Override
  public AbstractSpikedControls getSpikeDetails() {
    if(spikeDetails == null){
      // Created once per instance, so later calls return the same object.
      spikeDetails = new HGU133ALatinSquare();
    }
    return spikeDetails;
  }
  
  private static File getDirOrThrow(final String filePath) throws Exception{
    final File aDir = getFileOrThrow(filePath);
    // Existence is checked first by getFileOrThrow, so a missing path and a path that is a plain
    // file give different messages.
    if(!aDir.isDirectory()){
      throw new Exception(aDir.getAbsolutePath()+" is not a directory");
    }
    return aDir;
    
  }
  
  private static File getFileOrThrow(final String filePath) throws Exception{
    final File aFile = new File(filePath);
    if(!aFile.exists()){
      throw new Exception("Could not find "+aFile.getAbsolutePath());
    }
    return aFile;
  }
  
  /**
   * This returns every cel file in the baseline directory
   * compared against every cel file in the experiment directory.
   * 
   * @return one experiment for each baseline and experiment cel file pair
   */
  public static List<PincProbe> getAllPossibleComparions() throws Exception{
    final File controlDir = getDirOrThrow(ConfigReader.getBaselineCelsDirectory());
    final File exptDir = getDirOrThrow(ConfigReader.getExperimentCelsDirectory());

    final List<PincProbe> returnList = new ArrayList<PincProbe>();
    
    final List<String> setcontrol = new ArrayList<String>();
    final List<String> setExpt = new ArrayList<String>();
    
    // File.list gives no guaranteed order, so the order of the returned comparisons can differ
    // between file systems.
    for(final String fileName: controlDir.list()){
      if(fileName.toUpperCase().endsWith(".CEL")){
        setcontrol.add(fileName);
      }
    }
    // Fails as soon as the baseline directory holds no cel files, since the cross product would
    // otherwise be empty.
    if(setcontrol.size() == 0){
      throw new Exception("Could not find any cel files in baseline directory");
    }
    
    for(final String fileName: exptDir.list()){
      if(fileName.toUpperCase().endsWith(".CEL")){
        setExpt.add(fileName);
      }
    }
    if(setExpt.size() == 0){
      throw new Exception("Could not find any cel files in the experiment directory");
    }
    
    for(int i = 0; i < setcontrol.size(); i++){
      final List<File> controlFiles = new ArrayList<File>();
      // This list is built once per baseline file and the same instance is handed to every
      // comparison for that baseline, so changing it through one comparison changes the others.
      controlFiles.add(getCELFile(setcontrol.get(i), true));
      for(int j = 0; j < setExpt.size(); j++){
        final List<File> exptFiles = new ArrayList<File>();
        exptFiles.add(getCELFile(setExpt.get(j), false));
        // For example, two baseline and three experiment cel files give six comparisons, grouped
        // by baseline file.
        returnList.add(new PincProbe(controlFiles, exptFiles));
      }
    }
    return returnList;
  }
  
}
