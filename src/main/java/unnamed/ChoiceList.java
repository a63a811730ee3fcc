package unnamed;

import com.drarovan.flt.prefs.EnumPref;

import java.util.Arrays;
import java.util.List;

/** A drop-down list that chooses one of its options for a value, or for a preference of options. */
public class ChoiceList extends Panel {
    private final List<?> options;
    private final LightValue value;
    private final EnumPref preference;
    private final Enabled enabled = new Enabled();

    protected ChoiceList(List<?> options, LightValue value, EnumPref preference) {
        this.options = options;
        this.value = value;
        this.preference = preference;
    }

    /** Chooses one of the options as the value. */
    public static ChoiceList of(LightValue value, Object[] options) {
        return new ChoiceList(Arrays.asList(options.clone()), value, null);
    }

    /** Chooses one of the preference's options. */
    public static ChoiceList of(EnumPref preference) {
        return new ChoiceList(Arrays.asList(preference.getOptions()), null, preference);
    }

    public List<?> getOptions() {
        return options;
    }

    public int getSelectedIndex() {
        return preference != null ? preference.get() : options.indexOf(value.getValue());
    }

    /** The user chose the option; a disabled list does not change. */
    public void select(int index) {
        if (!enabled.getBoolValue()) {
            return;
        }
        if (preference != null) {
            preference.getValueTarget().setValue((String) options.get(index));
        } else {
            value.setValue(options.get(index));
        }
    }

    /** Whether the list can be used; bound, it follows a boolean of the model. */
    public Enabled enabledProperty() {
        return enabled;
    }

    public static final class Enabled implements BooleanValue2, Bindable {
        private BooleanValue2 source = new SettableBooleanValue(true);

        @Override
        public boolean getBoolValue() {
            return source.getBoolValue();
        }

        @Override
        public void setBoolValue(boolean value) {
            source.setBoolValue(value);
        }

        @Override
        public void bindTo(Object source) {
            this.source = (BooleanValue2) source;
        }
    }
}
