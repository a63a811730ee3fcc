package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.DoubleValueChangedCallback;
import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.SettableRangedValue;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleConsumer;

import unnamed.Assertions;
import unnamed.Listener;
import unnamed.StringValueTarget;
import unnamed.ValueChangedEventSource;

/**
 * A value in a range (a {@link RangedValueTarget}) that an extension observes normalized to 0..1 and sets, and that a
 * hardware control bound to it moves (e.g. a track's volume).
 */
public class RangedValueProxy extends ValueProxy implements SettableRangedValue, Listener, unnamed.BindingSource {

   private double mValue;
   private double mRawValue;

   /** How near (normalized) a controller must come to the value to take it over. */
   private static final double TAKE_OVER_DISTANCE = 0.01;

   private ParameterProxy mParameter;
   private DoubleConsumer mNormalizedValueChangedListener;
   private List mRawObservers;
   private StringValueProxy mDisplayedValue;
   private double mControllerValue = Double.NaN;
   private boolean mHasBeenCaught;

   public RangedValueProxy(ControlSurfaceObject parent) {
      super(parent);
   }

   /** The parameter this is the value of, shown when the value is changed from the controller. */
   public void setParameterIsValueFor(ParameterProxy parameter) {
      mParameter = parameter;
   }

   /** Told on the document thread of each new normalized value of the target. */
   public void setNormalizedValueChangedListener(DoubleConsumer listener) {
      mNormalizedValueChangedListener = listener;
   }

   public void addValueObserver(int range, IntegerValueChangedCallback callback) {
      notNull(callback, "callback");
      addValueObserver((DoubleValueChangedCallback) value -> callback.valueChanged((int) Math.round(value * (range - 1))));
   }

   public void addRawValueObserver(DoubleValueChangedCallback callback) {
      assert Assertions.check(isControlSurfaceThread());
      notNull(callback, "callback");
      if (mRawObservers == null) {
         mRawObservers = new ArrayList(1);
      }
      mRawObservers.add(callback);
      markInterested();
      callback.valueChanged(mRawValue);
   }

   /** The value as the program shows it (with its unit), e.g. for a controller's display. */
   public StringValue displayedValue() {
      return getDisplayedValue();
   }

   public StringValueProxy getDisplayedValue() {
      if (mDisplayedValue == null) {
         mDisplayedValue = new StringValueProxy(this);
         exec(() -> {
            final RangedValueTarget target = (RangedValueTarget) getTarget();
            if (target != null) {
               connectDisplayedValue(target);
            }
         });
      }
      return mDisplayedValue;
   }

   private void connectDisplayedValue(RangedValueTarget target) {
      mDisplayedValue.setTarget(new StringValueTarget() {
         public Object getValue() {
            return target.createTruncatableStringForCurrentValue().getText(Integer.MAX_VALUE);
         }

         public void setValue(String value) {
            throw new UnsupportedOperationException("The displayed value can't be set");
         }

         public boolean isSettable() {
            return false;
         }

         public void addListener(Listener listener) {
            target.getValueChangedEventSource().addListener(listener);
         }

         public void removeListener(Listener listener) {
            target.getValueChangedEventSource().removeListener(listener);
         }
      });
   }

   /** Sets the value and reads it back at once with get(), before the project has taken it. */
   public void setImmediately(double value) {
      assert Assertions.check(isControlSurfaceThread());
      inRange(value, 0.0, 1.0, "value");
      mValue = value;
      set(value);
   }

   /** Sets the value to numerator / denominator of its range. */
   public void set(Number numerator, Number denominator) {
      set(numerator.doubleValue() / denominator.doubleValue());
   }

   public void inc(Number numerator, Number denominator) {
      inc(numerator.doubleValue() / denominator.doubleValue());
   }

   @Override
   public void incRaw(double increment) {
      assert Assertions.check(isControlSurfaceThread());
      isFinite(increment, "increment");
      exec(() -> {
         final RangedValueTarget target = (RangedValueTarget) getTarget();
         if (target != null) {
            target.setCurrentValue(target.getCurrentValue() + increment);
         }
      });
   }

   /** Shows the parameter the value belongs to, as after a move of its control. */
   public void showVisualizations() {
      assert Assertions.check(isDocumentThread());
      if (mParameter != null) {
         getControlSurface().parameterInteracted(mParameter);
      }
   }

   /**
    * Where the controller bound to the value stands (in the value's normalized range) and whether it has caught up
    * with the value; a controller that has not does not move the value.
    */
   public void setControllerTakeOverState(double controllerValue, boolean isCaughtUp) {
      assert Assertions.check(isDocumentThread());
      mControllerValue = controllerValue;
      mHasBeenCaught = isCaughtUp;
   }

