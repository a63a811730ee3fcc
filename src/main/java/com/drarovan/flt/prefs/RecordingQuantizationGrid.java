/*
 * Lists the grids recorded notes can be moved to, each with the label shown for it. Ids come from
 * declaration order, and the type's definition is shared by all values.
 */
package com.drarovan.flt.prefs;

import com.drarovan.ramona.core.EnumValue;

import unnamed.NativeEnumDefinition;
import unnamed.SuppliedEnumDefinition;

/**
 * The grid to which recorded notes are moved, set in the preferences (and by controllers).
 */
public enum RecordingQuantizationGrid implements EnumValue {
   OFF("Off"),
   THIRTYSECOND("1/32"),
   SIXTEENTH("1/16"),
   EIGHT("1/8"),
   QUARTER("1/4");

   RecordingQuantizationGrid(final String label) {
      this.label = label;
   }

   @Override
   public int getId() {
      // The id is the ordinal, so inserting or reordering constants changes the ids of the later
      // ones.
      return ordinal();
   }

   @Override
   public String getLabel() {
      return label;
   }

   @Override
   public EnumTypeInfo getEnumType() {
      return () -> DEFINITION;
   }

   private final String label;
   /**
    * Supplies the values through values() when asked, so the list follows the constants.
    */
   private static final NativeEnumDefinition DEFINITION =
      new SuppliedEnumDefinition("record_quantization_grid", 5731, RecordingQuantizationGrid::values);
}
