package unnamed;

/** A section of a compact browser that filters the results; it is shown under its name in an accordion. */
public interface FilterSection extends Section, FilterSource {
    String getDisplayName();
}
