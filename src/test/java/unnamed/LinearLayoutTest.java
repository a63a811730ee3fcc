/*
 * Lays out LinearLayouts by placing each one on both axes and then validating it, and checks the
 * resulting positions and sizes. One case is a horizontal row with a gap and fixed-width panels;
 * the other is a column that shares its height by weight, plus a row whose requested span gets
 * less room than it asked for.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.geom.Orientation;
import org.junit.jupiter.api.Test;

class LinearLayoutTest {

    /**
     * A panel with an empty body whose preferred width is fixed by SizeSpec.
     */
    private static Panel fixed(final int width) {
        final Panel panel = Panel.create(null, 0, 0, 0, 0);
        panel.setWidth(SizeSpec.of(width));
        return panel;
    }

    /**
     * Both axes must be placed before validateLayout computes child bounds.
     */
    private static void placeAndLayOut(final LinearLayout layout, final long width, final long height) {
        layout.place(Orientation.HORIZONTAL, 0L, width);
        layout.place(Orientation.VERTICAL, 0L, height);
        layout.validateLayout();
    }

    @Test
    void aRowPutsItsGapBetweenWidgetsButNotNextToASpanThatTakesTheRest() {
        final Panel first = fixed(20);
        final Panel second = fixed(30);
        final LinearLayout row = LinearLayout.createHorizontalWith(4, first, second);
        final LongRange rest = row.spanFromZero();
        // 20 + 4 + 30 = 54; the trailing span adds no gap of its own.
        assertEquals(54L, row.getPreferredLength(Orientation.HORIZONTAL));

        placeAndLayOut(row, 100L, 10L);
        assertEquals(0L, first.getX());
        assertEquals(20L, first.getWidth());
        assertEquals(24L, second.getX());
        assertEquals(30L, second.getWidth());
        // The span starts right after the second panel, with no gap, and takes 100 − 54 = 46.
        assertEquals(54L, rest.getX());
        assertEquals(46L, rest.getWidth());
        // On the cross axis each child fills the row's height of 10.
        assertEquals(10L, first.getHeight());
    }

    @Test
    void roomLeftOverIsSharedByWeightAndShortRoomComesOutOfWhatIsAboveTheMinimum() {
        final Panel light = Panel.create(null, 0, 0, 0, 0);
        final Panel heavy = Panel.create(null, 0, 0, 0, 0);
        final LinearLayout column = LinearLayout.createVertical();
        column.addWidgetWithSize(light, 1.0f);
        column.addWidgetWithSize(heavy, 3.0f);
        placeAndLayOut(column, 10L, 100L);
        // Weights 1 : 3 split 100 into 25 and 75, and the second panel starts where the first
        // ends.
        assertEquals(25L, light.getHeight());
        assertEquals(25L, heavy.getY());
        assertEquals(75L, heavy.getHeight());

        final LinearLayout row = LinearLayout.createHorizontal();
        final Panel wide = fixed(60);
        row.addWidget(wide);
        // The span asks for 40, but only 80 − 60 = 20 remain, so the span shrinks to 20 while the
        // fixed panel keeps its 60.
        final LongRange span = row.spanOf(40L);
        placeAndLayOut(row, 80L, 10L);
        assertEquals(60L, wide.getWidth());
        assertEquals(20L, span.getWidth());
    }
}
