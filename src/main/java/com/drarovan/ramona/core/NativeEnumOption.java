package com.drarovan.ramona.core;

import unnamed.NativeEnumEntry;

/**
 * A value of an enumeration that the engine knows: its index, label, the id and key of its
 * enumeration type and its native entry.
 *
 */
public interface NativeEnumOption {
   int getIndex();

   String getLabel();

   int getId();

   String getKey();

   NativeEnumEntry getNativeEntry();
}
