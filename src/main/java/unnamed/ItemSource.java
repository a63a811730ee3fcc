package unnamed;

/** Where the items of a list or grid come from. */
public interface ItemSource {
}
