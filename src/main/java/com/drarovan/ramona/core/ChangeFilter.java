package com.drarovan.ramona.core;

import unnamed.ModelNode;

/**
 * Decides whether a change notification is passed on.
 *
 */
public interface ChangeFilter {

   /**
    * @param modified The element that changed.
    * @param context The current context
    * @return true to accept the change
    */
   boolean accept( ModelNode modified, DeviceContext context );
}
