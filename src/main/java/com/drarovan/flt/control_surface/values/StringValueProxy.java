/*
 * Adapts a StringValueTarget to the extension's string value. readTarget turns the target's value
 * into a String, mapping null to the empty string, and callObserver hands it to a
 * StringValueChangedCallback. TargetValueProxy does the listening, queuing and change filtering.
 * The three-argument addValueObserver wraps a callback so that it gets the text shortened to a
 * width.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.Assertions;
import unnamed.StringValueTarget;

/**
 * A text of the project (a {@link StringValueTarget}, e.g. a track's name) that an extension observes.
 */
public class StringValueProxy extends TargetValueProxy<String> implements StringValue {

   public StringValueProxy(ControlSurfaceObject parent) {
      // Without a given default, the value is the empty string until a target is read.
      this(parent, "");
   }

   public StringValueProxy(ControlSurfaceObject parent, String defaultValue) {
      super(parent, defaultValue);
   }

   @Override
   public Class getTargetType() {
      return StringValueTarget.class;
   }

   @Override
   public void addValueObserver(StringValueChangedCallback callback) {
      doAddValueObserver(callback);
   }

   /**
    * Observes the text cut to maxChars characters; a longer text ends with the trail, within maxChars.
    */
   public void addValueObserver(int maxChars, String trail, StringValueChangedCallback callback) {
      notNull(callback, "callback");
      addValueObserver((StringValueChangedCallback) value -> {
         // A null or short enough value passes through unchanged.
         if (value == null || value.length() <= maxChars) {
            callback.valueChanged(value);
         } else {
            // With maxChars 5, trail ".." and "abcdefg": keep is 3, giving "abc..". With maxChars
            // 1, keep is 0 and ".." is cut to ".".
            final int keep = Math.max(0, maxChars - trail.length());
            callback.valueChanged((value.substring(0, keep) + trail).substring(0, Math.min(maxChars, keep + trail.length())));
         }
      });
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      // A callback that is not a StringValueChangedCallback throws ClassCastException here.
      addValueObserver((StringValueChangedCallback) callback);
   }

   @Override
   public String get() {
      assert Assertions.check(isControlSurfaceThread());
      checkCanGet();
      // Gives the last value delivered to observers, not a fresh read of the target.
      return value();
   }

   @Override
   protected String readTarget(Object target) {
      final String text = (String) ((StringValueTarget) target).getValue();
      return text == null ? "" : text;
   }

   @Override
   protected void callObserver(Object observer, String value) {
      ((StringValueChangedCallback) observer).valueChanged(value);
   }
}
