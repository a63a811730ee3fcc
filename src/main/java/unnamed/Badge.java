package unnamed;

/** A text of a result row with an icon before it (the category or the creator of a preset). */
public class Badge extends Label {
    private String iconPath;

    public static Badge create(StringValueTarget text, String iconPath) {
        final Badge badge = new Badge();
        badge.bindText(text);
        badge.iconPath = iconPath;
        badge.setMargins(18, 0, 0, 0);
        return badge;
    }

    protected Badge() {
    }

    public String getIconPath() {
        return iconPath;
    }

    @Override
    public void render(com.drarovan.graphics.GraphicsContext graphics) {
        graphics.drawIcon(0, getHeight() / 2.0, iconPath, IconButton.foreground(), true,
                com.drarovan.graphics.GraphicsContext.ALIGN_CENTER);
        graphics.save();
        graphics.translate(18, 0);
        super.render(graphics);
        graphics.restore();
    }
}
