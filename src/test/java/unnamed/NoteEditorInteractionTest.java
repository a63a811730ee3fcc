/*
 * Checks how NoteEditorInteraction routes pointer events: handle returns the event itself when the
 * editor leaves it to others, and null when the editor takes it. NoteDrawing arms on a press
 * inside its bounds and receives moves while armed, even outside its bounds. Its release disarms
 * it and frees the pointer registry for another editor. The second test shows that a button
 * claimed with pressKey makes the editor take layout events outside its bounds, until releaseKey.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.Rectangle;

class NoteEditorInteractionTest {
    /**
     * The clip panel hands the interaction this empty document.
     */
    private final Document document = () -> { };
    private final Widget clip = new Panel() {
        @Override
        public Document getDocument() {
            return document;
        }
    };

    /** Adds a note where the clip is pressed and stretches it while the pointer moves with the button held. */
    private final class NoteDrawing extends NoteEditorInteraction {
        /**
         * Each note is {x, y, length}, with x and y local to the bounds.
         */
        final List<double[]> notes = new ArrayList<>();

        NoteDrawing() {
            super(clip);
            // Bounds start at (100, 50) and are 200 by 100, so a press at window (130, 70) arrives
            // as local (30, 20).
            setBounds(new Rectangle(100, 50, 200, 100));
        }

        @Override
        protected boolean onPress(PointerPress e, double x, double y) {
            notes.add(new double[] {x, y, 0});
            // Arming is what sends later moves to onMoveArmed, as the drag outside the bounds
            // below shows.
            arm();
            return true;
        }

        @Override
        protected boolean onMoveArmed(PointerMove e, double x, double y) {
            // The length is the local x minus the note's start. A move to window x 400 is local
            // 300, and 300 minus 30 gives 270.
            notes.get(notes.size() - 1)[2] = x - notes.get(notes.size() - 1)[0];
            return true;
        }

        @Override
        protected boolean onRelease(PointerRelease e, double x, double y) {
            // Disarming frees the pointer. The test checks this by letting a second editor begin
            // an arm.
            disarm();
            return true;
        }
    }

    /**
     * Builds the button state: the left button's mask when held, otherwise no buttons.
     */
    private static WindowDecoration buttons(boolean held) {
        return WindowDecoration.fromNative(held ? WindowDecoration.toNative(MouseButton.LEFT.getNativeMask()) : 0);
    }

    @Test
    void addsANoteWherePressedInsideItsBoundsAndTakesTheDragWhileArmed() {
        final NoteDrawing drawing = new NoteDrawing();
        // x 20 lies left of the bounds, which start at x 100, so the press is not taken.
        final MouseButtonPressedEvent outside = new MouseButtonPressedEvent(null, 0, WindowZone.CLIENT, false,
                buttons(false), MouseButton.LEFT, 20, 60, 20, 60, 0, 0, 0);
        assertSame(outside, drawing.handle(outside), "a press outside the clip is left to others");
        // This point is inside the bounds, yet an unarmed editor still returns the move.
        final MouseMovedEvent idle = new MouseMovedEvent(null, 0, WindowZone.CLIENT, false, buttons(false),
                150, 60, 150, 60, 0, 0);
        assertSame(idle, drawing.handle(idle), "an unarmed move is not the editor's");

        assertNull(drawing.handle(new MouseButtonPressedEvent(null, 0, WindowZone.CLIENT, false, buttons(false),
                MouseButton.LEFT, 130, 70, 130, 70, 0, 0, 0)));
        assertEquals(1, drawing.notes.size());
        assertEquals(30, drawing.notes.get(0)[0]);
        assertEquals(20, drawing.notes.get(0)[1]);

        assertNull(drawing.handle(new MouseMovedEvent(null, 0, WindowZone.CLIENT, false, buttons(true),
                400, 70, 400, 70, 0, 0)), "armed, it follows the pointer out of its bounds");
        assertEquals(270, drawing.notes.get(0)[2]);
        assertNull(drawing.handle(new MouseButtonReleasedEvent(null, 0, WindowZone.CLIENT, false, buttons(false),
                MouseButton.LEFT, 400, 70, 400, 70, 0, 0, 0)));
        assertEquals(false, drawing.isArmed());
        final NoteDrawing other = new NoteDrawing();
        // beginArm succeeds for a new editor only because the release disarmed the first one.
        // endArm then frees the shared registry again.
        assertEquals(true, FocusContext.current().getPointerRegistry().beginArm(other),
                "the pointer is free for another editor");
        FocusContext.current().getPointerRegistry().endArm(other);
    }

    @Test
    void takesEventsOfAClaimedButtonOnlyWhileItHoldsTheClaim() {
        final List<Double> layouts = new ArrayList<>();
        final NoteEditorInteraction editor = new NoteEditorInteraction(clip) {
            {
                // A 10 by 10 box at the origin leaves the event at x 40 outside.
                setBounds(new Rectangle(0, 0, 10, 10));
            }

            @Override
            protected boolean onLayout(TopLevelWindowLayout e, double x, double y) {
                layouts.add(x);
                return true;
            }
        };
        // The event's rectangle places it at (40, 5).
        final TopLevelWindowLayout layout = new TopLevelWindowLayout(null, 0, PointerType3.MOUSE, WindowZone.CLIENT,
                false, buttons(true), 0, 0, 0, 0, 0, 0, 0, new DoubleRectangle(40, 5, 100, 100));
        assertSame(layout, editor.handle(layout), "outside its bounds and unclaimed");
        // Claiming the left button by its ordinal makes the editor take the event despite its
        // bounds. onLayout then receives x 40.
        editor.pressKey(MouseButton.LEFT.ordinal());
        assertNull(editor.handle(layout));
        assertEquals(List.of(40.0), layouts);
        // Once the claim is released, the same event is left to others again.
        editor.releaseKey(MouseButton.LEFT.ordinal());
        assertSame(layout, editor.handle(layout));
    }
}
