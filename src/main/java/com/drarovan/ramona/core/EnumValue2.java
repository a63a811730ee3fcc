package com.drarovan.ramona.core;

import unnamed.NativeEnumEntry;

/**
 * A value of an enumeration of the model. Each enumeration gives its number, its name, the id and
 * the key of its enumeration type and its native entry; the enumerations name these differently,
 * so each of the names below reaches the one the enumeration gives.
 *
 */
public interface EnumValue2 {
   /** The enumeration type of a value: its definition as the engine knows it. */
   interface EnumTypeInfo {
      unnamed.NativeEnumDefinition getDefinition();
   }

   /** The enumeration type of this value, found by the id of its type. */
   default EnumTypeInfo getEnumType() {
      final int typeId = getTypeId();
      return () -> unnamed.NativeEnumDefinition.forId(typeId);
   }

   /** The number of the value. */
   default int getValue() {
      return getId();
   }

   default int getId() {
      return getCode();
   }

   default int getCode() {
      return getValue();
   }

   /** The name of the value. */
   default String getName() {
      return getLabel();
   }

   default String getLabel() {
      return getName();
   }

   /** The id of the enumeration type. */
   default int getTypeId() {
      return getEnumTypeId();
   }

   default int getEnumTypeId() {
      return getSettingsId();
   }

   default int getSettingsId() {
      return getFormatId();
   }

   default int getFormatId() {
      return getTypeId();
   }

   /** The key of the enumeration type. */
   default String getTypeName() {
      return getEnumTypeName();
   }

   default String getEnumTypeName() {
      return getSettingKey();
   }

   default String getSettingKey() {
      return getFormatKey();
   }

   default String getFormatKey() {
      return getTypeName();
   }

   /** The native entry of the value. */
   default NativeEnumEntry getEditor() {
      return getHandler();
   }

   default NativeEnumEntry getHandler() {
      return getParentGroup();
   }

   default NativeEnumEntry getParentGroup() {
      return getProfile();
   }

   default NativeEnumEntry getProfile() {
      return getEncodingSetup();
   }

   default NativeEnumEntry getEncodingSetup() {
      return getEditor();
   }
}
