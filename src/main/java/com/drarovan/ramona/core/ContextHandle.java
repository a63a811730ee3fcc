package com.drarovan.ramona.core;

/**
 * A handle on the object whose contents a change replaced.
 *
 */
public class ContextHandle {
   private final DeviceContext context;

   public ContextHandle( final DeviceContext context ) {
      this.context = context;
   }

   public DeviceContext getContext() {
      return context;
   }
}
