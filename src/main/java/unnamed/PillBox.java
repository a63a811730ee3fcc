/*
 * Pill that is a panel: it draws a fill, then a border, behind its content. The look lives in
 * widget properties under the keys below, which the default setters of Pill write. The spacing
 * setters also move the panel margins, so the content stays inset by the same amount.
 */
package unnamed;

/** The pill the insert popup makes: a panel painted as a (rounded) box with a fill and a border behind its content. */
public class PillBox extends Panel implements Pill {
    /**
     * Property keys shared with the default setters of Pill; both sides must use the same strings.
     */
    static final String ROUNDED = "pill.rounded";
    static final String BORDERLESS = "pill.borderless";
    static final String BACKGROUND = "pill.background";
    static final String BORDER = "pill.border";
    static final String SPACING_LEFT = "pill.spacing.left";
    static final String SPACING_TOP = "pill.spacing.top";
    static final String SPACING_RIGHT = "pill.spacing.right";
    static final String SPACING_BOTTOM = "pill.spacing.bottom";

    private static final double RADIUS = 6;

    public static PillBox create(Widget content, int left, int top, int right, int bottom) {
        final PillBox pill = new PillBox();
        // Content may be null, as for Pill.createDefault; setChild fills it in later.
        pill.setContent(content);
        pill.setMargins(left, top, right, bottom);
        return pill;
    }

    protected PillBox() {
    }

    @Override
    public void setChild(Widget child) {
        setContent(child);
    }

    /**
     * Stores the spacing as a property and also makes it the left margin, keeping the other three
     * margins as they are.
     */
    @Override
    public void setSpacingX(int spacing) {
        Pill.super.setSpacingX(spacing);
        setMargins(spacing, getTopMargin(), getRightMargin(), getBottomMargin());
    }

    @Override
    public void setSpacingY(int spacing) {
        Pill.super.setSpacingY(spacing);
        setMargins(getLeftMargin(), spacing, getRightMargin(), getBottomMargin());
    }

    @Override
    public void setSpacingZ(int spacing) {
        Pill.super.setSpacingZ(spacing);
        setMargins(getLeftMargin(), getTopMargin(), spacing, getBottomMargin());
    }

    @Override
    public void setSpacingW(int spacing) {
        Pill.super.setSpacingW(spacing);
        setMargins(getLeftMargin(), getTopMargin(), getRightMargin(), spacing);
    }

    public boolean isRounded() {
        return Boolean.TRUE.equals(getProperty(ROUNDED));
    }

    public boolean isBorderless() {
        return Boolean.TRUE.equals(getProperty(BORDERLESS));
    }

    /** Paints the box (fill, then border unless borderless), then the content. */
    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        // Rounded pills get 6-point corners; others get a radius of 0, which gives square corners.
        final double radius = isRounded() ? RADIUS : 0;
        final Object background = getProperty(BACKGROUND);
        // Fills only when the background is a Color holding a color; an unset property or an empty
        // Color leaves the box unfilled.
        if (background instanceof Color && ((Color) background).getColor() != null) {
            graphics.setColor(((Color) background).getColor());
            graphics.fillRoundedRectangle(0, 0, getWidth(), getHeight(), radius);
        }
        final Object border = getProperty(BORDER);
        if (!isBorderless() && border instanceof ObjectValue) {
            graphics.setColor((ObjectValue) border);
            // The half-point offset and the one-point shrink keep a one-point border inside the
            // bounds and on whole pixels.
            graphics.strokeRoundedRectangle(0.5, 0.5, getWidth() - 1, getHeight() - 1, radius);
        }
        // The content paints last, so it lies over the fill and the border.
        super.render(graphics);
    }
}
