package unnamed;

/** An entry of a list that {@link ItemListWriter} writes: it gives the item that stands for it. */
public interface ItemEntry {
    Object toItem();
}
