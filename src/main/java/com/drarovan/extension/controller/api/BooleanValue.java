package com.drarovan.extension.controller.api;

/** A boolean value an extension observes. */
public interface BooleanValue extends Value
{
   void addValueObserver(com.drarovan.extension.callback.BooleanValueChangedCallback callback);

   boolean get();
}
