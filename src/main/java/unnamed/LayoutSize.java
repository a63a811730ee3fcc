package unnamed;

/** How a component is sized in its row or column: its preferred size, or all the space left. */
public enum LayoutSize {
    PREFERRED,
    FILL
}
