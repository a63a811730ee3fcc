package unnamed;

/** A color a style takes from the theme, known by its name there. */
public interface ColorSource {
    String getName();
}
