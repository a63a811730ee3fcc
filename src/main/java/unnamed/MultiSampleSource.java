package unnamed;

/** A source of the media library's multi-sample content. */
public interface MultiSampleSource {
}
