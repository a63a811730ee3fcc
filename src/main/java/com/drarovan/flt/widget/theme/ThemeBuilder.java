package com.drarovan.flt.widget.theme;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import unnamed.BackgroundPainter;
import unnamed.ButtonStyle;
import unnamed.ChooserStyle;
import unnamed.LookSet;
import unnamed.SelectorStyle;
import unnamed.StyleRegistry;
import unnamed.ThemeContext;
import unnamed.ToggleButtonStyle;

/**
 * Builds the styles of a theme: the styles made for it are registered here by name (chooser, button, toggle button
 * and selector styles), so that the composite styles made after them find them. A name no style was made under is
 * reported.
 */
public class ThemeBuilder extends ThemeContext {

    /** The styles of one kind by name; a style made without a name is found under the name it is given later. */
    public static final class Table<T> {
        private final String kind;
        private final Function<T, String> nameOf;
        private final Map<String, T> byName = new LinkedHashMap<>();
        private final List<T> unnamed = new ArrayList<>();

        Table(String kind, Function<T, String> nameOf) {
            this.kind = kind;
            this.nameOf = nameOf;
        }

        public void put(String name, T style) {
            byName.put(name, style);
        }

        /** Keeps a style that is named later. */
        public void adopt(T style) {
            unnamed.add(style);
        }

        public T get(String name) {
            T style = byName.get(name);
            if (style == null) {
                for (T candidate : unnamed) {
                    if (name.equals(nameOf.apply(candidate))) {
                        return candidate;
                    }
                }
                throw new IllegalArgumentException("Unknown " + kind + " \"" + name + "\"");
            }
            return style;
        }
    }

    /** The two backgrounds of the theme's panels. */
    public final class Backgrounds {
        public BackgroundPainter primary() {
            return new BackgroundPainter(colors().define("Primary Background", 40));
        }

        public BackgroundPainter secondary() {
            return new BackgroundPainter(colors().define("Secondary Background", 60));
        }
    }

    private final Table<ChooserStyle> chooserStyles = new Table<>("chooser style", ChooserStyle::getName);
    private final Table<ButtonStyle> buttonStyles = new Table<>("button style", ButtonStyle::getName);
    private final Table<ToggleButtonStyle> toggleButtonStyles = new Table<>("toggle button style", ButtonStyle::getName);
    private final Table<SelectorStyle> selectorStyles = new Table<>("selector style", SelectorStyle::getName);
    private final Backgrounds backgrounds = new Backgrounds();

    public ThemeBuilder(StyleRegistry styleRegistry, LookSet looks) {
        super(styleRegistry, looks);
    }

    public Table<ChooserStyle> chooserStyles() {
        return chooserStyles;
    }

    public Table<ButtonStyle> buttonStyles() {
        return buttonStyles;
    }

    public Table<ToggleButtonStyle> toggleButtonStyles() {
        return toggleButtonStyles;
    }

    public Table<SelectorStyle> selectorStyles() {
        return selectorStyles;
    }

    public Backgrounds backgrounds() {
        return backgrounds;
    }
}
