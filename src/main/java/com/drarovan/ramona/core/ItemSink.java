/*
 * Collects items in the order they are added and hands them out as a read-only view of its one
 * list.
 */
package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes the items a {@link ListWriterBase} writes.
 *
 */
public class ItemSink {
   private final List<Object> items = new ArrayList<>();

   public void add( final Object item ) {
      items.add(item);
   }

   public List<Object> getItems() {
      return Collections.unmodifiableList(items);
   }
}
