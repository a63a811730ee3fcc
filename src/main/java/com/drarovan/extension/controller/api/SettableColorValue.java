package com.drarovan.extension.controller.api;

/** A color value an extension can also set. */
public interface SettableColorValue extends ColorValue
{
   void set(float red, float green, float blue);
}
