package com.drarovan.ramona.core;

/**
 * Makes copies of values: the {@link ObjectCopier} under the name its callers use.
 *
 */
public class ProxyFactory extends ObjectCopier {
   public Object create( final Object object ) {
      return copy(object);
   }
}
