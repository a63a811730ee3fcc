package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.List;
import java.util.Objects;

import unnamed.Assertions;
import unnamed.Listener;
import unnamed.StringValueTarget;

/**
 * A text of the project (a {@link StringValueTarget}, e.g. a track's name) that an extension observes.
 */
public class StringValueProxy extends ValueProxy implements StringValue, Listener {

   private final String mDefaultValue;
   private String mValue;

   public StringValueProxy(ControlSurfaceObject parent) {
      this(parent, "");
   }

   public StringValueProxy(ControlSurfaceObject parent, String defaultValue) {
      super(parent);
      mDefaultValue = defaultValue;
      mValue = defaultValue;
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
         if (value == null || value.length() <= maxChars) {
            callback.valueChanged(value);
         } else {
            final int keep = Math.max(0, maxChars - trail.length());
            callback.valueChanged((value.substring(0, keep) + trail).substring(0, Math.min(maxChars, keep + trail.length())));
         }
      });
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      addValueObserver((StringValueChangedCallback) callback);
   }

   @Override
   protected void sendDefaultValue(ValueChangedCallback callback) {
      ((StringValueChangedCallback) callback).valueChanged(mValue);
   }

   @Override
   public String get() {
      assert Assertions.check(isControlSurfaceThread());
      checkCanGet();
      return mValue;
   }

   @Override
   protected void connectToTarget(Object target) {
      assert Assertions.check(isDocumentThread());
      ((StringValueTarget) target).addListener(this);
      queueNotifyObservers((String) ((StringValueTarget) target).getValue());
   }

   @Override
   protected void disconnectFromTarget(Object target) {
      assert Assertions.check(isDocumentThread());
      ((StringValueTarget) target).removeListener(this);
      queueNotifyObservers(mDefaultValue);
   }

   @Override
   public void eventOccurred(Object event) {
      final StringValueTarget target = (StringValueTarget) getTarget();
      if (target != null) {
         queueNotifyObservers((String) target.getValue());
      }
   }

   private void queueNotifyObservers(String value) {
      final String text = value == null ? "" : value;
      queueCallback(this, () -> notifyObservers(text));
   }

   private void notifyObservers(String value) {
      assert Assertions.check(isControlSurfaceThread());
      if (!Objects.equals(value, mValue)) {
         mValue = value;
         if (mObservers != null) {
            for (StringValueChangedCallback observer : (List<StringValueChangedCallback>) mObservers) {
               observer.valueChanged(value);
            }
         }
      }
   }
}
