package unnamed;

/** A background task as those who asked for it hold it: a {@link Task}. */
public interface TaskHandle {
}
