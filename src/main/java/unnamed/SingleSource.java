package unnamed;

/** A filter that chooses one item. */
public interface SingleSource extends FilterSource {
    Item getItem();
}