   /** After the value or its controller changed: the controller has caught up when it is near the value. */
   public void updateHasBeenCaughtFromCurrentDistance() {
      assert Assertions.check(isDocumentThread());
      final RangedValueTarget target = (RangedValueTarget) getTarget();
      mHasBeenCaught = target != null && !Double.isNaN(mControllerValue)
         && Math.abs(target.getCurrentNormalizedValue() - mControllerValue) <= TAKE_OVER_DISTANCE;
   }

   public boolean hasBeenCaught() {
      return mHasBeenCaught;
   }

   @Override
   public Class getTargetType() {
      return RangedValueTarget.class;
   }

   @Override
   public void addValueObserver(DoubleValueChangedCallback callback) {
      doAddValueObserver(callback);
   }

   @Override
   public void addValueObserver(ValueChangedCallback callback) {
      addValueObserver((DoubleValueChangedCallback) callback);
   }

   @Override
   protected void sendDefaultValue(ValueChangedCallback callback) {
      ((DoubleValueChangedCallback) callback).valueChanged(mValue);
   }

   @Override
   public double get() {
      assert Assertions.check(isControlSurfaceThread());
      checkCanGet();
      return mValue;
   }

   @Override
   public double getRaw() {
      assert Assertions.check(isControlSurfaceThread());
      checkCanGet();
      return mRawValue;
   }

   @Override
   public void set(double value) {
      assert Assertions.check(isControlSurfaceThread());
      inRange(value, 0.0, 1.0, "value");
      exec(() -> {
         final RangedValueTarget target = (RangedValueTarget) getTarget();
         if (target != null && target.isSettable()) {
            target.setNormalizedValue(value);
         }
      });
   }

   @Override
   public void setRaw(double value) {
      assert Assertions.check(isControlSurfaceThread());
      isFinite(value, "value");
      exec(() -> {
         final RangedValueTarget target = (RangedValueTarget) getTarget();
         if (target != null) {
            target.setCurrentValue(value);
         }
      });
   }

   @Override
   public void inc(double increment) {
      assert Assertions.check(isControlSurfaceThread());
      isFinite(increment, "increment");
      exec(() -> {
         final RangedValueTarget target = (RangedValueTarget) getTarget();
         if (target != null) {
            target.incrementNormalized(increment);
         }
      });
   }

   @Override
   protected void connectToTarget(Object target) {
      assert Assertions.check(isDocumentThread());
      ((RangedValueTarget) target).getValueChangedEventSource().addListener(this);
      if (mDisplayedValue != null) {
         connectDisplayedValue((RangedValueTarget) target);
      }
      queueNotifyObservers((RangedValueTarget) target);
   }

   @Override
   protected void disconnectFromTarget(Object target) {
      assert Assertions.check(isDocumentThread());
      ((RangedValueTarget) target).getValueChangedEventSource().removeListener(this);
      if (mDisplayedValue != null) {
         mDisplayedValue.clearTarget();
      }
      queueCallback(this, () -> notifyObservers(0.0, 0.0));
   }

   @Override
   public void eventOccurred(Object event) {
      final RangedValueTarget target = (RangedValueTarget) getTarget();
      if (target != null) {
         queueNotifyObservers(target);
         if (mNormalizedValueChangedListener != null) {
            mNormalizedValueChangedListener.accept(target.getCurrentNormalizedValue());
         }
      }
   }

   private void queueNotifyObservers(RangedValueTarget target) {
      final double value = target.getCurrentNormalizedValue();
      final double raw = target.getCurrentValue();
      queueCallback(this, () -> notifyObservers(value, raw));
   }

   private void notifyObservers(double value, double raw) {
      assert Assertions.check(isControlSurfaceThread());
      if (raw != mRawValue && mRawObservers != null) {
         for (DoubleValueChangedCallback observer : (List<DoubleValueChangedCallback>) mRawObservers) {
            observer.valueChanged(raw);
         }
      }
      mRawValue = raw;
      if (value != mValue) {
         mValue = value;
         if (mObservers != null) {
            for (DoubleValueChangedCallback observer : (List<DoubleValueChangedCallback>) mObservers) {
               observer.valueChanged(value);
            }
         }
      }
   }

   /** Whether the program shows what the controller does to this value (that of the parameter it is the value of). */
   public boolean shouldIndicate() {
      return mParameter != null && mParameter.shouldIndicate();
   }

   /** How the program shows the value while the controller changes it. */
   public unnamed.Widget createVisualizationWidget() {
      return mParameter != null ? mParameter.createVisualizationWidget() : unnamed.EmptyWidget.create();
   }
}
