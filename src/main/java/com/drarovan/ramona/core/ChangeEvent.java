package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The changes of a document: listeners hear when a change begins and ends, and which objects
 * it attached, detached and replaced.
 *
 */
public class ChangeEvent {
   private final List<ModelListener> listeners = new ArrayList<>();

   public void addListener( final ModelListener listener ) {
      listeners.add(listener);
   }

   public void removeListener( final ModelListener listener ) {
      listeners.remove(listener);
   }

   public int getListenerCount() {
      return listeners.size();
   }

   /** Tells the listeners that a change begins. */
   public void fireEnter() {
      for (final ModelListener listener : new ArrayList<>(listeners)) {
         listener.onEnter(this);
      }
   }

   /** Tells the listeners that a change ended. */
   public void fireExit() {
      for (final ModelListener listener : new ArrayList<>(listeners)) {
         listener.onExit(this);
      }
   }

   public void fireAttach( final ChangeDetails details ) {
      for (final ModelListener listener : new ArrayList<>(listeners)) {
         listener.onAttach(this, details);
      }
   }

   public void fireDetach( final ChangeDetails details ) {
      for (final ModelListener listener : new ArrayList<>(listeners)) {
         listener.onDetach(this, details);
      }
   }

   public void fireReplace( final ContextHandle context, final ChangeDetails previously, final ChangeDetails current ) {
      for (final ModelListener listener : new ArrayList<>(listeners)) {
         listener.onReplace(context, previously, current);
      }
   }
}
