/*
 * Holds an int value with change notification. Listeners sit in one static map from each param to
 * an ObservableValueBase, created on first addListener. Entries are removed when their last
 * listener goes or the param is disposed. setValueInternal stores a differing value, calls
 * onValueChange, then fires old and new values with a fresh IntRef. The context-conversion
 * overrides return the shared IntSetting or a new copy.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.IntRef;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelCopier;
import java.util.HashMap;

public abstract class IntParamBase extends ParamBase implements IntParamApi
{
  /**
   * One map for every IntParamBase, keyed by param object; params with no listeners have no entry.
   */
  private static HashMap listenersMap;
  static final boolean assertionsDisabled = !IntParamBase.class.desiredAssertionStatus();
  protected int value;
  protected IntParamBase()
    {
      this.value = 0;
    }
    
    /**
     * Plain assignment with no assertions, comparison or listener call.
     */
    protected final void setValueRaw(int value)
    {
      this.value = value;
    }
    
    @Override
    public void dispose()
    {
      if (!assertionsDisabled && !Checks.check(!isFrozen()))
      {
        throw new AssertionError();
      }
      else
      {
        if (listenersMap != null)
        {
          // Drops this param's listener entry so the static map no longer references it.
          listenersMap.remove(this);
        }
        
        super.dispose();
      }
    }
    
    public IntParam copy()
    {
      // The cast assumes this object is an IntParam, the only subclass shown.
      return (IntParam)(new ModelCopier()).copy((IntParam)this);
    }
    
    public IntSetting getType()
    {
      return IntSetting.INSTANCE;
    }
    
    public IntRef createRef()
    {
      if (!assertionsDisabled && !Checks.check(this.isModifiable()))
      {
        throw new AssertionError();
      }
      else
      {
        // The ref pairs this param with IntSetting's value field, id 8456.
        return new IntRef(this, this.getType().getValueSetting());
      }
    }
    
    public int getValue()
    {
      if (!assertionsDisabled && !Checks.check(this.isModifiable()))
      {
        throw new AssertionError();
      }
      else
      {
        return this.value;
      }
    }
    
    public void setValue(int value)
    {
      if (!assertionsDisabled && !this.isModifiable())
      {
        throw new AssertionError();
      }
      else
      {
        this.setValueInternal(Math.min(Math.max(value, Integer.MIN_VALUE), Integer.MAX_VALUE));
      }
    }
    
    protected void setValueInternal(int value)
    {
      if (!assertionsDisabled && !Checks.check(value >= Integer.MIN_VALUE))
      {
        throw new AssertionError();
      }
      else if (!assertionsDisabled && !Checks.check(value <= Integer.MAX_VALUE))
      {
        throw new AssertionError();
      }
      else if (!assertionsDisabled && !Checks.check(this.isModifiable()))
      {
        throw new AssertionError();
      }
      else
      {
        // Equal values are ignored, so setting 5 on a param already at 5 neither calls
        // onValueChange nor fires listeners.
        if (value != this.value)
        {
          int oldValue = this.value;
          this.value = value;
          // Runs after the new value is stored and before listeners, receiving the previous value.
          this.onValueChange(oldValue);
          
          if (listenersMap != null)
          {
            ObservableValueBase listeners = (ObservableValueBase)listenersMap.get(this);
            
            if (listeners != null)
            {
              listeners.fireValueChanged(this.createRef(), value, oldValue);
            }
          }
        }
        
      }
    }
    
    protected void onValueChange(int oldValue)
    {
      if (!assertionsDisabled && !Checks.check(this.isModifiable()))
      {
        throw new AssertionError();
      }
    }
    
    public void addListener(Listener2 l)
    {
      if (!assertionsDisabled && !Checks.check(l != null))
      {
        throw new AssertionError();
      }
      else if (!assertionsDisabled && !Checks.check(this.isModifiable()))
      {
        throw new AssertionError();
      }
      else if (!assertionsDisabled && !Checks.check(!this.isFrozen()))
      {
        throw new AssertionError();
      }
      else
      {
        // Created on the first listener registration for any int param.
        if (listenersMap == null)
        {
          listenersMap = new HashMap();
        }
        
        ObservableValueBase listeners = (ObservableValueBase)listenersMap.get(this);
        
        if (listeners == null)
        {
          listeners = new ObservableValueBase();
          listenersMap.put(this, listeners);
        }
        
        listeners.addListener(l);
      }
    }
    
    public void removeListener(Listener2 l)
    {
      if (!assertionsDisabled && !Checks.check(this.isModifiable()))
      {
        throw new AssertionError();
      }
      else if (!assertionsDisabled && !Checks.check(listenersMap != null))
      {
        throw new AssertionError();
      }
      else
      {
        // With assertions off, removing from a param that never had listeners is a no-op.
        if (listenersMap != null)
        {
          ObservableValueBase listeners = (ObservableValueBase)listenersMap.get(this);
          
          if (listeners != null)
          {
            listeners.removeListener(l);
            
            // An emptied entry is removed, so later changes skip notification and the map does not
            // keep the param.
            if (listeners.getListenerCount() == 0)
            {
              listenersMap.remove(this);
            }
          }
        }
        
      }
    }
    
    /**
     * getHost, getSetting and getEnvironment below all return the IntSetting singleton.
     */
    @Override
    public HardwareHost getHost()
    {
      return this.getType();
    }
    
    /**
     * toModelContext, duplicate, toDeviceContext and clone each return a new copy via ModelCopier.
     */
    @Override
    public ModelContext toModelContext()
    {
      return this.copy();
    }
    
    @Override
    public Setting getSetting()
    {
      return this.getType();
    }
    
    @Override
    public ParamBase duplicate()
    {
      return this.copy();
    }
    
    @Override
    public DeviceContext toDeviceContext()
    {
      return this.copy();
    }
    
    @Override
    public Environment getEnvironment()
    {
      return this.getType();
    }
    
    @Override
    public Object clone()
    {
      return this.copy();
    }
}
