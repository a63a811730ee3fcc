/*
 * Singleton settings type for ContinuousHardwareValueMatcher parameters. It uses the inherited
 * SETTINGS_FIELDS list unchanged and names code as its key field.
 */
package unnamed;

import java.util.List;

public class ContinuousHardwareValueMatcherSettings extends HardwareValueMatcherSettings
{
  public static final ContinuousHardwareValueMatcherSettings INSTANCE = new ContinuousHardwareValueMatcherSettings();
  /**
   * Protected so subclasses can pass their own name and id; the private constructor below serves
   * INSTANCE.
   */
  protected ContinuousHardwareValueMatcherSettings(String name, int id)
    {
      super(name, id);
    }
    
    @Override
    public void initFields()
    {
      this.addFields(HardwareValueMatcherSettings.SETTINGS_FIELDS);
    }
    
    @Override
    protected void addFields(List list)
    {
      super.addFields(list);
    }
    
    @Override
    public void initialize()
    {
      super.initialize();
    }
    
    @Override
    public Class getParamClass()
    {
      return ContinuousHardwareValueMatcher.class;
    }
    
    @Override
    public String getKeyFieldName()
    {
      // The key field is named code.
      return "code";
    }
    
    private ContinuousHardwareValueMatcherSettings()
    {
      super("continuous_hardware_value_matcher_settings", 4166);
    }
}
