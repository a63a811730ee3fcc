package unnamed;

import java.util.Iterator;
import java.util.List;

import static unnamed.DebugChecks.check;

/**
 * Task for adding analyzed items to a content object.
 */
class ContentChangedNotifier implements Runnable {
    final List objects;
    final List lazyItems;
    final ClipboardContent content;

    ContentChangedNotifier(final ClipboardContent content,
            final List objs,
            final List items) {
        this.content = content;
        this.objects = objs;
        this.lazyItems = items;
    }

    @Override
    public void run() {
        // Add the analyzed objects to the content object.
        content.addObjects(objects);

        // Add the lazy items.
        for (Iterator iter = lazyItems.iterator(); iter.hasNext();) {
            final Object item = iter.next();
            assert check(item != null);
            content.addLazyItem((LazyClipboardItem) item);
        }

        // Repaint the display if change notification is enabled.
        if (content.notifyOnChange) {
            content.display.repaint();
        }
    }
}
