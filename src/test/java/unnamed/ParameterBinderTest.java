/*
 * Checks the two ParameterBinder.bind overloads. A preference paired with an item container yields
 * a choice control that stays in sync both ways. A property yields a number control whose minimum,
 * maximum, position and text come from the property's scale, or from its range when the scale is
 * null.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.ramona.core.PropertyDefinition;

import java.util.List;

import org.junit.jupiter.api.Test;

/** A preference shown as a choice control and a property as a number control, each bound both ways. */
class ParameterBinderTest {

    /**
     * A test property that holds a number in an ObservableSetting and reports a fixed range and
     * scale to the binder.
     */
    static final class Property extends ObservableSetting<Object> implements PropertyDefinition {
        final NumberRange range;
        final ValueScale scale;

        Property(double value, NumberRange range, ValueScale scale) {
            super(value);
            this.range = range;
            this.scale = scale;
        }

        @Override public NumberRange getRange() { return range; }
        @Override public ValueScale getScale() { return scale; }
    }

    @Test
    void choiceControlShowsAndSetsThePreferenceItem() {
        final EflListener low = () -> "low";
        final EflListener high = () -> "high";
        final EnumItemContainer quality = new EnumItemContainer() {
            @Override public List<EflListener> getItems() { return List.of(low, high); }
            @Override public String getLabel() { return "Quality"; }
        };
        final ObservableSetting<String> preference = new ObservableSetting<>("low");

        final DefaultChoiceControl control = ParameterBinder.bind(preference, quality);
        assertEquals("Quality", control.getLabel());
        assertEquals(low, control.choiceValue().getValue());
        // Choosing the item on the control writes the string that item yields into the preference,
        // and setting the preference moves the control back.
        control.choiceValue().setCurrentValue(high);
        assertEquals("high", preference.get());
        preference.set("low");
        assertEquals(low, control.choiceValue().getValue());
    }

    @Test
    void numberControlFollowsTheScaleOrTheRangeOfItsProperty() {
        // The range is left open, so the bounds -1 and 1 can only come from the center-origin
        // scale.
        final Property pan = new Property(0.0, new NumberRange(null, null), new ContinuousScale(-1, 1, 0, ScaleOrigin.CENTER));
        final DefaultNumberControl panControl = ParameterBinder.bind(pan);
        assertEquals(-1.0, panControl.minimumValue().getValue());
        assertTrue(panControl.isCentered());
        // Value 0 sits halfway between -1 and 1, giving position 0.5. Position 0.75 maps back to
        // -1 + 0.75 × 2 = 0.5.
        assertEquals(0.5, panControl.getPosition());
        panControl.setPosition(0.75);
        assertEquals(0.5, pan.get());
        assertEquals("0.5", panControl.getValueText());
        assertFalse(panControl.showsValueText());

        // A scale of four mapped values. Position 0.4 lands on the second of them, 2.
        final Property steps = new Property(4.0, new NumberRange(null, null), new MappedScale(new double[] {1, 2, 4, 8}, 4, ScaleOrigin.MINIMUM));
        final DefaultNumberControl stepsControl = ParameterBinder.bind(steps);
        stepsControl.setPosition(0.4);
        assertEquals(2.0, steps.get());

        // With no scale, the range 0 to 12 is used, so value 3 gives position 3 / 12 = 0.25.
        final Property gain = new Property(3.0, new NumberRange(0, 12), null);
        final DefaultNumberControl gainControl = ParameterBinder.bind(gain);
        assertEquals(12.0, gainControl.maximumValue().getValue());
        assertEquals(0.25, gainControl.getPosition());
    }
}
