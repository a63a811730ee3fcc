/*
 * Drives a TransferFunctionDragController with synthetic mouse press, move and release events over
 * a 100 by 100 widget. Two Items stand in for the A and B values, each with a 0..1 range. Each
 * Item records whether the throttle asked to merge its change into the previous one, and a
 * ChangeTracker counts notifications. A second controller with no A item checks that only vertical
 * drags are offered.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.ramona.core.Throttle;
import com.drarovan.windowing_system.DragOutcome;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Dragging a point of a transfer function moves its A value across and its B value up, each within its range. */
class TransferFunctionDragTest {

    /**
     * Serves as its own range of 0 to 1. It records the throttle's merge answer for each setValue,
     * so the test can see how a drag's changes are grouped for undo.
     */
    static final class Item implements ValueItem, ValueItem.Range {
        double value = 0.5;
        final List<Boolean> merged = new ArrayList<>();

        public double getTarget() { return value; }
        public Range getRange() { return this; }
        public double getMin() { return 0; }
        public double getMax() { return 1; }
        public void setValue(final double v, final String operation, final Throttle throttle) {
            value = v;
            merged.add(throttle.shouldMerge(operation));
        }
    }

    /**
     * A mouse move with the left-button mask set, so the controller treats it as part of a drag.
     */
    private static MouseMovedEvent move(final double x, final double y) {
        return new MouseMovedEvent(null, 0, WindowZone.CLIENT, false,
                WindowDecoration.fromNative(WindowDecoration.toNative(MouseButton.LEFT.getNativeMask())), x, y, x, y, 0, 0);
    }

    @Test
    void dragMovesBothValuesByTheirStepsWithinTheirRanges() {
        final Item a = new Item();
        final Item b = new Item();
        final int[] changes = new int[1];
        final ChangeTracker tracker = new ChangeTracker() {
            public void notifyChanged() { changes[0]++; }
        };
        final TransferFunctionDragController controller = new TransferFunctionDragController(tracker, new WidgetModel() {
            public ValueItem getItemA() { return a; }
            public ValueItem getItemB() { return b; }
            public double getStepA() { return 0.01; }
            public double getStepB() { return 0.1; }
            public Object getKey() { return "point 1"; }
        });
        // With both items present the controller offers dragging in both directions.
        assertEquals(DragOutcome.BOTH, controller.getDragOutcome(0, 0, WindowZone.CLIENT));
        final Widget point = new ComponentWidget() {
            protected void paint(final com.drarovan.graphics.GraphicsContext graphics) { }
        };
        ((ComponentWidget) point).setBounds(100, 100);
        controller.attach(point, null);

        controller.handleEvent(new MouseButtonPressedEvent(null, 0, WindowZone.CLIENT, false,
                WindowDecoration.fromNative(0), MouseButton.LEFT, 10, 10, 10, 10, 0, 0, 0));
        // From the press at (10,10), 10 pixels right at step 0.01 raise A by 0.1 to 0.6, and 4
        // pixels down at step 0.1 lower B by 0.4 to 0.1.
        controller.handleEvent(move(20, 14));
        assertEquals(0.6, a.value, 1e-9);
        assertEquals(0.1, b.value, 1e-9, "down lowers B");
        // 70 pixels right and 14 pixels up would take A and B past 1, so both are clamped to their
        // maximum.
        controller.handleEvent(move(80, 0));
        assertEquals(1.0, a.value, 1e-9, "A stops at its maximum");
        assertEquals(1.0, b.value, 1e-9, "B stops at its maximum");
        // The first change starts a new undo step and the second merges into it.
        assertEquals(List.of(false, true), a.merged, "the moves of one drag are one undo step");
        controller.handleEvent(new MouseButtonReleasedEvent(null, 0, WindowZone.CLIENT, false,
                WindowDecoration.fromNative(0), MouseButton.LEFT, 80, 0, 80, 0, 0, 0, 1));
        // Each move and the release notify the tracker, so at least three notifications are
        // counted.
        assertTrue(changes[0] >= 3, "each move and the end are told");

        // a point with only its B value is dragged up and down only
        final TransferFunctionDragController vertical = new TransferFunctionDragController(tracker, new WidgetModel() {
            public ValueItem getItemA() { return null; }
            public ValueItem getItemB() { return b; }
            public double getStepA() { return 0; }
            public double getStepB() { return 0.1; }
            public Object getKey() { return "point 2"; }
        });
        // Without an A item only vertical drags are offered.
        assertEquals(DragOutcome.VERTICAL, vertical.getDragOutcome(0, 0, WindowZone.CLIENT));
    }
}
