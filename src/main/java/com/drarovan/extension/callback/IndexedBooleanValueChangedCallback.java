package com.drarovan.extension.callback;

/** Called when the boolean value of one item of a bank changes. */
@FunctionalInterface
public interface IndexedBooleanValueChangedCallback extends ValueChangedCallback
{
   void valueChanged(int index, boolean newValue);
}
