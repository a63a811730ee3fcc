package unnamed;

/** A filter that the theme parameter bindings pick their targets with. */
public interface Filter2 {
}
