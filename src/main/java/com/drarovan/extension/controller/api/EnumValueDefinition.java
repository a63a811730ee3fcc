package com.drarovan.extension.controller.api;

/** One value of an enum definition. */
public interface EnumValueDefinition
{
   EnumDefinition enumDefinition();

   String getId();

   String getDisplayName();

   int getValueIndex();

   /** The display name cut to at most maxSize characters, for small displays. */
   String getLimitedDisplayName(int maxSize);
}
