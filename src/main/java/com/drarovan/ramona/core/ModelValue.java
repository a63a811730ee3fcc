package com.drarovan.ramona.core;

import unnamed.Environment;

/**
 * A value held by a model object: a member, a reference or a list.
 *
 */
public abstract class ModelValue implements ModelNode {

   protected final DeviceContext context;

   protected ModelValue( final DeviceContext context ) {
      this.context = context;
   }

   /** Returns the object that holds this value. */
   public DeviceContext getContext() {
      return context;
   }

   /** Returns what holds this value: the object it belongs to. */
   public Object getOwner() {
      return context;
   }

   /** Returns the property or action this value stands for. */
   public abstract unnamed.ModelNode getNode();

   public abstract Environment getEnvironment();

   /** Returns the name of the member this value stands for. */
   public String getName() {
      return getNode().getName();
   }

   @Override
   public Object getDescriptor() {
      return getNode();
   }

   @Override
   public String toString() {
      return getName();
   }
}
