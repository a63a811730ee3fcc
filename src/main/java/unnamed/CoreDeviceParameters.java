/*
 * Maps device boolean parameters onto DeviceModel. Each ParameterOwner, SettingsTarget and
 * CoreObject overload casts its argument to DeviceModel and forwards it to the DeviceModel
 * overload. That overload switches on the numeric id, handles the device's own ids and passes any
 * other id to the superclass. The selection focus and lock settings are created lazily and held in
 * static fields, and their ids 9258 and 10347 are the ids the switches below handle. One shared
 * INSTANCE serves every device.
 */
package unnamed;

import java.util.List;

/**
 * Parameter definitions for devices: selection focus and lock state.
 */
public class CoreDeviceParameters extends ParameterSetDefinition
{
  /**
   * Singleton constructor, used only by INSTANCE; subclasses go through the protected constructor
   * to supply their own name and id.
   */
  private CoreDeviceParameters()
  {
    super("abstract_module_grid_widget", 4224);
  }
  
  
  protected CoreDeviceParameters(String name, int id)
  {
    super(name, id);
  }
  
  @Override
  protected void collectParameters(List parameters)
  {
    // Superclass parameters are collected first, so these two come after them in the list.
    super.collectParameters(parameters);
    addParameter(getSelectionFocusedParameter(), parameters);
    addParameter(getLockedParameter(), parameters);
  }

  @Override
  public void initialize()
  {
    super.initialize();
  }
  
  @Override
  public void registerParameters()
  {
    registerInGroup(ParameterSetDefinition.DEFAULT_GROUP);
  }

  @Override
  public Class getObjectClass()
  {
    // The forwarding overloads below cast to DeviceModel on the strength of this class; passing
    // any other type makes them throw ClassCastException.
    return DeviceModel.class;
  }
  
  @Override
  public String getCategoryPath()
  {
    return "core/device";
  }
  
  public HorizontalSetting getSelectionFocusedParameter()
  {
    // Created on the first call and then shared by all callers; the id 9258 must stay equal to the
    // case label that reads and writes this value in the switches below.
    if (selectionFocusedParameter == null)
    {
      selectionFocusedParameter = new HorizontalSetting("is_selection_focused", 9258, INSTANCE, false, 394);
    }
    assert DebugChecks.check(selectionFocusedParameter != null);
    return selectionFocusedParameter;
  }
  
  public HorizontalSetting getLockedParameter()
  {
    if (lockedParameter == null)
    {
      // Same lazy pattern; 10347 is the lock id handled in each DeviceModel switch below.
      lockedParameter = new HorizontalSetting("is_locked", 10347, INSTANCE, false, 394);
    }
    assert DebugChecks.check(lockedParameter != null);
    return lockedParameter;
  }
  
  @Override
  public void setFlagParameter(ParameterOwner owner, int id, boolean value)
  {
    // The ParameterOwner, SettingsTarget and CoreObject overloads differ only in the cast, and the
    // real dispatch happens in the DeviceModel overloads.
    setFlagParameter((DeviceModel)owner, id, value);
  }

  @Override
  public boolean getBooleanParameter(ParameterOwner owner, int id)
  {
    return getBooleanParameter((DeviceModel)owner, id);
  }

  @Override
  public void setValueParameter(ParameterOwner owner, int id, ParameterListener listener)
  {
    setValueParameter((DeviceModel)owner, id, listener);
  }

  @Override
  public void setObjectParameter(ParameterOwner owner, int id, ParameterListener listener)
  {
    setObjectParameter((DeviceModel)owner, id, listener);
  }

  @Override
  public void setStateParameter(ParameterOwner owner, int id, boolean value)
  {
    setStateParameter((DeviceModel)owner, id, value);
  }
  
  @Override
  protected void setBooleanParameter(ParameterOwner owner, int id, boolean value)
  {
    setBooleanParameter((DeviceModel)owner, id, value);
  }

  @Override
  public void setObjectSetting(SettingsTarget target, int id, ParameterListener listener)
  {
    setObjectParameter((DeviceModel)target, id, listener);
  }

  @Override
  public void setValueSetting(SettingsTarget target, int id, ParameterListener listener)
  {
    setValueParameter((DeviceModel)target, id, listener);
  }

  @Override
  public void setStateParameter(SettingsTarget target, int id, boolean value)
  {
    setStateParameter((DeviceModel)target, id, value);
  }

  @Override
  public void setFlagParameter(SettingsTarget target, int id, boolean value)
  {
    setFlagParameter((DeviceModel)target, id, value);
  }

  @Override
  public boolean getBooleanSetting(SettingsTarget target, int id)
  {
    return getBooleanParameter((DeviceModel)target, id);
  }

  @Override
  protected void setBooleanParameter(SettingsTarget target, int id, boolean value)
  {
    setBooleanParameter((DeviceModel)target, id, value);
  }

  /**
   * Assigns the device fields directly, without calling the setters used by setFlagParameter or
   * the update methods used by setStateParameter; only the two ids this class adds are handled
   * here, and the rest go up.
   */
  protected void setBooleanParameter(DeviceModel device, int id, boolean value)
  {
    assert DebugChecks.check(device != null);
    assert DebugChecks.check(id != 0);
    switch (id)
    {
    case 9258:
      device.selectionFocused = value;
      break;
    case 10347:
      device.locked = value;
      break;
    default:
      super.setBooleanParameter(device, id, value);
    }
  }
  
