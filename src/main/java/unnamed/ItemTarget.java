package unnamed;

/** What an item adapter opens an item to. */
public interface ItemTarget extends Target {
}
