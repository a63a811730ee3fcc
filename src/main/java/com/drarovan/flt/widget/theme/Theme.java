package com.drarovan.flt.widget.theme;

import unnamed.StyleRegistry;

/** A theme: the styles, by name, that widgets and the theme's style builders are made with. */
public class Theme implements ThemeModel {
    private final StyleRegistry styles;

    public Theme(final StyleRegistry styles) {
        this.styles = styles;
    }

    public StyleRegistry getStyles() {
        return styles;
    }

    /** The theme's style of the name; a name the theme does not define is reported. */
    public unnamed.Style getStyle(final String name) {
        return styles.getStyle(name);
    }

    /** The font of labels: the dialog family at the standard size. */
    public unnamed.Font font() {
        return getFonts().getFont("Regular");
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

    /** The colour that stands out against the background (e.g. the name in a notification): the foreground colour. */
    public unnamed.ObjectValue accentColor() {
        return getColors().foreground().getColor();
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
    /** Fonts by name, as "Alert Bold": the family, then the weight; a weight alone ("Bold") is of the dialog family. */
    @Override
    public ThemeModel.Fonts getFonts() {
        return name -> new unnamed.DialogPanel.Fonts().get(name.indexOf(' ') < 0 ? "Dialog " + name : name);
    }

    /** Text styles by name: the font of the name in the color of the theme's style of the name. */
    @Override
    public ThemeModel.TextStyles getTextStyles() {
        return name -> unnamed.TextStyle.create(name, getFonts().getFont(name), styles.getStyle(name));
    }

    /** The theme's button styles by name; a style of the name that is no button style is reported. */
    @Override
    public ThemeModel.ButtonStyles getButtonStyles() {
        return name -> {
            final unnamed.Style style = styles.getStyle(name);
            if (!(style instanceof unnamed.ButtonStyle)) {
                throw new IllegalArgumentException("The style \"" + name + "\" is no button style");
            }
            return (unnamed.ButtonStyle) style;
        };
    }

    /** The fills of alerts, editors, grids, browsers and sections, from the styles "Alert Background" and so on. */
    @Override
    public ThemeModel.Paints getPaints() {
        return new ThemeModel.Paints() {
            public unnamed.Fill getAlertPaint() {
                return new unnamed.Fill(styles.getStyle("Alert Background"));
            }

            public unnamed.Fill getEditorPaint() {
                return new unnamed.Fill(styles.getStyle("Editor Background"));
            }

            public unnamed.Fill getGridPaint() {
                return new unnamed.Fill(styles.getStyle("Grid Background"));
            }

            public unnamed.Fill getBrowserPaint() {
                return new unnamed.Fill(styles.getStyle("Browser Background"));
            }

            public unnamed.Fill getSectionPaint() {
                return new unnamed.Fill(styles.getStyle("Section Background"));
            }
        };
    }

    /** The focus rings of alerts and sections, in the colors of the styles "Alert Focus" and "Section Focus". */
    @Override
    public ThemeModel.FocusStyles getFocusStyles() {
        return new ThemeModel.FocusStyles() {
            public unnamed.FocusInfo getAlertFocus() {
                return new FocusRing(styles.getStyle("Alert Focus"));
            }

            public unnamed.FocusInfo getSectionFocus() {
                return new FocusRing(styles.getStyle("Section Focus"));
            }
        };
    }

    /** A focus shown as a ring in the color of a style. */
    public static final class FocusRing implements unnamed.FocusInfo {
        private final unnamed.Style color;

        FocusRing(final unnamed.Style color) {
            this.color = color;
        }

        public unnamed.Style getColor() {
            return color;
        }
    }
    private final unnamed.IconRegistry icons = new unnamed.IconRegistry();
    private final Shapes shapes = new Shapes();

    /** The theme's icons by name. */
    public unnamed.IconRegistry getIcons() {
        return icons;
    }

    /** The theme's shapes (as "Rounded flat") by name. */
    public Shapes getShapes() {
        return shapes;
    }

    /** Shapes by name; a name the theme does not define is reported. */
    public static final class Shapes {
        private final java.util.Map<String, ShapeStyle> shapes = new java.util.LinkedHashMap<>();

        public synchronized void add(final String name, final ShapeStyle shape) {
            shapes.put(name, shape);
        }

        public synchronized ShapeStyle get(final String name) {
            final ShapeStyle shape = shapes.get(name);
            if (shape == null) {
                throw new IllegalArgumentException("Unknown shape \"" + name + "\"");
            }
            return shape;
        }
    }
}
