package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.controller.api.SettableStringValue;
import com.drarovan.extension.controller.api.Setting;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.function.Supplier;

import unnamed.ParameterException;
import unnamed.StringTarget;

/**
 * A setting of an extension that is a text of at most a number of characters.
 */
public class StringSetting extends StringValueProxy implements SettableStringValue, Setting {
   private final SettingFlags mFlags;
   private final int mNumChars;
   private final String mDefaultValue;
   private Object mSetting;

   public StringSetting(ControlSurfaceObject parent, String label, String category, int numChars, String defaultValue) {
      super(parent, defaultValue);
      if (defaultValue == null || defaultValue.length() > numChars)
         throw new ParameterException("The initial text must have at most " + numChars + " characters");
      mFlags = new SettingFlags(label, category);
      mNumChars = numChars;
      mDefaultValue = defaultValue;
   }

   @Override
   protected boolean shouldBeInterestedByDefault() {
      return true;
   }

   /** The text the setting starts with. */
   public Supplier<String> getDefaultValue() {
      return () -> mDefaultValue;
   }

   public int getNumChars() {
      return mNumChars;
   }

   @Override
   public void set(String value) {
      notNull(value, "value");
      if (value.length() > mNumChars)
         throw new ParameterException("The text must have at most " + mNumChars + " characters");
      exec(() -> {
         final StringTarget target = (StringTarget) getTarget();
         if (target != null)
            target.setValue(value);
      });
   }

   public void connectToSetting(StringTarget target) {
      mSetting = target;
      setTarget(target);
      mFlags.connect(target.getEnabledValue(), target.getVisibleValue());
   }

   public void disconnectFromSetting(StringTarget target) {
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
