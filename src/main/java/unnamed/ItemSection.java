package unnamed;

/** A section of a browser that shows items of the library (categories, tags, creators ...). */
public interface ItemSection extends Section {
}
