/*
 * Connects a settings button to the extension's observers. connectToSetting registers this object
 * as the target's listener and gives the target's enabled and visible values to the flags. Each
 * event from the target queues one task that calls every observer in the order added.
 * disconnectFromSetting clears the flags before removing the listener, so later setEnabled or
 * setVisible calls store defaults again.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.NoArgsCallback;
import com.drarovan.extension.controller.api.Signal;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.Listener;
import unnamed.SignalTarget;

/**
 * A button of an extension's settings; its observers are called on the controller's thread when it is pressed.
 */
public class SignalSetting extends ControlSurfaceObject implements Signal, FlaggedSetting, Listener {
   private final SettingFlags mFlags;
   private final String mAction;
   private final List<NoArgsCallback> mCallbacks = new ArrayList<>(1);

   public SignalSetting(ControlSurfaceObject parent, String label, String category, String action) {
      super(parent);
      // The flags run their enable and visibility changes through this object's exec.
      mFlags = new SettingFlags(label, category, this::exec);
      mAction = action;
   }

   public String getAction() {
      return mAction;
   }

   @Override
   public void addSignalObserver(NoArgsCallback callback) {
      notNull(callback, "callback");
      mCallbacks.add(callback);
   }

   public void connectToSetting(SignalTarget target) {
      target.addListener(this);
      mFlags.connect(target, target.getEnabledValue(), target.getVisibleValue());
   }

   public void disconnectFromSetting(SignalTarget target) {
      mFlags.disconnect();
      target.removeListener(this);
   }

   @Override
   public void eventOccurred(Object event) {
      // One queued task per event runs the whole list; with no observers the task does nothing.
      queueCallback(() -> {
         for (NoArgsCallback callback : mCallbacks)
            callback.call();
      });
   }

   @Override
   public SettingFlags getFlags() {
      return mFlags;
   }
}
