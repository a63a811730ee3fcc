package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.Assertions;
import unnamed.ControlSurfaceException;

/**
 * A text the program computes on the document thread (e.g. a track's type, the name of a slot's clip) and an
 * extension observes; it is empty until something is set.
 */
public class ComputedStringValue extends ControlSurfaceObject implements StringValue {

   private String mValueOnDocumentThread = "";
   private String mValue = "";
   private boolean mInterested;
   private boolean mSubscribed = true;
   private List mCallbacks;

   public ComputedStringValue(ControlSurfaceObject parent) {
      super(parent, true);
   }

   /**
    * Sets the text on the document thread (null is the empty text); observers hear it on the controller's thread.
    */
   public void setValue(String value) {
      assert Assertions.check(isDocumentThread());
      final String text = value == null ? "" : value;
      if (!text.equals(mValueOnDocumentThread)) {
         mValueOnDocumentThread = text;
         queueCallback(this, () -> notifyObservers(text));
      }
   }

   /**
    * The text as last set on the document thread.
    */
   public String getValue() {
      assert Assertions.check(isDocumentThread());
      return mValueOnDocumentThread;
   }

   private void notifyObservers(String value) {
      assert Assertions.check(isControlSurfaceThread());
      if (!Objects.equals(value, mValue)) {
         mValue = value;
         if (mCallbacks != null && mSubscribed) {
            for (StringValueChangedCallback callback : (List<StringValueChangedCallback>) mCallbacks) {
               callback.valueChanged(value);
            }
         }
      }
   }

   @Override
   public String get() {
      assert Assertions.check(isControlSurfaceThread());
      if (!mInterested) {
         throw new ControlSurfaceException("Value not marked as interested: call markInterested() or add an observer during init");
      }
      return mValue;
   }

   @Override
   public void markInterested() {
      mInterested = true;
   }

   @Override
   public void addValueObserver(StringValueChangedCallback callback) {
      assert Assertions.check(isControlSurfaceThread());
      notNull(callback, "callback");
      if (mCallbacks == null) {
         mCallbacks = new ArrayList(1);
      }
      mCallbacks.add(callback);
      mInterested = true;
      callback.valueChanged(mValue);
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

   @Override
   public boolean isSubscribed() {
      return mSubscribed;
   }

   @Override
   public void setIsSubscribed(boolean value) {
      mSubscribed = value;
   }

   @Override
   public void subscribe() {
      mSubscribed = true;
   }

   @Override
   public void unsubscribe() {
      mSubscribed = false;
   }
}
