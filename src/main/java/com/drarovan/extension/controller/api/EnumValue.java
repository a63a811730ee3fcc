package com.drarovan.extension.controller.api;

/** An enum value an extension observes; its values are named by id. */
public interface EnumValue extends Value
{
   void addValueObserver(com.drarovan.extension.callback.EnumValueChangedCallback callback);

   String get();

   EnumDefinition enumDefinition();
}
