package unnamed;

/** A source of the media library's sample content. */
public interface SampleSource {
}
