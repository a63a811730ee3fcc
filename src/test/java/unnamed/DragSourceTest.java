/*
 * Tests how a drag source and a press gesture tell a drag or gesture from a tap. The window is a
 * proxy that records the arguments of each startDrag call in drags and reports a scale factor of
 * 2. Events go straight into each behaviour's handleEvent: a press at (10, 10), moves built by
 * move with or without the left button held, and a release. Every distance below is x − 10 pixels,
 * measured against thresholds of 10 pixels for a drag and 20 for a gesture.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.windowing_system.DragOperation;
import com.drarovan.windowing_system.DragRequest;
import com.drarovan.windowing_system.DropOperation;
import com.drarovan.windowing_system.FileDialog;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A widget's drag source starts a drag of its items through the window once the pressed pointer moved 5 points;
 * a press gesture is a tap until the pointer moves 10 points.
 */
class DragSourceTest {
    /**
     * Holds the argument array of each startDrag call, in order. The first test reads index 0 as
     * the request that ends the drag and index 1 as the dragged content.
     */
    private final List<Object[]> drags = new ArrayList<>();
    private final TopLevelWindowHandle handle = (TopLevelWindowHandle) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {TopLevelWindowHandle.class}, (proxy, method, args) -> {
                if (method.getName().equals("startDrag")) {
                    drags.add(args);
                }
                // Scale 2 turns the 5-point drag threshold into 10 pixels and the 10-point tap
                // threshold into 20. Every other call returns null, which also serves the void
                // methods.
                return method.getName().equals("getScaleFactor") ? 2f : null;
            });

    /**
     * A 100 by 20 widget that is also the dragged item. The dragging field keeps what setDragging
     * last set, so the test can see the drag source turn it on and off.
     */
    private static final class Row implements Widget, DraggedItem {
        boolean dragging;
        public void setDragging(final boolean dragging) { this.dragging = dragging; }
        public FileDialog openFileDialog() { return null; }
        public void setHorizontalAlignment(final float alignment) { }
        public void dispose() { }
        public void refresh() { }
        public ModifierMapper getModifierMapper() { return null; }
        public long getWidth() { return 100; }
        public long getHeight() { return 20; }
    }

    private MouseMovedEvent move(final double x, final boolean pressed) {
        // Pressed moves carry the left button in their button state; unpressed moves carry no
        // button.
        final int buttons = pressed ? WindowDecoration.toNative(MouseButton.LEFT.getNativeMask()) : 0;
        // x is used for both position pairs and y is fixed at 10, so the distance from a press at
        // (10, 10) is x − 10 pixels.
        return new MouseMovedEvent(handle, 0, WindowZone.CLIENT, false, WindowDecoration.fromNative(buttons),
                x, 10, x, 10, 0, 0);
    }

    @Test
    void movingThePressedPointerDragsTheItemsUntilTheWindowEndsTheDrag() {
        final Row row = new Row();
        final File file = new File("kick.wav");
        final List<Object> finished = new ArrayList<>();
        final AbstractDragSource source = new AbstractDragSource() {
            protected void fillDragItem(final FileClipboardContent item) {
                row.setDragging(true);
                item.addObject(file);
                item.addObject(row);
            }

            public void dragFinished(final DropOperation operation, final boolean cancelled, final ClipboardContent content) {
                super.dragFinished(operation, cancelled, content);
                finished.add(operation);
                finished.add(cancelled);
            }
        };
        source.attach(row, new WidgetWindow(new ClipboardTest.PasteboardDisplay(), handle));

        source.handleEvent(new MouseButtonPressedEvent(handle, 0, WindowZone.CLIENT, false,
                WindowDecoration.fromNative(0), MouseButton.LEFT, 10, 10, 10, 10, 0, 0, 0));
        // 19 is 9 pixels from the press, under the 10-pixel threshold. The move to 30 has no
        // button held, so it starts nothing.
        source.handleEvent(move(19, true));
        source.handleEvent(move(30, false));
        assertTrue(drags.isEmpty(), "5 points are 10 pixels at scale 2, and a move without a button drags nothing");
        // 20 and 40 are 10 and 30 pixels from the press. Only one drag may reach the window across
        // both moves.
        source.handleEvent(move(20, true));
        source.handleEvent(move(40, true));
        assertEquals(1, drags.size(), "the window has the drag: no second one starts");
        // The content at index 1 holds the objects that fillDragItem added, in the order it added
        // them.
        final DragContent content = (DragContent) drags.get(0)[1];
        assertEquals(List.of(file, row), content.getObjects());
        assertTrue(row.dragging && source.isDragging());

        ((DragRequest) drags.get(0)[0]).invoke(DragOperation.COPY, true, content);
        assertEquals(List.of(DropOperation.COPY, false), finished);
        assertFalse(row.dragging);
    }

    @Test
    void pressGestureTapsUnlessThePointerMovedFarEnough() {
        final List<String> told = new ArrayList<>();
        final WidgetWindow window = new WidgetWindow(new ClipboardTest.PasteboardDisplay(), handle);
        // Releases at 25 and 35 are 15 and 25 pixels from the press at 10.
        for (final double x : new double[] {25, 35}) {
            final AbstractPressGesture gesture = new AbstractPressGesture(new Row()) {
                protected void onTap(final GestureTapEvent tap) { told.add("tap"); }
                protected void onGestureStart(final GestureMoveEvent event, final boolean held) { told.add("start"); }
                protected void onGestureFinished() { told.add("finished"); }
            };
            // A fresh gesture on each pass, so the second pass does not carry the first one's
            // state.
            gesture.attach(gesture.getWidget(), window);
            gesture.handleEvent(new MouseButtonPressedEvent(handle, 0, WindowZone.CLIENT, false,
                    WindowDecoration.fromNative(0), MouseButton.LEFT, 10, 10, 10, 10, 0, 0, 0));
            gesture.handleEvent(move(x, true));
            gesture.handleEvent(new MouseButtonReleasedEvent(handle, 0, WindowZone.CLIENT, false,
                    WindowDecoration.fromNative(0), MouseButton.LEFT, x, 10, x, 10, 0, 0, 1));
        }
        // 15 pixels are under the 20 of 10 points at scale 2; 25 pixels start the gesture, and its release is no tap
        assertEquals(List.of("tap", "start", "finished"), told);
    }

    @Test
    void aLaterPressIsMeasuredFromWhereItWasPressed() {
        final WidgetWindow window = new WidgetWindow(new ClipboardTest.PasteboardDisplay(), handle);
        final AbstractDragSource source = new AbstractDragSource() {
            protected void fillDragItem(final FileClipboardContent item) {
                item.addObject(new File("kick.wav"));
            }
        };
        source.attach(new Row(), window);
        final List<String> told = new ArrayList<>();
        final AbstractPressGesture gesture = new AbstractPressGesture(new Row()) {
            protected void onTap(final GestureTapEvent tap) { told.add("tap"); }
            protected void onGestureStart(final GestureMoveEvent event, final boolean held) { told.add("start"); }
        };
        gesture.attach(gesture.getWidget(), window);
        // Presses at 10 and 60 on each behaviour, each followed by its move and release before the
        // next behaviour gets its press.
        for (final double x : new double[] {10, 60}) {
            for (final WidgetBehavior behavior : List.of(source, gesture)) {
                behavior.handleEvent(new MouseButtonPressedEvent(handle, 0, WindowZone.CLIENT, false,
                        WindowDecoration.fromNative(0), MouseButton.LEFT, x, 10, x, 10, 0, 0, 0));
                behavior.handleEvent(move(x + 5, true));
                behavior.handleEvent(new MouseButtonReleasedEvent(handle, 0, WindowZone.CLIENT, false,
                        WindowDecoration.fromNative(0), MouseButton.LEFT, x + 5, 10, x + 5, 10, 0, 0, 1));
            }
        }
        // each press moved 5 pixels from where it was pressed: under both thresholds
        assertTrue(drags.isEmpty());
        // Measured from the first press at 10 instead, the second move to 65 would be 55 pixels
        // and would start both a drag and a gesture.
        assertEquals(List.of("tap", "tap"), told);
    }
}
