package com.drarovan.ramona.core;

/**
 * A node that a model path can point to: an object, a member value, a reference or a list.
 *
 */
public interface ModelNode {
   /** Returns what describes this node: its type or property. */
   Object getDescriptor();
}
