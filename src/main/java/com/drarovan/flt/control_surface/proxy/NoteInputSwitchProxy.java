package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.SettableBooleanValue;
import com.drarovan.flt.control_surface.values.SettableBooleanValueProxy;

import unnamed.BooleanTarget;

/**
 * A switch of a note input (its note latch, its arpeggiator), connected to the one its note source keeps in the
 * document: the extension turns it on and off through {@link #isEnabled()}.
 */
public abstract class NoteInputSwitchProxy extends ControlSurfaceObjectProxy {
   private final SettableBooleanValueProxy mIsEnabled;

   protected NoteInputSwitchProxy(ControlSurfaceObject parent) {
      super(parent);
      mIsEnabled = new SettableBooleanValueProxy(this);
      addChild(mIsEnabled);
   }

   public SettableBooleanValue isEnabled() {
      return mIsEnabled;
   }

   @Override
   public Class getTargetType() {
      return BooleanTarget.class;
   }

   @Override
   protected void connectToTarget(Object target) {
      mIsEnabled.setTarget(target);
   }

   @Override
   protected void disconnectFromTarget(Object target) {
      mIsEnabled.clearTarget();
   }
}
