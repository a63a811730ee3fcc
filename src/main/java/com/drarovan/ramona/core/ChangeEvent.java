package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The changes of a document: listeners hear when a change begins and ends, and which objects
 * it attached, detached and replaced.
 *
 */
public class ChangeEvent {
   private static final Map<DeviceContext, ChangeEvent> EVENTS = Collections.synchronizedMap(new WeakHashMap<>());

   private final List<ModelListener> listeners = new ArrayList<>();

   /** Returns the changes of the document whose root object is given, made on first use. */
   public static ChangeEvent forRoot( final DeviceContext root ) {
      return EVENTS.computeIfAbsent(root, r -> new ChangeEvent());
   }

   /**
    * Returns the changes of the document the node belongs to: the one made for the root object
    * above it, or null when there is none.
    */
   public static ChangeEvent of( final ModelNode node ) {
      DeviceContext object = node instanceof DeviceContext ? (DeviceContext) node
         : node instanceof ModelValue ? ((ModelValue) node).getContext() : null;
      while (object != null && object.getOwner() != null) {
         object = object.getOwner();
      }
      return object == null ? null : EVENTS.get(object);
   }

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
