package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.geom.Orientation;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** J35: files dropped on a tree reach its drop handler as a FileClipboardContent, with the row dropped on selected. */
class TreeDropTargetTest {

    @Test
    void aFileDroppedOnARowGoesToTheHandlerWithThatRowSelected() {
        final List<TreeItem> rows = new ArrayList<>();
        for (int i = 0; i < 3; ++i) {
            rows.add(new TreeItem() {
            });
        }
        final TreeWidget tree = new TreeWidget();
        tree.place(Orientation.HORIZONTAL, 0L, 100L);
        tree.place(Orientation.VERTICAL, 0L, 3 * TreeWidget.ROW_HEIGHT);
        tree.setItems(rows);
        final List<Object> dropped = new ArrayList<>();
        tree.setDropHandler(new TreeDropHandler() {
            @Override
            public boolean canDrop(final Object selectedItems) {
                return !((List) selectedItems).isEmpty();
            }

            @Override
            public void drop(final Object selectedItems, final FileClipboardContent content) {
                dropped.add(selectedItems);
                dropped.add(content);
            }

            @Override
            public void dropOnto(final List draggedItems, final TreeItem target) {
            }
        });
        final TreeDropTarget target = new TreeDropTarget(tree);
        final ClipboardTest.PasteboardDisplay display = new ClipboardTest.PasteboardDisplay();

        final FileClipboardContent nothing = new FileClipboardContent(display);
        assertFalse(target.drop(5, 2 * TreeWidget.ROW_HEIGHT + 1, nothing));
        assertTrue(dropped.isEmpty());

        final FileClipboardContent files = new FileClipboardContent(display);
        files.addObject(new File("kick one.wav"));
        assertTrue(target.drop(5, 2 * TreeWidget.ROW_HEIGHT + 1, files));
        assertEquals(List.of(rows.get(2)), dropped.get(0));
        assertSame(files, dropped.get(1));
    }
}
