package com.drarovan.flt.control_surface.values;

import unnamed.BooleanValue2;

/**
 * What every setting of an extension has: its label and category, and whether it is enabled and shown, which is
 * kept here until the setting is connected to its preference. Used on the document thread.
 */
public final class SettingFlags {
   private final String mLabel;
   private final String mCategory;
   private boolean mIsEnabledByDefault = true;
   private boolean mIsVisibleByDefault = true;
   private BooleanValue2 mIsEnabled;
   private BooleanValue2 mIsVisible;

   public SettingFlags(String label, String category) {
      if (label == null || label.isEmpty())
         throw new unnamed.ParameterException("Error: label for setting can't be empty.");
      mLabel = label;
      mCategory = category;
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

   public void connect(BooleanValue2 enabled, BooleanValue2 visible) {
      mIsEnabled = enabled;
      mIsVisible = visible;
   }

   public void disconnect() {
      mIsEnabled = null;
      mIsVisible = null;
   }

   public void setEnabled(boolean enabled) {
      if (mIsEnabled != null)
         mIsEnabled.setBoolValue(enabled);
      else
         mIsEnabledByDefault = enabled;
   }

   public void setVisible(boolean visible) {
      if (mIsVisible != null)
         mIsVisible.setBoolValue(visible);
      else
         mIsVisibleByDefault = visible;
   }
}
