/*
 * Checks that a horizontal slider layout keeps the given length along its axis and scales its
 * thickness across it, 11 preferred and 5 minimum at scale 1. It also checks that a zero scale is
 * rejected.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Size;
import org.junit.jupiter.api.Test;

class SliderLayoutTest {

    @Test
    void aHorizontalSliderTakesItsLengthAlongAndItsScaledThicknessAcross() {
        HorizontalSliderLayout layout = new HorizontalSliderLayout();
        assertEquals(Orientation.HORIZONTAL, layout.getOrientation());
        assertEquals(new Size(200, 11), layout.getPreferredSize(200L));
        assertEquals(new Size(200, 5), layout.getMinimumSize(200L));

        layout.setScale(1.5);
        assertEquals(new Size(200, 17), layout.getPreferredSize(200L)); // 16.5 rounds up
        // 5 × 1.5 = 7.5, which also rounds up, to 8.
        assertEquals(new Size(200, 8), layout.getMinimumSize(200L));
        // A scale of zero would give no thickness, so setScale throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> layout.setScale(0.0));
    }
}
