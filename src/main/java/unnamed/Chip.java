package unnamed;

import com.drarovan.base.geom.Alignment;

/** A short text of a result row of the insert popup (a name, a description, a location), kept inside its padding. */
public class Chip extends Label {
    public static Chip createWithText(StringValueTarget text) {
        final Chip chip = new Chip();
        chip.bindText(text);
        return chip;
    }

    public static Chip create(String text, Alignment alignment, int padding) {
        final Chip chip = new Chip();
        chip.setText(text);
        chip.setAlignment(alignment);
        chip.setMargins(padding, 0, padding, 0);
        return chip;
    }

    protected Chip() {
    }
}
