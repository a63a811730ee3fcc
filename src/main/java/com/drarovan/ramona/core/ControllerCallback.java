package com.drarovan.ramona.core;

/**
 * Hears the events of a controller.
 *
 */
public abstract class ControllerCallback {
   protected ControllerCallback() {
   }

   /** Hands an event to this callback. */
   public final void fire( final ControllerEvent event ) {
      // Subclasses hear events only through onEvent, because fire itself can't be overridden.
      onEvent(event);
   }

   protected abstract void onEvent( ControllerEvent event );
}
