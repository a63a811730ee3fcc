package unnamed;

/** What a background task is asked to do, as its requester hands it over. */
public interface TaskRequest {
}
