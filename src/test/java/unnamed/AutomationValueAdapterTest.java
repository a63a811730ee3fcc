package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A real point added to a curve of a value range takes the curve's range; the automation value adapter writes a
 * normalized value into that range and reads the point's value back.
 */
class AutomationValueAdapterTest {
    @Test
    void writesNormalizedValuesIntoThePointsRange() {
        final AutomationCurve curve = new AutomationCurve(ValueRangeSource.create(-12, 12, 0));
        final RealPointSource point = RealPointSource.create(1.0, 3.0);
        curve.addPoint(point);
        final AutomationValueAdapter adapter = new AutomationValueAdapter(null);

        adapter.write(point, 0.75);

        // 0.75 of the range -12..12 is -12 + 0.75 * 24 = 6; it replaces the point's own 3.0.
        assertEquals(6.0, point.getValue(), 1e-9);
        assertEquals(6.0, (Double) adapter.read(point), 1e-9);
    }
}
