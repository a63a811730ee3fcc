package unnamed;

/** A container drawn as a rounded box around its content. */
public interface Pill extends ContainerWidget {
}
