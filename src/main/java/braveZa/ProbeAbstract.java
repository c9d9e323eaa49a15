/*
 * Base for comparisons whose baseline and experiment sides are lists of normalized cel files.
 * Subclasses supply the file lists, the short experiment name and the expected probe count; from
 * these it derives the sample labels and builds a single GeneExperimentParser, cached until
 * clearRMACache is called. Settings it cannot support, namely non-quantile normalization,
 * randomized data and replacing the file lists, are refused with exceptions.
 */
package braveZa;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import parsers.GeneExperimentParser;

/**
 * Supports datasets that have more than 1 cel file used as a control or experiment
 */
public abstract class ProbeAbstract extends RatioExperiment{

  private GeneExperimentParser gep = null;
  
  abstract int getNumExpectedProbes() throws Exception;
  
  public String getBaselinePrefix() throws Exception{
    // The leading "B" and "E" keep baseline and experiment labels distinct even though both sides
    // share the same short name.
    return "B"+getShortExperimentName();
  }
  
  public String getExperimentPrefix() throws Exception {
    return "E"+getShortExperimentName();
  }
  
  public abstract List<File> getBaselineCelFiles();
  
  public abstract List<File> getExperimentCelFiles();

  @Override
  public boolean isLogBase2() {
    return true;
  }
  
  @Override
  public void setUseQuantileQuantileNormalization(boolean useQuantileQuantileNormalization) {
    // Rejected before the parent is updated, so the setting can never be turned off through this
    // class.
    if(!useQuantileQuantileNormalization){
      throw new RuntimeException("Only supports normalized data");
    }
    super.setUseQuantileQuantileNormalization(useQuantileQuantileNormalization);
  }
  
  @Override
  public void setUseRandomRmaData(boolean useRandomRmaData) {
    if(useRandomRmaData){
      throw new RuntimeException("Does not support randomized data");
    }
    super.setUseRandomRmaData(useRandomRmaData);
  }
  
  @Override
  public void setExperimentFiles(final List<String> list) throws Exception{
    throw new Exception(this.getClass().getName() + " does not support a mutable experimentDescription list");
  }
  
  @Override
  public void setBaselineFiles(final List<String> list) throws Exception{
    throw new Exception(this.getClass().getName() + " does not support a mutable baselineDescription list");
  }
  
  public List<String> getBaselineFiles() throws Exception{
    final List<String> list = new ArrayList<String>();
    for(int x = 0; x < this.getNumExpectedProbes(); x++){
      // Prefix and index are joined with no separator: short name "e1_VS_b1" and 3 expected probes
      // give "Be1_VS_b10", "Be1_VS_b11" and "Be1_VS_b12".
      list.add(getBaselinePrefix()+x);
    }
    return list;
  }
  
  public List<String> getExperimentFiles() throws Exception{
    final List<String> list = new ArrayList<String>();
    for(int x = 0; x < getNumExpectedProbes(); x++){
      list.add(getExperimentPrefix()+x);
    }
    return list;
  }
  
  protected GeneExperimentParser getRMAResults(final List<File> baseFiles, final List<File> expFiles, final String baselinePrefix, final String experimentPrefix) throws Exception {
    // The first call's files and prefixes decide the cached parser; later calls return it
    // unchanged whatever arguments they pass, until clearRMACache resets it.
    if(gep == null){
      gep = new GeneExperimentParser(getCdfFile(), getChipId(), baseFiles, expFiles, getNumExpectedProbes(), baselinePrefix, experimentPrefix);
    }
    return gep;
  }
  
  public void clearRMACache() throws Exception{
    // Clears the local parser as well as the parent's cache, so the next getRMAResults builds a
    // fresh one.
    gep = null;
    super.clearRMACache();
  }
  
  @Override
  public File getNonQQRmaGepFilePath() throws Exception{
    // This class supplies no file here; its RMA results come from the parser built in
    // getRMAResults.
    return null;
  }
  
  @Override
  public File getQQRmaFilePath() throws Exception{
    return null;   
  }
  
  @Override
  public File getRandomRmaGepFilePath() throws Exception{
    return null;
  }

  @Override
  public AbstractSpikedControls getSpikeDetails() {
    return null;
  }

  @Override
  public GeneExperimentParser getRMAResults() throws Exception {
    return getRMAResults(getBaselineCelFiles(), getExperimentCelFiles(), getBaselinePrefix(), getExperimentPrefix());
  }
  
}
