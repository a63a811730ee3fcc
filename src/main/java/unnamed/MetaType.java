package unnamed;

/** A type as the type of other types (a unit of values) sees it. */
public interface MetaType {
    String getName();
}
