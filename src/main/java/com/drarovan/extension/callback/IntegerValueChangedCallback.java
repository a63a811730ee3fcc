package com.drarovan.extension.callback;

/** Called when an integer value changes. */
@FunctionalInterface
public interface IntegerValueChangedCallback extends ValueChangedCallback
{
   void valueChanged(int newValue);
}
