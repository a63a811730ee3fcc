package com.drarovan.extension.controller.api;

/** An integer value an extension observes. */
public interface IntegerValue extends Value
{
   void addValueObserver(com.drarovan.extension.callback.IntegerValueChangedCallback callback);

   int get();
}
