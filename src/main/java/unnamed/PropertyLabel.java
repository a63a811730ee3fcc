package unnamed;

import java.util.Locale;

/** A label that shows a number of the model as it is now, as beats or as a plain number. */
public class PropertyLabel extends TrackNotificationWidget {
    private final SettableDoubleValue property;
    private final boolean asBeats;

    protected PropertyLabel(SettableDoubleValue property, boolean asBeats) {
        this.property = property;
        this.asBeats = asBeats;
    }

    public static PropertyLabel of(SettableDoubleValue property, boolean asBeats) {
        return new PropertyLabel(property, asBeats);
    }

    @Override
    public String getText() {
        final double value = property.getDoubleValue();
        return asBeats ? String.format(Locale.ENGLISH, "%.2f beats", value) : String.format(Locale.ENGLISH, "%.2f", value);
    }
}
