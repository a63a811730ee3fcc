package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

/**
 * A text the program computes on the document thread (e.g. a track's type, the name of a slot's clip) and an
 * extension observes; it is empty until something is set.
 */
public class ComputedStringValue extends ComputedValue<String, StringValueChangedCallback> implements StringValue {

   public ComputedStringValue(ControlSurfaceObject parent) {
      super(parent, "", true);
   }

   /**
    * Sets the text on the document thread (null is the empty text); observers hear it on the controller's thread.
    */
   public void setValue(String value) {
      setOnDocumentThread(value == null ? "" : value);
   }

   /**
    * The text as last set on the document thread.
    */
   public String getValue() {
      return getOnDocumentThread();
   }

   @Override
   protected void callObserver(StringValueChangedCallback callback, String value) {
      callback.valueChanged(value);
   }

   @Override
   public String get() {
      return getObservedValue();
   }

   @Override
   public void addValueObserver(StringValueChangedCallback callback) {
      observe(callback);
   }

   /**
    * Observes the text cut to maxChars characters; an empty text is shown as the placeholder.
    */
   public void addValueObserver(int maxChars, String placeholder, StringValueChangedCallback callback) {
      notNull(callback, "callback");
      addValueObserver((StringValueChangedCallback) value -> {
         final String shown = value.isEmpty() && placeholder != null ? placeholder : value;
         callback.valueChanged(shown.length() <= maxChars ? shown : shown.substring(0, Math.max(0, maxChars)));
      });
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      addValueObserver((StringValueChangedCallback) callback);
   }
}
