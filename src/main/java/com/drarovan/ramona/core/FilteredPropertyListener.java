/*
 * Both callbacks funnel into the single abstract notifyChanged, so a subclass handles property
 * changes and fired signals in one place, while the mutation object of a signal is dropped.
 */
package com.drarovan.ramona.core;

import unnamed.ModelNode;
import unnamed.ModelProperty;
import unnamed.ModelSignal;

/**
 * Forwards property changes and fired signals to notifyChanged, unless the filter rejects them.
 *
 */
public abstract class FilteredPropertyListener extends ModelObserver {

   private final ChangeFilter filter;

   public FilteredPropertyListener( final ChangeFilter filter ) {
      this.filter = filter;
   }

   @Override protected void aboutToChangeProperty( final ModelProperty property, final DeviceContext context ) {
      // A null filter accepts everything; otherwise the filter sees the property and context, and
      // notifyChanged runs before the property changes.
      if (filter == null || filter.accept(property, context)) {
         notifyChanged(property, context);
      }
   }

   @Override public void signalFired( final ModelSignal signal, final DeviceContext context, final Object mutation ) {
      if (filter == null || filter.accept(signal, context)) {
         notifyChanged(signal, context);
      }
   }

   protected abstract void notifyChanged( ModelNode property, DeviceContext context );
}
