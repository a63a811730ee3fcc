package com.drarovan.extension.controller.api;

/** A string value an extension observes. */
public interface StringValue extends Value
{
   void addValueObserver(com.drarovan.extension.callback.StringValueChangedCallback callback);

   String get();
}
