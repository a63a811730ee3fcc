/*
 * Implements a change filter that accepts every modified node, ignoring both arguments, so nulls
 * pass too.
 */
package com.drarovan.ramona.core;

import unnamed.ModelNode;

/**
 * Filter that accepts every change.
 *
 */
class AlwaysAcceptFilter implements ChangeFilter {
   @Override public boolean accept( final ModelNode modified, final DeviceContext context ) {
      return true;
   }
}
