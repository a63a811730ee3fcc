package com.drarovan.ramona.core;

/**
 * Decides whether a change joins the undo step of the change before it.
 *
 */
public interface Throttle {
   /** Whether a change of the operation joins the last undo step; records the change. */
   boolean shouldMerge( String operationName );
}
