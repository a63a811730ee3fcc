package com.drarovan.ramona.core;

/**
 * The {@link ObjectCopier} under the name its callers use.
 *
 */
public class ValueCopier extends ObjectCopier {
   public Object copyOf( final Object object ) {
      return copy(object);
   }
}
