package unnamed;

/** The audio stream a task reads, as its requester hands it over (an {@link AudioEventSource}). */
public interface AudioSourceHandle {
}
