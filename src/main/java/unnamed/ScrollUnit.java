package unnamed;

/** What the amounts of a scroll event count. */
public enum ScrollUnit {
    PIXELS,
    LINES,
    PAGES
}
