package com.drarovan.extension.controller.api;

/** An integer value an extension can also set. */
public interface SettableIntegerValue extends IntegerValue
{
   void set(int value);

   void inc(int amount);
}
