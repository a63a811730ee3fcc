package com.drarovan.ramona.core;

/**
 * The model a path is resolved in; its root is the object paths start from.
 *
 */
public interface ModelContext {
   /** Returns the object paths start from: this context itself when it is a model node. */
   default ModelNode getRootNode() {
      return this instanceof ModelNode ? (ModelNode) this : null;
   }

   /** This context seen as the type, or null when it is not one. */
   default Object getAdapter( final Class type ) {
      return type.isInstance(this) ? this : null;
   }
}
