package com.drarovan.extension.callback;

/** Called when a boolean value changes. */
@FunctionalInterface
public interface BooleanValueChangedCallback extends ValueChangedCallback
{
   void valueChanged(boolean newValue);
}
