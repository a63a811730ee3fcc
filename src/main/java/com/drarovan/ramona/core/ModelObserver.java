package com.drarovan.ramona.core;

import unnamed.ModelProperty;
import unnamed.ModelSignal;

/**
 * Observes the objects of a model: hears properties about to change and signals fired.
 * Both do nothing by default.
 *
 */
public abstract class ModelObserver {
   protected ModelObserver() {
   }

   /** Called before a property of the object changes. */
   protected void aboutToChangeProperty( final ModelProperty property, final DeviceContext context ) {
   }

   /** Called when the object fires a signal. */
   public void signalFired( final ModelSignal signal, final DeviceContext context, final Object mutation ) {
   }

   /** Hands a property change of the object to this observer. */
   public final void propertyChanging( final ModelProperty property, final DeviceContext context ) {
      aboutToChangeProperty(property, context);
   }
}
