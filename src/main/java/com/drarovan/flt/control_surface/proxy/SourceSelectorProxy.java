package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.SourceSelector;

import unnamed.ObservableValue;

/**
 * The inputs a track records from, as an extension sees them; its target is the track's input choice.
 */
public class SourceSelectorProxy extends ControlSurfaceObjectProxy implements SourceSelector {

   public SourceSelectorProxy(ControlSurfaceObject parent, String key) {
      super(parent);
      setKey(key);
   }

   @Override
   public Class getTargetType() {
      return ObservableValue.class;
   }

   @Override
   protected void connectToTarget(Object target) {
   }

   @Override
   protected void disconnectFromTarget(Object target) {
   }
}
