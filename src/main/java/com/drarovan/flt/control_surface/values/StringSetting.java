/*
 * A text setting with a maximum length. The constructor rejects a null default or one longer than
 * numChars, and set rejects a longer text before queuing the write to the target through exec.
 * connectToSetting makes the target the proxy's source and passes its enabled and visible values
 * to the flags. Disconnecting clears the flags first, then drops the target.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.controller.api.SettableStringValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.function.Supplier;

import unnamed.ParameterException;
import unnamed.StringTarget;

/**
 * A setting of an extension that is a text of at most a number of characters.
 */
public class StringSetting extends StringValueProxy implements SettableStringValue, FlaggedSetting {
   private final SettingFlags mFlags;
   private final int mNumChars;

   public StringSetting(ControlSurfaceObject parent, String label, String category, int numChars, String defaultValue) {
      super(parent, defaultValue);
      // With numChars 4, "abcd" is accepted and "abcde" throws.
      if (defaultValue == null || defaultValue.length() > numChars)
         throw new ParameterException("The initial text must have at most " + numChars + " characters");
      mFlags = new SettingFlags(label, category, this::exec);
      mNumChars = numChars;
   }

   @Override
   protected boolean shouldBeInterestedByDefault() {
      return true;
   }

   /** The text the setting starts with. */
   public Supplier<String> getDefaultValue() {
      // The supplier reads the final default field, so every call gives the constructor's text.
      return () -> mDefaultValue;
   }

   public int getNumChars() {
      return mNumChars;
   }

   @Override
   public void set(String value) {
      notNull(value, "value");
      // The length is checked on the caller's thread, so a too-long text throws at once rather
      // than inside the queued task.
      if (value.length() > mNumChars)
         throw new ParameterException("The text must have at most " + mNumChars + " characters");
      // A write made while no target is connected is dropped.
      exec(() -> {
         final StringTarget target = (StringTarget) getTarget();
         if (target != null)
            target.setValue(value);
      });
   }

   public void connectToSetting(StringTarget target) {
      setTarget(target);
      mFlags.connect(target, target.getEnabledValue(), target.getVisibleValue());
   }

   public void disconnectFromSetting(StringTarget target) {
      mFlags.disconnect();
      setTarget(null);
   }

   @Override
   public SettingFlags getFlags() {
      return mFlags;
   }
}
