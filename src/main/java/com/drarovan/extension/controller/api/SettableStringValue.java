package com.drarovan.extension.controller.api;

/** A string value an extension can also set. */
public interface SettableStringValue extends StringValue
{
   void set(String value);
}
