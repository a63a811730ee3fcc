/*
 * Builds ten rows in a viewport three rows high and sets the current item to row 6. Hit testing
 * must stay at the top until the paint listener runs, then follow the new scroll offset.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.base.geom.Orientation;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TreeWidgetTest {

    @Test
    void theCurrentItemIsScrolledIntoViewBeforeThePaintAndRowsAreHitWhereTheyAreShown() {
        final List<TreeItem> rows = new ArrayList<>();
        for (int i = 0; i < 10; ++i) {
            rows.add(new TreeItem() {
            });
        }
        final TreeWidget tree = new TreeWidget();
        tree.place(Orientation.HORIZONTAL, 0L, 100L);
        tree.place(Orientation.VERTICAL, 0L, 3 * TreeWidget.ROW_HEIGHT);
        tree.setItems(rows);
        assertEquals(10, new ItemCounter(tree).computeCount(60.0));

        tree.itemChanged(rows.get(0), rows.get(6));
        assertSame(rows.get(0), tree.itemAt(5, 5));
        new PaintListener(tree).aboutToPaint(0L, 0.0);
        // Showing rows 4 to 6 in a three-row view puts the offset at (6 − 3 + 1) × ROW_HEIGHT.
        assertEquals(4 * TreeWidget.ROW_HEIGHT, tree.getScrollOffset()); // row 6 is the last of the 3 shown
        assertSame(rows.get(4), tree.itemAt(5, 5));
        assertSame(rows.get(6), tree.itemAt(5, 2 * TreeWidget.ROW_HEIGHT + 1));
        // x = 100 lies past the 100-wide horizontal placement, so no row is hit.
        assertNull(tree.itemAt(100, 5));
    }
}
