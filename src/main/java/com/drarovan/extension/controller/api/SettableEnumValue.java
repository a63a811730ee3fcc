package com.drarovan.extension.controller.api;

/** An enum value an extension can also set. */
public interface SettableEnumValue extends EnumValue
{
   void set(String value);
}
