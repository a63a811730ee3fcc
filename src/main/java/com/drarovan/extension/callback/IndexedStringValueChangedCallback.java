package com.drarovan.extension.callback;

/** Called when the string value of one item of a bank changes. */
@FunctionalInterface
public interface IndexedStringValueChangedCallback extends ValueChangedCallback
{
   void valueChanged(int index, String newValue);
}
