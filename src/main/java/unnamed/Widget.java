package unnamed;

import com.drarovan.windowing_system.FileDialog;

/** A part of the user interface. */
public interface Widget {
    /** A file dialog of the widget's window (made by its display). */
    FileDialog openFileDialog();

    /** Where the widget sits in the room its container gives it across: 0 left, 0.5 centered, 1 right. */
    void setHorizontalAlignment(float alignment);

    /** Lets go of what the widget holds; a disposed widget is no longer shown. */
    void dispose();

    /** Asks for the widget to be painted again. */
    void refresh();

    /** The mapper of modifier keys of the widget's window, which also holds the window's status text. */
    ModifierMapper getModifierMapper();

    /** The widget this one is placed in, or null. */
    default Widget getParent() {
        return null;
    }

    /** The nearest widget around this one that is of the type, or null. */
    default Widget findAncestor(final Class type) {
        for (Widget parent = getParent(); parent != null; parent = parent.getParent()) {
            if (type.isInstance(parent)) {
                return parent;
            }
        }
        return null;
    }

    /** Adds the widget's own entries to a context menu opened on it; most widgets have none. */
    default void contributeToMenu(final FocusListener menu) {
    }

    /** Shows the text as the widget's tooltip, with the shortcut after it; returns the widget. */
    default Widget withTooltip(final String text, final String shortcut, final boolean richText) {
        setTooltip(shortcut == null || shortcut.isEmpty() ? text : text + " (" + shortcut + ")");
        return this;
    }

    /** Sets the text shown when the pointer rests on the widget; widgets that show none ignore it. */
    default void setTooltip(final String text) {
    }
}
