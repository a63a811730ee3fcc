package unnamed;

import com.drarovan.extension.api.Color;

/**
 * Converts the colors of the extension API into the program's colors.
 */
public final class ColorConverter {

    public static ObjectValue convert(final Color color) {
        if (color == null) {
            return null;
        }
        return new ObjectValue(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    private ColorConverter() {
    }
}
