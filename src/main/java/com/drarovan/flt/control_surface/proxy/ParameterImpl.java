package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.AbsoluteHardwareControl;
import com.drarovan.extension.controller.api.AbsoluteHardwareControlBinding;
import com.drarovan.extension.controller.api.HardwareControlType;
import com.drarovan.extension.controller.api.RelativeHardwareControl;
import com.drarovan.extension.controller.api.RelativeHardwareControlToRangedValueBinding;

import unnamed.DeviceParameter;
import unnamed.HardwareBinding;
import unnamed.TruncatableString;
import unnamed.Widget;

/**
 * The host's side of a parameter an extension sees: hardware controls bind to it and its on-screen visualization
 * shows what the controller is mapped to.
 */
public interface ParameterImpl {
   Widget createVisualizationWidget();

   void setHardwareControlType(HardwareControlType hardwareControlType);

   boolean shouldIndicate();

   AbsoluteHardwareControlBinding addBindingWithRange(AbsoluteHardwareControl hardwareControl, double min, double max);

   RelativeHardwareControlToRangedValueBinding addBindingWithRangeAndSensitivity(
      RelativeHardwareControl hardwareControl, double min, double max, double acceleration);

   void hardwareBindingAdded(HardwareBinding hardwareBinding);

   void hardwareBindingRemoved(HardwareBinding hardwareBinding);

   /**
    * The parameter of the device whose value the engine is to follow while a control moves it, or null.
    */
   DeviceParameter getValueAtomToUpdateOnEngineSide();

   TruncatableString getHardwareBindingTargetName();
}
