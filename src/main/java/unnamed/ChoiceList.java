package unnamed;

import com.drarovan.flt.prefs.EnumPref;

import java.util.Arrays;
import java.util.List;

/** A drop-down list that chooses one of its options for a value, or for a preference of options. */
public class ChoiceList extends OneLinePanel {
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

    /** The text an option is shown with: a sample format as its bit depth, other options as they are. */
    public static String textOf(Object option) {
        if (option instanceof SampleFormat) {
            final SampleFormat format = (SampleFormat) option;
            return format.getSampleSize() * 8 + " bit" + (format == SampleFormat.FLOAT32 ? " float" : "");
        }
        return String.valueOf(option);
    }

    /** A press on a list that can be used opens its options in a menu below it; the one chosen becomes its option. */
    @Override
    public boolean mousePressed(double x, double y) {
        if (!isVisible() || !enabled.getBoolValue()) {
            return false;
        }
        final FocusListener menu = FocusListener.forWidget(this);
        for (int i = 0; i < options.size(); i++) {
            final int index = i;
            menu.addItem(textOf(options.get(i)), () -> {
                select(index);
                refresh();
            });
        }
        MenuAction.MENU_HOST.showAt(menu, new MenuPosition(this, 0, getHeight()), false);
        return true;
    }

    /** A list asks for the room of its longest option and its arrow, one line high. */
    @Override
    public long getPreferredLength(com.drarovan.base.geom.Orientation orientation) {
        int length = 1;
        for (Object option : options) {
            length = Math.max(length, textOf(option).length());
        }
        return orientation.isHorizontal() ? 36L + 8L * length : 28L;
    }

    /** Paints the outline, the chosen option and an arrow as the buttons are painted; faint while it cannot be used. */
    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        final ObjectValue foreground = IconButton.foreground();
        final ObjectValue color = enabled.getBoolValue() ? foreground : foreground.withAlpha(0.4f);
        final int index = getSelectedIndex();
        graphics.setColor(color);
        graphics.strokeRoundedRectangle(0.5, 0.5, getWidth() - 1.0, getHeight() - 1.0, 4.0);
        graphics.newPath();
        graphics.moveTo(getWidth() - 18.0, getHeight() / 2.0 - 2.0);
        graphics.lineTo(getWidth() - 10.0, getHeight() / 2.0 - 2.0);
        graphics.lineTo(getWidth() - 14.0, getHeight() / 2.0 + 3.0);
        graphics.closePath();
        graphics.fill();
        graphics.setFontSize(13);
        graphics.drawText(8, getHeight() / 2.0, index < 0 ? "" : textOf(options.get(index)), color,
                com.drarovan.graphics.GraphicsContext.ALIGN_CENTER);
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
