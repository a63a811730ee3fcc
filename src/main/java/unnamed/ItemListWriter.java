/*
 * Writes a held list into an item sink, turning each entry into an item and adding them in the
 * list's iteration order.
 */
package unnamed;

import com.drarovan.ramona.core.ItemSink;
import com.drarovan.ramona.core.ListWriterBase;

import java.util.Iterator;
import java.util.List;

class ItemListWriter extends ListWriterBase {
    /**
     * The reference is kept as given, so changes made to the list later show up in the next write.
     */
    final List items;
    
    ItemListWriter(final List items) {
        this.items = items;
    }
    
    @Override
    protected void writeList(final ItemSink itemSink) {
        final Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            // Each element is cast to ItemEntry, so any other element type throws
            // ClassCastException here.
            itemSink.add(((ItemEntry) iterator.next()).toItem());
        }
    }
}
