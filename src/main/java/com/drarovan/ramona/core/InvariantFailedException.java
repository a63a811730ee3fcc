package com.drarovan.ramona.core;

/**
 * Thrown when a check of an object's invariants finds one broken.
 *
 */
public class InvariantFailedException extends Exception {
   public InvariantFailedException( final String message ) {
      super(message);
   }

   public InvariantFailedException( final String message, final Throwable cause ) {
      super(message, cause);
   }
}
