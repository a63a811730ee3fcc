package unnamed;

/** Marks a theme section that colors a region of a timeline (loop region, time selection). */
public interface SectionMarker {
}
