/*
 * Reads a TrueType font file through java.awt.Font and returns a face that reports the font's
 * name; a file the font parser rejects is rethrown as an IOException naming the path.
 */
package unnamed;

import com.drarovan.extension.api.graphics.FontFace;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;

/**
 * Loads a TrueType font file for an extension.
 */
public final class FontLoader {

    public static FontFace load(final ControlSurfaceObject owner, final FileEntry file) throws IOException {
        final Font font;
        try {
            font = Font.createFont(Font.TRUETYPE_FONT, file.toFile());
        } catch (final FontFormatException e) {
            throw new IOException("Not a font: " + file.getPath(), e);
        }
        // The name is read once here, so the returned face holds only this string.
        final String name = font.getFontName();
        return () -> name;
    }

    private FontLoader() {
    }
}
