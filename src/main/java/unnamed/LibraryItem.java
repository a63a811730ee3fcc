package unnamed;

/** An item of the library chosen in a section of the compact browser, which the browser then shows. */
public interface LibraryItem extends Item {
}
