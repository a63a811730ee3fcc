package unnamed;

/**
 * A container drawn as a rounded box around its content. Its look (corners, fill, border, inner spacing) is kept on
 * the widget as properties, which {@link PillBox} paints.
 */
public interface Pill extends ContainerWidget {
    /** A pill around the content with the margins in points (-1: the default margin). */
    static Pill create(final Widget content, final int left, final int top, final int right, final int bottom) {
        return PillBox.create(content, left, top, right, bottom);
    }

    /** A pill around another pill, with the same margin on each side. */
    static Pill wrap(final Pill content, final int margin) {
        return PillBox.create(content, margin, margin, margin, margin);
    }

    /** An empty pill; its child is set later. */
    static Pill createDefault() {
        return PillBox.create(null, -1, -1, -1, -1);
    }

    default void setRounded(final boolean rounded) {
        setProperty(PillBox.ROUNDED, rounded);
    }

    default void setBorderless(final boolean borderless) {
        setProperty(PillBox.BORDERLESS, borderless);
    }

    default void setBackgroundColor(final Color color) {
        setProperty(PillBox.BACKGROUND, color);
    }

    default void setBorder(final ObjectValue color) {
        setProperty(PillBox.BORDER, color);
    }

    /** The inner spacing of the left, top, right and bottom side, in points. */
    default void setSpacingX(final int spacing) {
        setProperty(PillBox.SPACING_LEFT, spacing);
    }

    default void setSpacingY(final int spacing) {
        setProperty(PillBox.SPACING_TOP, spacing);
    }

    default void setSpacingZ(final int spacing) {
        setProperty(PillBox.SPACING_RIGHT, spacing);
    }

    default void setSpacingW(final int spacing) {
        setProperty(PillBox.SPACING_BOTTOM, spacing);
    }

    /** Sets the content of the pill; a pill that is no box of its own has its content already. */
    default void setChild(final Widget child) {
        throw new UnsupportedOperationException(getClass().getName() + " takes no child");
    }
}
