/*
 * Builds a three-row tree whose drop handler records the selection and the content it is given.
 * The first test calls TreeDropTarget.drop directly at a point in the third row, first with empty
 * content and then with one file. The second test routes a real AWT drop through a main window. A
 * registered DropLocationResolver sends the drop to a TreeDropTarget, and the test checks that the
 * same row and the file arrive.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.drarovan.base.geom.Orientation;
import com.drarovan.windowing_system.DropOperation;
import com.drarovan.windowing_system.MainWindow;
import com.drarovan.windowing_system.WindowingSystem;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Files dropped on a tree reach its drop handler as a FileClipboardContent, with the row dropped on selected;
 * files dropped from another application on the window reach it there (needs a screen).
 */
class TreeDropTargetTest {
    /**
     * Filled by tree(), so each test's rows are its own three items.
     */
    private final List<TreeItem> rows = new ArrayList<>();
    /**
     * Each accepted drop appends two entries: the selected rows, then the content.
     */
    private final List<Object> dropped = new ArrayList<>();

    /**
     * The tree is 100 wide and exactly three rows tall, so a y of 2 × ROW_HEIGHT + 1 falls inside
     * the third row.
     */
    private TreeWidget tree() {
        for (int i = 0; i < 3; ++i) {
            rows.add(new TreeItem() {
            });
        }
        final TreeWidget tree = new TreeWidget();
        tree.place(Orientation.HORIZONTAL, 0L, 100L);
        tree.place(Orientation.VERTICAL, 0L, 3 * TreeWidget.ROW_HEIGHT);
        tree.setItems(rows);
        tree.setDropHandler(new TreeDropHandler() {
            @Override
            public boolean canDrop(final Object selectedItems) {
                // An empty selection cannot take a drop.
                return !((List) selectedItems).isEmpty();
            }

            @Override
            public void drop(final Object selectedItems, final FileClipboardContent content) {
                dropped.add(selectedItems);
                dropped.add(content);
            }

            // Does nothing, because these tests only drop files, never tree items.
            @Override
            public void dropOnto(final List draggedItems, final TreeItem target) {
            }
        });
        return tree;
    }

    @Test
    void aFileDroppedOnARowGoesToTheHandlerWithThatRowSelected() {
        final TreeDropTarget target = new TreeDropTarget(tree());
        final ClipboardTest.PasteboardDisplay display = new ClipboardTest.PasteboardDisplay();

        final FileClipboardContent nothing = new FileClipboardContent(display);
        // Content with no files is refused, and the handler is not called.
        assertFalse(target.drop(5, 2 * TreeWidget.ROW_HEIGHT + 1, nothing));
        assertTrue(dropped.isEmpty());

        final FileClipboardContent files = new FileClipboardContent(display);
        files.addObject(new File("kick one.wav"));
        assertTrue(target.drop(5, 2 * TreeWidget.ROW_HEIGHT + 1, files));
        // The row under the point becomes the selection, so the handler gets a list holding only
        // the third row.
        assertEquals(List.of(rows.get(2)), dropped.get(0));
        assertSame(files, dropped.get(1));
    }

    @Test
    void filesDroppedOnTheWindowReachTheTreeItShows() throws Exception {
        // Skipped without a screen, because this test opens a real window.
        assumeFalse(GraphicsEnvironment.isHeadless(), "no screen");
        final TreeWidget tree = tree();
        // Maps the tree widget to a drop location whose dragOver and drop return COPY when
        // TreeDropTarget accepts and NOT_ALLOWED otherwise, and gives other widgets no drop
        // location.
        DropLocationResolver.registerProvider(new DropLocationResolver() {
            @Override
            protected DropLocation createDropLocation(final Widget widget, final ClipboardContent clipboard) {
                final TreeDropTarget target = new TreeDropTarget(tree);
                return widget != tree ? null : new NoOpDropLocation(tree) {
                    @Override
                    public DropOperation dragOver(final DragOverEvent event) {
                        return target.dragOver(event.getX(), event.getY(), event.getContent())
                                ? DropOperation.COPY : DropOperation.NOT_ALLOWED;
                    }

                    @Override
                    public DropOperation drop(final DropEvent event) {
                        return target.drop(event.getX(), event.getY(), event.getContent())
                                ? DropOperation.COPY : DropOperation.NOT_ALLOWED;
                    }
                };
            }
        });
        final MainWindow window = MainWindow.open(WindowingSystem.forPlatform(), "Drop here", () -> { });
        try {
            window.setContent(tree);
            Frame frame = null;
            // Finds the window's AWT frame by its title; if several frames share the title, the
            // last one found is used.
            for (final Frame each : Frame.getFrames()) {
                frame = "Drop here".equals(each.getTitle()) ? each : frame;
            }
            // The drop target of the frame's first component is where the platform delivers drops
            // for the window's content.
            final java.awt.dnd.DropTarget target = frame.getComponent(0).getDropTarget();
            final Point onRow = new Point(5, (int) (2 * TreeWidget.ROW_HEIGHT + 1));
            final File file = new File("kick one.wav");
            // Offers the file only as javaFileListFlavor, the flavor file managers use when files
            // are dragged in.
            final Transferable files = new Transferable() {
                public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] {DataFlavor.javaFileListFlavor}; }
                public boolean isDataFlavorSupported(final DataFlavor flavor) { return DataFlavor.javaFileListFlavor.equals(flavor); }
                public Object getTransferData(final DataFlavor flavor) { return List.of(file); }
            };
            final List<Boolean> completed = new ArrayList<>();
            // Drag enter and drop run in order on the AWT event thread, and the test waits for
            // both to finish.
            EventQueue.invokeAndWait(() -> {
                target.dragEnter(new DropTargetDragEvent(target.getDropTargetContext(), onRow,
                        DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
                    // The event's own flavor check is overridden so that dragEnter sees the
                    // file-list flavor without a real drag source.
                    @Override
                    public boolean isDataFlavorSupported(final DataFlavor flavor) {
                        return files.isDataFlavorSupported(flavor);
                    }
                });
                target.drop(new DropTargetDropEvent(target.getDropTargetContext(), onRow,
                        DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
                    @Override
                    public Transferable getTransferable() {
                        return files;
                    }

                    // Records the success flag the target reports instead of passing it to a real
                    // drag session.
                    @Override
                    public void dropComplete(final boolean success) {
                        completed.add(success);
                    }
                });
            });
            assertEquals(List.of(true), completed, "the drop is taken");
            assertEquals(List.of(rows.get(2)), dropped.get(0));
            // The AWT file list arrives as a FileClipboardContent holding the same File.
            assertEquals(List.of(file), ((FileClipboardContent) dropped.get(1)).getObjects(File.class));
        } finally {
            // The window is closed even when a check fails, so no frame is left open for later
            // tests.
            window.close();
        }
    }
}
