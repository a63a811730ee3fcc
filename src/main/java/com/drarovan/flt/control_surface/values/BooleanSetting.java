package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.controller.api.Setting;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.flt.prefs.BooleanPref;

import unnamed.BooleanTarget;

/**
 * A setting of an extension that is on or off.
 */
public class BooleanSetting extends SettableBooleanValueProxy implements Setting {
   private final SettingFlags mFlags;
   private final boolean mDefaultValue;
   private Object mSetting;

   public BooleanSetting(ControlSurfaceObject parent, String label, String category, boolean defaultValue) {
      super(parent, defaultValue);
      mFlags = new SettingFlags(label, category);
      mDefaultValue = defaultValue;
   }

   @Override
   protected boolean shouldBeInterestedByDefault() {
      return true;
   }

   public boolean getDefaultValue() {
      return mDefaultValue;
   }

   public void connectToSetting(BooleanTarget target) {
      mSetting = target;
      setTarget(target);
      if (target instanceof BooleanPref) {
         final BooleanPref pref = (BooleanPref) target;
         mFlags.connect(pref.getFlags().getEnabledValue(), pref.getFlags().getVisibleValue());
      }
   }

   public void disconnectFromSetting(BooleanTarget target) {
      mFlags.disconnect();
      setTarget(null);
      mSetting = null;
   }

   /** The target the setting is connected to, or null. */
   public Object getSetting() {
      return mSetting;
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
