package unnamed;

/** A check box that shows and switches a boolean setting, labelled with the setting's label. */
public class OptionCheckbox extends OneLinePanel {
    private static final int BOX = 14;

    private final BooleanValue2 value;

    protected OptionCheckbox(BooleanValue2 value) {
        this.value = value;
    }

    public static OptionCheckbox of(BooleanValue2 value) {
        return new OptionCheckbox(value);
    }

    public boolean isChecked() {
        return value.getBoolValue();
    }

    /** The user clicked the box. */
    public void toggle() {
        value.setBoolValue(!value.getBoolValue());
    }

    /** The label beside the box: the setting's label. */
    public String getText() {
        return value instanceof LabelSource ? ((LabelSource) value).getText() : "";
    }

    @Override
    public boolean mousePressed(double x, double y) {
        toggle();
        refresh();
        return true;
    }

    /** A check box asks for the room of its box and its label, one line high. */
    @Override
    public long getPreferredLength(com.drarovan.base.geom.Orientation orientation) {
        return orientation.isHorizontal() ? BOX + 8L + 8L * getText().length() : 22L;
    }

    /** Paints the box's outline, filled in the theme's focus color with a check mark while on, and the label. */
    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        final ObjectValue color = IconButton.foreground();
        final double top = Math.floor((getHeight() - BOX) / 2.0) + 0.5;
        if (isChecked()) {
            final com.drarovan.flt.app.AppContext context = com.drarovan.flt.app.AppContext.getInstance();
            graphics.setColor(context != null && context.getTheme() != null
                    ? context.getTheme().getStyle("Focus").getColor() : color);
            graphics.fillRoundedRectangle(0.5, top, BOX, BOX, 3.0);
            graphics.save();
            graphics.setColor(color);
            graphics.setLineWidth(2.0);
            graphics.newPath();
            graphics.moveTo(3.5, top + BOX / 2.0);
            graphics.lineTo(BOX / 2.0, top + BOX - 3.5);
            graphics.lineTo(BOX - 2.5, top + 3.5);
            graphics.stroke();
            graphics.restore();
        }
        graphics.setColor(color);
        graphics.strokeRoundedRectangle(0.5, top, BOX, BOX, 3.0);
        graphics.setFontSize(13);
        graphics.drawText(BOX + 7, getHeight() / 2.0, getText(), color,
                com.drarovan.graphics.GraphicsContext.ALIGN_CENTER);
    }
}
