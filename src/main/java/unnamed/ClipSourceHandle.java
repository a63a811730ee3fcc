package unnamed;

/** The audio clip a task reads, as its requester hands it over (an {@link AudioClipSource}). */
public interface ClipSourceHandle {
}
