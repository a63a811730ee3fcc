package com.drarovan.ramona.core;

/**
 * A component of the model that runs in an engine context.
 *
 */
public class EngineComponent {
   private final Object engineContext;

   public EngineComponent( final Object engineContext ) {
      this.engineContext = engineContext;
   }

   public Object getEngineContext() {
      return engineContext;
   }
}
