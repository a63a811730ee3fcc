package unnamed;

/** The type of decorated panels ({@link DecoratedPanel}). */
public interface DecoratedPanelType {
}
