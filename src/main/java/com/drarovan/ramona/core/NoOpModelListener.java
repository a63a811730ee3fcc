package com.drarovan.ramona.core;

/**
 * Base class for model listeners. Override the methods for the events you want to handle.
 * All events are no-op by default.
 *
 */
public abstract class NoOpModelListener implements ModelListener {
   public NoOpModelListener() {
   }

   @Override public void onEnter(final ChangeEvent event) {
   }

   @Override public void onExit(final ChangeEvent event) {
   }

   @Override public void onAttach(final ChangeEvent contents, final ChangeDetails details) {
   }

   @Override public void onDetach(final ChangeEvent contents, final ChangeDetails details) {
   }

   @Override public void onReplace( final ContextHandle context, final ChangeDetails oldProd
      , final ChangeDetails newProd )
   {
   }
}
