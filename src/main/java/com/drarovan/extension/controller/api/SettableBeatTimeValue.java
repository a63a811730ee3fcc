package com.drarovan.extension.controller.api;

/** A time in beats an extension can observe and set. */
public interface SettableBeatTimeValue extends Value
{
   void addValueObserver(com.drarovan.extension.callback.DoubleValueChangedCallback callback);

   double get();

   void set(double beats);
}
