/*
 * Singleton type descriptor for 32-bit int parameters, keyed on field id 8456 and described by a
 * NumericParameter bounded by the int range. Each IntParam-typed method asserts a non-null param
 * and a non-zero id, handles 8456 against the param, and passes other ids to Setting. readIntValue
 * also answers id 14 with the param's flags. Overloads taking DeviceContext or ModelContext cast
 * to IntParam and forward.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import java.util.List;

public class IntSetting extends Setting
{
  /**
   * When true, every Checks.check guard in this class is skipped.
   */
  static final boolean assertionsDisabled = !IntSetting.class.desiredAssertionStatus();
  public static final IntSetting INSTANCE;
  /**
   * Static, created on first getValueSetting call.
   */
  private static NumericParameter valueSetting;
  @Override
  public void initFields()
    {
      // Appends the value field after Setting.ALL_FIELDS via the addFields override below.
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
      return IntParam.class;
    }
    
    protected IntParam createValue()
    {
      return new IntParam();
    }
    
    @Override
    public boolean isContainer()
    {
      return false;
    }
    
    public NumericParameter getValueSetting()
    {
      if (valueSetting == null)
      {
        // The last two arguments bound the field to Integer.MIN_VALUE through Integer.MAX_VALUE;
        // id 8456 must match every switch below.
        valueSetting = new NumericParameter("value", 8456, INSTANCE, null, 394, Integer.MIN_VALUE, Integer.MAX_VALUE);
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
     * Assigns v into the field directly, with no equality check and no listener notification.
     */
    protected void writeIntValue(IntParam value, int field, int v)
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
        // Example: field 8456 writes value.value; field 14 has no case here, so writes to it reach
        // Setting.writeIntValue.
        switch (field)
        {
          case 8456:
            value.value = v;
            break;
          default:
            super.writeIntValue((DeviceContext)value, field, v);
        }
        
      }
    }
    
    public int readIntValue(IntParam param, int field)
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
        // Id 14 is answered from getFlags, 8456 from getValue, and every other non-zero id by
        // Setting.readIntValue.
        switch (field)
        {
          case 14:
            return param.getFlags();
            
          case 8456:
            return param.getValue();
            
          default:
            return super.readIntValue((DeviceContext)param, field);
        }
      }
    }
    
    /**
     * Uses IntParam.setValue, so a changed v fires the param's listeners.
     */
    public void setIntValue(IntParam param, int field, int v)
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
          case 8456:
            param.setValue(v);
            break;
          default:
            super.setIntValue(param, field, v);
        }
        
      }
    }
    
    /**
     * Goes straight to setValueInternal, which applies the same change check and notification.
     */
    public void setIntValueFlag(IntParam param, int field, int v)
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
          case 8456:
            param.setValueInternal(v);
            break;
          default:
            super.setIntValueFlag(param, field, v);
        }
        
      }
    }
    
    /**
     * Listeners for 8456 attach to the param itself; removeIntListener with the same id detaches
     * them.
     */
    public void addIntListener(IntParam param, int field, Listener2 l)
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
          case 8456:
            param.addListener(l);
            break;
          default:
            super.addIntListener(param, field, l);
        }
        
      }
    }
    
    public void removeIntListener(IntParam param, int field, Listener2 l)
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
          case 8456:
            param.removeListener(l);
            break;
          default:
            super.removeIntListener(param, field, l);
        }
        
      }
    }
    
    /**
     * DeviceContext and ModelContext overloads cast to IntParam, so any other context type throws
     * ClassCastException.
     */
    @Override
    protected void writeIntValue(DeviceContext value, int field, int v)
    {
      this.writeIntValue((IntParam)value, field, v);
    }
    
    @Override
    public int readIntValue(DeviceContext value, int field)
    {
      return this.readIntValue((IntParam)value, field);
    }
    
    @Override
    public void removeIntListener(ModelContext value, int field, Listener2 l)
    {
      this.removeIntListener((IntParam)value, field, l);
    }
    
    @Override
    public void addIntListener(ModelContext value, int field, Listener2 l)
    {
      this.addIntListener((IntParam)value, field, l);
    }
    
    @Override
    public void setIntValueFlag(ModelContext value, int field, int v)
    {
      this.setIntValueFlag((IntParam)value, field, v);
    }
    
    @Override
    public void setIntValue(ModelContext value, int field, int v)
    {
      this.setIntValue((IntParam)value, field, v);
    }
    
    @Override
    protected void writeIntValue(ModelContext value, int field, int v)
    {
      this.writeIntValue((IntParam)value, field, v);
    }
    
    @Override
    public int readIntValue(ModelContext value, int field)
    {
      return this.readIntValue((IntParam)value, field);
    }
    
    /**
     * Each call builds a new IntParam.
     */
    @Override
    protected DeviceContext createDeviceContext()
    {
      return this.createValue();
    }
    
    static
    {
      // valueSetting is cleared after INSTANCE is built, so any value setting made during
      // construction is dropped and rebuilt with INSTANCE as owner.
      INSTANCE = new IntSetting();
      valueSetting = null;
    }
    
    /**
     * Private, keeping INSTANCE the only IntSetting; Setting receives int32_setting and id 2378.
     */
    private IntSetting()
    {
      super("int32_setting", 2378);
    }
}
