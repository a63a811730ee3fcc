package unnamed;

/** A part of a style set known by its name (a dialog, box or text style), which the set registers. */
public interface StyleElement {
    String getName();
}
