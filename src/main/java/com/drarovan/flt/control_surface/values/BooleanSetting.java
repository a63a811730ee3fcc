/*
 * A boolean extension setting whose target is the setting the program keeps. It starts at its
 * default value and is interested from the start. Its enabled and visible flags come from the
 * target when it is a BooleanPref.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.flt.prefs.BooleanPref;

import unnamed.BooleanTarget;

/**
 * A setting of an extension that is on or off.
 */
public class BooleanSetting extends SettableBooleanValueProxy implements FlaggedSetting {
   private final SettingFlags mFlags;

   public BooleanSetting(ControlSurfaceObject parent, String label, String category, boolean defaultValue) {
      super(parent, defaultValue);
      mFlags = new SettingFlags(label, category, this::exec);
   }

   @Override
   protected boolean shouldBeInterestedByDefault() {
      return true;
   }

   public boolean getDefaultValue() {
      return mDefaultValue;
   }

   /**
    * The target is set before the flags are connected. Only a BooleanPref also connects its
    * enabled and visible values.
    */
   public void connectToSetting(BooleanTarget target) {
      setTarget(target);
      mFlags.connect(target);
      if (target instanceof BooleanPref) {
         final BooleanPref pref = (BooleanPref) target;
         mFlags.connect(target, pref.getFlags().getEnabledValue(), pref.getFlags().getVisibleValue());
      }
   }

   /**
    * The flags are disconnected first, then the target is dropped; the argument is not used.
    */
   public void disconnectFromSetting(BooleanTarget target) {
      mFlags.disconnect();
      setTarget(null);
   }

   @Override
   public SettingFlags getFlags() {
      return mFlags;
   }
}
