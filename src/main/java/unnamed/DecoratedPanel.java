package unnamed;

/** A container with a header (icon, title, buttons) above its content. */
public interface DecoratedPanel extends ContainerWidget {
}
