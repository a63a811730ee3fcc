package com.drarovan.extension.callback;

/** Called when a string value changes. */
@FunctionalInterface
public interface StringValueChangedCallback extends ValueChangedCallback
{
   void valueChanged(String newValue);
}
