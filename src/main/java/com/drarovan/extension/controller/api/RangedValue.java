package com.drarovan.extension.controller.api;

/** A value in a range, seen normalized to 0..1 by {@link #get()}. */
public interface RangedValue extends Value
{
   void addValueObserver(com.drarovan.extension.callback.DoubleValueChangedCallback callback);

   double get();

   double getRaw();

   default void addValueObserver(com.drarovan.extension.callback.ValueChangedCallback callback)
   {
      addValueObserver((com.drarovan.extension.callback.DoubleValueChangedCallback) callback);
   }
}
