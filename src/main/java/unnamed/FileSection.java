package unnamed;

/** A section of a browser that shows files (a folder tree). */
public interface FileSection extends Section {
}
