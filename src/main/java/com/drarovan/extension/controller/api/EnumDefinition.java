package com.drarovan.extension.controller.api;

/** The values an enum value can take. */
public interface EnumDefinition
{
   int getValueCount();

   EnumValueDefinition valueDefinitionAt(int index);

   EnumValueDefinition valueDefinitionFor(String id);
}
