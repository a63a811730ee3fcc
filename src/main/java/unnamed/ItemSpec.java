package unnamed;

/** What a {@link NamedItem} builds to be inserted into a project. */
public interface ItemSpec {}
