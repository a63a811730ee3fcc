/*
 * Holds a double value with change notification. Listeners live in one static map from each param
 * to an ObservableValueBase, created on first addListener. Entries are dropped when their last
 * listener is removed or the param is disposed. setValueInternal stores a differing value, calls
 * the onValueChange hook, then fires old and new values with a fresh DoubleRef. The
 * context-conversion overrides each return either the shared DoubleSetting or a new copy.
 */
package unnamed;

import com.drarovan.ramona.core.DeviceContext;
import com.drarovan.ramona.core.DoubleRef;
import com.drarovan.ramona.core.ModelContext;
import com.drarovan.ramona.core.ModelCopier;
import java.util.HashMap;

public abstract class DoubleParamBase extends ParamBase implements DoubleParamApi
{
  /**
   * Static and shared by every instance, keyed by param object, so params without listeners cost
   * no map entry.
   */
  private static HashMap listenersMap;
  static final boolean assertionsDisabled = !DoubleParamBase.class.desiredAssertionStatus();
  protected double value;
  protected DoubleParamBase()
    {
      this.value = 0.0D;
    }
    
    /**
     * Assigns without assertions, comparison or listener calls.
     */
    protected final void setValueRaw(double value)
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
        // Removing the entry stops the static map from keeping this param reachable after
        // disposal.
        if (listenersMap != null)
        {
          listenersMap.remove(this);
        }
        super.dispose();
      }
    }
    
    public DoubleParam copy()
    {
      // The cast assumes this object is a DoubleParam, the only subclass shown.
      return (DoubleParam)(new ModelCopier()).copy((DoubleParam)this);
    }
    
    public DoubleSetting getType()
    {
      return DoubleSetting.INSTANCE;
    }
    
    public DoubleRef createRef()
    {
      if (!assertionsDisabled && !Checks.check(this.isModifiable()))
      {
        throw new AssertionError();
      }
      else
      {
        return new DoubleRef(this, this.getType().getValueSetting());
      }
    }
    
    public double getValue()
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
    
    public void setValue(double value)
    {
      if (!assertionsDisabled && !this.isModifiable())
      {
        throw new AssertionError();
      }
      else
      {
        this.setValueInternal(value);
      }
    }
    
    protected void setValueInternal(double value)
    {
      if (!assertionsDisabled && !Checks.check(this.isModifiable()))
      {
        throw new AssertionError();
      }
      else
      {
        // Compared with !=, so 0.0 to -0.0 counts as no change, while NaN to NaN counts as a
        // change and fires again.
        if (value != this.value)
        {
          double oldValue = this.value;
          this.value = value;
          // The hook sees the new value already stored and receives the old one; it runs before
          // any listener.
          this.onValueChange(oldValue);
          
          if (listenersMap != null)
          {
            ObservableValueBase listeners = (ObservableValueBase)listenersMap.get(this);
            
            if (listeners != null)
            {
              // A new DoubleRef is built for each event, tied to DoubleSetting's value field.
              listeners.fireValueChanged(this.createRef(), value, oldValue);
            }
          }
        }
        
      }
    }
    
    protected void onValueChange(double oldValue)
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
        // With assertions off, removing from a param that never had listeners does nothing.
        if (listenersMap != null)
        {
          ObservableValueBase listeners = (ObservableValueBase)listenersMap.get(this);
          
          if (listeners != null)
          {
            listeners.removeListener(l);
            
            // Dropping an empty entry lets later changes skip notification and frees the map slot.
            if (listeners.getListenerCount() == 0)
            {
              listenersMap.remove(this);
            }
          }
        }
        
      }
    }
    
    /**
     * getHost, getSetting and getEnvironment below all return the shared DoubleSetting singleton.
     */
    @Override
    public HardwareHost getHost()
    {
      return this.getType();
    }
    
    /**
     * toModelContext, duplicate, toDeviceContext and clone each return a new copy, never this
     * object.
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
