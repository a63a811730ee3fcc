/*
 * Singleton type descriptor for boolean parameters. It routes reads, writes and listener calls for
 * field id 8454 to a BoolParam's own value and hands every other field id to the Setting
 * superclass. Each BoolParam-typed method first asserts a non-null param and a non-zero field id,
 * then switches on the id. The ModelContext overloads only cast and forward. The single value
 * field is a HorizontalSetting held in a static, built on first request by getValueSetting, which
 * addFields appends after the inherited fields.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.ModelContext;
import java.util.List;

public class BoolSetting extends Setting
{
  /**
   * True when assertions are off for this class; every guard below tests it first, so Checks.check
   * runs only with assertions enabled.
   */
  static final boolean assertionsDisabled = !BoolSetting.class.desiredAssertionStatus();
  public static final BoolSetting INSTANCE;
  /**
   * Shared by the whole class rather than per instance, and null until getValueSetting first runs.
   */
  private static HorizontalSetting valueSetting;
  @Override
  public void initFields()
    {
      // Starts from Setting.ALL_FIELDS; the addFields override below then appends the value field
      // after the inherited ones.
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
      return BoolParam.class;
    }
    
    protected BoolParam createValue()
    {
      return new BoolParam();
    }
    
    @Override
    public boolean isContainer()
    {
      return false;
    }
    
    public HorizontalSetting getValueSetting()
    {
      if (valueSetting == null)
      {
        // Id 8454 is the same id every switch below matches, so the two must change together;
        // INSTANCE is passed as the owner.
        valueSetting = new HorizontalSetting("value", 8454, INSTANCE, null, 394);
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
     * Stores b straight into the param's field for id 8454, with no change check and no listener
     * call, in contrast to setBoolValue.
     */
    protected void writeBoolValue(BoolParam value, int field, boolean b)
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
        // Example: field 8454 writes value.value; field 14 or any other non-zero id falls through
        // to Setting.writeBoolValue.
        switch (field)
        {
          case 8454:
            value.value = b;
            break;
          default:
            super.writeBoolValue(value, field, b);
        }
      }
    }
    
    public boolean readBoolValue(BoolParam param, int field)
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
          case 8454:
            return param.getValue();
            
          default:
            return super.readBoolValue(param, field);
        }
      }
    }
    
    /**
     * Goes through BoolParam.setValue, so whatever that setter does on a change applies here,
     * unlike writeBoolValue.
     */
    public void setBoolValue(BoolParam param, int field, boolean b)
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
          case 8454:
            param.setValue(b);
            break;
          default:
            super.setBoolValue(param, field, b);
        }
      }
    }
    
    /**
     * Same dispatch as setBoolValue, but calls setValueInternal instead of the public setValue.
     */
    public void setBoolValueFlag(BoolParam param, int field, boolean b)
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
          case 8454:
            param.setValueInternal(b);
            break;
          default:
            super.setBoolValueFlag(param, field, b);
        }
      }
    }
    
    /**
     * Listeners for id 8454 are held by the param itself; removeValueListener must be called with
     * the same id to undo this.
     */
    public void addValueListener(BoolParam param, int field, Listener2 l)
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
          case 8454:
            param.addListener(l);
            break;
          default:
            super.addValueListener(param, field, l);
        }
      }
    }
    
    public void removeValueListener(BoolParam param, int field, Listener2 l)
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
          case 8454:
            param.removeListener(l);
            break;
          default:
            super.removeValueListener(param, field, l);
        }
      }
    }
    
    /**
     * Each ModelContext overload casts and forwards to the BoolParam version above, so any other
     * kind of context throws ClassCastException.
     */
    @Override
    protected void writeBoolValue(ModelContext value, int field, boolean b)
    {
      this.writeBoolValue((BoolParam)value, field, b);
    }
    
    @Override
    public boolean readBoolValue(ModelContext value, int field)
    {
      return this.readBoolValue((BoolParam)value, field);
    }
    
    @Override
    public void setBoolValueFlag(ModelContext value, int field, boolean b)
    {
      this.setBoolValueFlag((BoolParam)value, field, b);
    }
    
    @Override
    public void setBoolValue(ModelContext value, int field, boolean b)
    {
      this.setBoolValue((BoolParam)value, field, b);
    }
    
    @Override
    public void addValueListener(ModelContext value, int field, Listener2 l)
    {
      this.addValueListener((BoolParam)value, field, l);
    }
    
    @Override
    public void removeValueListener(ModelContext value, int field, Listener2 l)
    {
      this.removeValueListener((BoolParam)value, field, l);
    }
    
    /**
     * Each call yields a new BoolParam from createValue, not a shared one.
     */
    @Override
    protected DeviceContext createDeviceContext()
    {
      return this.createValue();
    }
    
    static
    {
      // INSTANCE is built first and valueSetting is nulled afterwards, so a value setting made
      // while the constructor ran is dropped and the next getValueSetting call rebuilds it with
      // the finished INSTANCE.
      INSTANCE = new BoolSetting();
      valueSetting = null;
    }
    
    /**
     * Private, so INSTANCE is the only BoolSetting; it passes the name bool_setting and id 2376 to
     * Setting.
     */
    private BoolSetting()
    {
      super("bool_setting", 2376);
    }
}
