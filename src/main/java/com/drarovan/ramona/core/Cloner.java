package com.drarovan.ramona.core;

/**
 * The {@link ObjectCopier} under the name its callers use.
 *
 */
public class Cloner extends ObjectCopier {
   public Object cloneObject( final Object object ) {
      return copy(object);
   }
}
