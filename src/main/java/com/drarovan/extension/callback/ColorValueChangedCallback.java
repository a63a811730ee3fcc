package com.drarovan.extension.callback;

/** Called when a color value changes; components in 0..1. */
@FunctionalInterface
public interface ColorValueChangedCallback extends ValueChangedCallback
{
   void valueChanged(float red, float green, float blue);
}
