/*
 * Singleton model descriptor for routing IO-bus presets whose super model comes from the
 * repository's routing models. Its instances are IoBusPreset. The protected constructor lets
 * subclasses supply their own model id and number.
 */
package unnamed;

import java.util.List;

public class SourceIoBusPreset extends Host {
  public static final SourceIoBusPreset INSTANCE = new SourceIoBusPreset();
  
  private SourceIoBusPreset() {
    super("source_io_bus_preset", 1067);
  }
  
  protected SourceIoBusPreset(String modelId, int itemSize) {
    super(modelId, itemSize);
  }
  
  @Override
  public void initSuperModel() {
    setSuperModel(getRepository().getRoutingModels().getIoBusPreset());
  }
  
  @Override
  protected void collectFields(List collector) {
    super.collectFields(collector);
  }
  
  @Override
  public void initFields() {
    super.initFields();
  }
  
  @Override
  public Class getInstanceClass() {
    return IoBusPreset.class;
  }
  
  @Override
  public String getCategory() {
    return "routing";
  }
}
