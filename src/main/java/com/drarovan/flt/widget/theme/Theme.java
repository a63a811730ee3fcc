package com.drarovan.flt.widget.theme;

import unnamed.StyleRegistry;

/** A theme: the styles, by name, that widgets and the theme's style builders are made with. */
public class Theme {
    private final StyleRegistry styles;

    public Theme(final StyleRegistry styles) {
        this.styles = styles;
    }

    public StyleRegistry getStyles() {
        return styles;
    }

    private unnamed.ThemePalette palette;

    /** The main colors the theme's parts are built from, which the theme sets. */
    public unnamed.ThemePalette getPalette() {
        if (palette == null) {
            throw new IllegalStateException("The theme has no palette");
        }
        return palette;
    }

    public void setPalette(final unnamed.ThemePalette palette) {
        this.palette = palette;
    }

    /** The theme's colors of text, icons and the focus, from its styles "Foreground" and "Focus". */
    public Colors getColors() {
        return new Colors(styles);
    }

    /** The theme's fills of areas, from its style "Background". */
    public Fills getFills() {
        return new Fills(styles);
    }

    public static final class Colors {
        private final StyleRegistry styles;

        Colors(final StyleRegistry styles) {
            this.styles = styles;
        }

        public unnamed.Style foreground() {
            return styles.getStyle("Foreground");
        }

        public unnamed.FocusPayload focus() {
            return new unnamed.Fill(styles.getStyle("Focus"));
        }
    }

    public static final class Fills {
        private final StyleRegistry styles;

        Fills(final StyleRegistry styles) {
            this.styles = styles;
        }

        public unnamed.Fill background() {
            return new unnamed.Fill(styles.getStyle("Background"));
        }
    }
}
