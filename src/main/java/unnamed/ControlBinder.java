/*
 * Configures a NumberControl from a value scale or a property definition. The scale overloads
 * transfer minimum, maximum and default, mark the control centered when the scale's origin is
 * CENTER, and install a mapper wrapping the scale. The property overload picks a scale for the
 * property and dispatches on its type, falling back to the property's numeric range, and in every
 * case ends by passing the control's value and the property to Transferable.transfer.
 */
package unnamed;

import com.drarovan.ramona.core.PropertyDefinition;

public final class ControlBinder {
    public static void bind(NumberControl target, ContinuousScale base) {
        assert Assertions.holds(base != null);
        Transferable.transfer(target.minimumValue(), base.minimumValue());
        Transferable.transfer(target.maximumValue(), base.maximumValue());
        Transferable.transfer(target.defaultValue(), base.defaultValue());
        target.setCentered(base.getOrigin() == ScaleOrigin.CENTER);
        target.setValueMapper(new ContinuousScaleMapper(base));
        // A DefaultNumberControl also gets its scale and value-text flags set to true; other
        // NumberControl types are left as they are.
        if(target instanceof DefaultNumberControl) {
            ((DefaultNumberControl) target).setUsesScale(true);
            ((DefaultNumberControl) target).setShowsValueText(true);
        }
    }

    public static void bind(NumberControl target, MappedScale base) {
        assert Assertions.holds(base != null);
        Transferable.transfer(target.minimumValue(), base.minimumValue());
        Transferable.transfer(target.maximumValue(), base.maximumValue());
        Transferable.transfer(target.defaultValue(), base.defaultValue());
        target.setCentered(base.getOrigin() == ScaleOrigin.CENTER);
        target.setValueMapper(new MappedScaleMapper(base));
        if(target instanceof DefaultNumberControl) {
            ((DefaultNumberControl) target).setUsesScale(true);
            ((DefaultNumberControl) target).setShowsValueText(true);
        }
    }

    public static void bind(NumberControl target, PropertyDefinition property) {
        final ValueScale classifier = ValueScales.forProperty(property);
        // A null scale fails both instanceof tests and takes the range branch; an object that is
        // both kinds of scale is bound as continuous because that test comes first.
        if(classifier instanceof ContinuousScale) {
            bind(target, (ContinuousScale) classifier);
        } else if(classifier instanceof MappedScale) {
            bind(target, (MappedScale) classifier);
        } else {
            final NumberRange parts = property.getRange();
            final Number lo = parts.getMinimum();
            // Each bound is applied only when present, so a range with no minimum leaves the
            // control's current minimum untouched.
            if(lo != null) {
                target.setMinimum(lo.doubleValue());
            }
            final Number hi = parts.getMaximum();
            if(hi != null) {
                target.setMaximum(hi.doubleValue());
            }
        }
        Transferable.transfer(target.value(), property);
    }
}
