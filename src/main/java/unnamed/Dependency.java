package unnamed;

/** That an object depends on another: its target. */
public interface Dependency {
    Object getTarget();
}
