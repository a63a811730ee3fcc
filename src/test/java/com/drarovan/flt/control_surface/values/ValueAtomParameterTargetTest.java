/*
 * Builds parameter atoms directly and drives them through the targets that
 * ValueAtomParameterTarget.createForAtom returns. An indexed atom with three items must map
 * normalized values to items, report itself as not continuous and refuse modulation. An integer
 * atom must land on whole steps. A device parameter must stay in its range, be overridden while
 * adjusted and back to automation after a restore, and reset to its default.
 */
package com.drarovan.flt.control_surface.values;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.DeviceParameter;
import unnamed.EflListener;
import unnamed.EnumItemContainer;
import unnamed.IndexedAtom;
import unnamed.IntegerAtom2;

/** How a controller's normalized value reaches the parameter atoms behind a parameter proxy. */
class ValueAtomParameterTargetTest {

    @Test
    void itemsOfAnIndexedAtomAreSpreadOverTheRange() {
        final EflListener low = () -> "low";
        final EflListener band = () -> "band";
        final EflListener high = () -> "high";
        final IndexedAtom filter = new IndexedAtom("type", "Type", new EnumItemContainer() {
            @Override public List<EflListener> getItems() { return List.of(low, band, high); }
            @Override public String getLabel() { return "Filter"; }
        }, 0);
        final ParameterTarget target = ValueAtomParameterTarget.createForAtom(filter);
        // 0.6 is expected to select band, the middle of three items, and 0.8 to select high.
        target.getValueTarget().setNormalizedValue(0.6);
        assertEquals(band, filter.getCurrentItem());
        target.getValueTarget().setNormalizedValue(0.8);
        assertEquals(high, filter.getCurrentItem());
        // high, the last of the three items, reads back as exactly 1.0.
        assertEquals(1.0, target.getValueTarget().getCurrentNormalizedValue(), 1e-9);
        assertFalse(target.getValueTarget().isContinuous());
        assertFalse(target.getModulatedValueTarget().isSettable());
    }

    @Test
    void integerAtomsTakeWholeStepsAndValuesStayInTheRange() {
        final IntegerAtom2 voices = new IntegerAtom2("voices", "Voices", 1, 8, 4);
        // The range 1 to 8 spans 7 steps; half of that from 1 is 4.5, which the test expects to
        // land on 5.
        ValueAtomParameterTarget.createForAtom(voices).getValueTarget().setNormalizedValue(0.5);
        assertEquals(5.0, voices.getCurrentValue());

        final DeviceParameter volume = new DeviceParameter("volume", "Volume", -60, 6, 0);
        final ParameterTarget target = ValueAtomParameterTarget.createForAtom(volume);
        assertTrue(target.getValueTarget().isContinuous());
        // 0 in the range -60 to 6 sits at 60/66, about 0.91; adding 0.5 passes 1, and the value
        // must stop at the top, 6.
        target.getValueTarget().incrementNormalized(0.5);
        assertEquals(6.0, volume.getCurrentValue());
        target.startedAdjusting(false, true);
        assertTrue(volume.isOverridden());
        target.restoreAutomationControl();
        assertFalse(volume.isOverridden());
        // The default given at construction is 0, which setToDefault must restore.
        target.setToDefault();
        assertEquals(0.0, volume.getCurrentValue());
        assertEquals("Volume", target.getNameValue().getValue());
    }
}
