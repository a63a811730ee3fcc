package unnamed;

/** A decorated panel shown in a popup over the window. */
public interface PopupFrame extends DecoratedPanel {
}
