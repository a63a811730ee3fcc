package com.drarovan.extension.controller.api;

/** A color value an extension observes. */
public interface ColorValue extends Value
{
   void addValueObserver(com.drarovan.extension.callback.ColorValueChangedCallback callback);

   float red();

   float green();

   float blue();
}
