package com.drarovan.extension.controller.api;

/** A double value an extension observes. */
public interface DoubleValue extends Value
{
   void addValueObserver(com.drarovan.extension.callback.DoubleValueChangedCallback callback);

   double get();
}