  /**
   * Ids 7600, 7601, 7602 and 7806 are read through DeviceModel getters here alongside the two
   * added ids; any unknown id falls to the superclass.
   */
  public boolean getBooleanParameter(DeviceModel device, int id)
  {
    assert DebugChecks.check(device != null);
    assert DebugChecks.check(id != 0);
    switch (id)
    {
      case 7600:
      {
        return device.isEnabled();
      }
      case 7601:
      {
        return device.isActive();
      }
      case 7602:
      {
        return device.isExpanded();
      }
      case 7806:
      {
        return device.isVisible();
      }
      case 9258:
      {
        return device.isSelectionFocused();
      }
      case 10347:
      {
        return device.isLocked();
      }
      default:
      {
        return super.getBooleanParameter(device, id);
      }
    }
  }

  /**
   * Handles 7600, 7602, 7806, 9258 and 10347 through DeviceModel setters; every other id, 7601
   * included, reaches the superclass.
   */
  public void setFlagParameter(DeviceModel device, int id, boolean value)
  {
    assert DebugChecks.check(device != null);
    assert DebugChecks.check(id != 0);
    switch (id)
    {
    case 7600:
      device.setEnabled(value);
      break;
    case 7602:
      device.setExpanded(value);
      break;
    case 7806:
      device.setVisible(value);
      break;
    case 9258:
      device.setSelectionFocused(value);
      break;
    case 10347:
      device.setLocked(value);
      break;
    default:
      super.setFlagParameter(device, id, value);
    }
  }

  /**
   * Only the two added ids use the update methods: id 10347 with true calls updateLocked(true),
   * while 7600 goes to the superclass.
   */
  public void setStateParameter(DeviceModel device, int id, boolean value)
  {
    assert DebugChecks.check(device != null);
    assert DebugChecks.check(id != 0);
    switch (id)
    {
    case 9258:
      device.updateSelectionFocused(value);
      break;
    case 10347:
      device.updateLocked(value);
      break;
    default:
      super.setStateParameter(device, id, value);
    }
  }

  /**
   * Adds the listener to the device property chosen by the id; setObjectParameter removes
   * listeners for the same set of ids, so the two switches have to be kept in step.
   */
  public void setValueParameter(DeviceModel device, int id, ParameterListener listener)
  {
    assert DebugChecks.check(device != null);
    assert DebugChecks.check(id != 0);
    switch (id)
    {
    case 7600:
      device.addEnabledListener(listener);
      break;
    case 7601:
      device.addActiveListener(listener);
      break;
    case 7602:
      device.addExpandedListener(listener);
      break;
    case 7806:
      device.addVisibleListener(listener);
      break;
    case 9258:
      device.addSelectionFocusedListener(listener);
      break;
    case 10347:
      device.addLockedListener(listener);
      break;
    default:
      super.setValueParameter(device, id, listener);
    }
  }

  /**
   * Each case removes the given listener from the matching device property, mirroring the
   * additions in setValueParameter.
   */
  public void setObjectParameter(DeviceModel device, int id, ParameterListener listener)
  {
    assert DebugChecks.check(device != null);
    assert DebugChecks.check(id != 0);
    switch (id)
    {
    case 7600:
      device.removeEnabledListener(listener);
      break;
    case 7601:
      device.removeActiveListener(listener);
      break;
    case 7602:
      device.removeExpandedListener(listener);
      break;
    case 7806:
      device.removeVisibleListener(listener);
      break;
    case 9258:
      device.removeSelectionFocusedListener(listener);
      break;
    case 10347:
      device.removeLockedListener(listener);
      break;
    default:
      super.setObjectParameter(device, id, listener);
    }
  }

  @Override
  public void setObjectProperty(com.drarovan.ramona.core.CoreObject coreObject, int id, ParameterListener listener)
  {
    setObjectParameter((DeviceModel)coreObject, id, listener);
  }
  
  @Override
  public void setValueProperty(com.drarovan.ramona.core.CoreObject coreObject, int id, ParameterListener listener)
  {
    setValueParameter((DeviceModel)coreObject, id, listener);
  }
  
  @Override
  public void setStateParameter(com.drarovan.ramona.core.CoreObject coreObject, int id, boolean value)
  {
    setStateParameter((DeviceModel)coreObject, id, value);
  }
  
  @Override
  public void setFlagParameter(com.drarovan.ramona.core.CoreObject coreObject, int id, boolean value)
  {
    setFlagParameter((DeviceModel)coreObject, id, value);
  }
  
  @Override
  protected void setBooleanParameter(com.drarovan.ramona.core.CoreObject coreObject, int id, boolean value)
  {
    setBooleanParameter((DeviceModel)coreObject, id, value);
  }
  
  @Override
  public boolean getBooleanProperty(com.drarovan.ramona.core.CoreObject coreObject, int id)
  {
    return getBooleanParameter((DeviceModel)coreObject, id);
  }

  /**
   * Built during class initialization, before the two static fields below get their explicit null
   * initializers; anything the getters stored while this constructor ran would then be reset to
   * null.
   */
  public static final CoreDeviceParameters INSTANCE = new CoreDeviceParameters();

  /**
   * Shared by every device; stays null until the matching getter first runs.
   */
  private static HorizontalSetting selectionFocusedParameter = null;
  private static HorizontalSetting lockedParameter = null;
}
