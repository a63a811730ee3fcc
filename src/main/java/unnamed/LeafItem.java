package unnamed;

/** An item of a document that holds no other items. */
public interface LeafItem extends DocumentItem {
}
