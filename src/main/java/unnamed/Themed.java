package unnamed;

/** A part of the user interface that takes its look from a theme. */
public interface Themed {
}
