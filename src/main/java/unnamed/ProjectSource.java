package unnamed;

/** A source of the media library's project content. */
public interface ProjectSource {
}
