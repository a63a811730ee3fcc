/*
 * Wraps a ChainProperty as a parameter bound to a device context, returning the same wrapped
 * property for descriptor, property, node and environment queries.
 */
package com.drarovan.ramona.core;

import unnamed.ChainProperty;
import unnamed.Environment;
import unnamed.ModelNode;
import unnamed.ModelProperty;
import unnamed.ParameterDescriptor;

public class WrappedChain extends ParameterBase {
   private final ChainProperty wrapped;

   public WrappedChain( final DeviceContext context, final ChainProperty wrapped ) {
      super(context);
      // A null chain is accepted here and then returned by every getter.
      this.wrapped = wrapped;
   }

   public ChainProperty getWrapped() {
      return wrapped;
   }

   @Override public ParameterDescriptor getDescriptor() {
      return getWrapped();
   }

   @Override public ModelProperty getProperty() {
      return getWrapped();
   }

   @Override public ModelNode getNode() {
      return getWrapped();
   }

   @Override public Environment getEnvironment() {
      return getWrapped();
   }
}
