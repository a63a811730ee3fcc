/*
 * Singleton type descriptor for double parameters, structured like the boolean one but keyed on
 * field id 8453. Its one value field is an OffsetSetting, built lazily in getValueSetting and
 * appended by addFields after the inherited fields. Each DoubleParam-typed method asserts a
 * non-null param and a non-zero id, handles 8453 against the param, and passes any other id to
 * Setting. The ModelContext overloads cast and forward to those methods.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import java.util.List;

public class DoubleSetting extends Setting
{
  /**
   * When true, none of the Checks.check guards in this class run.
   */
  static final boolean assertionsDisabled = !DoubleSetting.class.desiredAssertionStatus();
  public static final DoubleSetting INSTANCE;
  /**
   * Static and null until getValueSetting first asks for it.
   */
  private static OffsetSetting valueSetting;
  @Override
  public void initFields()
    {
      // Setting.ALL_FIELDS is the starting list; the addFields override adds the value field to
      // it.
      this.addFields(Setting.ALL_FIELDS);
    }
    
    @Override
    protected void addFields(List list)
    {
      super.addFields(list);
      this.addField(this.getValueSetting(), list);
    }
    
    @Override
    public void initialize()
    {
      super.initialize();
    }
    
    @Override
    public Class getParamClass()
    {
      return DoubleParam.class;
    }
    
    protected DoubleParam createValue()
    {
      return new DoubleParam();
    }
    
    @Override
    public boolean isContainer()
    {
      return false;
    }
    
    public OffsetSetting getValueSetting()
    {
      if (valueSetting == null)
      {
        // Id 8453 must match the case labels in every switch below; INSTANCE is the owner passed
        // in.
        valueSetting = new OffsetSetting("value", 8453, INSTANCE, null, 394, null, null);
      }
      
      if (!assertionsDisabled && !Checks.check(valueSetting != null))
      {
        throw new AssertionError();
      }
      else
      {
        return valueSetting;
      }
    }
    
    /**
     * Assigns v directly to the field, so no change comparison or listener notification takes
     * place.
     */
    protected void writeDoubleValue(DoubleParam value, int field, double v)
    {
      if (!assertionsDisabled && !Checks.check(value != null))
      {
        throw new AssertionError();
      }
      else if (!assertionsDisabled && !Checks.check(field != 0))
      {
        throw new AssertionError();
      }
      else
      {
        // Example: field 8453 sets value.value to v; any other non-zero id is written by
        // Setting.writeDoubleValue.
        switch (field)
        {
          case 8453:
            value.value = v;
            break;
          default:
            super.writeDoubleValue(value, field, v);
        }
        
      }
    }
    
    public double readDoubleValue(DoubleParam param, int field)
    {
      if (!assertionsDisabled && !Checks.check(param != null))
      {
        throw new AssertionError();
      }
      else if (!assertionsDisabled && !Checks.check(field != 0))
      {
        throw new AssertionError();
      }
      else
      {
        switch (field)
        {
          case 8453:
            return param.getValue();
            
          default:
            return super.readDoubleValue(param, field);
        }
      }
    }
    
    /**
     * Routes through DoubleParam.setValue, so a differing v notifies the param's listeners.
     */
    public void setDoubleValue(DoubleParam param, int field, double v)
    {
      if (!assertionsDisabled && !Checks.check(param != null))
      {
        throw new AssertionError();
      }
      else if (!assertionsDisabled && !Checks.check(field != 0))
      {
        throw new AssertionError();
      }
      else
      {
        switch (field)
        {
          case 8453:
            param.setValue(v);
            break;
          default:
            super.setDoubleValue(param, field, v);
        }
        
      }
    }
    
    /**
     * Calls setValueInternal directly, which performs the same change check and notification
     * without setValue's own assertion.
     */
    public void setDoubleValueFlag(DoubleParam param, int field, double v)
    {
      if (!assertionsDisabled && !Checks.check(param != null))
      {
        throw new AssertionError();
      }
      else if (!assertionsDisabled && !Checks.check(field != 0))
      {
        throw new AssertionError();
      }
      else
      {
        switch (field)
        {
          case 8453:
            param.setValueInternal(v);
            break;
          default:
            super.setDoubleValueFlag(param, field, v);
        }
        
      }
    }
    
    /**
     * Registers on the param's own listener entry for id 8453; removeDoubleListener with the same
     * id undoes it.
     */
    public void addDoubleListener(DoubleParam param, int field, Listener2 l)
    {
      if (!assertionsDisabled && !Checks.check(param != null))
      {
        throw new AssertionError();
      }
      else if (!assertionsDisabled && !Checks.check(field != 0))
      {
        throw new AssertionError();
      }
      else
      {
        switch (field)
        {
          case 8453:
            param.addListener(l);
            break;
          default:
            super.addDoubleListener(param, field, l);
        }
        
      }
    }
    
    public void removeDoubleListener(DoubleParam param, int field, Listener2 l)
    {
      if (!assertionsDisabled && !Checks.check(param != null))
      {
        throw new AssertionError();
      }
      else if (!assertionsDisabled && !Checks.check(field != 0))
      {
        throw new AssertionError();
      }
      else
      {
        switch (field)
        {
          case 8453:
            param.removeListener(l);
            break;
          default:
            super.removeDoubleListener(param, field, l);
        }
        
      }
    }
    
    /**
     * These ModelContext overloads cast to DoubleParam, so a context of another type throws
     * ClassCastException.
     */
    @Override
    protected void writeDoubleValue(ModelContext value, int field, double v)
    {
      this.writeDoubleValue((DoubleParam)value, field, v);
    }
    
    @Override
    public double readDoubleValue(ModelContext value, int field)
    {
      return this.readDoubleValue((DoubleParam)value, field);
    }
    
    @Override
    public void setDoubleValueFlag(ModelContext value, int field, double v)
    {
      this.setDoubleValueFlag((DoubleParam)value, field, v);
    }
    
    @Override
    public void setDoubleValue(ModelContext value, int field, double v)
    {
      this.setDoubleValue((DoubleParam)value, field, v);
    }
    
    @Override
    public void addDoubleListener(ModelContext value, int field, Listener2 l)
    {
      this.addDoubleListener((DoubleParam)value, field, l);
    }
    
    @Override
    public void removeDoubleListener(ModelContext value, int field, Listener2 l)
    {
      this.removeDoubleListener((DoubleParam)value, field, l);
    }
    
    /**
     * Each call returns a new DoubleParam.
     */
    @Override
    protected DeviceContext createDeviceContext()
    {
      return this.createValue();
    }
    
    static
    {
      // valueSetting is reset after INSTANCE exists, so any value setting made during construction
      // is discarded and rebuilt later with the finished INSTANCE as owner.
      INSTANCE = new DoubleSetting();
      valueSetting = null;
    }
    
    /**
     * Private, leaving INSTANCE as the only DoubleSetting; Setting receives the name
     * double_setting and id 2375.
     */
    private DoubleSetting()
    {
      super("double_setting", 2375);
    }
}
