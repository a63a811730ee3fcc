package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.control_surface.values.SettableEnumAttributeProxy;

import unnamed.LaunchQuantization;

/**
 * The launch quantization of a clip or of the project, which an extension observes and sets by the ids "none", "8",
 * "4", "2", "1", "1/2", "1/4", "1/8", "1/16" and, for a clip, "default" (the project's).
 */
public class LaunchQuantizationProxy extends SettableEnumAttributeProxy {

   public LaunchQuantizationProxy(ControlSurfaceObject parent, boolean withDefault) {
      super(parent, withDefault ? LaunchQuantization.DEFAULT : LaunchQuantization.ONE_BAR);
   }
}
