/*
 * Describes, as one shared ObjectType named "dual_value_holder", the two reference fields of a
 * DualValue, both held with STRONG strength; getObjectClass ties the type to DualValue.
 */
package com.drarovan.flt.widget.theme;

import unnamed.ObjectType;
import unnamed.ReferenceFieldDescriptor;
import unnamed.ReferenceStrength;

/** The type of the objects that hold two toggle button styles: it holds both strongly (it owns them). */
public class DualValueHolderType extends ObjectType {
   public static final DualValueHolderType INSTANCE = new DualValueHolderType();

   /**
    * Field ids 1 and 2 tell the primary field from the secondary; the accessors hand out these
    * same descriptor objects each time.
    */
   private final ReferenceFieldDescriptor primary = new ReferenceFieldDescriptor("primary_value", 1, null,
      ReferenceStrength.STRONG, 0);
   private final ReferenceFieldDescriptor secondary = new ReferenceFieldDescriptor("secondary_value", 2, null,
      ReferenceStrength.STRONG, 0);

   private DualValueHolderType() {
      super("dual_value_holder", 0);
   }

   @Override
   public Class getObjectClass() {
      return DualValue.class;
   }

   public ReferenceFieldDescriptor primaryField() {
      return primary;
   }

   public ReferenceFieldDescriptor secondaryField() {
      return secondary;
   }
}
