package unnamed;

/** A {@link TaskRequest} as the object that builds the task reads it. */
public interface TaskSpec extends TaskRequest {
}
