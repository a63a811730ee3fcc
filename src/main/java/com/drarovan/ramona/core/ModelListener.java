/*
 * Declares five callbacks; attach and detach receive change details alongside the event, and
 * replace receives both the previous and the current details for an updated context.
 */
package com.drarovan.ramona.core;

/**
 * Receives notifications about changes to the model.
 *
 */
public interface ModelListener {
   void onEnter( final ChangeEvent event );

   void onExit( final ChangeEvent event );

   void onAttach( ChangeEvent event, ChangeDetails mutation );

   void onDetach( ChangeEvent event, ChangeDetails mutation );

   void onReplace(ContextHandle updatedContext, ChangeDetails previously, ChangeDetails current);
}
