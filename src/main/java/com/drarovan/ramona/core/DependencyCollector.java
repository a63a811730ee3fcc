package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the objects something depends on, each once, in the order found.
 *
 */
public class DependencyCollector {
   private final List<Object> items = new ArrayList<>();

   public void add( final Object item ) {
      if (item != null && !items.contains(item)) {
         items.add(item);
      }
   }

   public List<Object> getItems() {
      return Collections.unmodifiableList(items);
   }
}
