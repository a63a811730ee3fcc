package com.drarovan.flt.control_surface.values;

import java.util.function.Consumer;

import unnamed.BooleanValue2;

/**
 * What every setting of an extension has: its label and category, and whether it is enabled and shown, which is
 * kept here until the setting is connected to its preference, and the target it is connected to. Changed on the
 * document thread, through the executor the setting gives.
 */
public final class SettingFlags {
   private final String mLabel;
   private final String mCategory;
   private final Consumer<Runnable> mExec;
   private boolean mIsEnabledByDefault = true;
   private boolean mIsVisibleByDefault = true;
   private BooleanValue2 mIsEnabled;
   private BooleanValue2 mIsVisible;
   private Object mSetting;

   public SettingFlags(String label, String category, Consumer<Runnable> exec) {
      if (label == null || label.isEmpty())
         throw new unnamed.ParameterException("Error: label for setting can't be empty.");
      mLabel = label;
      mCategory = category;
      mExec = exec;
   }

   public String getLabel() {
      return mLabel;
   }

   public String getCategory() {
      return mCategory;
   }

   public boolean isEnabledByDefault() {
      return mIsEnabledByDefault;
   }

   public boolean isVisibleByDefault() {
      return mIsVisibleByDefault;
   }

   /** The target the setting is connected to, or null. */
   public Object getSetting() {
      return mSetting;
   }

   public void connect(Object setting) {
      mSetting = setting;
   }

   public void connect(Object setting, BooleanValue2 enabled, BooleanValue2 visible) {
      mSetting = setting;
      mIsEnabled = enabled;
      mIsVisible = visible;
   }

   public void disconnect() {
      mIsEnabled = null;
      mIsVisible = null;
      mSetting = null;
   }

   /** Enables or disables the setting on the document thread. */
   public void setEnabled(boolean enabled) {
      mExec.accept(() -> {
         if (mIsEnabled != null)
            mIsEnabled.setBoolValue(enabled);
         else
            mIsEnabledByDefault = enabled;
      });
   }

   /** Shows or hides the setting on the document thread. */
   public void setVisible(boolean visible) {
      mExec.accept(() -> {
         if (mIsVisible != null)
            mIsVisible.setBoolValue(visible);
         else
            mIsVisibleByDefault = visible;
      });
   }
}
