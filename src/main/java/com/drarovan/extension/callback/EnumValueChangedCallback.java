package com.drarovan.extension.callback;

/** Called with the id of the new value of an enum value. */
@FunctionalInterface
public interface EnumValueChangedCallback extends ValueChangedCallback
{
   void valueChanged(String newValue);
}
