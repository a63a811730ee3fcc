package unnamed;

/** A color of the theme that a widget paints its texts, icons or background with. */
public interface Color {
    ObjectValue getColor();
}
