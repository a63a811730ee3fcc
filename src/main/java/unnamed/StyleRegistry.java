package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The styles of a theme by name, in the order they were added; a later style of a name replaces the earlier. */
public class StyleRegistry {
    private final Map<String, StyleEntry> styles = new LinkedHashMap<>();

    public synchronized void add(StyleEntry style) {
        styles.put(style.getName(), style);
    }

    /** The style of the name; a name the theme does not define is reported. */
    public synchronized Style getStyle(String name) {
        StyleEntry style = styles.get(name);
        if (style == null) {
            throw new IllegalArgumentException("Unknown style \"" + name + "\"");
        }
        return (Style) style;
    }

    /** The style of the name, as {@link #getStyle(String)}. */
    public Style get(String name) {
        return getStyle(name);
    }

    /** The theme's styles of titles, panel and button backgrounds, selection, inactive markers and labels, by their names. */
    public Style getTitleStyle() {
        return getStyle("Title");
    }

    public Style getPanelBackground() {
        return getStyle("Panel Background");
    }

    public Style getSelectedBackground() {
        return getStyle("Selected Background");
    }

    public Style getInactiveMarker() {
        return getStyle("Inactive Marker");
    }

    public Style getButtonBackground() {
        return getStyle("Button Background");
    }

    public Style getLabelStyle() {
        return getStyle("Label");
    }

    /** The theme's base style, its style of adaptive things and its default focus, by their names. */
    public Style getBaseStyle() {
        return getStyle("Base");
    }

    public Style getAdaptiveStyle() {
        return getStyle("Adaptive");
    }

    public Style getDefaultFocus() {
        return getStyle("Default Focus");
    }

    /** A fully transparent color: the style of something that shows no indication. */
    public Style getNeutralStyle() {
        return NEUTRAL;
    }

    private static final Style NEUTRAL = Style.create("Neutral", new ObjectValue(0f, 0f, 0f, 0f));

    /** The style the playhead is drawn with, which the theme sets. */
    public synchronized Style getPlayheadStyle() {
        if (playheadStyle == null) {
            throw new IllegalStateException("The theme has no playhead style");
        }
        return playheadStyle;
    }

    public synchronized void setPlayheadStyle(Style style) {
        playheadStyle = style;
    }

    private Style playheadStyle;

    public synchronized boolean containsKey(String name) {
        return styles.containsKey(name);
    }

    /** Adds a color style from 8-bit red, green and blue. */
    public void defineColor(String name, int red, int green, int blue) {
        defineColor(name, red, green, blue, 255);
    }

    /** Adds a color style from 8-bit red, green, blue and alpha. */
    public void defineColor(String name, int red, int green, int blue, int alpha) {
        add(Style.create(name, new ObjectValue(red / 255f, green / 255f, blue / 255f, alpha / 255f)));
    }

    public synchronized Collection<StyleEntry> getAllStyles() {
        return Collections.unmodifiableCollection(new java.util.ArrayList<>(styles.values()));
    }
}
