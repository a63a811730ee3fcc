package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.NoArgsCallback;
import com.drarovan.extension.controller.api.Setting;
import com.drarovan.extension.controller.api.Signal;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.Listener;
import unnamed.SignalTarget;

/**
 * A button of an extension's settings; its observers are called on the controller's thread when it is pressed.
 */
public class SignalSetting extends ControlSurfaceObject implements Signal, Setting, Listener {
   private final SettingFlags mFlags;
   private final String mAction;
   private Object mSetting;
   private final List<NoArgsCallback> mCallbacks = new ArrayList<>(1);

   public SignalSetting(ControlSurfaceObject parent, String label, String category, String action) {
      super(parent);
      mFlags = new SettingFlags(label, category);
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
      mSetting = target;
      target.addListener(this);
      mFlags.connect(target.getEnabledValue(), target.getVisibleValue());
   }

   public void disconnectFromSetting(SignalTarget target) {
      mFlags.disconnect();
      target.removeListener(this);
      mSetting = null;
   }

   /** The target the setting is connected to, or null. */
   public Object getSetting() {
      return mSetting;
   }


   @Override
   public void eventOccurred(Object event) {
      queueCallback(() -> {
         for (NoArgsCallback callback : mCallbacks)
            callback.call();
      });
   }

   public boolean isEnabledByDefault() {
      return mFlags.isEnabledByDefault();
   }

   public boolean isVisibleByDefault() {
      return mFlags.isVisibleByDefault();
   }

   @Override
   public String getLabel() {
      return mFlags.getLabel();
   }

   @Override
   public String getCategory() {
      return mFlags.getCategory();
   }

   @Override
   public void enable() {
      exec(() -> mFlags.setEnabled(true));
   }

   @Override
   public void disable() {
      exec(() -> mFlags.setEnabled(false));
   }

   @Override
   public void show() {
      exec(() -> mFlags.setVisible(true));
   }

   @Override
   public void hide() {
      exec(() -> mFlags.setVisible(false));
   }
}
