package com.drarovan.ramona.core;

/**
 * Thrown when an operation is given an object of a type it does not handle.
 *
 */
public class UnsupportedTypeException extends RuntimeException {
   public UnsupportedTypeException( final Class type ) {
      super("Unsupported type: " + (type == null ? "null" : type.getName()));
   }

   public UnsupportedTypeException( final String typeName ) {
      super("Unsupported type: " + typeName);
   }
}
