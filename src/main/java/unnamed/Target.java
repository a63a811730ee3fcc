package unnamed;

/** What an item of a browser or a bank opens to: the items it shows next. */
public interface Target {
}
