package com.drarovan.ramona.core;

import java.util.List;

/**
 * Finds the objects something depends on.
 *
 */
public abstract class DependencyVisitor {
   protected DependencyVisitor() {
   }

   /** Returns the objects found by {@link #collect}. */
   public List<Object> getDependencies() {
      final DependencyCollector collector = new DependencyCollector();
      collect(collector);
      return collector.getItems();
   }

   protected abstract void collect( DependencyCollector collector );
}
