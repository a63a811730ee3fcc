package com.drarovan.ramona.core;

/**
 * A {@link ModelReference} to a value of an object, under the name its callers use.
 *
 */
public class PropertyParam extends ModelReference {
   public PropertyParam( final Object owner, final Object property ) {
      super(owner, property);
   }
}
