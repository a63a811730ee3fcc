package com.drarovan.ramona.core;

import java.util.List;

/**
 * Writes the items of a list into an {@link ItemSink}.
 *
 */
public abstract class ListWriterBase {
   protected ListWriterBase() {
   }

   /** Returns the items written. */
   public List<Object> write() {
      final ItemSink sink = new ItemSink();
      writeList(sink);
      return sink.getItems();
   }

   protected abstract void writeList( ItemSink itemSink );
}
