package com.drarovan.extension.callback;

/** Called when the color of one item of a bank changes. */
@FunctionalInterface
public interface IndexedColorValueChangedCallback extends ValueChangedCallback
{
   void valueChanged(int index, float red, float green, float blue);
}
