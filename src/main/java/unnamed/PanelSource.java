package unnamed;

/** A panel that a widget type makes for its panel class (the type's {@code getPanelClass()}). */
public interface PanelSource {
}
